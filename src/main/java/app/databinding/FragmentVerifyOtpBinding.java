/*
 * Wraps the view tree of the fragment_verify_otp layout, whose root must be a ConstraintLayout,
 * and exposes eight of its descendants as final fields so callers need no repeated lookups. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all eight are found, so an instance never holds a null view. No
 * state is kept beyond these references, which live as long as the view tree.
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
 * Views of R.layout.fragment_verify_otp.
 */
public final class FragmentVerifyOtpBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is typed ConstraintLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final LocoButton btnVerify;

  @NonNull
  public final TextView enterOtpText;

  @NonNull
  public final LocoTextInputEditText etOtp;

  @NonNull
  public final TextView otpTimer;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView verifyAccHeading;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentVerifyOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrowIv, @NonNull LocoButton btnVerify, @NonNull TextView enterOtpText, @NonNull LocoTextInputEditText etOtp, @NonNull TextView otpTimer, @NonNull LoadingIndicatorView progressBar, @NonNull TextView resendText, @NonNull TextView verifyAccHeading) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.btnVerify = btnVerify;
    this.enterOtpText = enterOtpText;
    this.etOtp = etOtp;
    this.otpTimer = otpTimer;
    this.progressBar = progressBar;
    this.resendText = resendText;
    this.verifyAccHeading = verifyAccHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached,
   * so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the returned view is the
    // layout's own root rather than the parent; a non-null parent only supplies layout params. The
    // view is then added by hand, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so when a lookup fails the code after the labelled
    // block can name exactly that view.
    int id;
    // Lookups run in field order and the first null breaks out of this block. If both et_otp and
    // otp_timer are absent, only et_otp is reported.
    missingId: {
      id = R.id.back_arrow_iv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      LocoButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.enter_otp_text;
      TextView enterOtpText = ViewBindings.findChildViewById(rootView, id);
      if (enterOtpText == null) {
        break missingId;
      }

      id = R.id.et_otp;
      LocoTextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.otp_timer;
      TextView otpTimer = ViewBindings.findChildViewById(rootView, id);
      if (otpTimer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.verify_acc_heading;
      TextView verifyAccHeading = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccHeading == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentVerifyOtpBinding((ConstraintLayout) rootView, backArrowIv, btnVerify, enterOtpText, etOtp, otpTimer, progressBar, resendText, verifyAccHeading);
    }
    // Turns the failing id into its full resource name, package, type and entry, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
