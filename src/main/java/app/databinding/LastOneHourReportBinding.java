/*
 * Wraps the last_one_hour_report layout under a LinearLayout root: a title, four text views for
 * distance, running, stoppage and idle time, a divider, a loading shimmer and a value group.
 * inflate builds the tree, and bind resolves all eight ids in order before calling the private
 * constructor, so every field is set on a returned binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.last_one_hour_report.
 */
public final class LastOneHourReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRunningTime;

  @NonNull
  public final TextView tvStoppageTime;

  @NonNull
  public final TextView tvIdleTime;

  /**
   * Kept as a plain View, so any view class under view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Typed as View, so whatever class sits under report_loading_shimmer matches. Callers that need
   * its own methods must cast.
   */
  @NonNull
  public final View reportLoadingShimmer;

  /**
   * Also a plain View, so the view under report_data_value_group can be any view class, container
   * or not.
   */
  @NonNull
  public final View reportDataValueGroup;

  private LastOneHourReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDistance, @NonNull TextView tvRunningTime, @NonNull TextView tvStoppageTime, @NonNull TextView tvIdleTime, @NonNull View viewDivider, @NonNull View reportLoadingShimmer, @NonNull View reportDataValueGroup) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDistance = tvDistance;
    this.tvRunningTime = tvRunningTime;
    this.tvStoppageTime = tvStoppageTime;
    this.tvIdleTime = tvIdleTime;
    this.viewDivider = viewDivider;
    this.reportLoadingShimmer = reportLoadingShimmer;
    this.reportDataValueGroup = reportDataValueGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastOneHourReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastOneHourReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. addView attaches the root
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.last_one_hour_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastOneHourReportBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, each writing id first. If only tv_idle_time and
    // report_data_value_group are missing, the break happens at tv_idle_time and the message names
    // it.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_stoppage_time;
      TextView tvStoppageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppageTime == null) {
        break missingId;
      }

      id = R.id.tv_idle_time;
      TextView tvIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The View-typed lookups can never fail a cast, so only a missing id stops bind at these
      // steps.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.report_loading_shimmer;
      View reportLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (reportLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.report_data_value_group;
      View reportDataValueGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportDataValueGroup == null) {
        break missingId;
      }

      // Reaching this line means all eight views were found; the root still has to be a
      // LinearLayout for the cast.
      return new LastOneHourReportBinding((LinearLayout) rootView, tvTitle, tvDistance, tvRunningTime, tvStoppageTime, tvIdleTime, viewDivider, reportLoadingShimmer, reportDataValueGroup);
    }
    // The name is resolved only on the failure path, in the package:type/entry form, and appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
