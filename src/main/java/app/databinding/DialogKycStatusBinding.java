/*
 * Builds the typed view holder for the dialog_kyc_status layout. inflate creates the hierarchy and
 * hands it to bind. bind checks six children in order: OK button, close icon, description,
 * heading, image and divider line. It then wraps them with the ConstraintLayout root. A missing
 * child stops the lookup at once and is reported by resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class DialogKycStatusBinding {
  private final ConstraintLayout rootView;

  public final LocoBrandColorTextView buttonOk;

  public final ImageView closeDialog;

  public final TextView description;

  public final TextView heading;

  public final ImageView image;

  public final View line;

  private DialogKycStatusBinding(ConstraintLayout rootView,
      LocoBrandColorTextView buttonOk, ImageView closeDialog,
      TextView description, TextView heading, ImageView image,
      View line) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.closeDialog = closeDialog;
    this.description = description;
    this.heading = heading;
    this.image = image;
    this.line = line;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogKycStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKycStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take layout params from it; attachToRoot is false, so
    // the returned View is the dialog root itself.
    View root = inflater.inflate(R.layout.dialog_kyc_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKycStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView, not rootView itself; each cast throws
      // ClassCastException if the view with that id has another type.
      id = R.id.button_ok;
      LocoBrandColorTextView buttonOk = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      // The line is kept as a plain View, so any view type with this id is accepted.
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups succeed; a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id error.
      return new DialogKycStatusBinding((ConstraintLayout) rootView, buttonOk, closeDialog,
          description, heading, image, line);
    }
    // Example: if heading is absent, the first three lookups succeed, id is left at R.id.heading,
    // and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
