package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

/**
 * Convenience class that offers access to the views located in the bound layout.
 */
public final class WelvoTixBinding {
  @NonNull
  public final TextView distanceUnitHeading;

  @NonNull
  public final RecyclerView welvoTixRecyclerview;

  @NonNull
  public final View lowerBond;

  @NonNull
  public final TextView speedUnitHeading;

  /**
   * Only four views are stored; the root, loader, refresh container, table heading and error text
   * are verified in bind() but not exposed.
   */
  private WelvoTixBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView distanceUnitHeading, @NonNull RecyclerView welvoTixRecyclerview,
      @NonNull View lowerBond, @NonNull CoordinatorLayout rootView,
      @NonNull LoadingIndicatorView progressBar, @NonNull TextView speedUnitHeading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout tableHeading,
      @NonNull TextView textErrorString) {
    this.distanceUnitHeading = distanceUnitHeading;
    this.welvoTixRecyclerview = welvoTixRecyclerview;
    this.lowerBond = lowerBond;
    this.speedUnitHeading = speedUnitHeading;
  }

  @NonNull
  public static WelvoTixBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.distance_unit_heading;
      TextView distanceUnitHeading = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitHeading == null) {
        break missingId;
      }

      id = R.id.hourly_report_recyclerview;
      RecyclerView welvoTixRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (welvoTixRecyclerview == null) {
        break missingId;
      }

      // Checked as a plain View since only its presence and position matter to this binding.
      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      // The root is cast here and passed twice to the constructor, once as the coordinator and
      // once as the root.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Each remaining view is required even though the binding keeps no field for it.
      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speed_unit_heading;
      TextView speedUnitHeading = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitHeading == null) {
        break missingId;
      }

      // This ID uses camel case, unlike the others; the lookup must match it exactly.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.table_heading;
      LinearLayout tableHeading = ViewBindings.findChildViewById(rootView, id);
      if (tableHeading == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      TextView textErrorString = ViewBindings.findChildViewById(rootView, id);
      if (textErrorString == null) {
        break missingId;
      }

      // The root cast fails if the layout's top element stops being a CoordinatorLayout.
      return new WelvoTixBinding((CoordinatorLayout) rootView, distanceUnitHeading,
          welvoTixRecyclerview, lowerBond, coordinatorLayout, progressBar, speedUnitHeading,
          swipeContainer, tableHeading, textErrorString);
    }
    // Names the missing resource so the exception points at the layout entry to look at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
