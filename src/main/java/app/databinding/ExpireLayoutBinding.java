/*
 * Binds expire_layout, which holds an inner LinearLayout, an expiry status TextView, a
 * LocoBrandColorTextView for renewing and an expiry TextView under a LinearLayout root. bind
 * resolves these four children by id in order. ExpiredVehicleCardBinding also calls it directly
 * for its included copy of this layout, so that root must be a LinearLayout too.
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
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.expire_layout.
 */
public final class ExpireLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expireCl;

  @NonNull
  public final TextView expiryStatusTv;

  @NonNull
  public final LocoBrandColorTextView renewNowTv;

  @NonNull
  public final TextView expiryTv;

  private ExpireLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expireCl, @NonNull TextView expiryStatusTv, @NonNull LocoBrandColorTextView renewNowTv, @NonNull TextView expiryTv) {
    this.rootView = rootView;
    this.expireCl = expireCl;
    this.expiryStatusTv = expiryStatusTv;
    this.renewNowTv = renewNowTv;
    this.expiryTv = expiryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root for bind; the addView
    // afterwards performs the optional attachment.
    View root = inflater.inflate(R.layout.expire_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpireLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order expire_cl, expiry_status_tv, renew_now_tv, expiry_tv. For
      // example, with renew_now_tv absent, id stops at R.id.renew_now_tv and expiry_tv is never
      // searched.
      id = R.id.expire_cl;
      LinearLayout expireCl = ViewBindings.findChildViewById(rootView, id);
      if (expireCl == null) {
        break missingId;
      }

      id = R.id.expiry_status_tv;
      TextView expiryStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryStatusTv == null) {
        break missingId;
      }

      id = R.id.renew_now_tv;
      LocoBrandColorTextView renewNowTv = ViewBindings.findChildViewById(rootView, id);
      if (renewNowTv == null) {
        break missingId;
      }

      id = R.id.expiry_tv;
      TextView expiryTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryTv == null) {
        break missingId;
      }

      // All four children are non-null here, matching their @NonNull fields.
      return new ExpireLayoutBinding((LinearLayout) rootView, expireCl, expiryStatusTv, renewNowTv, expiryTv);
    }
    // The numeric id is turned into its resource name for the message, and the exception is a
    // NullPointerException whichever child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
