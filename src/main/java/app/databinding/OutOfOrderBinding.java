/*
 * Binds an already inflated view tree that has a CTA text, an image and a text under a
 * ConstraintLayout root; only bind is offered, so the caller supplies the view. bind checks the
 * three IDs in order, then exposes the CTA text and the root, the root as the public field root
 * because there is no getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class OutOfOrderBinding {
  public final LocoBrandColorTextView ctaText;

  public final ConstraintLayout root;

  private OutOfOrderBinding(ConstraintLayout rootView, LocoBrandColorTextView ctaText,
      LocoImageView outOfOrderIv, LocoTextView outOfOrderTv, ConstraintLayout root) {
    this.ctaText = ctaText;
    this.root = root;
  }

  public static OutOfOrderBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cta_tv;
      LocoBrandColorTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.out_of_order_iv;
      LocoImageView outOfOrderIv = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderIv == null) {
        break missingId;
      }

      id = R.id.out_of_order_tv;
      LocoTextView outOfOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderTv == null) {
        break missingId;
      }

      // root and the constructor's first argument are the same rootView object, cast after all
      // three lookups; a root of another type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new OutOfOrderBinding((ConstraintLayout) rootView, ctaText, outOfOrderIv, outOfOrderTv,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
