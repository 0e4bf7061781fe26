/*
 * Binds the phone verification form: a loading indicator, a verify button and an included phone
 * number widget, all below a LinearLayout root. inflate creates the view tree and passes its root
 * to bind. bind resolves the ids in the order indicator, button, phone widget, and wraps the
 * widget's root in PhoneNumberWidgetBinding. Any absent id aborts with a NullPointerException
 * naming it, so callers never see a partly bound form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.verify_phone_no.
 */
public final class VerifyPhoneNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final PhoneNumberWidgetBinding phoneNumberLayout;

  private VerifyPhoneNoBinding(@NonNull LinearLayout rootView, @NonNull LoadingIndicatorView progressBar, @NonNull Button verifyButton, @NonNull PhoneNumberWidgetBinding phoneNumberLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.verifyButton = verifyButton;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhoneNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhoneNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the root joins it through addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.verify_phone_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      // The found view is cast to the variable's type, so the view with this id must be a
      // LoadingIndicatorView or the assignment throws ClassCastException.
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      View phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }
      // PhoneNumberWidgetBinding.bind runs last, so its own failure comes only after the indicator
      // and button have been found.
      PhoneNumberWidgetBinding binding_phoneNumberLayout = PhoneNumberWidgetBinding.bind(phoneNumberLayout);

      return new VerifyPhoneNoBinding((LinearLayout) rootView, progressBar, verifyButton, binding_phoneNumberLayout);
    }
    // id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
