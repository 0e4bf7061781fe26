/*
 * Wraps a layout whose only view is a LocoTextView. bind therefore needs no lookup and exposes
 * that view as both the root and textView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixlevio.common.newWidgets.LocoTextView;

public final class LocoTextViewBinding {
  @NonNull
  private final LocoTextView rootView;

  @NonNull
  public final LocoTextView textView;

  private LocoTextViewBinding(@NonNull LocoTextView rootView, @NonNull LocoTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LocoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocoTextViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null view would produce a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LocoTextView textView = (LocoTextView) rootView;

    return new LocoTextViewBinding((LocoTextView) rootView, textView);
  }
}
