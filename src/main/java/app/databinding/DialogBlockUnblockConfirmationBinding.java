/*
 * Holds the four required views of a confirmation dialog layout whose root is a LinearLayout.
 * cancelButton is itself a LinearLayout rather than a Button, so any click handling is attached to
 * a container. inflate builds the view tree and delegates to bind, which looks the views up by id
 * and either returns a complete binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.dialog_block_unblock_confirmation.
 */
public final class DialogBlockUnblockConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LocoBrandColorTextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogBlockUnblockConfirmationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelButton, @NonNull Button confirmButton, @NonNull LocoBrandColorTextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockUnblockConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockUnblockConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the result always wraps the inflated root; parent may
    // only be null when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_block_unblock_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockUnblockConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, confirm, message, then title; a break leaves id set to the failing
    // lookup so the message below can name it.
    missingId: {
      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      LocoBrandColorTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogBlockUnblockConfirmationBinding((LinearLayout) rootView, cancelButton, confirmButton, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
