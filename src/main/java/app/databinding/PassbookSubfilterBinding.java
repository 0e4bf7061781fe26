/*
 * Binds an item_passbook_subfilter row, a LinearLayout holding a LocoCustomCheckBox and a name
 * TextView. inflate builds the row against a parent and delegates to bind, which finds the check
 * box and the name by ID and throws on the first absent one. subfilterContainer and getRoot both
 * refer to the root LinearLayout itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoCustomCheckBox;

public final class PassbookSubfilterBinding {
  private final LinearLayout rootView;

  public final LocoCustomCheckBox subfilterIcon;

  public final LinearLayout subfilterContainer;

  public final TextView subfilterName;

  private PassbookSubfilterBinding(LinearLayout rootView, LocoCustomCheckBox subfilterIcon,
      LinearLayout subfilterContainer, TextView subfilterName) {
    this.rootView = rootView;
    this.subfilterIcon = subfilterIcon;
    this.subfilterContainer = subfilterContainer;
    this.subfilterName = subfilterName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static PassbookSubfilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_passbook_subfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PassbookSubfilterBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.subfilter_icon;
      LocoCustomCheckBox subfilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (subfilterIcon == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup, so it cannot be missing; the cast
      // sits between the two lookups, so a non-LinearLayout root fails after subfilter_icon is
      // found but before tv_subfilter_name is checked.
      LinearLayout subfilterContainer = (LinearLayout) rootView;

      id = R.id.tv_subfilter_name;
      TextView subfilterName = ViewBindings.findChildViewById(rootView, id);
      if (subfilterName == null) {
        break missingId;
      }

      return new PassbookSubfilterBinding((LinearLayout) rootView, subfilterIcon,
          subfilterContainer, subfilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
