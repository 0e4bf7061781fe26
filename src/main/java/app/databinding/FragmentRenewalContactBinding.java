/*
 * Binds the renewal contact layout's name input and its included phone-number widget; the widget
 * is wrapped in its own binding so its inner views are typed too. inflate creates the layout and
 * calls bind, which checks both ids and throws naming the first missing one.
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
 * Views of R.layout.fragment_renewal_contact.
 */
public final class FragmentRenewalContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final PhoneNumberWidgetBinding phoneNumberWidget;

  private FragmentRenewalContactBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit, @NonNull PhoneNumberWidgetBinding phoneNumberWidget) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.phoneNumberWidget = phoneNumberWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewalContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does so only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_renewal_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      // Only the include's root is looked up here; its inner views are found by
      // PhoneNumberWidgetBinding.bind.
      id = R.id.phone_number_widget;
      View phoneNumberWidget = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberWidget == null) {
        break missingId;
      }
      PhoneNumberWidgetBinding binding_phoneNumberWidget = PhoneNumberWidgetBinding.bind(phoneNumberWidget);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentRenewalContactBinding((LinearLayout) rootView, nameEdit, binding_phoneNumberWidget);
    }
    // id names the missing view, which is R.id.name_edit if the name field is absent, since that
    // id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
