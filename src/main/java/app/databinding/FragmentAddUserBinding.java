/*
 * Gives typed access to the views of the add-user layout: name, email, password and confirmation
 * inputs, their show-password icons, a submit button and two included layouts. inflate creates the
 * layout without attaching and passes its root to bind. bind requires every listed child and wraps
 * the included progress and phone-number roots in their own binding classes. Any missing view
 * aborts construction with a NullPointerException naming its id, so a returned binding always has
 * all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_add_user.
 */
public final class FragmentAddUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextInputEditText confirmPasswordEt;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LocoTextInputEditText passwordEt;

  /**
   * Nested binding for the included loader layout; its inner views are resolved by
   * LoaderBinding2.bind.
   */
  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final ImageView showConfirmPasswordIv;

  @NonNull
  public final ImageView showPasswordIv;

  @NonNull
  public final LocoButton submitButton;

  @NonNull
  public final PhoneNumberWidgetBinding phoneNumberWidget;

  private FragmentAddUserBinding(@NonNull LinearLayout rootView, @NonNull LocoTextInputEditText confirmPasswordEt, @NonNull EditText emailEt, @NonNull EditText nameEt, @NonNull LocoTextInputEditText passwordEt, @NonNull LoaderBinding2 progressView, @NonNull ImageView showConfirmPasswordIv, @NonNull ImageView showPasswordIv, @NonNull LocoButton submitButton, @NonNull PhoneNumberWidgetBinding phoneNumberWidget) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.emailEt = emailEt;
    this.nameEt = nameEt;
    this.passwordEt = passwordEt;
    this.progressView = progressView;
    this.showConfirmPasswordIv = showConfirmPasswordIv;
    this.showPasswordIv = showPasswordIv;
    this.submitButton = submitButton;
    this.phoneNumberWidget = phoneNumberWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects; with a
    // non-null parent the root still gets that parent's layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return, so control reaches the exception code
    // only when some lookup returned null; id then holds the failing resource id.
    missingId: {
      id = R.id.confirm_password_et;
      LocoTextInputEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.password_et;
      LocoTextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // handed to its own binding class.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.show_confirm_password_iv;
      ImageView showConfirmPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordIv == null) {
        break missingId;
      }

      id = R.id.show_password_iv;
      ImageView showPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIv == null) {
        break missingId;
      }

      id = R.id.submit_button;
      LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.phone_number_widget;
      View phoneNumberWidget = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberWidget == null) {
        break missingId;
      }
      // Wrapping is done after the null check, so bind of the included layout never receives null.
      PhoneNumberWidgetBinding binding_phoneNumberWidget = PhoneNumberWidgetBinding.bind(phoneNumberWidget);

      // All nine children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentAddUserBinding((LinearLayout) rootView, confirmPasswordEt, emailEt, nameEt, passwordEt, binding_progressView, showConfirmPasswordIv, showPasswordIv, submitButton, binding_phoneNumberWidget);
    }
    // Example: if show_password_iv is absent, the earlier lookups succeed, id is
    // R.id.show_password_iv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
