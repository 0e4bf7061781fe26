/*
 * Binds the date, fuel level, location and lowerBond views of the item_obd_fuel_report layout,
 * under a ConstraintLayout root. The single inflate overload takes a parent, which it uses for
 * layout parameters, and attaches only when asked. It then calls bind, which resolves the four ids
 * in order and throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class ObdFuelReportItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fuelLevel;

  @NonNull
  public final TextView location;

  /**
   * Typed as a plain View because bind applies no cast to it. Any view class under lower_bond is
   * accepted.
   */
  @NonNull
  public final View lowerBond;

  private ObdFuelReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView fuelLevel, @NonNull TextView location, @NonNull View lowerBond) {
    this.rootView = rootView;
    this.date = date;
    this.fuelLevel = fuelLevel;
    this.location = location;
    this.lowerBond = lowerBond;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload. A null parent works only with attachToParent false.
   */
  @NonNull
  public static ObdFuelReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are applied to the item root, while the root itself, not the
    // parent, is returned for bind.
    View root = inflater.inflate(R.layout.item_obd_fuel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdFuelReportItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order is date, fuel_level, location, lower_bond. With fuel_level and location both
      // missing, the error names fuel_level.
      id = R.id.date;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fuel_level;
      TextView fuelLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fuelLevel == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, after all four children are found.
      return new ObdFuelReportItemBinding((ConstraintLayout) rootView, date, fuelLevel, location,
          lowerBond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
