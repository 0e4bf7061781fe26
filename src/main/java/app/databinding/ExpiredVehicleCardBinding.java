/*
 * Binds expired_vehicle_card, a LinearLayout root with an included expire layout plus
 * request-raised and vehicle-number TextViews. bind first finds the root view of the include and
 * wraps it with ExpireLayoutBinding.bind, so the nested views are reached through expireLayout. It
 * then finds the two TextViews. Any missing view, at either level, ends creation with a
 * NullPointerException.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.expired_vehicle_card.
 */
public final class ExpiredVehicleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpireLayoutBinding expireLayout;

  @NonNull
  public final TextView requestRaisedTv;

  @NonNull
  public final TextView vehicleNumberTv;

  private ExpiredVehicleCardBinding(@NonNull LinearLayout rootView, @NonNull ExpireLayoutBinding expireLayout, @NonNull TextView requestRaisedTv, @NonNull TextView vehicleNumberTv) {
    this.rootView = rootView;
    this.expireLayout = expireLayout;
    this.requestRaisedTv = requestRaisedTv;
    this.vehicleNumberTv = vehicleNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredVehicleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredVehicleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expired_vehicle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the card root, not the parent, because inflation never attaches.
    return bind(root);
  }

  @NonNull
  public static ExpiredVehicleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expire_layout;
      // The include is fetched as a plain View because only its own binding knows the inner types.
      View expireLayout = ViewBindings.findChildViewById(rootView, id);
      if (expireLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a child missing inside the include is reported
      // by ExpireLayoutBinding.bind with its own id, even if request_raised_tv is also absent.
      ExpireLayoutBinding binding_expireLayout = ExpireLayoutBinding.bind(expireLayout);

      id = R.id.request_raised_tv;
      TextView requestRaisedTv = ViewBindings.findChildViewById(rootView, id);
      if (requestRaisedTv == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      return new ExpiredVehicleCardBinding((LinearLayout) rootView, binding_expireLayout, requestRaisedTv, vehicleNumberTv);
    }
    // This path is reached only from this class's own lookups, so id is expire_layout,
    // request_raised_tv or vehicle_number_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
