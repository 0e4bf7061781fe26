/*
 * Gives typed access to the change_password screen's views: three LocoTextInputEditText fields,
 * three ImageViews for showing passwords, a LoadingIndicatorView, a LocoButton to submit, a
 * forgot-password text and a back image. inflate builds the ConstraintLayout tree and passes it to
 * bind, which resolves all ten children by id. The private constructor is reached only once every
 * lookup has succeeded, so every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.change_password.
 */
public final class ChangePasswordBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts its argument to ConstraintLayout, and any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoTextInputEditText confirmPassword;

  @NonNull
  public final LocoTextInputEditText currPassword;

  @NonNull
  public final ImageView imgShowConfirmPass;

  @NonNull
  public final ImageView imgShowCurrentPass;

  @NonNull
  public final ImageView imgShowPassword;

  @NonNull
  public final LocoTextInputEditText password;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoButton submitButton;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView backButton;

  private ChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull LocoTextInputEditText confirmPassword, @NonNull LocoTextInputEditText currPassword, @NonNull ImageView imgShowConfirmPass, @NonNull ImageView imgShowCurrentPass, @NonNull ImageView imgShowPassword, @NonNull LocoTextInputEditText password, @NonNull LoadingIndicatorView progressBar, @NonNull LocoButton submitButton, @NonNull TextView forgotPassword, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.currPassword = currPassword;
    this.imgShowConfirmPass = imgShowConfirmPass;
    this.imgShowCurrentPass = imgShowCurrentPass;
    this.imgShowPassword = imgShowPassword;
    this.password = password;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.forgotPassword = forgotPassword;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root keeps whatever layout params the inflater gives it without
    // a container, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching happens in addView below
    // when requested, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view, so the message
    // below names the first missing one in this order. Reordering the lookups changes which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.confirm_password;
      // findChildViewById searches the children of rootView, not rootView itself. The result type
      // is inferred from the variable, so a view of another class under this id throws
      // ClassCastException here.
      LocoTextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.curr_password;
      LocoTextInputEditText currPassword = ViewBindings.findChildViewById(rootView, id);
      if (currPassword == null) {
        break missingId;
      }

      id = R.id.img_show_confirm_pass;
      ImageView imgShowConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (imgShowConfirmPass == null) {
        break missingId;
      }

      id = R.id.img_show_current_pass;
      ImageView imgShowCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (imgShowCurrentPass == null) {
        break missingId;
      }

      id = R.id.img_show_password;
      ImageView imgShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPassword == null) {
        break missingId;
      }

      id = R.id.password;
      LocoTextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so no field of the binding is null.
      return new ChangePasswordBinding((ConstraintLayout) rootView, confirmPassword, currPassword, imgShowConfirmPass, imgShowCurrentPass, imgShowPassword, password, progressBar, submitButton, forgotPassword, backButton);
    }
    // Converts the failing id into its package:type/name string for the exception text. A
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
