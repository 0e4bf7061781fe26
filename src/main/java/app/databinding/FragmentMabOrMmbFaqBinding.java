/*
 * Wraps the fragment_mab_or_mmb_faq layout in typed fields: a title and a value text, four query
 * texts with four matching answer texts, an add-money button and a divider. inflate builds the
 * ConstraintLayout tree, and bind resolves all twelve children by id before handing them to the
 * private constructor. A missing id stops bind at once, and the NullPointerException names that
 * id's resource, so the layout and this class must keep the same ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class FragmentMabOrMmbFaqBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LocoButton addMoneyButton;

  @NonNull
  public final TextView faqAnswerFourTv;

  @NonNull
  public final TextView faqAnswerOneTv;

  @NonNull
  public final TextView faqAnswerThreeTv;

  @NonNull
  public final TextView faqAnswerTwoTv;

  @NonNull
  public final TextView faqQueryFourTv;

  @NonNull
  public final TextView faqQueryOneTv;

  @NonNull
  public final TextView faqQueryThreeTv;

  @NonNull
  public final TextView faqQueryTwoTv;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  /**
   * The parameters come in a different order from the fields, with titleTv and valueTv before
   * rightDivider. Each one is assigned by name, so call sites must follow this parameter order,
   * not the field order.
   */
  private FragmentMabOrMmbFaqBinding(@NonNull ConstraintLayout root,
      @NonNull LocoButton addMoneyButton, @NonNull TextView faqAnswerFourTv,
      @NonNull TextView faqAnswerOneTv, @NonNull TextView faqAnswerThreeTv,
      @NonNull TextView faqAnswerTwoTv, @NonNull TextView faqQueryFourTv,
      @NonNull TextView faqQueryOneTv, @NonNull TextView faqQueryThreeTv,
      @NonNull TextView faqQueryTwoTv, @NonNull TextView titleTv, @NonNull TextView valueTv,
      @NonNull View rightDivider) {
    this.root = root;
    this.addMoneyButton = addMoneyButton;
    this.faqAnswerFourTv = faqAnswerFourTv;
    this.faqAnswerOneTv = faqAnswerOneTv;
    this.faqAnswerThreeTv = faqAnswerThreeTv;
    this.faqAnswerTwoTv = faqAnswerTwoTv;
    this.faqQueryFourTv = faqQueryFourTv;
    this.faqQueryOneTv = faqQueryOneTv;
    this.faqQueryThreeTv = faqQueryThreeTv;
    this.faqQueryTwoTv = faqQueryTwoTv;
    this.rightDivider = rightDivider;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMabOrMmbFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMabOrMmbFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mab_or_mmb_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMabOrMmbFaqBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    // The lookups run with the answers before the queries, and each group is ordered four, one,
    // three, two; that sequence decides which id gets reported.
    missingId: {
      id = R.id.addMoneyButton;
      LocoButton addMoneyButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addMoneyButton == null) {
        break missingId;
      }

      // For example, if both answer_one and answer_four are absent, the break happens here and the
      // message names answer_four.
      id = R.id.mab_or_mmb_faq_answer_four_tv;
      TextView faqAnswerFourTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqAnswerFourTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_answer_one_tv;
      TextView faqAnswerOneTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqAnswerOneTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_answer_three_tv;
      TextView faqAnswerThreeTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqAnswerThreeTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_answer_two_tv;
      TextView faqAnswerTwoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqAnswerTwoTv == null) {
        break missingId;
      }

      // Query lookups start only after all four answers have been found.
      id = R.id.mab_or_mmb_faq_query_four_tv;
      TextView faqQueryFourTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqQueryFourTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_query_one_tv;
      TextView faqQueryOneTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqQueryOneTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_query_three_tv;
      TextView faqQueryThreeTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqQueryThreeTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_query_two_tv;
      TextView faqQueryTwoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqQueryTwoTv == null) {
        break missingId;
      }

      // Title and value come after every FAQ text, so a missing title is reported only when all
      // eight FAQ texts are present.
      id = R.id.mab_or_mmb_title_tv;
      TextView titleTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_value_tv;
      TextView valueTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order; the cast
      // needs a ConstraintLayout root.
      return new FragmentMabOrMmbFaqBinding((ConstraintLayout) rootView, addMoneyButton,
          faqAnswerFourTv, faqAnswerOneTv, faqAnswerThreeTv, faqAnswerTwoTv, faqQueryFourTv,
          faqQueryOneTv, faqQueryThreeTv, faqQueryTwoTv, titleTv, valueTv, rightDivider);
    }
    // id still holds whichever of the twelve ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
