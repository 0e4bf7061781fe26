/*
 * Binds the views of the fragment_document_reminder_select_due_date layout, including the due-date
 * input and a nested loader, into final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree and hands the root to bind. bind checks ten ids in a
 * fixed order and wraps the reminder_loader subtree in a LoaderBinding. It then either returns a
 * binding over the ConstraintLayout root or throws, naming the first id it could not find.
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
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ValraVexDueDateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton continueButton;

  @NonNull
  public final TextView documentTypeTv;

  @NonNull
  public final LocoTextInputEditText dueDateEditText;

  @NonNull
  public final TextView entityHeadingTv;

  @NonNull
  public final TextView entityValueTv;

  @NonNull
  public final TextView expiryDateTv;

  @NonNull
  public final TextView expiryNoteTv;

  /**
   * Binding of the reminder_loader subtree, made by LoaderBinding.bind rather than by a view
   * lookup of its own.
   */
  @NonNull
  public final LoaderBinding loaderBinding;

  private ValraVexDueDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton continueButton, @NonNull TextView documentTypeHeadingTv,
      @NonNull TextView documentTypeTv, @NonNull LocoTextInputEditText dueDateEditText,
      @NonNull LocoTextInputLayout dueDateTil, @NonNull TextView entityHeadingTv,
      @NonNull TextView entityValueTv, @NonNull TextView expiryDateTv,
      @NonNull TextView expiryNoteTv, @NonNull LoaderBinding loaderBinding) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.documentTypeTv = documentTypeTv;
    this.dueDateEditText = dueDateEditText;
    this.entityHeadingTv = entityHeadingTv;
    this.entityValueTv = entityValueTv;
    this.expiryDateTv = expiryDateTv;
    this.expiryNoteTv = expiryNoteTv;
    this.loaderBinding = loaderBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValraVexDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValraVexDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root; a non-null parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_document_reminder_select_due_date, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValraVexDueDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is exited by a break on the first null lookup, and id then still holds
    // that lookup's value for the error message.
    missingId: {
      id = R.id.continue_button;
      LocoButton continueButton = (LocoButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.document_type_heading_tv;
      TextView documentTypeHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentTypeHeadingTv == null) {
        break missingId;
      }

      id = R.id.document_type_tv;
      TextView documentTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTv == null) {
        break missingId;
      }

      id = R.id.due_date_et;
      LocoTextInputEditText dueDateEditText =
          (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dueDateEditText == null) {
        break missingId;
      }

      // Required by bind even though no field exposes it: if due_date_til is absent, bind throws
      // before it reaches entity_heading_tv.
      id = R.id.due_date_til;
      LocoTextInputLayout dueDateTil =
          (LocoTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dueDateTil == null) {
        break missingId;
      }

      id = R.id.entity_heading_tv;
      TextView entityHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entityHeadingTv == null) {
        break missingId;
      }

      id = R.id.entity_value_tv;
      TextView entityValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entityValueTv == null) {
        break missingId;
      }

      id = R.id.expiry_date_tv;
      TextView expiryDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTv == null) {
        break missingId;
      }

      id = R.id.expiry_note_tv;
      TextView expiryNoteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryNoteTv == null) {
        break missingId;
      }

      id = R.id.reminder_loader;
      // Found as a plain View because its contents are bound separately by LoaderBinding below.
      View reminderLoader = ViewBindings.findChildViewById(rootView, id);
      if (reminderLoader == null) {
        break missingId;
      }
      // Runs only after the null check, so LoaderBinding.bind never receives a null view.
      LoaderBinding loaderBinding = LoaderBinding.bind(reminderLoader);

      return new ValraVexDueDateBinding((ConstraintLayout) rootView, continueButton,
          documentTypeHeadingTv, documentTypeTv, dueDateEditText, dueDateTil, entityHeadingTv,
          entityValueTv, expiryDateTv, expiryNoteTv, loaderBinding);
    }
    // Reached only through a break; the message carries the resource name, for example ending in
    // id/due_date_et when that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
