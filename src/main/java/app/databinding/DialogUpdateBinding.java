/*
 * Wraps the two buttons of the dialog_update layout in typed fields. inflate builds the tree, and
 * bind looks up later_button and then ok_button under the root. If one is absent, bind throws a
 * NullPointerException with that id's resource name. The root is kept as a RelativeLayout and
 * returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class DialogUpdateBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LocoButton laterButton;

  @NonNull
  public final LocoButton okButton;

  private DialogUpdateBinding(@NonNull RelativeLayout root, @NonNull LocoButton laterButton,
      @NonNull LocoButton okButton) {
    this.root = root;
    this.laterButton = laterButton;
    this.okButton = okButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.later_button;
      LocoButton laterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      LocoButton okButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout root to be a
      // RelativeLayout.
      return new DialogUpdateBinding((RelativeLayout) rootView, laterButton, okButton);
    }
    // id still holds the id of the lookup that broke out of the block, e.g. R.id.ok_button when
    // only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
