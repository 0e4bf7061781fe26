/*
 * Binds the dialog_info layout, which holds a close image, a heading text, a content text and a
 * got-it action text. The one-argument inflate builds a detached tree, the three-argument form can
 * attach it to a parent, and both end in bind. bind looks up the four IDs in a fixed order and
 * stops at the first missing one. The binding keeps the ConstraintLayout root for getRoot and
 * exposes each child view as a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class InfoDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeInfoDialogIv;

  public final TextView dialogContentTv;

  public final LocoBrandColorTextView dialogGotItTv;

  public final TextView dialogHeadingTv;

  private InfoDialogBinding(ConstraintLayout rootView, ImageView closeInfoDialogIv,
      TextView dialogContentTv, LocoBrandColorTextView dialogGotItTv,
      TextView dialogHeadingTv) {
    this.rootView = rootView;
    this.closeInfoDialogIv = closeInfoDialogIv;
    this.dialogContentTv = dialogContentTv;
    this.dialogGotItTv = dialogGotItTv;
    this.dialogHeadingTv = dialogHeadingTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller places it.
   */
  public static InfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is close, content, got-it, heading; when several views are missing, only the
   * first in that order is named.
   */
  public static InfoDialogBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.close_info_dialog_iv;
      ImageView closeInfoDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (closeInfoDialogIv == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_got_it_tv;
      LocoBrandColorTextView dialogGotItTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogGotItTv == null) {
        break missingId;
      }

      id = R.id.dialog_heading_tv;
      TextView dialogHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadingTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all four lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new InfoDialogBinding((ConstraintLayout) rootView, closeInfoDialogIv, dialogContentTv,
          dialogGotItTv, dialogHeadingTv);
    }
    // Example: if dialog_got_it_tv is absent, id holds R.id.dialog_got_it_tv here and the message
    // names package:id/dialog_got_it_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
