/*
 * Binds the dialog_loco_two_button layout. inflate creates the ConstraintLayout root, and bind
 * resolves the card, description text, title text and dual button bar. If one is absent, bind
 * throws NullPointerException with the resource name of the first missing one. All four children
 * are exposed as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class LocoTwoButtonDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoConstraintLayoutCard card;

  @NonNull
  public final LocoTextView descriptionText;

  @NonNull
  public final LocoTextView titleText;

  @NonNull
  public final LocoDualHorizontalButtons buttons;

  private LocoTwoButtonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoConstraintLayoutCard card, @NonNull LocoTextView descriptionText,
      @NonNull LocoTextView titleText, @NonNull LocoDualHorizontalButtons buttons) {
    this.rootView = rootView;
    this.card = card;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.buttons = buttons;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocoTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching. Inflation has no container, so the root's own
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocoTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attaching, inflation uses attachToParent false so that addView below does the
    // attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_loco_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocoTwoButtonDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The four lookups run in this order, so a layout missing both dialog_title_tv and
      // dual_horizontal_btn reports dialog_title_tv.
      id = R.id.dialog_card_layout;
      LocoConstraintLayoutCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dialog_description_tv;
      LocoTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      LocoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dual_horizontal_btn;
      LocoDualHorizontalButtons buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // All children have been found by this point. Only the root cast can still fail, with
      // ClassCastException for a non-ConstraintLayout root.
      return new LocoTwoButtonDialogBinding((ConstraintLayout) rootView, card, descriptionText,
          titleText, buttons);
    }
    // id is left at the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
