/*
 * Binds one vehicle entry: a card, an image and a name text below a LinearLayout root. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an existing root to bind;
 * both paths end in bind. bind resolves the three ids in order and returns a binding only when all
 * are present. A failure is raised as a NullPointerException naming the first missing id rather
 * than left as a null field, so every public field is non-null once the object exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.vehicle_item.
 */
public final class VehicleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvVehicle;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvVehicleName;

  private VehicleItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvVehicle, @NonNull ImageView ivVehicle, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.cvVehicle = cvVehicle;
    this.ivVehicle = ivVehicle;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added by hand below, and
    // only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, then image, then name. For example, with only the name missing, the card
    // and image are found and then discarded when control leaves this block.
    missingId: {
      id = R.id.cv_vehicle;
      MaterialCardView cvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicle == null) {
        break missingId;
      }

      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // The root is never looked up by id, only cast, so it must be a LinearLayout.
      return new VehicleItemBinding((LinearLayout) rootView, cvVehicle, ivVehicle, tvVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
