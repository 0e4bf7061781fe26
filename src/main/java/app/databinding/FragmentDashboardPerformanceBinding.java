/*
 * Gives typed access to the performance dashboard layout: a swipe-refresh container, a recycler
 * view, a sorting container and a loading indicator. Either inflate overload passes the inflated
 * root to bind, which requires all four children and otherwise throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_dashboard_performance.
 */
public final class FragmentDashboardPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sortingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentDashboardPerformanceBinding(@NonNull LinearLayout rootView, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView, @NonNull LinearLayout sortingContainer, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sortingContainer = sortingContainer;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout root; with attachToParent true it
    // is added with addView after inflating.
    View root = inflater.inflate(R.layout.fragment_dashboard_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // The id variable doubles as the error record: each lookup assigns it first, so after a break
    // it holds the missing view's id.
    missingId: {
      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sorting_container;
      LinearLayout sortingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortingContainer == null) {
        break missingId;
      }

      // This id is referenced as R.id.swipeContainer, so renaming it in the layout to another form
      // would break this line at compile time.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentDashboardPerformanceBinding((LinearLayout) rootView, progressBar, recyclerView, sortingContainer, swipeContainer);
    }
    // Example: a layout lacking sorting_container gets past the first two lookups and fails here
    // with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
