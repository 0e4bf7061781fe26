/*
 * Binds a map screen made of a map fragment container, a heading, a vehicle list, a radius card
 * with its label, a recenter button and an included no-data layout with its own binding. bind is
 * the only entry point. It checks seven children in order and either returns the binding or
 * throws, naming the first child not found. The view it receives must already be inflated, and the
 * list, the radius controls and the no-data binding are exposed as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;

public final class VehicleMapBinding {
  /**
   * Binding for the included no-data layout, built from that include's own root view.
   */
  @NonNull
  public final ErrorHeadingBinding noDataBinding;

  @NonNull
  public final CardView radiusFab;

  @NonNull
  public final LocoBrandColorTextView radiusText;

  @NonNull
  public final LocoFloatingActionButtonMap recenterButton;

  @NonNull
  public final RecyclerView vehiclesList;

  private VehicleMapBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headingLayout,
      @NonNull FragmentContainerView mapFragment, @NonNull ErrorHeadingBinding noDataBinding,
      @NonNull CardView radiusFab, @NonNull LocoBrandColorTextView radiusText,
      @NonNull LocoFloatingActionButtonMap recenterButton, @NonNull RecyclerView vehiclesList) {
    this.noDataBinding = noDataBinding;
    this.radiusFab = radiusFab;
    this.radiusText = radiusText;
    this.recenterButton = recenterButton;
    this.vehiclesList = vehiclesList;
  }

  @NonNull
  public static VehicleMapBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.heading_layout;
      // The heading layout and the map container must both be present for bind to succeed; here
      // they are only checked for presence.
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Included layouts are found as plain Views and then bound by their own class.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // This is bound right after its lookup, before the radius and list checks. A later missing
      // child therefore throws after this sub-binding already exists.
      ErrorHeadingBinding noDataBinding = ErrorHeadingBinding.bind(noDataLayout);

      id = R.id.radius_fab;
      CardView radiusFab = ViewBindings.findChildViewById(rootView, id);
      if (radiusFab == null) {
        break missingId;
      }

      id = R.id.radius_tv;
      LocoBrandColorTextView radiusText = ViewBindings.findChildViewById(rootView, id);
      if (radiusText == null) {
        break missingId;
      }

      id = R.id.recenter;
      LocoFloatingActionButtonMap recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      // The list is the last child checked, so the error names rv_vehicles only when every earlier
      // child was found.
      id = R.id.rv_vehicles;
      RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesList == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new VehicleMapBinding((ConstraintLayout) rootView, headingLayout, mapFragment,
          noDataBinding, radiusFab, radiusText, recenterButton, vehiclesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
