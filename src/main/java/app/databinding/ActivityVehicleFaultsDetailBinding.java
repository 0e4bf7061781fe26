/*
 * Binds R.layout.activity_vehicle_faults_detail, holding its root LinearLayout, a loading
 * LinearLayout, a RecyclerView, a TextView and a LocoTextView. Both inflate overloads reach bind,
 * which fetches each view by id in field order and throws naming the first id it cannot find. All
 * fields are final and set once, so a binding stays tied to the views it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.activity_vehicle_faults_detail.
 */
public final class ActivityVehicleFaultsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faultDataLoadingLl;

  @NonNull
  public final RecyclerView faultsRecyclerView;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final LocoTextView emptyStateTv;

  private ActivityVehicleFaultsDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout faultDataLoadingLl, @NonNull RecyclerView faultsRecyclerView, @NonNull TextView vehicleNumber, @NonNull LocoTextView emptyStateTv) {
    this.rootView = rootView;
    this.faultDataLoadingLl = faultDataLoadingLl;
    this.faultsRecyclerView = faultsRecyclerView;
    this.vehicleNumber = vehicleNumber;
    this.emptyStateTv = emptyStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleFaultsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleFaultsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; addView attaches it only on
    // request.
    View root = inflater.inflate(R.layout.activity_vehicle_faults_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleFaultsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, leaving id set to the failed id for
    // the message built after it.
    missingId: {
      id = R.id.fault_data_loading_ll;
      LinearLayout faultDataLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (faultDataLoadingLl == null) {
        break missingId;
      }

      id = R.id.faults_recycler_view;
      RecyclerView faultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      id = R.id.empty_state_tv;
      // The declared type LocoTextView forces a cast on the found view, so an empty_state_tv of
      // another class fails with ClassCastException rather than giving a null result.
      LocoTextView emptyStateTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTv == null) {
        break missingId;
      }

      return new ActivityVehicleFaultsDetailBinding((LinearLayout) rootView, faultDataLoadingLl, faultsRecyclerView, vehicleNumber, emptyStateTv);
    }
    // For example, a layout missing only vehicle_number gets past the first two lookups and fails
    // with a message ending in id/vehicle_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
