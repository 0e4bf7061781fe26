/*
 * Binds a card whose root is a LocoConstraintLayoutCard holding two LocoTextViews, and exposes the
 * vehicle-name text and the root. Only bind is offered, so callers inflate the card themselves and
 * pass its root in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class NoGpsVehicleCardBinding {
  @NonNull
  private final LocoConstraintLayoutCard rootView;

  @NonNull
  public final LocoTextView vehicleNameTv;

  private NoGpsVehicleCardBinding(@NonNull LocoConstraintLayoutCard rootView,
      @NonNull LocoTextView noGpsTv, @NonNull LocoTextView vehicleNameTv) {
    this.rootView = rootView;
    this.vehicleNameTv = vehicleNameTv;
  }

  @NonNull
  public LocoConstraintLayoutCard getRoot() {
    return rootView;
  }

  @NonNull
  public static NoGpsVehicleCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_gps_tv;
      // no_gps_tv is required for bind to succeed; it is checked first, so a card missing both
      // views reports no_gps_tv.
      LocoTextView noGpsTv = ViewBindings.findChildViewById(rootView, id);
      if (noGpsTv == null) {
        break missingId;
      }

      id = R.id.vehicle_name_tv;
      LocoTextView vehicleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameTv == null) {
        break missingId;
      }

      // The root must be a LocoConstraintLayoutCard or this cast throws ClassCastException.
      return new NoGpsVehicleCardBinding((LocoConstraintLayoutCard) rootView, noGpsTv,
          vehicleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
