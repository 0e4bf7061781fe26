/*
 * Binds an expiry-date text and a renew text inside an already-inflated ConstraintLayout, failing
 * with the resource name of whichever of the two ids it cannot find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class ExpireRenewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LocoTextView expireDateTv;

  @NonNull
  public final LocoBrandColorTextView renewNowTv;

  private ExpireRenewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull LocoTextView expireDateTv, @NonNull LocoBrandColorTextView renewNowTv) {
    this.root = root;
    this.expireDateTv = expireDateTv;
    this.renewNowTv = renewNowTv;
  }

  /**
   * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException even when both children exist.
   */
  @NonNull
  public static ExpireRenewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.expire_date_tv;
      LocoTextView expireDateTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expireDateTv == null) {
        break missingId;
      }

      id = R.id.renew_now_tv;
      LocoBrandColorTextView renewNowTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (renewNowTv == null) {
        break missingId;
      }

      // root fills both the rootView and root parameters.
      return new ExpireRenewBinding(root, root, expireDateTv, renewNowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
