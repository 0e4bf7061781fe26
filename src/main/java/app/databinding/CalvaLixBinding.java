/*
 * Binds R.layout.calva_lix, a form holding a tick image, a set of text views, a phone number
 * input, several action views and an included save button layout. bind resolves seventeen ids one
 * after another into typed locals and wraps the last with SaveButtonLayoutBinding.bind. It passes
 * them all to the private constructor. The first id not found ends the sequence with a
 * NullPointerException naming it. Several children are held as plain View, so the layout may
 * declare them with any view class, while the TextView, ImageView and EditText fields require
 * matching classes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.calva_lix.
 */
public final class CalvaLixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with R.id.tick_image must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView tickImage;

  /**
   * Held as a plain View, so the lookup accepts any class; callers must cast it to use anything
   * beyond View methods.
   */
  @NonNull
  public final View verifiedTickLayout;

  @NonNull
  public final View verifiedTickButton;

  @NonNull
  public final View saveLayout;

  @NonNull
  public final TextView addDriverText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateOfIssueText;

  @NonNull
  public final TextView initialIssuingOfficeText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final View phoneNumberLayout;

  /**
   * The only EditText field. The layout must declare R.id.phone_number_input as an EditText or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final View verifyAgainButton;

  @NonNull
  public final View openDriverPageButton;

  /**
   * Stores the binding of the included save button layout rather than the included root view.
   */
  @NonNull
  public final SaveButtonLayoutBinding saveButtonLayout;

  /**
   * Seventeen child parameters plus the root. Many share the View or TextView type, so the call in
   * bind must keep the same order for each value to reach its own field.
   */
  private CalvaLixBinding(@NonNull LinearLayout rootView, @NonNull ImageView tickImage, @NonNull View verifiedTickLayout, @NonNull View verifiedTickButton, @NonNull View saveLayout, @NonNull TextView addDriverText, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView dateOfIssueText, @NonNull TextView initialIssuingOfficeText, @NonNull TextView endDateText, @NonNull TextView startDateText, @NonNull TextView phoneNumberText, @NonNull View phoneNumberLayout, @NonNull EditText phoneNumberInput, @NonNull View verifyAgainButton, @NonNull View openDriverPageButton, @NonNull SaveButtonLayoutBinding saveButtonLayout) {
    this.rootView = rootView;
    this.tickImage = tickImage;
    this.verifiedTickLayout = verifiedTickLayout;
    this.verifiedTickButton = verifiedTickButton;
    this.saveLayout = saveLayout;
    this.addDriverText = addDriverText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.dateOfIssueText = dateOfIssueText;
    this.initialIssuingOfficeText = initialIssuingOfficeText;
    this.endDateText = endDateText;
    this.startDateText = startDateText;
    this.phoneNumberText = phoneNumberText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.verifyAgainButton = verifyAgainButton;
    this.openDriverPageButton = openDriverPageButton;
    this.saveButtonLayout = saveButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvaLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalvaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, when requested, is done by addView so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.calva_lix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvaLixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field declaration order, which also sets which id the error message
      // reports: a missing tick image is reported before anything else.
      id = R.id.tick_image;
      ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.verified_tick_layout;
      View verifiedTickLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedTickLayout == null) {
        break missingId;
      }

      id = R.id.verified_tick_button;
      View verifiedTickButton = ViewBindings.findChildViewById(rootView, id);
      if (verifiedTickButton == null) {
        break missingId;
      }

      // save_layout and save_button_layout are separate ids. The first is kept as a plain View;
      // the second is wrapped as a sub-binding at the end.
      id = R.id.save_layout;
      View saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.add_driver_text;
      TextView addDriverText = ViewBindings.findChildViewById(rootView, id);
      if (addDriverText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.date_of_issue_text;
      TextView dateOfIssueText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIssueText == null) {
        break missingId;
      }

      id = R.id.initial_issuing_office_text;
      TextView initialIssuingOfficeText = ViewBindings.findChildViewById(rootView, id);
      if (initialIssuingOfficeText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The phone number container is kept as a plain View, and the input is fetched separately by
      // its own id, both from beneath the same root.
      id = R.id.phone_number_layout;
      View phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.verify_again_button;
      View verifyAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyAgainButton == null) {
        break missingId;
      }

      id = R.id.open_driver_page_button;
      View openDriverPageButton = ViewBindings.findChildViewById(rootView, id);
      if (openDriverPageButton == null) {
        break missingId;
      }

      id = R.id.save_button_layout;
      View saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }
      // Wrapping happens only after every other id has resolved, so SaveButtonLayoutBinding.bind
      // is never reached when an earlier view is missing.
      SaveButtonLayoutBinding binding_saveButtonLayout = SaveButtonLayoutBinding.bind(saveButtonLayout);

      return new CalvaLixBinding((LinearLayout) rootView, tickImage, verifiedTickLayout, verifiedTickButton, saveLayout, addDriverText, nameText, statusText, dateOfIssueText, initialIssuingOfficeText, endDateText, startDateText, phoneNumberText, phoneNumberLayout, phoneNumberInput, verifyAgainButton, openDriverPageButton, binding_saveButtonLayout);
    }
    // Example: if only R.id.status_text is absent, the six earlier lookups succeed, id holds
    // R.id.status_text at the break, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
