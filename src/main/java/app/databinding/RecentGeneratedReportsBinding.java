/*
 * Binds the views of the recent-generated-reports screen to typed references, either after
 * inflating that layout or from an existing root. These are a nested loader include, a recycler
 * list, a load-more progress bar, a loader container, an empty-state text and image, and the
 * last_30_days_tv text. Both inflate overloads end in bind, which finds each required child in a
 * fixed order and throws with the resource name of the first one absent. The include is wrapped in
 * its own LoaderBinding2 before the other lookups run, so that bind call happens even if a later
 * lookup then fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoProgressBar;

/**
 * Provides access to the views of the layout <code>R.layout.fragment_recent_generated_reports</code>.
 */
public final class RecentGeneratedReportsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included loader layout with ID <code>generated_report_loader</code>.
   */
  @NonNull
  public final LoaderBinding2 reportLoader;

  /**
   * The llLoader in your layout with ID <code>ll_loader</code>.
   */
  @NonNull
  public final LinearLayoutCompat llLoader;

  /**
   * The loadMoreProgressBar in your layout with ID <code>load_more_progress_bar</code>.
   */
  @NonNull
  public final LocoProgressBar loadMoreProgressBar;

  /**
   * The noReportsTv in your layout with ID <code>no_reports_tv</code>.
   */
  @NonNull
  public final LocoTextView noReportsText;

  /**
   * The outOfOrderIv in your layout with ID <code>out_of_order_iv</code>.
   */
  @NonNull
  public final LocoImageView outOfOrderImage;

  /**
   * The recentReportsRv in your layout with ID <code>recent_reports_rv</code>.
   */
  @NonNull
  public final RecyclerView recentReportsList;

  /**
   * The last30DaysTv in your layout with ID <code>last_30_days_tv</code>.
   */
  @NonNull
  public final LocoTextView last30DaysText;

  /**
   * The ignored parameter takes the last_30_days_tv view, kept as last30DaysText.
   */
  private RecentGeneratedReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderBinding2 reportLoader, @NonNull LocoTextView ignored,
      @NonNull LinearLayoutCompat llLoader, @NonNull LocoProgressBar loadMoreProgressBar,
      @NonNull LocoTextView noReportsText, @NonNull LocoImageView outOfOrderImage,
      @NonNull RecyclerView recentReportsList) {
    // Parameter order follows the lookup order in bind, not the field order. The first
    // LocoTextView argument lands in last30DaysText and the second in noReportsText; since both
    // share a type, swapping them at the call site would compile but bind the wrong views.
    this.rootView = rootView;
    this.reportLoader = reportLoader;
    this.llLoader = llLoader;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.noReportsText = noReportsText;
    this.outOfOrderImage = outOfOrderImage;
    this.recentReportsList = recentReportsList;
    this.last30DaysText = ignored;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentGeneratedReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated without parent
    // layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentGeneratedReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_generated_reports, parent, false);
    // parent is read here only when attachToParent is true; a null parent with true throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentGeneratedReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.generated_report_loader;
      View generatedReportLoader = ViewBindings.findChildViewById(rootView, id);
      if (generatedReportLoader == null) {
        break missingId;
      }
      // The include is found as a plain View; only the binding returned for it, not the view
      // itself, is passed on to the constructor.
      LoaderBinding2 reportLoader = LoaderBinding2.bind(generatedReportLoader);

      id = R.id.last_30_days_tv;
      LocoTextView last30DaysTv = ViewBindings.findChildViewById(rootView, id);
      if (last30DaysTv == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayoutCompat llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.load_more_progress_bar;
      LocoProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.no_reports_tv;
      LocoTextView noReportsText = ViewBindings.findChildViewById(rootView, id);
      if (noReportsText == null) {
        break missingId;
      }

      id = R.id.out_of_order_iv;
      LocoImageView outOfOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderImage == null) {
        break missingId;
      }

      id = R.id.recent_reports_rv;
      RecyclerView recentReportsList = ViewBindings.findChildViewById(rootView, id);
      if (recentReportsList == null) {
        break missingId;
      }

      // Arguments follow lookup order, so last30DaysTv goes third, matching the constructor's
      // ignored slot.
      return new RecentGeneratedReportsBinding((ConstraintLayout) rootView, reportLoader,
          last30DaysTv, llLoader, loadMoreProgressBar, noReportsText, outOfOrderImage,
          recentReportsList);
    }
    // id still holds the ID of the failed lookup. For example, a layout lacking no_reports_tv
    // reaches here with id equal to R.id.no_reports_tv, and getResourceName turns it into the full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
