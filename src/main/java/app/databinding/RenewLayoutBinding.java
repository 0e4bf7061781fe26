/*
 * Binds the renew_layout layout: a LinearLayout root holding an AppCompatEditText, an inner
 * LinearLayout and a LocoBrandColorTextView, all of them required. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up the three children in field order and either
 * returns a binding with every field set or throws NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.renew_layout.
 */
public final class RenewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final LinearLayout renewLayout;

  @NonNull
  public final LocoBrandColorTextView renewSubscriptionTv;

  private RenewLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editText, @NonNull LinearLayout renewLayout, @NonNull LocoBrandColorTextView renewSubscriptionTv) {
    this.rootView = rootView;
    this.editText = editText;
    this.renewLayout = renewLayout;
    this.renewSubscriptionTv = renewSubscriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent determines layout params while false keeps the root unattached; the manual
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.renew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      // The view under edit_text must be an AppCompatEditText or a subclass; otherwise this
      // assignment raises ClassCastException rather than the missing-view error.
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.renew_layout;
      LinearLayout renewLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewLayout == null) {
        break missingId;
      }

      id = R.id.renew_subscription_tv;
      LocoBrandColorTextView renewSubscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (renewSubscriptionTv == null) {
        break missingId;
      }

      return new RenewLayoutBinding((LinearLayout) rootView, editText, renewLayout, renewSubscriptionTv);
    }
    // The first lookup that returned null decides which resource name appears here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
