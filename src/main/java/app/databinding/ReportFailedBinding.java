/*
 * Binds a report list item for a failed report, whose root is a LocoConstraintLayoutCard, to its
 * title, requested-date and date-range text views. inflate creates the view from the item layout,
 * and bind resolves nine children by id in order, throwing on the first absent one. The card root
 * itself is also passed to the constructor as tvId.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class ReportFailedBinding {
  @NonNull
  private final LocoConstraintLayoutCard rootView;

  @NonNull
  public final LocoTextView dateRangeTitleTv;

  @NonNull
  public final LocoTextView dateRangeToTv;

  @NonNull
  public final LocoTextView endDateTv;

  @NonNull
  public final LocoTextView reportTitleTv;

  @NonNull
  public final LocoTextView requestedDateTv;

  @NonNull
  public final LocoTextView requestedTitleTv;

  @NonNull
  public final LocoTextView startDateTv;

  /**
   * Takes the root twice, as rootView and as tvId, because bind passes the same card object for
   * both.
   */
  private ReportFailedBinding(@NonNull LocoConstraintLayoutCard rootView,
      @NonNull LocoTextView dateRangeTitleTv, @NonNull LocoTextView dateRangeToTv,
      @NonNull LocoTextView endDateTv, @NonNull LocoImageView generationFailureIv,
      @NonNull LocoTextView generationFailureTv, @NonNull LocoConstraintLayoutCard tvId,
      @NonNull LocoTextView reportTitleTv, @NonNull LocoTextView requestedDateTv,
      @NonNull LocoTextView requestedTitleTv, @NonNull LocoTextView startDateTv) {
    this.rootView = rootView;
    this.dateRangeTitleTv = dateRangeTitleTv;
    this.dateRangeToTv = dateRangeToTv;
    this.endDateTv = endDateTv;
    this.reportTitleTv = reportTitleTv;
    this.requestedDateTv = requestedDateTv;
    this.requestedTitleTv = requestedTitleTv;
    this.startDateTv = startDateTv;
  }

  @NonNull
  public LocoConstraintLayoutCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_report_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the right view; for example, if start_date_tv
    // alone is missing, all eight earlier lookups pass and the message names start_date_tv.
    missingId: {
      id = R.id.date_range_title_tv;
      LocoTextView dateRangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.date_range_to_tv;
      LocoTextView dateRangeToTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeToTv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      LocoTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.generation_failure_iv;
      LocoImageView generationFailureIv = ViewBindings.findChildViewById(rootView, id);
      if (generationFailureIv == null) {
        break missingId;
      }

      id = R.id.generation_failure_tv;
      LocoTextView generationFailureTv = ViewBindings.findChildViewById(rootView, id);
      if (generationFailureTv == null) {
        break missingId;
      }

      // No lookup happens here: tvId is the root view itself, and the cast throws
      // ClassCastException if the item layout's root is not a LocoConstraintLayoutCard.
      LocoConstraintLayoutCard tvId = (LocoConstraintLayoutCard) rootView;

      id = R.id.report_title_tv;
      LocoTextView reportTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleTv == null) {
        break missingId;
      }

      id = R.id.requested_date_tv;
      LocoTextView requestedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (requestedDateTv == null) {
        break missingId;
      }

      id = R.id.requested_title_tv;
      LocoTextView requestedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (requestedTitleTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      LocoTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the arguments follow the constructor's
      // parameter order.
      return new ReportFailedBinding((LocoConstraintLayoutCard) rootView, dateRangeTitleTv,
          dateRangeToTv, endDateTv, generationFailureIv, generationFailureTv, tvId, reportTitleTv,
          requestedDateTv, requestedTitleTv, startDateTv);
    }
    // Builds the message from the resource name of the id that failed; callers see this
    // NullPointerException type for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
