/*
 * Binds the single_button_bar layout, a LinearLayout root that holds one required Button. Both
 * inflate paths end in bind, which either finds the button and returns a binding or throws with
 * the id's resource name.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.single_button_bar.
 */
public final class SingleButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button singleButton;

  private SingleButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button singleButton) {
    this.rootView = rootView;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // The view is attached only when the flag asks for it, and then parent must not be null.
    View root = inflater.inflate(R.layout.single_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the failure message can ever name is R.id.single_button.
    missingId: {
      id = R.id.single_button;
      Button singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SingleButtonBarBinding((LinearLayout) rootView, singleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
