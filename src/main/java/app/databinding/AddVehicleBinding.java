/*
 * Holds typed references to a layout with two buttons, a chip group, a placeholder container, a
 * loading indicator and an auto-complete field. bind is the only way to build it. It looks up
 * seven views by ID in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that view's resource name. The LocoTextInputLayout under
 * input_layout_vehicle_number must exist for bind to succeed, but the result does not keep it, and
 * there is no inflate method here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputLayout;

/**
 * Convenience class that offers access to the views located in the bound layout.
 */
public final class AddVehicleBinding {
  /**
   * Root of the bound layout; the cast in bind's return means any root other than a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton addVehicleButton;

  @NonNull
  public final LocoButton doneButton;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoAutoCompleteTextView vehicleNumberField;

  private AddVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton addVehicleButton, @NonNull LocoButton doneButton,
      @NonNull ChipGroup chipGroup, @NonNull LocoTextInputLayout vehicleNumberLayout,
      @NonNull LinearLayout placeholderLayout, @NonNull LoadingIndicatorView progressBar,
      @NonNull LocoAutoCompleteTextView vehicleNumberField) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.doneButton = doneButton;
    this.chipGroup = chipGroup;
    this.placeholderLayout = placeholderLayout;
    this.progressBar = progressBar;
    this.vehicleNumberField = vehicleNumberField;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants but never the root itself, and returns
    // null when nothing matches, which jumps to the throw below.
    missingId: {
      id = R.id.action_add_vehicle;
      // Bound from action_add_vehicle, while doneButton comes from button_done.
      LocoButton addVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.button_done;
      LocoButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // A missing input_layout_vehicle_number aborts binding, even though the constructor does not
      // store this view.
      id = R.id.input_layout_vehicle_number;
      LocoTextInputLayout vehicleNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberLayout == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      LocoAutoCompleteTextView vehicleNumberField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberField == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new AddVehicleBinding((ConstraintLayout) rootView, addVehicleButton, doneButton,
          chipGroup, vehicleNumberLayout, placeholderLayout, progressBar, vehicleNumberField);
    }
    // id still holds the failed lookup's ID; for example, if ll_placeholder is missing, the four
    // earlier lookups succeeded and the message names ll_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
