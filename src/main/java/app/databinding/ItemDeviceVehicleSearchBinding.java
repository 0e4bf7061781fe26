/*
 * Wraps a search-result row whose LinearLayout root contains a single LocoTextViewRadioButton.
 * inflate creates the row and passes it to bind, which looks the button up by its id and throws
 * with that id's name if it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextViewRadioButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_device_vehicle_search.
 */
public final class ItemDeviceVehicleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextViewRadioButton radioButton;

  private ItemDeviceVehicleSearchBinding(@NonNull LinearLayout rootView, @NonNull LocoTextViewRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_vehicle_search, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent must be non-null, and the root
      // is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceVehicleSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the only id the error can name is radio_button.
      id = R.id.radio_button;
      LocoTextViewRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemDeviceVehicleSearchBinding((LinearLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
