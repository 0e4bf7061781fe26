/*
 * Binds the login layout's views: two text inputs, a custom primary button, a forgot-password text
 * and a progress view. The inflate overloads create the layout and always pass its root to bind,
 * which resolves each id in order and throws with the name of the first missing one. The fields
 * are final and assigned once, so one instance always points at the same view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoPrimaryButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText usernameEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final LocoPrimaryButton loginButton;

  @NonNull
  public final TextView forgotPasswordTv;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View progressBar;

  /**
   * Only stores the already checked views; instances are created only through bind.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText usernameEt, @NonNull EditText passwordEt, @NonNull LocoPrimaryButton loginButton, @NonNull TextView forgotPasswordTv, @NonNull View progressBar) {
    this.rootView = rootView;
    this.usernameEt = usernameEt;
    this.passwordEt = passwordEt;
    this.loginButton = loginButton;
    this.forgotPasswordTv = forgotPasswordTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the result of inflate is always the layout's own
    // root view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true attachToParent dereferences it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // If username_et is absent, the block is left at once with id still R.id.username_et, and
    // later ids are never checked.
    missingId: {
      id = R.id.username_et;
      EditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.login_button;
      LocoPrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_tv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; another root type throws ClassCastException
      // here.
      return new FragmentLoginBinding((LinearLayout) rootView, usernameEt, passwordEt, loginButton, forgotPasswordTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
