/*
 * Holds the input row of an edit-text layout: a LinearLayout root with an EditText and a Material
 * TextInputLayout. inflate builds the tree and calls bind, which finds both views by id, the edit
 * text first, and builds the holder only if both exist.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_edit_text.
 */
public final class ItemEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextInputLayout inputLayoutTil;

  private ItemEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt, @NonNull TextInputLayout inputLayoutTil) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.inputLayoutTil = inputLayoutTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, if requested, happens on the next
    // line, so the returned root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.item_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // Checked after input_et, so the error names input_layout_til only when the edit text was
      // found.
      id = R.id.input_layout_til;
      TextInputLayout inputLayoutTil = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTil == null) {
        break missingId;
      }

      return new ItemEditTextBinding((LinearLayout) rootView, inputEt, inputLayoutTil);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
