/*
 * inflate builds the tree without attaching it, optionally adds it to the given parent, and passes
 * the root to bind. bind resolves messageTv, okTv and titleTv in that order. It throws a
 * NullPointerException naming the first id that is missing. The holder is created only when all
 * three exist, and the root cast is the last step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

/**
 * Holds the title, message and OK views of dialog_taltazo_blocked; the root must be a
 * RelativeLayout.
 */
public final class TaltazoBlockedDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LocoBrandColorTextView okButton;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matches the lookup order in bind: message, OK, title.
   */
  private TaltazoBlockedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageText, @NonNull LocoBrandColorTextView okButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaltazoBlockedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the dialog root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaltazoBlockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The inflater returns the dialog root itself,
    // which bind then casts.
    View root = inflater.inflate(R.layout.dialog_taltazo_blocked, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaltazoBlockedDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Because the message is looked up first, a layout missing both okTv and titleTv reports
      // okTv.
      id = R.id.messageTv;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.okTv;
      LocoBrandColorTextView okButton = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new TaltazoBlockedDialogBinding((RelativeLayout) rootView, messageText, okButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
