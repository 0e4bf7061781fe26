/*
 * Wraps the fragment_drivers layout. inflate builds a CoordinatorLayout tree, and bind resolves by
 * id an add-driver button section, a no-data section, a progress container, a swipe-refresh
 * container and an error text. The two sections are include roots wrapped by FabBinding and
 * NoDataLayoutBinding. The root itself is reused as the parent layout, and getRoot returns it. The
 * first id missing in lookup order is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;

public final class FragmentDriversBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FabBinding addDriverFab;

  @NonNull
  public final LinearLayoutCompat progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentDriversBinding(@NonNull CoordinatorLayout root,
      @NonNull FabBinding addDriverFab, @NonNull NoDataLayoutBinding noDataLayout,
      @NonNull CoordinatorLayout parentLayout, @NonNull LinearLayoutCompat progressBar,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppCompatTextView textErrorString) {
    this.root = root;
    this.addDriverFab = addDriverFab;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriversBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.add_driver_fab_layout;
      View addDriverFab = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addDriverFab == null) {
        break missingId;
      }
      // FabBinding resolves the section's inner views; only the include id is checked here.
      FabBinding binding_addDriverFab = FabBinding.bind(addDriverFab);

      id = R.id.no_data_layout;
      View noDataLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      NoDataLayoutBinding binding_noDataLayout = NoDataLayoutBinding.bind(noDataLayout);

      // Takes the root directly instead of searching for it, so this step leaves id unchanged and
      // cannot reach the missing-view path. A root of another type throws ClassCastException here,
      // after both sections are already bound.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.progress_bar;
      LinearLayoutCompat progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      AppCompatTextView textErrorString = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textErrorString == null) {
        break missingId;
      }

      // parentLayout is passed twice, filling both the root and the parent-layout parameters with
      // the same view.
      return new FragmentDriversBinding(parentLayout, binding_addDriverFab, binding_noDataLayout,
          parentLayout, progressBar, swipeContainer, textErrorString);
    }
    // id names the lookup that failed, e.g. R.id.no_data_layout when that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
