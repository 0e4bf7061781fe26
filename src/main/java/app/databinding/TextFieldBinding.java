/*
 * Binds the text_field layout and exposes six children: an anchor container, a help label, the
 * EditText, a view bound as inputLayout, a reminder value and a LocoBrandColorTextView
 * set-reminder view. bind looks the six up in declaration order and throws for the first one
 * missing. The inflate overloads only create the tree and route it through bind. All fields are
 * final, so a binding points at the same views for its whole lifetime.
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
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.text_field.
 */
public final class TextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anchorView;

  @NonNull
  public final TextView helpTextTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Typed as TextView. bind assigns whatever view carries R.id.input_layout, so that view must be
   * a TextView or the assignment fails.
   */
  @NonNull
  public final TextView inputLayout;

  @NonNull
  public final TextView reminderValueTv;

  @NonNull
  public final LocoBrandColorTextView setReminderTv;

  private TextFieldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout anchorView, @NonNull TextView helpTextTv, @NonNull EditText inputEt, @NonNull TextView inputLayout, @NonNull TextView reminderValueTv, @NonNull LocoBrandColorTextView setReminderTv) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.helpTextTv = helpTextTv;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.reminderValueTv = reminderValueTv;
    this.setReminderTv = setReminderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.text_field, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // pass both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor_view;
      LinearLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.help_text_tv;
      TextView helpTextTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTextTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.reminder_value_tv;
      TextView reminderValueTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderValueTv == null) {
        break missingId;
      }

      id = R.id.set_reminder_tv;
      // The lookup is generic. If the view with this id is not a LocoBrandColorTextView, the
      // implicit cast throws ClassCastException instead of taking the missing-id path.
      LocoBrandColorTextView setReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (setReminderTv == null) {
        break missingId;
      }

      return new TextFieldBinding((LinearLayout) rootView, anchorView, helpTextTv, inputEt, inputLayout, reminderValueTv, setReminderTv);
    }
    // Builds the message from the last id assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
