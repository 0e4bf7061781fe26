/*
 * bind checks that a view tree holds a sub-title and a title TextView, in that order, and throws
 * on the first missing ID; otherwise it returns an instance built from a ShimmerFrameLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlevio.R;

public final class ShimmerTitleBinding  {

  private ShimmerTitleBinding(ShimmerFrameLayout rootView, TextView tvShimmerSubTitle,
      TextView tvShimmerTitle) {
  }

  /**
   * A root that is not a ShimmerFrameLayout passes both lookups and then throws ClassCastException
   * at the cast when the instance is built.
   */
  public static ShimmerTitleBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tv_shimmer_sub_title;
      TextView tvShimmerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShimmerSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_shimmer_title;
      TextView tvShimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShimmerTitle == null) {
        break missingId;
      }

      return new ShimmerTitleBinding((ShimmerFrameLayout) rootView, tvShimmerSubTitle,
          tvShimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
