/*
 * Binds a CoordinatorLayout view that the caller has already inflated; there is no inflate method
 * or root getter. bind runs ten id lookups in a fixed order and also casts the root itself. It
 * returns an instance only when every lookup finds a view. Otherwise it throws a
 * NullPointerException naming the first id that was absent, so callers can rely on both public
 * fields being non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a CoordinatorLayout root; only lowerBond and braroTiaRecycler are kept, while the
 * other views are still required to exist.
 */
@SuppressWarnings("unchecked")
public final class BraroTiaBinding {
  /**
   * Typed as plain View, so a view of any class carrying the lower_bond id satisfies the lookup.
   */
  @NonNull
  public final View lowerBond;

  /**
   * Filled from the view whose id is stoppage_report_recycler, not from an id that matches this
   * field's name.
   */
  @NonNull
  public final RecyclerView braroTiaRecycler;

  private BraroTiaBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView duration,
      @NonNull TextView endTime, @NonNull TextView location, @NonNull View lowerBond,
      @NonNull CoordinatorLayout parentCoordinatorLayout, @NonNull LoadingIndicatorView progressBar,
      @NonNull TextView startTime, @NonNull RecyclerView braroTiaRecycler,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout tableHeading,
      @NonNull TextView textErrorString) {
    this.lowerBond = lowerBond;
    this.braroTiaRecycler = braroTiaRecycler;
  }

  @NonNull
  public static BraroTiaBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException before the remaining lookups run.
      CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = (LoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Because this lookup uses stoppage_report_recycler, a missing recycler is reported under
      // that resource name.
      id = R.id.stoppage_report_recycler;
      RecyclerView braroTiaRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (braroTiaRecycler == null) {
        break missingId;
      }

      // The id is written in camel case, unlike the others here, and the constant must match the
      // layout's id exactly for the lookup to succeed.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.table_heading;
      LinearLayout tableHeading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableHeading == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      TextView textErrorString = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorString == null) {
        break missingId;
      }

      return new BraroTiaBinding((CoordinatorLayout) rootView, duration, endTime, location,
          lowerBond, parentCoordinatorLayout, progressBar, startTime, braroTiaRecycler,
          swipeContainer, tableHeading, textErrorString);
    }
    // id holds the last id tried when a break occurs; for example, if table_heading is absent, the
    // eight lookups before it succeeded and the message ends with the resource name of
    // table_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
