/*
 * Gives typed access to the views of dialog_fuel_statistic_alerts: an event list, a tab layout
 * with its shadow, and two included layouts wrapped in their own bindings. inflate creates the
 * tree and passes it to bind, which checks six children in order. For each included layout, bind
 * finds the include's root view and calls the nested binding's bind on it. The header and
 * empty-state views are therefore reached through fuelHeader and noEventData rather than directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator;

import androidx.viewbinding.ViewBindings;

public final class FuelStatisticAlertsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fuelEventRecycler;

  /**
   * Nested binding for the included header layout, built from the view found under
   * R.id.layout_fuel_header.
   */
  @NonNull
  public final FuelHeaderBinding fuelHeader;

  /**
   * Nested binding built from the view found under R.id.no_event_data_view.
   */
  @NonNull
  public final NoEventDataBinding noEventData;

  @NonNull
  public final LocoTabLayoutPrimaryIndicator refuelTabLayout;

  @NonNull
  public final View tabLayoutShadow;

  private FuelStatisticAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fuelEventRecycler, @NonNull RelativeLayout headerLl,
      @NonNull FuelHeaderBinding fuelHeader, @NonNull NoEventDataBinding noEventData,
      @NonNull LocoTabLayoutPrimaryIndicator refuelTabLayout, @NonNull View tabLayoutShadow) {
    this.rootView = rootView;
    this.fuelEventRecycler = fuelEventRecycler;
    this.fuelHeader = fuelHeader;
    this.noEventData = noEventData;
    this.refuelTabLayout = refuelTabLayout;
    this.tabLayoutShadow = tabLayoutShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelStatisticAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelStatisticAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. bind needs the returned root, and the inflater
    // returns it only when attachToRoot is false.
    View root = inflater.inflate(R.layout.dialog_fuel_statistic_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelStatisticAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookup order is fuel_event_recycler, header_ll, layout_fuel_header, no_event_data_view,
    // refuel_tab_layout, tab_layout_shadow. A tree lacking both the header include and the tab
    // layout is reported as missing layout_fuel_header.
    missingId: {
      id = R.id.fuel_event_recycler;
      RecyclerView fuelEventRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fuelEventRecycler == null) {
        break missingId;
      }

      id = R.id.header_ll;
      RelativeLayout headerLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.layout_fuel_header;
      View layoutFuelHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Any exception
      // it throws propagates out of this bind as is, and it runs before the later views are looked
      // up.
      FuelHeaderBinding binding_fuelHeader = FuelHeaderBinding.bind(layoutFuelHeader);

      id = R.id.no_event_data_view;
      View noEventDataView = ViewBindings.findChildViewById(rootView, id);
      if (noEventDataView == null) {
        break missingId;
      }
      // Like the header, this nested bind runs only once its view is known to exist. It runs
      // before refuel_tab_layout and tab_layout_shadow are checked.
      NoEventDataBinding binding_noEventData = NoEventDataBinding.bind(noEventDataView);

      id = R.id.refuel_tab_layout;
      LocoTabLayoutPrimaryIndicator refuelTabLayout =
          (LocoTabLayoutPrimaryIndicator) ViewBindings.findChildViewById(rootView, id);
      if (refuelTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_shadow;
      View tabLayoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutShadow == null) {
        break missingId;
      }

      return new FuelStatisticAlertsBinding((ConstraintLayout) rootView, fuelEventRecycler,
          headerLl, binding_fuelHeader, binding_noEventData, refuelTabLayout, tabLayoutShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
