/*
 * Checks that an inflated layout with a RelativeLayout root contains a progress bar with id
 * loader, then wraps that root. There is no inflate step, and getRoot is the only accessor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoProgressBar;

import androidx.viewbinding.ViewBindings;

public final class LoaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoaderBinding(@NonNull RelativeLayout rootView, @NonNull LocoProgressBar loader) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, the error always names loader when it is raised.
   */
  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // A missing loader view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.loader;
      LocoProgressBar loader = (LocoProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new LoaderBinding((RelativeLayout) rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
