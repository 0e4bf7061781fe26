/*
 * Binds the views of a layout whose root is a FrameLayout to final fields, for code that already
 * has the inflated root view. There is no inflate method or getRoot here: callers pass an existing
 * view to bind. bind looks up five ids in order and throws with the resource name of the first
 * missing one. The container field is the root itself rather than a child found by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;

import androidx.viewbinding.ViewBindings;

public final class VehicleMovementBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView movementCountTv;

  /**
   * Refers to the same object as the private rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LocoFloatingActionButtonMap scrollFab;

  @NonNull
  public final LinearLayout topHeader;

  @NonNull
  public final TextView totalMovementDistanceTv;

  @NonNull
  public final TextView vehicleNumberTv;

  private VehicleMovementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView movementCountTv, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull LocoFloatingActionButtonMap scrollFab,
      @NonNull LinearLayout topHeader, @NonNull TextView totalMovementDistanceTv,
      @NonNull TextView vehicleNumberTv) {
    this.rootView = rootView;
    this.movementCountTv = movementCountTv;
    this.container = container;
    this.recyclerView = recyclerView;
    this.scrollFab = scrollFab;
    this.topHeader = topHeader;
    this.totalMovementDistanceTv = totalMovementDistanceTv;
    this.vehicleNumberTv = vehicleNumberTv;
  }

  @NonNull
  public static VehicleMovementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.movement_count_tv;
      TextView movementCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movementCountTv == null) {
        break missingId;
      }

      // Uses the root directly, with no id lookup or null check. A root that is not a FrameLayout
      // throws ClassCastException here, after movement_count_tv is found but before the remaining
      // lookups.
      FrameLayout container = (FrameLayout) rootView;

      // Searches below the root for recycler_view; the failure path reports whichever id was
      // assigned last, so a missing view here names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      LocoFloatingActionButtonMap scrollFab =
          (LocoFloatingActionButtonMap) ViewBindings.findChildViewById(rootView, id);
      if (scrollFab == null) {
        break missingId;
      }

      id = R.id.top_header;
      LinearLayout topHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.total_movement_distance;
      TextView totalMovementDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalMovementDistanceTv == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      TextView vehicleNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      return new VehicleMovementBinding((FrameLayout) rootView, movementCountTv, container,
          recyclerView, scrollFab, topHeader, totalMovementDistanceTv, vehicleNumberTv);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
