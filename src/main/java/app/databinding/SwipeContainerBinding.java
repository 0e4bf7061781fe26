/*
 * Binds the swipe_container layout, exposing a label TextView and a RecyclerView under a
 * LinearLayout root. Both inflate methods finish in bind. bind requires label and then
 * rv_geofence_list, and throws with the first missing id's resource name.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.swipe_container.
 */
public final class SwipeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * bind sets nothing on this RecyclerView; it is stored exactly as it was found in the inflated
   * tree.
   */
  @NonNull
  public final RecyclerView rvGeofenceList;

  private SwipeContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull RecyclerView rvGeofenceList) {
    this.rootView = rootView;
    this.label = label;
    this.rvGeofenceList = rvGeofenceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same R.id.label id also appears in stoppage_time. The search is limited to this
      // rootView's descendants, so it cannot pick up a view from another tree.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rv_geofence_list;
      RecyclerView rvGeofenceList = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofenceList == null) {
        break missingId;
      }

      // Reached only with both views found. The root cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new SwipeContainerBinding((LinearLayout) rootView, label, rvGeofenceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
