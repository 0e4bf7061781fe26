/*
 * Builds the vehicle list screen from a no-data text and two included layouts: a search and filter
 * bar bound by VehicleListVehicleRequestBinding and the vehicle content bound by
 * VehicleFragmentBinding. bind finds each include's root below this root and passes it to that
 * binding's own bind. A failure inside an include therefore surfaces as that binding's exception,
 * naming its own missing id. The nested bindings are built in order, request bar first, and kept
 * as public fields so callers can reach their views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of R.layout.vehicle_list.
 */
public final class VehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final VehicleListVehicleRequestBinding vehicleRequest;

  @NonNull
  public final VehicleFragmentBinding vehicleContent;

  private VehicleListBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataText, @NonNull VehicleListVehicleRequestBinding vehicleRequest, @NonNull VehicleFragmentBinding vehicleContent) {
    this.rootView = rootView;
    this.noDataText = noDataText;
    this.vehicleRequest = vehicleRequest;
    this.vehicleContent = vehicleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.vehicle_request;
      View vehicleRequest = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRequest == null) {
        break missingId;
      }
      // VehicleListVehicleRequestBinding.bind then needs filters_layout and search_view below this
      // view and a LinearLayout root; if it throws, vehicle_content is never examined.
      VehicleListVehicleRequestBinding binding_vehicleRequest = VehicleListVehicleRequestBinding.bind(vehicleRequest);

      id = R.id.vehicle_content;
      View vehicleContent = ViewBindings.findChildViewById(rootView, id);
      if (vehicleContent == null) {
        break missingId;
      }
      // VehicleFragmentBinding.bind checks six more ids below the included view, so this one step
      // can fail on any of them. For example, a missing size view is reported as size, not
      // vehicle_content.
      VehicleFragmentBinding binding_vehicleContent = VehicleFragmentBinding.bind(vehicleContent);

      return new VehicleListBinding((LinearLayout) rootView, noDataText, binding_vehicleRequest, binding_vehicleContent);
    }
    // Only the three direct lookups reach this line; failures inside the nested binds throw from
    // those methods with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
