/*
 * Binds a dialog that holds a heading, two radio buttons inside a radio group, an included email
 * edit layout, a progress bar, a submit text button and a close icon. The inflate overloads create
 * the view tree and pass its root to bind. bind resolves eight children by id and binds the email
 * include through EmailEditBinding. The first child not found ends binding with an exception
 * naming it. Callers then drive the radio buttons, the email input, the progress bar and the
 * submit and close controls through the public fields, and use getRoot to show the dialog's view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoProgressBar;
import com.ixlevio.common.newWidgets.LocoRadioButton;

public final class WalletPassbookDialogBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Binding for the included email edit layout, built from the include's root view.
   */
  @NonNull
  public final EmailEditBinding emailEdit;

  @NonNull
  public final LocoRadioButton emailRadio;

  @NonNull
  public final LocoRadioButton pdfRadio;

  @NonNull
  public final LocoProgressBar progressBar;

  @NonNull
  public final LocoBrandColorTextView submitButton;

  private WalletPassbookDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton, @NonNull TextView dialogHeading,
      @NonNull EmailEditBinding emailEdit, @NonNull LocoRadioButton emailRadio,
      @NonNull LocoRadioButton pdfRadio, @NonNull LocoProgressBar progressBar,
      @NonNull RadioGroup radioGroup, @NonNull LocoBrandColorTextView submitButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.emailEdit = emailEdit;
    this.emailRadio = emailRadio;
    this.pdfRadio = pdfRadio;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletPassbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container's layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletPassbookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below. attachToParent set to
    // true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_wallet_passbook_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletPassbookDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Eight lookups run in order. The heading and the radio group must also exist for bind to
    // succeed.
    missingId: {
      id = R.id.close_download_dialog;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      TextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.email_edit_layout;
      // Found as a plain View because its root type comes from the included layout file.
      View emailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditLayout == null) {
        break missingId;
      }
      // Bound before the radio buttons are checked, so a missing radio button throws after this
      // sub-binding has been created.
      EmailEditBinding emailEdit = EmailEditBinding.bind(emailEditLayout);

      id = R.id.email_radio_button;
      LocoRadioButton emailRadio = ViewBindings.findChildViewById(rootView, id);
      if (emailRadio == null) {
        break missingId;
      }

      id = R.id.pdf_radio_button;
      LocoRadioButton pdfRadio = ViewBindings.findChildViewById(rootView, id);
      if (pdfRadio == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LocoProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // The group is searched from the dialog root, so it is found at any depth below the root.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The submit button is the last child checked, so the error names submitButton only when all
      // seven earlier children were found.
      id = R.id.submitButton;
      LocoBrandColorTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Casting the root requires the dialog layout's top element to be a ConstraintLayout.
      return new WalletPassbookDialogBinding((ConstraintLayout) rootView, closeButton, dialogHeading,
          emailEdit, emailRadio, pdfRadio, progressBar, radioGroup, submitButton);
    }
    // id still holds the failed lookup, so the message names the first child in the order above
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
