/*
 * Binds vehicle_class_item: a LocoCustomCheckBox, an inner container, name and price text views
 * and a vehicle class image. bind resolves the five ids in that order and throws for the first one
 * not found, so every field of a returned binding is non-null. The two inflate overloads differ
 * only in whether a parent supplies layout params and receives the root.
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
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoCustomCheckBox;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.vehicle_class_item.
 */
public final class VehicleClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoCustomCheckBox checkBox;

  /**
   * A separate view from rootView, found by R.id.container below the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView vehicleClassIv;

  private VehicleClassItemBinding(@NonNull LinearLayout rootView, @NonNull LocoCustomCheckBox checkBox, @NonNull LinearLayout container, @NonNull TextView name, @NonNull TextView price, @NonNull ImageView vehicleClassIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.name = name;
    this.price = price;
    this.vehicleClassIv = vehicleClassIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added below with addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleClassItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      // Searched first, so a missing check box is reported even if later views are also absent.
      LocoCustomCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.vehicle_class_iv;
      ImageView vehicleClassIv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleClassIv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new VehicleClassItemBinding((LinearLayout) rootView, checkBox, container, name, price, vehicleClassIv);
    }
    // The id still holds the failed lookup, so the message names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
