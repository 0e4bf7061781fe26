/*
 * Declares typed view fields for a data-binding feedback dialog layout, as an abstract
 * ViewDataBinding that concrete subclasses construct with the views they have resolved. The
 * constructor forwards the binding component, the root and the local field count to the base class
 * and then stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;

public abstract class FeedbackDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dlConstraintLayour;

  @NonNull
  public final TextView etFeedback;

  @NonNull
  public final LocoTextInputEditText feedbackInput;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView laterText;

  @NonNull
  public final TextView onScaleBasis2;

  @NonNull
  public final TextView onScaleBasis4;

  @NonNull
  public final LocoButton submitBtn;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYourExperience;

  /**
   * _localFieldCount is the number of observable local fields the ViewDataBinding base tracks for
   * this layout. Subclasses supply the views by position, so swapping two neighbouring TextView
   * arguments would still compile but would store the wrong widgets in these fields.
   */
  protected FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout dlConstraintLayour, TextView dlSubtitle, TextView dlTitle,
      TextView etFeedback, LocoTextInputEditText feedbackInput, TextView inputFeedbackTv,
      ImageView ivImage, TextView laterBtn, TextView laterText, TextView onScaleBasis1,
      TextView onScaleBasis2, TextView onScaleBasis3, TextView onScaleBasis4, LocoButton submitBtn,
      TextView submitText, TextView tvCaption, TextView tvSubtitle, TextView tvSummary,
      TextView tvTitle, TextView tvTitleHint, TextView tvYourExperience) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.dlConstraintLayour = dlConstraintLayour;
    this.etFeedback = etFeedback;
    this.feedbackInput = feedbackInput;
    this.ivImage = ivImage;
    this.laterText = laterText;
    this.onScaleBasis2 = onScaleBasis2;
    this.onScaleBasis4 = onScaleBasis4;
    this.submitBtn = submitBtn;
    this.tvCaption = tvCaption;
    this.tvTitle = tvTitle;
    this.tvYourExperience = tvYourExperience;
  }
}
