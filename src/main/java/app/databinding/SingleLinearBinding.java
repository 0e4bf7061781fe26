/*
 * Wraps a layout that consists of a single LinearLayout. bind rejects a null view with
 * NullPointerException, casts it, and exposes it as the public rootView field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Convenience class that offers access to the views located in the bound layout.
 */
public final class SingleLinearBinding {
  @NonNull
  public final LinearLayout rootView;

  private SingleLinearBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SingleLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new SingleLinearBinding(linearLayout, linearLayout);
  }
}
