/*
 * Gives typed access to the comment input bar in edit_text_sticky_button_layout: an edit text, a
 * loader frame and a send icon inside a LocoCardView root. Both inflate overloads lead into bind.
 * bind checks each required child in order, then either builds the binding or throws naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoCardView;
import com.ixlevio.common.newWidgets.LocoEditTextView;
import com.ixlevio.common.widget.LocoBrandColorImageView;

import androidx.viewbinding.ViewBindings;

public final class EditTextStickyButtonBinding {
  @NonNull
  private final LocoCardView rootView;

  @NonNull
  public final LocoEditTextView addCommentEt;

  @NonNull
  public final FrameLayout commentLoaderLa;

  @NonNull
  public final LocoBrandColorImageView sendIv;

  private EditTextStickyButtonBinding(@NonNull LocoCardView rootView,
      @NonNull LocoEditTextView addCommentEt, @NonNull FrameLayout commentLoaderLa,
      @NonNull LocoBrandColorImageView sendIv) {
    this.rootView = rootView;
    this.addCommentEt = addCommentEt;
    this.commentLoaderLa = commentLoaderLa;
    this.sendIv = sendIv;
  }

  @NonNull
  public LocoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextStickyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextStickyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.edit_text_sticky_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextStickyButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The lookups run add_comment_et, then comment_loader_la, then send_iv. A tree missing both
    // the loader and the send icon is therefore reported as missing only comment_loader_la.
    missingId: {
      id = R.id.add_comment_et;
      LocoEditTextView addCommentEt = (LocoEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (addCommentEt == null) {
        break missingId;
      }

      id = R.id.comment_loader_la;
      FrameLayout commentLoaderLa = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLoaderLa == null) {
        break missingId;
      }

      id = R.id.send_iv;
      LocoBrandColorImageView sendIv = (LocoBrandColorImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LocoCardView, and throws
      // ClassCastException otherwise.
      return new EditTextStickyButtonBinding((LocoCardView) rootView, addCommentEt, commentLoaderLa,
          sendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
