/*
 * Gives typed access to a device dashboard row: a LinearLayout root with seven TextViews and one
 * included layout exposed as a nested StateBinding. inflate builds the tree and calls bind, which
 * looks the children up by id in order. For the state id, it binds the found view with
 * StateBinding.bind, so callers reach those views through the state field. If any lookup returns
 * null, bind stops and throws a NullPointerException naming that id.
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
 * Views of R.layout.item_device_dashboard_list.
 */
public final class ItemDeviceDashboardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inProgressTv;

  /**
   * Not a view but the binding built from the view with id state, so its own views are reached
   * through it.
   */
  @NonNull
  public final StateBinding state;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView deviceNumberTv;

  @NonNull
  public final TextView vehicleNumberTv;

  @NonNull
  public final TextView vehicleHeadingTv;

  @NonNull
  public final TextView deviceDetailsTv;

  @NonNull
  public final TextView assignUnassignCtaTv;

  private ItemDeviceDashboardListBinding(@NonNull LinearLayout rootView, @NonNull TextView inProgressTv, @NonNull StateBinding state, @NonNull TextView statusTv, @NonNull TextView deviceNumberTv, @NonNull TextView vehicleNumberTv, @NonNull TextView vehicleHeadingTv, @NonNull TextView deviceDetailsTv, @NonNull TextView assignUnassignCtaTv) {
    this.rootView = rootView;
    this.inProgressTv = inProgressTv;
    this.state = state;
    this.statusTv = statusTv;
    this.deviceNumberTv = deviceNumberTv;
    this.vehicleNumberTv = vehicleNumberTv;
    this.vehicleHeadingTv = vehicleHeadingTv;
    this.deviceDetailsTv = deviceDetailsTv;
    this.assignUnassignCtaTv = assignUnassignCtaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDashboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_dashboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDashboardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // in_progress_tv is tried first, so a layout missing it reports that id even if other views
      // are also missing.
      id = R.id.in_progress_tv;
      TextView inProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTv == null) {
        break missingId;
      }

      id = R.id.state;
      // Found as a plain View because only its id is checked here; its inner views are resolved by
      // StateBinding.bind below.
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the lookups, and its result, not the
      // raw view, is what the constructor stores.
      StateBinding binding_state = StateBinding.bind(state);

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.device_number_tv;
      TextView deviceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberTv == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      id = R.id.vehicle_heading_tv;
      TextView vehicleHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHeadingTv == null) {
        break missingId;
      }

      id = R.id.device_details_tv;
      TextView deviceDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsTv == null) {
        break missingId;
      }

      id = R.id.assign_unassign_cta_tv;
      TextView assignUnassignCtaTv = ViewBindings.findChildViewById(rootView, id);
      if (assignUnassignCtaTv == null) {
        break missingId;
      }

      // Argument order matches the constructor: the nested binding goes in the state position
      // between inProgressTv and statusTv.
      return new ItemDeviceDashboardListBinding((LinearLayout) rootView, inProgressTv, binding_state, statusTv, deviceNumberTv, vehicleNumberTv, vehicleHeadingTv, deviceDetailsTv, assignUnassignCtaTv);
    }
    // Reached from any of the eight breaks; id holds the one whose lookup failed, for instance
    // R.id.state when the included view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
