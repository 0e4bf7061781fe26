/*
 * Inflates or binds the dialog_success_change_password layout, a LinearLayout root with a single
 * required button_ok child. bind returns an instance only when that child is found. Otherwise it
 * throws a NullPointerException carrying the id's resource name, so buttonOk is never null on a
 * returned binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class SuccessChangePasswordDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoBrandColorTextView buttonOk;

  private SuccessChangePasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LocoBrandColorTextView buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind
    // expects; it is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_success_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessChangePasswordDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_ok;
      LocoBrandColorTextView buttonOk = (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The root is cast only after button_ok is found, so a non-LinearLayout root throws
      // ClassCastException here rather than the missing-view error.
      return new SuccessChangePasswordDialogBinding((LinearLayout) rootView, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
