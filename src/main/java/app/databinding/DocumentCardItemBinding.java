/*
 * Binds the item_document_card_list layout for a document card. inflate creates the view tree, and
 * bind resolves eight required children plus the root, throwing on the first one missing. The
 * binding exposes text views for names, number, dates and reminder, a separator view and the
 * reminder action view. The root is available both through getRoot and as the layout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class DocumentCardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView detailsName;

  @NonNull
  public final TextView detailsNumber;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView reminderValue;

  @NonNull
  public final View separator;

  @NonNull
  public final LocoBrandColorTextView setReminder;

  private DocumentCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdDate, @NonNull TextView detailsName,
      @NonNull TextView detailsNumber, @NonNull TextView documentName, @NonNull TextView expiryDate,
      @NonNull ConstraintLayout layout, @NonNull TextView reminderValue, @NonNull View separator,
      @NonNull LocoBrandColorTextView setReminder) {
    this.rootView = rootView;
    this.createdDate = createdDate;
    this.detailsName = detailsName;
    this.detailsNumber = detailsNumber;
    this.documentName = documentName;
    this.expiryDate = expiryDate;
    this.layout = layout;
    this.reminderValue = reminderValue;
    this.separator = separator;
    this.setReminder = setReminder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false only borrows its layout params; attaching is
    // done just after. A null parent with attachToParent true would throw NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.item_document_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCardItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so if the lookup returns null the break
      // leaves id set to the missing view. With created_date_tv and separator both absent,
      // created_date_tv is reported because it is checked first.
      id = R.id.created_date_tv;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.details_name_tv;
      TextView detailsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsName == null) {
        break missingId;
      }

      id = R.id.details_number_tv;
      TextView detailsNumber = ViewBindings.findChildViewById(rootView, id);
      if (detailsNumber == null) {
        break missingId;
      }

      id = R.id.document_name_tv;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.expiry_date_tv;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      // layout is the root itself, not a child, so it needs no lookup and cannot be missing. It is
      // the same object getRoot returns, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.reminder_value_tv;
      TextView reminderValue = ViewBindings.findChildViewById(rootView, id);
      if (reminderValue == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is typed as plain View, so any view class carrying this id satisfies the check.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.set_reminder_tv;
      LocoBrandColorTextView setReminder = ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      return new DocumentCardItemBinding((ConstraintLayout) rootView, createdDate, detailsName,
          detailsNumber, documentName, expiryDate, layout, reminderValue, separator, setReminder);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
