/*
 * Binds the email_edit layout, exposing an EditText for the address, an ImageView and a TextView
 * for the invalid-email message under a LinearLayout root. Every route ends in bind, which
 * resolves the three children in a fixed order and never builds a partial binding.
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
 * Views of R.layout.email_edit.
 */
public final class EmailEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView tvInvalidEmail;

  private EmailEditBinding(@NonNull LinearLayout rootView, @NonNull EditText emailInput, @NonNull ImageView editImage, @NonNull TextView tvInvalidEmail) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.editImage = editImage;
    this.tvInvalidEmail = tvInvalidEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view is created without a parent and is not attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so on failure it names exactly the view that was not
      // found, and views after it are never searched.
      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.edit_image;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.tv_invalid_email;
      TextView tvInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidEmail == null) {
        break missingId;
      }

      return new EmailEditBinding((LinearLayout) rootView, emailInput, editImage, tvInvalidEmail);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if the first two lookups succeed and tv_invalid_email is missing, the message
    // reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
