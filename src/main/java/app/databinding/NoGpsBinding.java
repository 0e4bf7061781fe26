/*
 * Binds the no_gps_fragment layout, whose only required child is the placeholder LinearLayout.
 * inflate builds the tree, attaches it if asked, and calls bind. bind throws a
 * NullPointerException naming the placeholder ID when that view is absent; otherwise it returns a
 * binding whose getRoot gives the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class NoGpsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout placeholder;

  private NoGpsBinding(ConstraintLayout rootView, LinearLayout placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NoGpsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; passing
   * parent with attach false still gives the root its layout params.
   */
  public static NoGpsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_gps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoGpsBinding bind(View rootView) {
    // Leaves the block when the view is missing; its ID is reported below.
    int id;
    missingId: {
      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new NoGpsBinding((ConstraintLayout) rootView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
