/*
 * Binds the layout_custom_marker view tree. bind casts the root to ConstraintLayout, finds the
 * vehicle chip child, the RichPathView background and the marker image, and passes the chip's view
 * to VehicleChipBinding.bind to build a nested binding. The result exposes that nested binding and
 * the two marker views, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.richpath.RichPathView;

public final class CustomMarkerBinding {
  private final ConstraintLayout rootView;

  public final VehicleChipBinding vehicleChip;

  public final RichPathView markerBackground;

  public final ImageView markerImage;

  private CustomMarkerBinding(ConstraintLayout rootView, ConstraintLayout layoutCustomMarker,
      VehicleChipBinding vehicleChip, RichPathView markerBackground, ImageView markerImage) {
    this.rootView = rootView;
    this.vehicleChip = vehicleChip;
    this.markerBackground = markerBackground;
    this.markerImage = markerImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout params but attached separately; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomMarkerBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every child is present.
    ConstraintLayout layoutCustomMarker = (ConstraintLayout) rootView;
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.layout_vehicle_number_chip;
      View layoutVehicleNumberChip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleNumberChip == null) {
        break missingId;
      }
      // The nested binding is built as soon as its child is found, before the background and image
      // lookups, so anything VehicleChipBinding.bind throws comes before those checks.
      VehicleChipBinding binding_layoutVehicleNumberChip = VehicleChipBinding.bind(layoutVehicleNumberChip);

      id = R.id.marker_bg_rich_path_view;
      RichPathView markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      id = R.id.marker_image;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      return new CustomMarkerBinding((ConstraintLayout) rootView, layoutCustomMarker,
          binding_layoutVehicleNumberChip, markerBackground, markerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
