/*
 * Keeps the views of the geofence list screen, which are found once by bind. inflate creates the
 * layout and calls bind, or callers bind an existing root. bind checks seven ids in order, and the
 * view under R.id.swipeContainer is wrapped in its own SwipeContainerBinding instead of being
 * stored raw. The first missing id stops the search and is reported in a NullPointerException, so
 * a binding is only returned when all seven views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_geofence_list.
 */
public final class FragmentGeofenceListBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. bind's cast requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editGeofence;

  @NonNull
  public final FloatingActionButton fabAddGeofence;

  /**
   * Stored as a plain View, the type bind asks for under R.id.internet_bar.
   */
  @NonNull
  public final View internetBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final ProgressBar progressBarCenter;

  /**
   * The binding of the included layout under R.id.swipeContainer, not the raw include view.
   */
  @NonNull
  public final SwipeContainerBinding swipeContainer;

  /**
   * Found by id under the root like the others. bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private FragmentGeofenceListBinding(@NonNull LinearLayout rootView, @NonNull EditText editGeofence, @NonNull FloatingActionButton fabAddGeofence, @NonNull View internetBar, @NonNull ProgressBar progressBarBottom, @NonNull ProgressBar progressBarCenter, @NonNull SwipeContainerBinding swipeContainer, @NonNull LinearLayout bottomSheet) {
    this.rootView = rootView;
    this.editGeofence = editGeofence;
    this.fabAddGeofence = fabAddGeofence;
    this.internetBar = internetBar;
    this.progressBarBottom = progressBarBottom;
    this.progressBarCenter = progressBarCenter;
    this.swipeContainer = swipeContainer;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root while still taking layout params from the
    // parent. The addView below then attaches it, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_geofence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofenceListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and a null result breaks to the throw below. For
    // example, if progress_bar_center is missing, the message names it and the swipeContainer and
    // bottom_sheet lookups never run.
    missingId: {
      id = R.id.edit_geofence;
      EditText editGeofence = ViewBindings.findChildViewById(rootView, id);
      if (editGeofence == null) {
        break missingId;
      }

      id = R.id.fab_add_geofence;
      FloatingActionButton fabAddGeofence = ViewBindings.findChildViewById(rootView, id);
      if (fabAddGeofence == null) {
        break missingId;
      }

      id = R.id.internet_bar;
      View internetBar = ViewBindings.findChildViewById(rootView, id);
      if (internetBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_bottom;
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar_center;
      ProgressBar progressBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCenter == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      View swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so SwipeContainerBinding.bind never receives null.
      SwipeContainerBinding binding_swipeContainer = SwipeContainerBinding.bind(swipeContainer);

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Reached only when every one of the seven lookups has found its view.
      return new FragmentGeofenceListBinding((LinearLayout) rootView, editGeofence, fabAddGeofence, internetBar, progressBarBottom, progressBarCenter, binding_swipeContainer, bottomSheet);
    }
    // getResourceName turns the first missing id into its full package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
