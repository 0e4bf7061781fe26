/*
 * Binds the partial_trip_report layout: a LinearLayout root with three TextViews, a RecyclerView,
 * a Button and a LocoFloatingActionButtonMap, all of them required. Both inflate overloads create
 * the tree and pass its root to bind. bind resolves the six children in field order through the
 * library lookup over the root's descendants. It either builds the binding with all references set
 * or throws NullPointerException naming the first absent id.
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
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.partial_trip_report.
 */
public final class PartialTripReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView movementCountTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button toggleButton;

  @NonNull
  public final TextView totalMovementDistance;

  @NonNull
  public final TextView vehicleNumberTv;

  @NonNull
  public final LocoFloatingActionButtonMap scroll;

  private PartialTripReportBinding(@NonNull LinearLayout rootView, @NonNull TextView movementCountTv, @NonNull RecyclerView recyclerView, @NonNull Button toggleButton, @NonNull TextView totalMovementDistance, @NonNull TextView vehicleNumberTv, @NonNull LocoFloatingActionButtonMap scroll) {
    this.rootView = rootView;
    this.movementCountTv = movementCountTv;
    this.recyclerView = recyclerView;
    this.toggleButton = toggleButton;
    this.totalMovementDistance = totalMovementDistance;
    this.vehicleNumberTv = vehicleNumberTv;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root parent-specific layout params without
    // adding it. addView below attaches it only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.partial_trip_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTripReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up and leaves the block at the first null. For
    // example, if toggle_button is absent, the later three lookups never run and the message after
    // the block names toggle_button.
    missingId: {
      id = R.id.movement_count_tv;
      TextView movementCountTv = ViewBindings.findChildViewById(rootView, id);
      if (movementCountTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      Button toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.total_movement_distance;
      TextView totalMovementDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalMovementDistance == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The looked-up view is assigned to a LocoFloatingActionButtonMap, so the view under
      // R.id.scroll must be that class or a subclass, or this assignment raises
      // ClassCastException.
      LocoFloatingActionButtonMap scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new PartialTripReportBinding((LinearLayout) rootView, movementCountTv, recyclerView, toggleButton, totalMovementDistance, vehicleNumberTv, scroll);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
