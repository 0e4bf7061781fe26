/*
 * Binds a vehicle row layout: three TextViews for service text, name and number, a search image
 * and a LinearLayout selection area, all under a LinearLayout root. inflate creates the tree and
 * hands it to bind. bind resolves the five ids in order and throws a NullPointerException naming
 * the first one absent, so a returned binding holds no null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of R.layout.editable_vehicle.
 */
public final class EditableVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceVehicleText;

  @NonNull
  public final TextView vehicleName;

  /**
   * Bound as a TextView, not an EditText, so this binding gives no typed access to editing.
   */
  @NonNull
  public final TextView vehicleNumberInput;

  @NonNull
  public final ImageView vehicleSearch;

  @NonNull
  public final LinearLayout vehicleSelectLayout;

  private EditableVehicleBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceVehicleText, @NonNull TextView vehicleName, @NonNull TextView vehicleNumberInput, @NonNull ImageView vehicleSearch, @NonNull LinearLayout vehicleSelectLayout) {
    this.rootView = rootView;
    this.serviceVehicleText = serviceVehicleText;
    this.vehicleName = vehicleName;
    this.vehicleNumberInput = vehicleNumberInput;
    this.vehicleSearch = vehicleSearch;
    this.vehicleSelectLayout = vehicleSelectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editable_vehicle, parent, false);
    // Attaching through addView rather than through inflate keeps the returned root as the
    // inflated row itself; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is service_vehicle_text, vehicle_name, vehicle_number_input, vehicle_search,
    // vehicle_select_layout; a break leaves id on the first one that failed.
    missingId: {
      id = R.id.service_vehicle_text;
      TextView serviceVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (serviceVehicleText == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_number_input;
      TextView vehicleNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberInput == null) {
        break missingId;
      }

      id = R.id.vehicle_search;
      ImageView vehicleSearch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      id = R.id.vehicle_select_layout;
      LinearLayout vehicleSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectLayout == null) {
        break missingId;
      }

      // Reached only when all five views are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new EditableVehicleBinding((LinearLayout) rootView, serviceVehicleText, vehicleName, vehicleNumberInput, vehicleSearch, vehicleSelectLayout);
    }
    // For example, if only vehicle_search is missing, id holds R.id.vehicle_search here and the
    // message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
