/*
 * Holds typed references to the reset password views under a ConstraintLayout root. These are two
 * LocoTextInputEditText fields, password and confirmPassword, each with a matching ImageView, plus
 * a back arrow, a heading, a LocoButton for submit, a footer TextView and a LoadingIndicatorView.
 * inflate creates the view tree and hands it to bind, which resolves all nine ids in a fixed order
 * before the private constructor runs. Every field is final and non-null once built, so callers
 * can attach listeners directly to the instance's fields.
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
 * Views of R.layout.reset_password.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  /**
   * confirmPassword and password are separate views, and nothing in this class compares their
   * contents.
   */
  @NonNull
  public final LocoTextInputEditText confirmPassword;

  @NonNull
  public final ImageView imgShowConfirmPass;

  @NonNull
  public final ImageView imgShowPass;

  @NonNull
  public final LocoTextInputEditText password;

  /**
   * This class only stores the reference and sets nothing on the indicator.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView resetPwdHeading;

  @NonNull
  public final LocoButton submitButton;

  @NonNull
  public final TextView footerBackButton;

  private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrowIv, @NonNull LocoTextInputEditText confirmPassword, @NonNull ImageView imgShowConfirmPass, @NonNull ImageView imgShowPass, @NonNull LocoTextInputEditText password, @NonNull LoadingIndicatorView progressBar, @NonNull TextView resetPwdHeading, @NonNull LocoButton submitButton, @NonNull TextView footerBackButton) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.confirmPassword = confirmPassword;
    this.imgShowConfirmPass = imgShowConfirmPass;
    this.imgShowPass = imgShowPass;
    this.password = password;
    this.progressBar = progressBar;
    this.resetPwdHeading = resetPwdHeading;
    this.submitButton = submitButton;
    this.footerBackButton = footerBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only if asked. parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order and each stores its id first, so a break reports the first
    // missing view. For example, with password absent the message names password even if later ids
    // are also missing.
    missingId: {
      id = R.id.back_arrow_iv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      LocoTextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.img_show_confirm_pass;
      ImageView imgShowConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (imgShowConfirmPass == null) {
        break missingId;
      }

      id = R.id.img_show_pass;
      ImageView imgShowPass = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPass == null) {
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

      id = R.id.reset_pwd_heading;
      TextView resetPwdHeading = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdHeading == null) {
        break missingId;
      }

      id = R.id.submit_button;
      LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.footer_back_button;
      TextView footerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (footerBackButton == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast needs the layout root to be a
      // ConstraintLayout.
      return new ResetPasswordBinding((ConstraintLayout) rootView, backArrowIv, confirmPassword, imgShowConfirmPass, imgShowPass, password, progressBar, resetPwdHeading, submitButton, footerBackButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
