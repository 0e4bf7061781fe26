/*
 * Binds the views of the change-mobile-number dialog layout into typed fields. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by id and either returns a
 * binding or throws, naming the first missing id. The dialog heading must be present for binding
 * to succeed but is not kept, so callers reach only the button bar, the input field and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

public final class DialogChangeMobileNumberBinding {
   @NonNull
   public final PartialTransactMoneyButtonBinding dialogButtons;
   @NonNull
   public final LocoTextInputEditText mobileNumber;
   @NonNull
   private final RelativeLayout rootView;

   private DialogChangeMobileNumberBinding(@NonNull RelativeLayout rootView, @NonNull PartialTransactMoneyButtonBinding dialogButtons, @NonNull TextView dialogHeading, @NonNull LocoTextInputEditText mobileNumber) {
      this.rootView = rootView;
      this.dialogButtons = dialogButtons;
      this.mobileNumber = mobileNumber;
   }

   @NonNull
   public static DialogChangeMobileNumberBinding bind(@NonNull View rootView) {
      // Starts as the button layout id because a missing button layout skips both later
      // assignments, so this is the id reported in that case.
      int id = R.id.dialog_button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, R.id.dialog_button_layout);
      if (buttonLayout != null) {
         // The button bar is an included layout, so its root view goes to
         // PartialTransactMoneyButtonBinding.bind, which resolves that layout's own children.
         PartialTransactMoneyButtonBinding dialogButtons = PartialTransactMoneyButtonBinding.bind(buttonLayout);
         TextView dialogHeading = (TextView)ViewBindings.findChildViewById(rootView, R.id.dialog_heading);
         if (dialogHeading != null) {
            LocoTextInputEditText mobileNumber = (LocoTextInputEditText)ViewBindings.findChildViewById(rootView, R.id.mobile_number);
            if (mobileNumber != null) {
               // The root is cast without a check, so a layout whose root is not a RelativeLayout
               // fails here with ClassCastException.
               return new DialogChangeMobileNumberBinding((RelativeLayout)rootView, dialogButtons, dialogHeading, mobileNumber);
            }

            // Set only after the lookup has failed, so when the heading exists but the input does
            // not, the message names mobile_number.
            id = R.id.mobile_number;
         } else {
            id = R.id.dialog_heading;
         }
      }

      // getResourceName turns the numeric id into its package:type/entry name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DialogChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the layout's own root rather than the parent,
      // while parent still supplies layout parameters; attaching by hand afterwards keeps bind
      // working on the layout root.
      View root = inflater.inflate(R.layout.dialog_change_mobile_number, parent, false);
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
