/*
 * Binds expired_layout: a ShimmerFrameLayout for details and four TextViews for a tip, the
 * expired-since text, and the renewal and renewal-requested states, under a LinearLayout root.
 * Both inflate forms create the tree and call bind, which looks up the five children in sequence.
 * It either constructs the binding with all of them or throws an exception naming the first absent
 * id. The binding's fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.expired_layout.
 */
public final class ExpiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerDetails;

  @NonNull
  public final TextView tvDidYouKnow;

  @NonNull
  public final TextView tvExpiredSince;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvRenewalRequested;

  private ExpiredLayoutBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmerDetails, @NonNull TextView tvDidYouKnow, @NonNull TextView tvExpiredSince, @NonNull TextView tvRenewal, @NonNull TextView tvRenewalRequested) {
    this.rootView = rootView;
    this.shimmerDetails = shimmerDetails;
    this.tvDidYouKnow = tvDidYouKnow;
    this.tvExpiredSince = tvExpiredSince;
    this.tvRenewal = tvRenewal;
    this.tvRenewalRequested = tvRenewalRequested;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expired_layout, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, so a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // set to the view just searched.
    missingId: {
      id = R.id.shimmer_details;
      ShimmerFrameLayout shimmerDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDetails == null) {
        break missingId;
      }

      id = R.id.tv_did_you_know;
      TextView tvDidYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvDidYouKnow == null) {
        break missingId;
      }

      id = R.id.tv_expired_since;
      TextView tvExpiredSince = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredSince == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      // This is the last check. If only tv_renewal_requested is missing, four views are found, id
      // holds R.id.tv_renewal_requested, and that name ends the message.
      id = R.id.tv_renewal_requested;
      TextView tvRenewalRequested = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalRequested == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so any other root type throws
      // ClassCastException.
      return new ExpiredLayoutBinding((LinearLayout) rootView, shimmerDetails, tvDidYouKnow, tvExpiredSince, tvRenewal, tvRenewalRequested);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
