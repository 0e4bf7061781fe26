/*
 * Wraps the views of a dialog layout with two text buttons, a title and a message as typed fields.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up each child by
 * id and throws as soon as one is absent, so any instance returned has all four children. Callers
 * reach the controls through the public fields and add the dialog's view through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class DeactivateLimitDialogBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LocoBrandColorTextView cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LocoBrandColorTextView okButton;

  @NonNull
  public final TextView titleText;

  private DeactivateLimitDialogBinding(@NonNull RelativeLayout root,
      @NonNull LocoBrandColorTextView cancelButton, @NonNull TextView messageText,
      @NonNull LocoBrandColorTextView okButton, @NonNull TextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeactivateLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeactivateLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so a given parent only
    // supplies layout params. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_deactivate_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivateLimitDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Checks the four children in a fixed order. The first one not found ends the block while id
    // still holds its value.
    missingId: {
      id = R.id.cancelTv;
      LocoBrandColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.okTv;
      LocoBrandColorTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DeactivateLimitDialogBinding((RelativeLayout) rootView, cancelButton, messageText,
          okButton, titleText);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
