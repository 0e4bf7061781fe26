/*
 * Wraps a view that is itself the floating action button: bind rejects null, casts the root and
 * exposes it as fab, with no child lookup.
 */
package app.databinding;

import android.view.View;

import com.ixlevio.common.widget.LocoFloatingActionButton;

public final class FabBinding {
  public final LocoFloatingActionButton fab;

  private FabBinding(LocoFloatingActionButton rootView, LocoFloatingActionButton fab) {
    this.fab = fab;
  }

  public static FabBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LocoFloatingActionButton fab = (LocoFloatingActionButton) rootView;

    return new FabBinding((LocoFloatingActionButton) rootView, fab);
  }
}
