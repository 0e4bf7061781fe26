/*
 * Gives typed access to fragment_map_config: a floating action button, a circular-reveal sheet and
 * an included map type switcher under a CoordinatorLayout. inflate creates the tree and passes it
 * to bind. bind finds each child in order and wraps the switcher's view in MapTypeSwitcherBinding.
 * It then either builds the binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;

import androidx.viewbinding.ViewBindings;

public final class MapConfigBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LocoFloatingActionButtonMap fab;

  /**
   * Nested binding built from the view found under R.id.viewMapConfig.
   */
  @NonNull
  public final MapTypeSwitcherBinding viewMapConfig;

  private MapConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LocoFloatingActionButtonMap fab, @NonNull CircularRevealFrameLayout sheet,
      @NonNull MapTypeSwitcherBinding viewMapConfig) {
    this.rootView = rootView;
    this.fab = fab;
    this.viewMapConfig = viewMapConfig;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the CoordinatorLayout root itself; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_map_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run fab, sheet, viewMapConfig. The sheet must be present for bind to succeed, and a
    // missing sheet is reported before the switcher is examined.
    missingId: {
      id = R.id.fab;
      LocoFloatingActionButtonMap fab = (LocoFloatingActionButtonMap) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.sheet;
      CircularRevealFrameLayout sheet = (CircularRevealFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.viewMapConfig;
      View viewMapConfig = ViewBindings.findChildViewById(rootView, id);
      if (viewMapConfig == null) {
        break missingId;
      }
      // Called only once the included view is known to be present. Exceptions from the nested bind
      // propagate out of this method as is.
      MapTypeSwitcherBinding binding_viewMapConfig = MapTypeSwitcherBinding.bind(viewMapConfig);

      return new MapConfigBinding((CoordinatorLayout) rootView, fab, sheet,
          binding_viewMapConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
