/*
 * Binds the eighteen child views of the generated report layout (date, title, status and icon
 * views under a LinearLayout root) into final fields, so callers reach them without repeated
 * lookups. The inflate overloads create the layout and hand its root to bind. bind performs every
 * lookup in a fixed order and either returns a fully populated instance or throws, so no instance
 * ever has a null field. Nothing is shared between instances; each call yields a new binding tied
 * to one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.generated_report.
 */
public final class GeneratedReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; its LinearLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextView dateRangeTitleTv;

  @NonNull
  public final LocoTextView dateRangeToTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final LocoTextView endDateTv;

  @NonNull
  public final TextView generatedDateTv;

  @NonNull
  public final TextView generatedOnTv;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final TextView reportNameTv;

  @NonNull
  public final LocoTextView reportTitleTv;

  @NonNull
  public final LocoTextView requestedDateTv;

  @NonNull
  public final TextView requestedOnTv;

  @NonNull
  public final LocoTextView requestedTitleTv;

  @NonNull
  public final LocoTextView startDateTv;

  @NonNull
  public final ImageView tickIv;

  /**
   * Declared and looked up as a TextView. The view with this id in the layout must therefore be a
   * TextView or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView generationFailureIv;

  @NonNull
  public final LocoTextView generationFailureTv;

  /**
   * Only bind calls this constructor, and only with views already checked for null. The argument
   * order must match the field list exactly: several neighbours share a type, so a swap would
   * still compile.
   */
  private GeneratedReportBinding(@NonNull LinearLayout rootView, @NonNull LocoTextView dateRangeTitleTv, @NonNull LocoTextView dateRangeToTv, @NonNull ImageView deleteIv, @NonNull ImageView downloadIv, @NonNull LocoTextView endDateTv, @NonNull TextView generatedDateTv, @NonNull TextView generatedOnTv, @NonNull LinearLayout itemContainer, @NonNull ImageView menuIv, @NonNull TextView reportNameTv, @NonNull LocoTextView reportTitleTv, @NonNull LocoTextView requestedDateTv, @NonNull TextView requestedOnTv, @NonNull LocoTextView requestedTitleTv, @NonNull LocoTextView startDateTv, @NonNull ImageView tickIv, @NonNull TextView generationFailureIv, @NonNull LocoTextView generationFailureTv) {
    this.rootView = rootView;
    this.dateRangeTitleTv = dateRangeTitleTv;
    this.dateRangeToTv = dateRangeToTv;
    this.deleteIv = deleteIv;
    this.downloadIv = downloadIv;
    this.endDateTv = endDateTv;
    this.generatedDateTv = generatedDateTv;
    this.generatedOnTv = generatedOnTv;
    this.itemContainer = itemContainer;
    this.menuIv = menuIv;
    this.reportNameTv = reportNameTv;
    this.reportTitleTv = reportTitleTv;
    this.requestedDateTv = requestedDateTv;
    this.requestedOnTv = requestedOnTv;
    this.requestedTitleTv = requestedTitleTv;
    this.startDateTv = startDateTv;
    this.tickIv = tickIv;
    this.generationFailureIv = generationFailureIv;
    this.generationFailureTv = generationFailureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratedReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still informs the root's
    // layout parameters. The manual addView below runs only on request, so a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.generated_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so every lookup stays within this layout.
    return bind(root);
  }

  @NonNull
  public static GeneratedReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the labeled block,
    // the variable names the first missing view. For example, if date_range_title_tv is found but
    // date_range_to_tv is not, the message reports date_range_to_tv and no later id is tried.
    missingId: {
      id = R.id.date_range_title_tv;
      // findChildViewById infers its return type from the local variable. A view of the wrong
      // class under this id therefore fails with a ClassCastException rather than giving a null.
      LocoTextView dateRangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTitleTv == null) {
        break missingId;
      }

      id = R.id.date_range_to_tv;
      LocoTextView dateRangeToTv = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeToTv == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      LocoTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.generated_date_tv;
      TextView generatedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (generatedDateTv == null) {
        break missingId;
      }

      id = R.id.generated_on_tv;
      TextView generatedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (generatedOnTv == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.report_name_tv;
      TextView reportNameTv = ViewBindings.findChildViewById(rootView, id);
      if (reportNameTv == null) {
        break missingId;
      }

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

      id = R.id.requested_on_tv;
      TextView requestedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (requestedOnTv == null) {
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

      id = R.id.tick_iv;
      ImageView tickIv = ViewBindings.findChildViewById(rootView, id);
      if (tickIv == null) {
        break missingId;
      }

      id = R.id.generation_failure_iv;
      TextView generationFailureIv = ViewBindings.findChildViewById(rootView, id);
      if (generationFailureIv == null) {
        break missingId;
      }

      id = R.id.generation_failure_tv;
      LocoTextView generationFailureTv = ViewBindings.findChildViewById(rootView, id);
      if (generationFailureTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here even after all lookups succeed.
      return new GeneratedReportBinding((LinearLayout) rootView, dateRangeTitleTv, dateRangeToTv, deleteIv, downloadIv, endDateTv, generatedDateTv, generatedOnTv, itemContainer, menuIv, reportNameTv, reportTitleTv, requestedDateTv, requestedOnTv, requestedTitleTv, startDateTv, tickIv, generationFailureIv, generationFailureTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception type matches the @NonNull contract that every field is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
