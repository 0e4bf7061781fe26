/*
 * Connects the dialog_change_vehicle layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind finds the heading, the vehicle spinner, the old-number text and the
 * included button layout, and the private constructor stores them with the root. bind either
 * returns a fully filled holder or throws, so callers never get one with a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class ChangeVehicleDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included button layout, built by PartialTransactMoneyButtonBinding.bind from
   * the child found under dialog_button_layout rather than kept as a plain view.
   */
  @NonNull
  public final PartialTransactMoneyButtonBinding dialogButtonLayout;

  @NonNull
  public final TextView dialogHeading;

  @NonNull
  public final AppCompatSpinner selectVehicleNumber;

  @NonNull
  public final TextView vehicleNumberOld;

  private ChangeVehicleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PartialTransactMoneyButtonBinding dialogButtonLayout,
      @NonNull TextView dialogHeading, @NonNull AppCompatSpinner selectVehicleNumber,
      @NonNull TextView vehicleNumberOld) {
    this.rootView = rootView;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogHeading = dialogHeading;
    this.selectVehicleNumber = selectVehicleNumber;
    this.vehicleNumberOld = vehicleNumberOld;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeVehicleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeVehicleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the root's layout params are resolved
    // against it; attaching happens on the next lines, and parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dialog_change_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeVehicleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_button_layout;
      View dialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayout == null) {
        break missingId;
      }
      // The included layout is turned into its own binding as soon as its container is found,
      // before the heading, spinner and old-number lookups run.
      PartialTransactMoneyButtonBinding binding_dialogButtonLayout = PartialTransactMoneyButtonBinding.bind(dialogButtonLayout);

      id = R.id.dialog_heading;
      TextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.select_vehicle_number;
      AppCompatSpinner selectVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectVehicleNumber == null) {
        break missingId;
      }

      id = R.id.vehicle_number_old;
      TextView vehicleNumberOld = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberOld == null) {
        break missingId;
      }

      return new ChangeVehicleDialogBinding((RelativeLayout) rootView, binding_dialogButtonLayout,
          dialogHeading, selectVehicleNumber, vehicleNumberOld);
    }
    // id still holds the lookup that failed: if dialog_heading was absent, id is
    // R.id.dialog_heading, and getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
