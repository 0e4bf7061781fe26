/*
 * Exposes the chip group, description text, email field and input container of the
 * loco_email_edit_text_with_chips tree. Either inflate overload produces the root and forwards it
 * to bind. bind finds the four views in declaration order, casts the root to LinearLayout and
 * stores everything in final fields. The first missing view aborts with a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.loco_email_edit_text_with_chips.
 */
public final class LocoEmailEditTextWithChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final LinearLayout emailInputLayout;

  private LocoEmailEditTextWithChipsBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull TextView descriptionTv, @NonNull EditText emailEt, @NonNull LinearLayout emailInputLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.descriptionTv = descriptionTv;
    this.emailEt = emailEt;
    this.emailInputLayout = emailInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocoEmailEditTextWithChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocoEmailEditTextWithChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root; the root is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.loco_email_edit_text_with_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocoEmailEditTextWithChipsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // The result is assigned to an EditText, so the view with this id must be an EditText or a
      // subclass, otherwise a ClassCastException is thrown here.
      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      LinearLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      return new LocoEmailEditTextWithChipsBinding((LinearLayout) rootView, chipGroup, descriptionTv, emailEt, emailInputLayout);
    }
    // For example, with chipGroup and description_tv present but email_et missing, id holds
    // email_et and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
