/*
 * Wraps one report list row whose root is a LocoConstraintLayoutCard, exposing a title, a date
 * label, a date value and a generate button. Unlike the other row bindings here, this one has only
 * the three-argument inflate, so callers always name a parent and say whether to attach. bind does
 * the child lookups and throws on the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoTertiaryButton;
import com.ixlevio.common.newWidgets.LocoTextView;

import androidx.viewbinding.ViewBindings;

public final class ReportListItemBinding {
  @NonNull
  private final LocoConstraintLayoutCard rootView;

  @NonNull
  public final LocoTextView dateTitleTv;

  @NonNull
  public final LocoTextView dateTv;

  @NonNull
  public final LocoTertiaryButton generateBtn;

  @NonNull
  public final LocoTextView titleTv;

  private ReportListItemBinding(@NonNull LocoConstraintLayoutCard rootView,
      @NonNull LocoTextView dateTitleTv, @NonNull LocoTextView dateTv,
      @NonNull LocoTertiaryButton generateBtn, @NonNull ConstraintLayout headerCl,
      @NonNull LocoTextView titleTv) {
    this.rootView = rootView;
    this.dateTitleTv = dateTitleTv;
    this.dateTv = dateTv;
    this.generateBtn = generateBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public LocoConstraintLayoutCard getRoot() {
    return rootView;
  }

  /**
   * Inflation uses the parent for layout parameters without attaching; the view is added only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The lookup ids do not match the field names one to one: date_title feeds dateTitleTv and
    // date_Tv, with its capital T, feeds dateTv, so renaming an id in the layout means editing the
    // matching line here.
    missingId: {
      id = R.id.date_title;
      LocoTextView dateTitleTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTv == null) {
        break missingId;
      }

      id = R.id.date_Tv;
      LocoTextView dateTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      LocoTertiaryButton generateBtn = (LocoTertiaryButton) ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.header_cl;
      ConstraintLayout headerCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      LocoTextView titleTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to the card layout type comes last, so a wrong root type is reported only when
      // every child is present.
      return new ReportListItemBinding((LocoConstraintLayoutCard) rootView, dateTitleTv, dateTv,
          generateBtn, headerCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
