/*
 * Gives typed access to the two text views of the list_item_vehicle_config layout. Either inflate
 * creates the tree and passes its root to bind, or bind is called directly on an existing tree.
 * bind finds value_text and then vehicle_number_text, and throws a NullPointerException for the
 * first one that is absent.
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
 * Views of R.layout.list_item_vehicle_config.
 */
public final class ListItemVehicleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView vehicleNumberText;

  private ListItemVehicleConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText, @NonNull TextView vehicleNumberText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.vehicleNumberText = vehicleNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVehicleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVehicleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root; attaching is then done by hand if
    // asked.
    View root = inflater.inflate(R.layout.list_item_vehicle_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVehicleConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.vehicle_number_text;
      TextView vehicleNumberText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ListItemVehicleConfigBinding((LinearLayout) rootView, valueText, vehicleNumberText);
    }
    // id still holds the id of the lookup that failed, for example vehicle_number_text when only
    // value_text was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
