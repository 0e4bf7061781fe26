/*
 * Wraps item_passbook_filter, whose only view is a TextView. bind therefore performs no lookup and
 * exposes that view as both root and filterText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

public final class PassbookFilterItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterText;

  private PassbookFilterItemBinding(@NonNull TextView rootView, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterText = filterText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassbookFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the TextView itself, which bind casts. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_passbook_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassbookFilterItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null view from yielding a
    // binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView filterText = (TextView) rootView;

    return new PassbookFilterItemBinding((TextView) rootView, filterText);
  }
}
