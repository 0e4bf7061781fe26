/*
 * Binds the item_add_new layout. inflate creates the view and hands it to bind. bind checks that
 * the root is a ConstraintLayout and that the iv_add and title_tv children exist, then builds the
 * binding. Only the root is kept afterwards, reachable through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class AddNewItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AddNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAddNewItem, @NonNull ImageView iconAddNewItem,
      @NonNull TextView titleAddNewItem) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout params here, and the view is attached by hand
    // below. A null parent is therefore allowed only when attachToParent is false; otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any child
      // lookup runs.
      ConstraintLayout layoutAddNewItem = (ConstraintLayout) rootView;

      id = R.id.iv_add;
      ImageView iconAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (iconAddNewItem == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (titleAddNewItem == null) {
        break missingId;
      }

      return new AddNewItemBinding((ConstraintLayout) rootView, layoutAddNewItem, iconAddNewItem,
          titleAddNewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
