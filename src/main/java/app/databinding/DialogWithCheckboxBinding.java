/*
 * Holds typed references to the checkbox, heading and two button views of the dialog_with_checkbox
 * layout. The inflate overloads build the view tree and pass its root to bind. bind looks each
 * child up by id in a fixed order and constructs the holder only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout, because bind casts it.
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
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.newWidgets.LocoCheckBox;

public final class DialogWithCheckboxBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoCheckBox checkbox;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LocoBrandColorTextView negativeButton;

  @NonNull
  public final LocoBrandColorTextView positiveButton;

  private DialogWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoCheckBox checkbox, @NonNull TextView heading,
      @NonNull LocoBrandColorTextView negativeButton,
      @NonNull LocoBrandColorTextView positiveButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.heading = heading;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than the parent,
    // which bind needs. Attaching is done by hand below. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithCheckboxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The checks run checkbox, heading, negative, positive. With only the checkbox present, the
    // break leaves id at dialog_heading, and that name appears in the error.
    missingId: {
      id = R.id.dialog_checkbox;
      LocoCheckBox checkbox = (LocoCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.dialog_negative_tv;
      LocoBrandColorTextView negativeButton = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_tv;
      LocoBrandColorTextView positiveButton = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four children are found. A missing child
      // is therefore reported before a wrong root type.
      return new DialogWithCheckboxBinding((ConstraintLayout) rootView, checkbox, heading,
          negativeButton, positiveButton);
    }
    // getResourceName turns the id left by the last lookup into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
