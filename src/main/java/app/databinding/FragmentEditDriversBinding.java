/*
 * Holds the views of the driver edit form, found once by bind. Three entries are included layouts:
 * the view under R.id.action_layout is wrapped in a DriverFormActionBinding, and the views under
 * driver_phone_layout and guarantor_phone_layout are each wrapped in their own
 * PhoneNumberWidgetBinding. inflate creates the layout and calls bind. bind checks seven ids in
 * order and throws a NullPointerException naming the first one that is missing, so a binding is
 * only returned when everything is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_edit_drivers.
 */
public final class FragmentEditDriversBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. bind's cast requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding of the included action layout, built by DriverFormActionBinding.bind from the view
   * found under R.id.action_layout.
   */
  @NonNull
  public final DriverFormActionBinding actionLayout;

  @NonNull
  public final EditText driverNameInput;

  @NonNull
  public final EditText guarantorNameInput;

  @NonNull
  public final EditText licenseNumberInput;

  @NonNull
  public final TextView vehicleNumberInput;

  /**
   * This and guarantorPhoneLayout are two separate bindings of the same widget type. Each is bound
   * from its own include root, so each field refers to the inner views of only one of the two
   * phone inputs.
   */
  @NonNull
  public final PhoneNumberWidgetBinding driverPhoneLayout;

  @NonNull
  public final PhoneNumberWidgetBinding guarantorPhoneLayout;

  private FragmentEditDriversBinding(@NonNull LinearLayout rootView, @NonNull DriverFormActionBinding actionLayout, @NonNull EditText driverNameInput, @NonNull EditText guarantorNameInput, @NonNull EditText licenseNumberInput, @NonNull TextView vehicleNumberInput, @NonNull PhoneNumberWidgetBinding driverPhoneLayout, @NonNull PhoneNumberWidgetBinding guarantorPhoneLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.driverNameInput = driverNameInput;
    this.guarantorNameInput = guarantorNameInput;
    this.licenseNumberInput = licenseNumberInput;
    this.vehicleNumberInput = vehicleNumberInput;
    this.driverPhoneLayout = driverPhoneLayout;
    this.guarantorPhoneLayout = guarantorPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. addView below performs the attach, so bind always
    // gets the inflated root and never the parent. A null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_edit_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDriversBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result jumps past the return to the throw. For
    // example, a missing license_number_input stops the search there, before vehicle_number_input
    // or the two phone includes are checked.
    missingId: {
      id = R.id.action_layout;
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the include binding is never built from null.
      DriverFormActionBinding binding_actionLayout = DriverFormActionBinding.bind(actionLayout);

      id = R.id.driver_name_input;
      EditText driverNameInput = ViewBindings.findChildViewById(rootView, id);
      if (driverNameInput == null) {
        break missingId;
      }

      id = R.id.guarantor_name_input;
      EditText guarantorNameInput = ViewBindings.findChildViewById(rootView, id);
      if (guarantorNameInput == null) {
        break missingId;
      }

      id = R.id.license_number_input;
      EditText licenseNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberInput == null) {
        break missingId;
      }

      id = R.id.vehicle_number_input;
      TextView vehicleNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberInput == null) {
        break missingId;
      }

      id = R.id.driver_phone_layout;
      View driverPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneLayout == null) {
        break missingId;
      }
      // Same wrapping as action_layout, done separately for each phone include.
      PhoneNumberWidgetBinding binding_driverPhoneLayout = PhoneNumberWidgetBinding.bind(driverPhoneLayout);

      id = R.id.guarantor_phone_layout;
      View guarantorPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (guarantorPhoneLayout == null) {
        break missingId;
      }
      PhoneNumberWidgetBinding binding_guarantorPhoneLayout = PhoneNumberWidgetBinding.bind(guarantorPhoneLayout);

      // Reached only when all seven lookups have succeeded.
      return new FragmentEditDriversBinding((LinearLayout) rootView, binding_actionLayout, driverNameInput, guarantorNameInput, licenseNumberInput, vehicleNumberInput, binding_driverPhoneLayout, binding_guarantorPhoneLayout);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
