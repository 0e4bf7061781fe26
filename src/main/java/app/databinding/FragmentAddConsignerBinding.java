/*
 * View binding for the add-consigner form. Its ConstraintLayout holds name, email, phone, password
 * and confirm-password inputs, two show-password icons, an add button and a loader. inflate builds
 * the tree and hands it to bind, which finds thirteen views by id in a fixed order and wraps the
 * two included layouts in their own bindings. The private constructor keeps the edit texts, icons,
 * button and nested bindings as public fields. The four text-input layouts must exist for bind to
 * succeed, but no field exposes them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public final class FragmentAddConsignerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton addConsignerButton;

  @NonNull
  public final LocoTextInputEditText confirmPasswordEditText;

  @NonNull
  public final LocoTextInputEditText consignerEmailEditText;

  @NonNull
  public final LocoTextInputEditText consignerNameEditText;

  /**
   * Nested binding for the included phone number widget, so its inner views are reached through
   * this field rather than by id on the root.
   */
  @NonNull
  public final PhoneNumberWidgetBinding consignerPhoneNumberLayout;

  @NonNull
  public final LocoTextInputEditText passwordEditText;

  /**
   * Nested binding for the included loader layout found at progress_view.
   */
  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final ImageView showConfirmPasswordIcon;

  @NonNull
  public final ImageView showPasswordIcon;

  /**
   * When called through bind, every argument here has already passed its null check.
   */
  private FragmentAddConsignerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton addConsignerButton,
      @NonNull LocoTextInputEditText confirmPasswordEditText,
      @NonNull LocoTextInputLayout confirmPasswordLayout,
      @NonNull LocoTextInputEditText consignerEmailEditText,
      @NonNull LocoTextInputLayout consignerEmailLayout,
      @NonNull LocoTextInputEditText consignerNameEditText,
      @NonNull LocoTextInputLayout consignerNameLayout,
      @NonNull PhoneNumberWidgetBinding consignerPhoneNumberLayout,
      @NonNull LocoTextInputEditText passwordEditText, @NonNull LocoTextInputLayout passwordLayout,
      @NonNull LoaderBinding2 progressView, @NonNull ImageView showConfirmPasswordIcon,
      @NonNull ImageView showPasswordIcon) {
    this.rootView = rootView;
    this.addConsignerButton = addConsignerButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.consignerEmailEditText = consignerEmailEditText;
    this.consignerNameEditText = consignerNameEditText;
    this.consignerPhoneNumberLayout = consignerPhoneNumberLayout;
    this.passwordEditText = passwordEditText;
    this.progressView = progressView;
    this.showConfirmPasswordIcon = showConfirmPasswordIcon;
    this.showPasswordIcon = showPasswordIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddConsignerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddConsignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_consigner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddConsignerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and id is updated before each one, so the first missing view
    // decides the error; for example, if both password_et and show_password_iv are absent, the
    // message names password_et.
    missingId: {
      id = R.id.add_consigner_button;
      LocoButton addConsignerButton = ViewBindings.findChildViewById(rootView, id);
      if (addConsignerButton == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      LocoTextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_til;
      LocoTextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.consigner_email_et;
      LocoTextInputEditText consignerEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (consignerEmailEditText == null) {
        break missingId;
      }

      id = R.id.consigner_email_til;
      LocoTextInputLayout consignerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (consignerEmailLayout == null) {
        break missingId;
      }

      id = R.id.consigner_name_et;
      LocoTextInputEditText consignerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (consignerNameEditText == null) {
        break missingId;
      }

      id = R.id.consigner_name_til;
      LocoTextInputLayout consignerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (consignerNameLayout == null) {
        break missingId;
      }

      id = R.id.consigner_phone_no_layout;
      View consignerPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (consignerPhoneNumberLayout == null) {
        break missingId;
      }
      // The included root is bound right away, before the later lookups, so this nested binding is
      // built only once its root view has been found.
      PhoneNumberWidgetBinding binding_consignerPhoneNumberLayout = PhoneNumberWidgetBinding.bind(consignerPhoneNumberLayout);

      id = R.id.password_et;
      LocoTextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_til;
      LocoTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Same pattern as the phone widget: the found view is the root of an included layout and
      // gets its own binding.
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.show_confirm_password_iv;
      ImageView showConfirmPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordIcon == null) {
        break missingId;
      }

      id = R.id.show_password_iv;
      ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbouring
      // parameters share the LocoTextInputEditText or LocoTextInputLayout type, so swapping two of
      // them would still compile.
      return new FragmentAddConsignerBinding((ConstraintLayout) rootView, addConsignerButton,
          confirmPasswordEditText, confirmPasswordLayout, consignerEmailEditText,
          consignerEmailLayout, consignerNameEditText, consignerNameLayout,
          binding_consignerPhoneNumberLayout, passwordEditText, passwordLayout, binding_progressView,
          showConfirmPasswordIcon, showPasswordIcon);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // ending for example in id/show_password_iv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
