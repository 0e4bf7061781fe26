/*
 * Holds the views of one item_vehicle_selection row under a LinearLayout root: a
 * LocoCustomCheckBox, a LocoBrandColorTextView and the vehicle number TextView. inflate builds the
 * row, and bind resolves the three ids in order, so a binding exists only once all three are
 * found.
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
import com.ixlevio.common.widget.LocoCustomCheckBox;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_vehicle_selection.
 */
public final class ItemVehicleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LocoCustomCheckBox; a view of another class under check_box throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LocoCustomCheckBox checkBox;

  /**
   * Typed as LocoBrandColorTextView, so the view under tv_reset must be that class or a subclass
   * of it.
   */
  @NonNull
  public final LocoBrandColorTextView tvReset;

  @NonNull
  public final TextView tvVehicleNumber;

  private ItemVehicleSelectionBinding(@NonNull LinearLayout rootView, @NonNull LocoCustomCheckBox checkBox, @NonNull LocoBrandColorTextView tvReset, @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvReset = tvReset;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is attached separately, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_vehicle_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so on a break the message names the first missing
    // id. check_box is tried first.
    missingId: {
      id = R.id.check_box;
      LocoCustomCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      LocoBrandColorTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemVehicleSelectionBinding((LinearLayout) rootView, checkBox, tvReset, tvVehicleNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
