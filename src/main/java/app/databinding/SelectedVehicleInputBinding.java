/*
 * Binds a LinearLayout root that contains a text-input layout wrapping an edit text, and exposes
 * the edit text and the root. Callers inflate the view themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public final class SelectedVehicleInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextInputEditText etSelectedVehicle;

  private SelectedVehicleInputBinding(@NonNull LinearLayout rootView,
      @NonNull LocoTextInputEditText etSelectedVehicle,
      @NonNull LocoTextInputLayout selectedVehicleInput) {
    this.rootView = rootView;
    this.etSelectedVehicle = etSelectedVehicle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedVehicleInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_selected_vehicle;
      LocoTextInputEditText etSelectedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (etSelectedVehicle == null) {
        break missingId;
      }

      // selected_vehicle_input must be present for bind to succeed; it is checked after the edit
      // text, so when both are missing the error names et_selected_vehicle.
      id = R.id.selected_vehicle_input;
      LocoTextInputLayout selectedVehicleInput = ViewBindings.findChildViewById(rootView, id);
      if (selectedVehicleInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SelectedVehicleInputBinding((LinearLayout) rootView, etSelectedVehicle,
          selectedVehicleInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
