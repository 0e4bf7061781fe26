/*
 * Wraps the fuel_tank_spinner layout, a LinearLayout root holding one AppCompatSpinner, and
 * exposes the spinner as a final field. Both inflate overloads go through bind. If the spinner is
 * absent, bind throws NullPointerException with the id's resource name, so the field is never
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fuel_tank_spinner.
 */
public final class FuelTankSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner fuelTankSpinner;

  private FuelTankSpinnerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner fuelTankSpinner) {
    this.rootView = rootView;
    this.fuelTankSpinner = fuelTankSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelTankSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelTankSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is not asked to attach. Attaching is done
    // with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fuel_tank_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelTankSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fuel_tank_spinner;
      // If the view with this id is not an AppCompatSpinner, this assignment throws
      // ClassCastException.
      AppCompatSpinner fuelTankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelTankSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException here if the given root is not a LinearLayout.
      return new FuelTankSpinnerBinding((LinearLayout) rootView, fuelTankSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
