/*
 * Binds a dialog layout for entering a value: an EditText, a TextView, a confirm Button and a
 * LinearLayout used as the cancel control. inflate builds the tree and then calls bind, which
 * looks up the four ids in order. bind returns a binding only when all four exist; otherwise it
 * throws with the name of the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.dialog_radius.
 */
public final class DialogRadiusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * An EditText, so its text is editable and read by the caller; this binding neither parses nor
   * validates it.
   */
  @NonNull
  public final EditText radiusInput;

  /**
   * Despite its id, this view is a TextView and is assigned as one; a layout that put a different
   * view type here would fail with ClassCastException in bind.
   */
  @NonNull
  public final TextView radiusLayout;

  private DialogRadiusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelButton, @NonNull Button confirmButton, @NonNull EditText radiusInput, @NonNull TextView radiusLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.radiusInput = radiusInput;
    this.radiusLayout = radiusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_radius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadiusBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel_button, confirm_button, radius_input, radius_layout, and only the
    // first missing id is reported.
    missingId: {
      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.radius_input;
      EditText radiusInput = ViewBindings.findChildViewById(rootView, id);
      if (radiusInput == null) {
        break missingId;
      }

      id = R.id.radius_layout;
      TextView radiusLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusLayout == null) {
        break missingId;
      }

      return new DialogRadiusBinding((LinearLayout) rootView, cancelButton, confirmButton, radiusInput, radiusLayout);
    }
    // The id has already been resolved to a name, so the exception text is the fixed prefix
    // followed by the package-qualified id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
