/*
 * Wraps a layout whose root is a single AppCompatTextView and exposes that view through getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SingleTextViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming the parameter, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleTextViewBinding((AppCompatTextView) rootView);
  }
}
