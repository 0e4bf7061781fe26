/*
 * Wraps item_list_header, whose whole layout is a single LocoTextView. bind performs no child
 * lookups and only casts the root, so the same object backs both getRoot and textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;

/**
 * Convenience class that offers access to the views located in the item_list_header layout.
 */
public final class ItemListHeaderBinding {
  @NonNull
  private final LocoTextView rootView;

  @NonNull
  public final LocoTextView textView;

  private ItemListHeaderBinding(@NonNull LocoTextView rootView, @NonNull LocoTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LocoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists; parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHeaderBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and give a binding holding null, so null is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LocoTextView throws ClassCastException here.
    LocoTextView textView = (LocoTextView) rootView;

    return new ItemListHeaderBinding((LocoTextView) rootView, textView);
  }
}
