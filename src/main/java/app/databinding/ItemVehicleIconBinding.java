/*
 * Wraps item_vehicle_icon, a CardView holding an image, a radio button and an inner
 * ConstraintLayout. inflate creates the tree from that layout, and bind looks up the three
 * children in order, throwing NullPointerException naming the first missing ID. The layout ID and
 * two of the view IDs are written as com.ixlevio.R in full, because the unqualified R in this file
 * resolves to the imported coil.svg.R.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import coil.svg.R;

/**
 * Convenience class that offers access to the views located in the item_vehicle_icon layout.
 */
public final class ItemVehicleIconBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final ConstraintLayout vehicleLayout;

  private ItemVehicleIconBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull AppCompatRadioButton radioButton, @NonNull ConstraintLayout vehicleLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
    this.vehicleLayout = vehicleLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(com.ixlevio.R.layout.item_vehicle_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The unqualified R here is the imported coil.svg.R, so this ID is read from that class.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.ixlevio.R.id.radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = com.ixlevio.R.id.vehicle_cl;
      ConstraintLayout vehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLayout == null) {
        break missingId;
      }

      // The CardView cast runs after all lookups, so a missing child is reported first; a root of
      // any other type throws ClassCastException.
      return new ItemVehicleIconBinding((CardView) rootView, icon, radioButton, vehicleLayout);
    }
    // For example, if radio_button is absent, the message ends with :id/radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
