/*
 * Binds the expanded rating layout, a ConstraintLayout root with a rating bar, a feedback input,
 * close and image icons, and subtitle and submit text. inflate creates the view tree from the
 * layout resource and hands it to bind, which resolves seven children by id in sequence and throws
 * naming the first missing one. Only the child views are exposed, and no getRoot accessor is
 * provided.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

public final class RatingExpandedBinding {
  @NonNull
  public final LocoTextInputEditText etFeedback;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Stores six child views as public fields; the instance holds no reference to the root, so
   * callers that need it must keep the view they inflated or bound.
   */
  private RatingExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoTextInputEditText etFeedback, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImg, @NonNull RatingBar ratingBar, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.etFeedback = etFeedback;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ratingBar = ratingBar;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static RatingExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means bind always sees the layout's
    // own root; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_rating_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingExpandedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first absent view; tv_title is
    // checked last, so a layout that lacks only the title still fails.
    missingId: {
      id = R.id.et_feedback;
      LocoTextInputEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RatingExpandedBinding((ConstraintLayout) rootView, etFeedback, ivClose, ivImg,
          ratingBar, tvSubmit, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
