/*
 * Holds typed references to the views of the forgot_password layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind, which resolves
 * each required child by id in a fixed order. When all are present, bind passes them to the
 * private constructor; it can also be used on a root that is already inflated. The nested phone
 * layout is wrapped in its own PhoneNumberWidgetBinding, so its children are reached through
 * phoneLayout rather than directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.forgot_password.
 */
public final class ForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the cast in bind requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final LocoButton continueButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView forgotPwdHeading;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final Button modeToggleButton;

  @NonNull
  public final LoadingIndicatorView progressBar;

  /**
   * Binding for an included layout; its views are resolved by PhoneNumberWidgetBinding.bind on the
   * included root, not by this class.
   */
  @NonNull
  public final PhoneNumberWidgetBinding phoneLayout;

  private ForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrowIv, @NonNull LocoButton continueButton, @NonNull EditText emailInput, @NonNull TextView forgotPwdHeading, @NonNull LinearLayout inputLayout, @NonNull Button modeToggleButton, @NonNull LoadingIndicatorView progressBar, @NonNull PhoneNumberWidgetBinding phoneLayout) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.forgotPwdHeading = forgotPwdHeading;
    this.inputLayout = inputLayout;
    this.modeToggleButton = modeToggleButton;
    this.progressBar = progressBar;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. When parent is given it still supplies the layout parameters, and attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out of this labeled block if the view is
    // absent, so the code after the block knows which id failed; for example, if email_input is
    // missing, id still holds R.id.email_input and the message names that resource.
    missingId: {
      id = R.id.back_arrow_iv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LocoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_heading;
      TextView forgotPwdHeading = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdHeading == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.mode_toggle_button;
      Button modeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      // Wrapping the included root can itself throw if that layout lacks one of its own required
      // views.
      PhoneNumberWidgetBinding binding_phoneLayout = PhoneNumberWidgetBinding.bind(phoneLayout);

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ForgotPasswordBinding((LinearLayout) rootView, backArrowIv, continueButton, emailInput, forgotPwdHeading, inputLayout, modeToggleButton, progressBar, binding_phoneLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
