/*
 * Binds R.layout.activity_vehicle_selection: the root LinearLayout plus a LocoPrimaryButton, an
 * AppCompat SearchView, a loader LinearLayout and a RecyclerView. inflate creates the tree
 * detached, optionally appends it to a parent, then calls bind. bind resolves the four ids in
 * order and constructs the binding only if every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.activity_vehicle_selection.
 */
public final class ActivityVehicleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoPrimaryButton doneButton;

  /**
   * This is the androidx.appcompat SearchView, so the layout must use that class rather than the
   * framework one, or binding fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout vehicleSelectionLoaderLl;

  @NonNull
  public final RecyclerView vehicleRecyclerView;

  private ActivityVehicleSelectionBinding(@NonNull LinearLayout rootView, @NonNull LocoPrimaryButton doneButton, @NonNull SearchView searchView, @NonNull LinearLayout vehicleSelectionLoaderLl, @NonNull RecyclerView vehicleRecyclerView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.searchView = searchView;
    this.vehicleSelectionLoaderLl = vehicleSelectionLoaderLl;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false, leaving attachment to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_vehicle_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id naming the failed view. Success
    // returns from inside the block, skipping the throw.
    missingId: {
      id = R.id.done_button;
      LocoPrimaryButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.vehicle_selection_loader_ll;
      LinearLayout vehicleSelectionLoaderLl = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectionLoaderLl == null) {
        break missingId;
      }

      id = R.id.vehicle_recycler_view;
      RecyclerView vehicleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root itself must be a LinearLayout or the
      // cast throws.
      return new ActivityVehicleSelectionBinding((LinearLayout) rootView, doneButton, searchView, vehicleSelectionLoaderLl, vehicleRecyclerView);
    }
    // With vehicle_recycler_view absent, the three earlier lookups pass and this builds a message
    // ending in id/vehicle_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
