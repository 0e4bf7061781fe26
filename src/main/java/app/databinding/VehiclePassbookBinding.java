/*
 * Binds a passbook panel with a FrameLayout root: a collapsable_view section, a
 * BottomSheetHeaderItemBinding header card, a tab layout, a RecyclerView, a loader row, a no-data
 * view and an idle-stoppage checkbox in its own frame. bind looks up ten children in a fixed
 * order. It turns the two included layouts into nested bindings through
 * BottomSheetHeaderItemBinding.bind and LayoutPassbookNoDataBinding.bind. There is no inflate
 * method, so callers inflate the layout and pass its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator;

import androidx.viewbinding.ViewBindings;

public final class VehiclePassbookBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collapsableView;

  @NonNull
  public final BottomSheetHeaderItemBinding speedDistanceCard;

  @NonNull
  public final RelativeLayout vehiclePassbookLl;

  @NonNull
  public final CardView viewSmall;

  @NonNull
  public final LocoTabLayoutPrimaryIndicator passbookTabLayout;

  @NonNull
  public final LayoutPassbookNoDataBinding passbookEventNoDataView;

  @NonNull
  public final RecyclerView vehiclePassbookRecycler;

  @NonNull
  public final LinearLayout vehiclePassbookLoaderLl;

  @NonNull
  public final FrameLayout showIdleStoppageFl;

  @NonNull
  public final CheckBox showIdleCheckbox;

  private VehiclePassbookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsableView, @NonNull BottomSheetHeaderItemBinding speedDistanceCard,
      @NonNull RelativeLayout vehiclePassbookLl, @NonNull CardView viewSmall,
      @NonNull LocoTabLayoutPrimaryIndicator passbookTabLayout,
      @NonNull LayoutPassbookNoDataBinding passbookEventNoDataView,
      @NonNull RecyclerView vehiclePassbookRecycler, @NonNull LinearLayout vehiclePassbookLoaderLl,
      @NonNull FrameLayout showIdleStoppageFl, @NonNull CheckBox showIdleCheckbox) {
    this.rootView = rootView;
    this.collapsableView = collapsableView;
    this.speedDistanceCard = speedDistanceCard;
    this.vehiclePassbookLl = vehiclePassbookLl;
    this.viewSmall = viewSmall;
    this.passbookTabLayout = passbookTabLayout;
    this.passbookEventNoDataView = passbookEventNoDataView;
    this.vehiclePassbookRecycler = vehiclePassbookRecycler;
    this.vehiclePassbookLoaderLl = vehiclePassbookLoaderLl;
    this.showIdleStoppageFl = showIdleStoppageFl;
    this.showIdleCheckbox = showIdleCheckbox;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for errors: each included layout is bound right after its root is found, so a
   * failure inside the header card's binding is raised before vehicle_passbook_ll is even looked
   * up.
   */
  @NonNull
  public static VehiclePassbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.collapsable_view;
      LinearLayout collapsableView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsableView == null) {
        break missingId;
      }

      id = R.id.speed_distance_card;
      View speedDistanceCard = ViewBindings.findChildViewById(rootView, id);
      if (speedDistanceCard == null) {
        break missingId;
      }
      BottomSheetHeaderItemBinding binding_speedDistanceCard = BottomSheetHeaderItemBinding.bind(speedDistanceCard);

      id = R.id.vehicle_passbook_ll;
      RelativeLayout vehiclePassbookLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehiclePassbookLl == null) {
        break missingId;
      }

      id = R.id.view_small;
      CardView viewSmall = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.passbook_tab_layout;
      // From here on the lookups rely on the generic return type of findChildViewById rather than
      // explicit casts; the result is still checked against the declared type at assignment, so a
      // view of another class throws a ClassCastException.
      LocoTabLayoutPrimaryIndicator passbookTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (passbookTabLayout == null) {
        break missingId;
      }

      id = R.id.passbook_event_no_data_view;
      // The no-data include is found as a plain View and becomes typed only through its own
      // binding, which is what the passbookEventNoDataView field holds.
      View passbookEventNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventNoDataView == null) {
        break missingId;
      }
      LayoutPassbookNoDataBinding binding_passbookEventNoDataView = LayoutPassbookNoDataBinding.bind(passbookEventNoDataView);

      id = R.id.vehicle_passbook_recycler;
      RecyclerView vehiclePassbookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePassbookRecycler == null) {
        break missingId;
      }

      id = R.id.vehicle_passbook_loader_ll;
      LinearLayout vehiclePassbookLoaderLl = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePassbookLoaderLl == null) {
        break missingId;
      }

      id = R.id.show_idle_stoppage_fl;
      FrameLayout showIdleStoppageFl = ViewBindings.findChildViewById(rootView, id);
      if (showIdleStoppageFl == null) {
        break missingId;
      }

      id = R.id.show_idle_checkbox;
      CheckBox showIdleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (showIdleCheckbox == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, after all ten lookups and both nested binds have
      // succeeded.
      return new VehiclePassbookBinding((FrameLayout) rootView, collapsableView,
          binding_speedDistanceCard, vehiclePassbookLl, viewSmall, passbookTabLayout,
          binding_passbookEventNoDataView, vehiclePassbookRecycler, vehiclePassbookLoaderLl,
          showIdleStoppageFl, showIdleCheckbox);
    }
    // If the layout lacks show_idle_checkbox, for example, id still holds that id here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
