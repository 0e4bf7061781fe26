/*
 * Binds a button-bar layout that holds a loader container, a cancel text and a confirm button. It
 * offers only bind and no inflate, so it works on a layout already inflated inside another tree;
 * SubscriptionFilterBinding and LimitSummaryBinding call it on their included bottom bar. A
 * missing child throws before any instance is built.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;

public final class ProceedLoaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout proceedLoader;

  @NonNull
  public final LocoBrandColorTextView cancelText;

  @NonNull
  public final LocoButton confirmButton;

  /**
   * Private, so instances are reached only through bind.
   */
  private ProceedLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout proceedLoader, @NonNull LocoBrandColorTextView cancelText,
      @NonNull LocoButton confirmButton) {
    this.rootView = rootView;
    this.proceedLoader = proceedLoader;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProceedLoaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in order, so with both tv_cancel and tv_confirm absent the error names
      // tv_cancel.
      id = R.id.ll_proceed_loader;
      LinearLayout proceedLoader = ViewBindings.findChildViewById(rootView, id);
      if (proceedLoader == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      LocoBrandColorTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LocoButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The included view itself must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ProceedLoaderBinding((ConstraintLayout) rootView, proceedLoader, cancelText,
          confirmButton);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
