/*
 * Binds R.layout.bottom_layout, holding its LinearLayout root, a continue LocoButton and an inner
 * LinearLayout. Both inflate overloads end in bind, which checks the two ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.bottom_layout.
 */
public final class BottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoButton continueButton;

  /**
   * Typed and looked up as a LinearLayout, so a view of another class under
   * R.id.coordinator_layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  private BottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull LocoButton continueButton, @NonNull LinearLayout coordinatorLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and attached by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      LocoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Checked after the button, so if both are missing the message names R.id.continue_button.
      id = R.id.coordinator_layout;
      LinearLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Built only after both lookups return non-null, so neither public field is ever null.
      return new BottomLayoutBinding((LinearLayout) rootView, continueButton, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
