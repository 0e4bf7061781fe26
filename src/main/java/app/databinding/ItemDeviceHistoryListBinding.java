/*
 * Row binding for a device-history list item: inflate creates R.layout.item_device_history_list.
 * bind requires the assigned-at, lower bound, unassigned-at and vehicle-number children and
 * returns them with the ConstraintLayout root. A missing child ends the lookup and is reported by
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class ItemDeviceHistoryListBinding {
  private final ConstraintLayout rootView;

  public final TextView assignedAt;

  public final View lowerBond;

  public final TextView unassignedAt;

  public final TextView vehicleNumber;

  private ItemDeviceHistoryListBinding(ConstraintLayout rootView,
      TextView assignedAt, View lowerBond, TextView unassignedAt,
      TextView vehicleNumber) {
    this.rootView = rootView;
    this.assignedAt = assignedAt;
    this.lowerBond = lowerBond;
    this.unassignedAt = unassignedAt;
    this.vehicleNumber = vehicleNumber;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDeviceHistoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row root is inflated without attaching and added to parent only when attachToParent is
    // true; true with a null parent throws.
    View root = inflater.inflate(R.layout.item_device_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDeviceHistoryListBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor arguments, and field names drop the _tv suffix
      // of the ids.
      id = R.id.assigned_at_tv;
      TextView assignedAt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (assignedAt == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      // Kept as a plain View, so any view type with this id passes.
      View lowerBond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      id = R.id.unassigned_at_tv;
      TextView unassignedAt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unassignedAt == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      return new ItemDeviceHistoryListBinding((ConstraintLayout) rootView, assignedAt, lowerBond,
          unassignedAt, vehicleNumber);
    }
    // Reached only through a break, with id holding the first view not found, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
