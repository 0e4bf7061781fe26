/*
 * Binds the fragment_nearest_asset_locator layout. bind finds five required children in order and
 * throws on the first absent ID: an included view that becomes a nested VehicleMapBinding, an
 * edit-location LinearLayout, a FragmentContainerView, a LocoProgressBar and a search TextView.
 * The fragment container must exist but is not kept; the other four become fields, and the nested
 * binding is stored as commonNal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoProgressBar;

public final class NearestPrisaVelBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the child with ID common_nal_layout, built by VehicleMapBinding.bind while
   * this class's bind runs.
   */
  public final VehicleMapBinding commonNal;

  public final LinearLayout editLocationLayout;

  public final LocoProgressBar progressBar;

  public final TextView searchLocation;

  private NearestPrisaVelBinding(ConstraintLayout rootView, VehicleMapBinding commonNalLayout,
      LinearLayout editLocationLayout, FragmentContainerView mapConfigContainer,
      LocoProgressBar progressBar, TextView searchLocation) {
    this.rootView = rootView;
    this.commonNal = commonNalLayout;
    this.editLocationLayout = editLocationLayout;
    this.progressBar = progressBar;
    this.searchLocation = searchLocation;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NearestPrisaVelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static NearestPrisaVelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nearest_asset_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NearestPrisaVelBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.common_nal_layout;
      View commonNalLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonNalLayout == null) {
        break missingId;
      }
      // The nested bind runs before the edit_location_layout lookup and the ones after it, so
      // anything it throws comes before those checks.
      VehicleMapBinding binding_commonNalLayout = VehicleMapBinding.bind(commonNalLayout);

      id = R.id.edit_location_layout;
      LinearLayout editLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLocationLayout == null) {
        break missingId;
      }

      id = R.id.map_config_container;
      FragmentContainerView mapConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapConfigContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LocoProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_location;
      TextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, and the
      // nested binding goes into the slot that becomes commonNal.
      return new NearestPrisaVelBinding((ConstraintLayout) rootView, binding_commonNalLayout,
          editLocationLayout, mapConfigContainer, progressBar, searchLocation);
    }
    // Example: if progress_bar is the first absent ID, id still holds R.id.progress_bar and the
    // message names package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
