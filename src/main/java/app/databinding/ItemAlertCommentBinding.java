/*
 * Binds the five required child views of an alert-comment list item to typed references, either
 * after inflating that layout or from an existing view. inflate delegates to bind, which looks the
 * views up one at a time and stops at the first missing one, throwing with that view's resource
 * name. The avatar image and the container card must exist for binding to succeed, but they are
 * not stored; only the three text views become fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

/**
 * Provides access to the views of the layout <code>R.layout.item_alert_comment</code>.
 */
public final class ItemAlertCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The commentByTv in your layout with ID <code>comment_by_tv</code>.
   */
  @NonNull
  public final LocoTextView commentBy;

  /**
   * The commentDescriptionTv in your layout with ID <code>comment_description_tv</code>.
   */
  @NonNull
  public final LocoTextView commentDescription;

  /**
   * The dateTv in your layout with ID <code>date_tv</code>.
   */
  @NonNull
  public final LocoTextView date;

  /**
   * Takes every looked-up view in lookup order. The last two arguments are accepted but not kept,
   * so the instance holds just the root and the three text views.
   */
  private ItemAlertCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoTextView commentBy, @NonNull LocoTextView commentDescription,
      @NonNull LocoTextView date, @NonNull LocoImageView ignored,
      @NonNull LocoConstraintLayoutCard ignored1) {
    this.rootView = rootView;
    this.commentBy = commentBy;
    this.commentDescription = commentDescription;
    this.date = date;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves id at the first lookup that failed. For example, if comment_by_tv is found
    // but comment_description_tv is not, id equals R.id.comment_description_tv and the message
    // names that resource.
    missingId: {
      id = R.id.comment_by_tv;
      LocoTextView commentByTv = ViewBindings.findChildViewById(rootView, id);
      if (commentByTv == null) {
        break missingId;
      }

      id = R.id.comment_description_tv;
      LocoTextView commentDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (commentDescriptionTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      LocoTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ic_person_avatar_im;
      LocoImageView icPersonAvatarIm = ViewBindings.findChildViewById(rootView, id);
      if (icPersonAvatarIm == null) {
        break missingId;
      }

      id = R.id.view_container_cl;
      LocoConstraintLayoutCard viewContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerCl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemAlertCommentBinding((ConstraintLayout) rootView, commentByTv,
          commentDescriptionTv, dateTv, icPersonAvatarIm, viewContainerCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
