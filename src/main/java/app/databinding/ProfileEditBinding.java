/*
 * Binds the profile_edit layout: a LinearLayout root with four EditTexts, an inner LinearLayout
 * and an included button bar. The button bar is exposed as its own SingleButtonBarBinding rather
 * than as a raw view. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the plain children in order, then binds the included layout's root through
 * SingleButtonBarBinding.bind before constructing this binding. A missing id ends in
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.profile_edit.
 */
public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText companyInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final SingleButtonBarBinding buttonBar;

  private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull EditText companyInput, @NonNull LinearLayout container, @NonNull EditText emailInput, @NonNull EditText nameInput, @NonNull EditText usernameInput, @NonNull SingleButtonBarBinding buttonBar) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.container = container;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.usernameInput = usernameInput;
    this.buttonBar = buttonBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields correct layout params without attaching; attachToParent
    // true then adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_input;
      EditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // button_bar is the root of an included layout. It is found here as a plain View and then
      // handed to SingleButtonBarBinding.bind, which binds the views inside it.
      id = R.id.button_bar;
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method and bypasses
      // the missingId handling below.
      SingleButtonBarBinding binding_buttonBar = SingleButtonBarBinding.bind(buttonBar);

      return new ProfileEditBinding((LinearLayout) rootView, companyInput, container, emailInput, nameInput, usernameInput, binding_buttonBar);
    }
    // Reached only by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
