/*
 * Binds the activity_vehicle screen: a CoordinatorLayout root with bottom navigation, a spinner
 * row, an included spinner toolbar, a vehicle search field and a pager. bind checks each child in
 * order and turns the toolbar include into its own SpinnerToolbarBinding. The binding exposes that
 * nested binding instead of the raw toolbar view. inflate builds the view and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.LocoBottomNavigationView;
import com.ixlevio.common.widget.NonSwipableViewPager;

import androidx.viewbinding.ViewBindings;

public final class VehicleActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LocoBottomNavigationView navigation;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final SpinnerToolbarBinding toolbar;

  @NonNull
  public final LocoAutoCompleteTextView vehicleSearch;

  @NonNull
  public final NonSwipableViewPager viewPager;

  private VehicleActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LocoBottomNavigationView navigation, @NonNull CoordinatorLayout parent,
      @NonNull LinearLayout spinnerLayout, @NonNull SpinnerToolbarBinding toolbar,
      @NonNull LocoAutoCompleteTextView vehicleSearch, @NonNull NonSwipableViewPager viewPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.spinnerLayout = spinnerLayout;
    this.toolbar = toolbar;
    this.vehicleSearch = vehicleSearch;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws at addView; the one-argument inflate
   * avoids this because it always passes null and false.
   */
  @NonNull
  public static VehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // navigation is looked up before the root is cast, so a missing navigation view is reported
    // even when the root has the wrong type.
    missingId: {
      id = R.id.navigation;
      LocoBottomNavigationView navigation = (LocoBottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The root doubles as the parent argument, so once navigation is found, a root that is not a
      // CoordinatorLayout fails with a ClassCastException instead of a missing-view error.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from
      // SpinnerToolbarBinding.bind is raised before vehicle_search and view_pager are checked.
      SpinnerToolbarBinding binding_toolbar = SpinnerToolbarBinding.bind(toolbar);

      id = R.id.vehicle_search;
      LocoAutoCompleteTextView vehicleSearch = (LocoAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipableViewPager viewPager = (NonSwipableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VehicleActivityBinding((CoordinatorLayout) rootView, navigation, parent,
          spinnerLayout, binding_toolbar, vehicleSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
