/*
 * Binding for R.layout.add_capacity_dialog that holds just its root LinearLayout, since the layout
 * exposes no child views by id. Both inflate overloads end in bind, which throws
 * NullPointerException for a null view and otherwise casts it to LinearLayout.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.add_capacity_dialog.
 */
public final class AddCapacityDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddCapacityDialog(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCapacityDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCapacityDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value as the inflated root. When attachToParent is true,
    // addView then appends that root to parent.
    View root = inflater.inflate(R.layout.add_capacity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCapacityDialog bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AddCapacityDialog((LinearLayout) rootView);
  }
}
