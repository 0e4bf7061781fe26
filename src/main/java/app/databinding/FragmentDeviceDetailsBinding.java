/*
 * Keeps direct references to the views of the device details screen, so callers do not have to
 * look them up again. Callers either inflate the layout, which finishes by calling bind, or call
 * bind on a root they already have. bind searches for each required child id in a fixed order,
 * wraps the view found under R.id.loader in its own LoaderBinding2, and passes everything to the
 * private constructor. The first id that is not found stops the search and is reported by its
 * resource name in a NullPointerException, so a binding that is returned has all eleven fields
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_device_details.
 */
public final class FragmentDeviceDetailsBinding implements ViewBinding {
  /**
   * The root that was bound, exposed only through getRoot. bind casts the root to LinearLayout, so
   * a root of any other class throws ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button assignUnassignButton;

  @NonNull
  public final TextView assignedVehicleLabel;

  @NonNull
  public final TextView assignedVehicleText;

  @NonNull
  public final TextView deviceNumberText;

  @NonNull
  public final TextView fleetNameText;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView inProgressTv;

  /**
   * Holds the binding of the included loader layout, not the raw include view; bind builds it from
   * the view found under R.id.loader.
   */
  @NonNull
  public final LoaderBinding2 loader;

  @NonNull
  public final TextView portableText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View val;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentDeviceDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button assignUnassignButton, @NonNull TextView assignedVehicleLabel, @NonNull TextView assignedVehicleText, @NonNull TextView deviceNumberText, @NonNull TextView fleetNameText, @NonNull RecyclerView historyRecyclerView, @NonNull TextView inProgressTv, @NonNull LoaderBinding2 loader, @NonNull TextView portableText, @NonNull TextView statusText, @NonNull View val) {
    this.rootView = rootView;
    this.assignUnassignButton = assignUnassignButton;
    this.assignedVehicleLabel = assignedVehicleLabel;
    this.assignedVehicleText = assignedVehicleText;
    this.deviceNumberText = deviceNumberText;
    this.fleetNameText = fleetNameText;
    this.historyRecyclerView = historyRecyclerView;
    this.inProgressTv = inProgressTv;
    this.loader = loader;
    this.portableText = portableText;
    this.statusText = statusText;
    this.val = val;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants the view attached. The parent still supplies the
    // root's layout params, but inflate(..., true) would return the parent instead of the inflated
    // root. Attaching is done below with addView, so bind always receives the inflated root. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this block
    // to the throw below, so id then holds the first missing view. For example, if
    // assign_unassign_button and assigned_vehicle_label are found but assigned_vehicle_text is
    // not, the message ends in id/assigned_vehicle_text and no later ids are tried.
    missingId: {
      id = R.id.assign_unassign_button;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      // Assigning the result to a Button casts it, so a view of another class under this id throws
      // ClassCastException.
      Button assignUnassignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignUnassignButton == null) {
        break missingId;
      }

      id = R.id.assigned_vehicle_label;
      TextView assignedVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignedVehicleLabel == null) {
        break missingId;
      }

      id = R.id.assigned_vehicle_text;
      TextView assignedVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (assignedVehicleText == null) {
        break missingId;
      }

      id = R.id.device_number_text;
      TextView deviceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberText == null) {
        break missingId;
      }

      id = R.id.fleet_name_text;
      TextView fleetNameText = ViewBindings.findChildViewById(rootView, id);
      if (fleetNameText == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.in_progress_tv;
      TextView inProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTv == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the null check above, so LoaderBinding2.bind never receives null.
      LoaderBinding2 binding_loader = LoaderBinding2.bind(loader);

      id = R.id.portable_text;
      TextView portableText = ViewBindings.findChildViewById(rootView, id);
      if (portableText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.val;
      View val = ViewBindings.findChildViewById(rootView, id);
      if (val == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new FragmentDeviceDetailsBinding((LinearLayout) rootView, assignUnassignButton, assignedVehicleLabel, assignedVehicleText, deviceNumberText, fleetNameText, historyRecyclerView, inProgressTv, binding_loader, portableText, statusText, val);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
