/*
 * Wraps a view that is itself a LocoButton; there are no child lookups. bind throws
 * NullPointerException on null and ClassCastException for any other view type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixlevio.common.widget.LocoButton;

@SuppressWarnings("unchecked")
public final class LocoButtonBinding {
  @NonNull
  public final LocoButton button;

  private LocoButtonBinding(@NonNull LocoButton rootView, @NonNull LocoButton button) {
    this.button = button;
  }

  @NonNull
  public static LocoButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LocoButton button = (LocoButton) rootView;

    return new LocoButtonBinding((LocoButton) rootView, button);
  }
}
