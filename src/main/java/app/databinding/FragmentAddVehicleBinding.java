/*
 * Gives typed access to the add-vehicle layout's button, its name and vehicle-number fields, and
 * two included layouts: a loader and a vehicle icon block, each wrapped in its own binding. Calls
 * flow from either inflate overload into bind, which checks every required child in order and
 * constructs the binding only when all exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Views of R.layout.fragment_add_vehicle.
 */
public final class FragmentAddVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final VehicleIconLayoutBinding vehicleIconLayout;

  /**
   * Declared as TextView, so only TextView methods are available through it even if the layout
   * uses a subclass.
   */
  @NonNull
  public final TextView vehicleNumberInput;

  private FragmentAddVehicleBinding(@NonNull LinearLayout rootView, @NonNull Button ctaButton, @NonNull EditText nameInput, @NonNull LoaderBinding2 progressView, @NonNull VehicleIconLayoutBinding vehicleIconLayout, @NonNull TextView vehicleNumberInput) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.nameInput = nameInput;
    this.progressView = progressView;
    this.vehicleIconLayout = vehicleIconLayout;
    this.vehicleNumberInput = vehicleNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when asked, happens
    // through addView with the same parent.
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break from any step leaves id pointing at
    // the missing view for the message below.
    missingId: {
      id = R.id.cta_button;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The included loader root is wrapped only after its null check, and its own bind handles
      // the views inside it.
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.vehicle_icon_layout;
      View vehicleIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIconLayout == null) {
        break missingId;
      }
      VehicleIconLayoutBinding binding_vehicleIconLayout = VehicleIconLayoutBinding.bind(vehicleIconLayout);

      id = R.id.vehicle_number_input;
      TextView vehicleNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberInput == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast to LinearLayout, which throws
      // if the layout root is some other type.
      return new FragmentAddVehicleBinding((LinearLayout) rootView, ctaButton, nameInput, binding_progressView, binding_vehicleIconLayout, vehicleNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
