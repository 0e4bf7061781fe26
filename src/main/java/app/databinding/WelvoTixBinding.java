/*
 * Wraps the fragment_hourly_report layout, whose root is a CoordinatorLayout. inflate builds that
 * tree and passes it to bind. bind checks nine children in a fixed order, wraps the included
 * partial_welvo_tix layout with PartialWelvoTixBinding.bind, and throws NullPointerException
 * naming the first absent ID. The result exposes the two unit headings, the list, the lower_bond
 * view, the nested binding and, through getRoot, the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

  /**
   * Bound from hourly_report_recyclerview.
   */
  @NonNull
  public final RecyclerView welvoTixRecyclerview;

  /**
   * Typed as a plain View, so a widget of any type at lower_bond satisfies bind.
   */
  @NonNull
  public final View lowerBond;

  @NonNull
  public final TextView speedUnitHeading;

  @NonNull
  public final PartialWelvoTixBinding partialWelvoTix;

  /**
   * Filled from the constructor's rootView argument, which bind sets to the cast root; the first
   * constructor argument is the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Four views, the root and the included table are stored; the loader, refresh container, table
   * heading and error text are verified in bind() but not exposed.
   */
  private WelvoTixBinding(@NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView distanceUnitHeading, @NonNull RecyclerView welvoTixRecyclerview,
      @NonNull View lowerBond, @NonNull CoordinatorLayout rootView,
      @NonNull LoadingIndicatorView progressBar, @NonNull TextView speedUnitHeading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout tableHeading,
      @NonNull TextView textErrorString, @NonNull PartialWelvoTixBinding partialWelvoTix) {
    this.distanceUnitHeading = distanceUnitHeading;
    this.welvoTixRecyclerview = welvoTixRecyclerview;
    this.lowerBond = lowerBond;
    this.speedUnitHeading = speedUnitHeading;
    this.partialWelvoTix = partialWelvoTix;
    this.rootView = rootView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelvoTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelvoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_hourly_report; the parent gives layout params only, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hourly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelvoTixBinding bind(@NonNull View rootView) {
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

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      // The root is cast between lookups, so a non-CoordinatorLayout root throws
      // ClassCastException only after the first three children are found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      // The include is checked last, so it is wrapped only after every plain child has been found.
      id = R.id.partial_welvo_tix;
      View partialWelvoTix = ViewBindings.findChildViewById(rootView, id);
      if (partialWelvoTix == null) {
        break missingId;
      }
      PartialWelvoTixBinding binding_partialWelvoTix = PartialWelvoTixBinding.bind(partialWelvoTix);

      return new WelvoTixBinding((CoordinatorLayout) rootView, distanceUnitHeading,
          welvoTixRecyclerview, lowerBond, coordinatorLayout, progressBar, speedUnitHeading,
          swipeContainer, tableHeading, textErrorString, binding_partialWelvoTix);
    }
    // For example, if swipeContainer is absent, five lookups succeeded and the root was cast, and
    // the message ends with :id/swipeContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
