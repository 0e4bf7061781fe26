/*
 * Binds the fuel-detail layout: ten text views, two tab layouts, the consumption LinearLayout, and
 * an included fuel-tank spinner that gets its own FuelTankSpinnerBinding. inflate creates the tree
 * unattached and passes its root to bind. bind looks up each id in field order, then binds the
 * included layout, and only then constructs the binding. Any absent id stops the lookup at once
 * and is reported in a NullPointerException, so callers never get a partly filled binding.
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
import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.layout_fuel_detail.
 */
public final class LayoutFuelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averageSpeedTv;

  @NonNull
  public final LinearLayout consumptionLayout;

  @NonNull
  public final TextView distanceTravelledTv;

  @NonNull
  public final TabLayout firstTab;

  @NonNull
  public final TextView fuelCapacityLabelTv;

  @NonNull
  public final TextView fuelCapacityTv;

  @NonNull
  public final TextView fuelConsumptionTv;

  @NonNull
  public final TextView fuelEfficiencyTv;

  @NonNull
  public final TextView rangeThreeTv;

  @NonNull
  public final TextView rangeTwoTv;

  @NonNull
  public final TabLayout secondTab;

  /**
   * Holds the child binding for the included spinner layout rather than a bare view, so its own
   * views are reached through it.
   */
  @NonNull
  public final FuelTankSpinnerBinding layoutFuelTankSpinner;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private LayoutFuelDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView averageSpeedTv, @NonNull LinearLayout consumptionLayout, @NonNull TextView distanceTravelledTv, @NonNull TabLayout firstTab, @NonNull TextView fuelCapacityLabelTv, @NonNull TextView fuelCapacityTv, @NonNull TextView fuelConsumptionTv, @NonNull TextView fuelEfficiencyTv, @NonNull TextView rangeThreeTv, @NonNull TextView rangeTwoTv, @NonNull TabLayout secondTab, @NonNull FuelTankSpinnerBinding layoutFuelTankSpinner) {
    this.rootView = rootView;
    this.averageSpeedTv = averageSpeedTv;
    this.consumptionLayout = consumptionLayout;
    this.distanceTravelledTv = distanceTravelledTv;
    this.firstTab = firstTab;
    this.fuelCapacityLabelTv = fuelCapacityLabelTv;
    this.fuelCapacityTv = fuelCapacityTv;
    this.fuelConsumptionTv = fuelConsumptionTv;
    this.fuelEfficiencyTv = fuelEfficiencyTv;
    this.rangeThreeTv = rangeThreeTv;
    this.rangeTwoTv = rangeTwoTv;
    this.secondTab = secondTab;
    this.layoutFuelTankSpinner = layoutFuelTankSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root; the optional attach
    // below then adds that root to parent.
    View root = inflater.inflate(R.layout.layout_fuel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it names the missing view; e.g. if
    // range_two_tv is absent, the lookups up to range_three_tv succeed, id is left at
    // R.id.range_two_tv and the later views are never searched.
    missingId: {
      id = R.id.average_speed_tv;
      // The lookup's generic result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException.
      TextView averageSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedTv == null) {
        break missingId;
      }

      id = R.id.consumption_layout;
      LinearLayout consumptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumptionLayout == null) {
        break missingId;
      }

      id = R.id.distance_travelled_tv;
      TextView distanceTravelledTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTravelledTv == null) {
        break missingId;
      }

      id = R.id.first_tab;
      TabLayout firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.fuel_capacity_label_tv;
      TextView fuelCapacityLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (fuelCapacityLabelTv == null) {
        break missingId;
      }

      id = R.id.fuel_capacity_tv;
      TextView fuelCapacityTv = ViewBindings.findChildViewById(rootView, id);
      if (fuelCapacityTv == null) {
        break missingId;
      }

      id = R.id.fuel_consumption_tv;
      TextView fuelConsumptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fuelConsumptionTv == null) {
        break missingId;
      }

      id = R.id.fuel_efficiency_tv;
      TextView fuelEfficiencyTv = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyTv == null) {
        break missingId;
      }

      id = R.id.range_three_tv;
      TextView rangeThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeThreeTv == null) {
        break missingId;
      }

      id = R.id.range_two_tv;
      TextView rangeTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTwoTv == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TabLayout secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.layout_fuel_tank_spinner;
      // The included layout is found by the id of its include root and kept as a plain View until
      // FuelTankSpinnerBinding binds it.
      View layoutFuelTankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelTankSpinner == null) {
        break missingId;
      }
      // Whatever this inner bind throws is not caught here, so it leaves this method in place of
      // the message below.
      FuelTankSpinnerBinding binding_layoutFuelTankSpinner = FuelTankSpinnerBinding.bind(layoutFuelTankSpinner);

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new LayoutFuelDetailBinding((LinearLayout) rootView, averageSpeedTv, consumptionLayout, distanceTravelledTv, firstTab, fuelCapacityLabelTv, fuelCapacityTv, fuelConsumptionTv, fuelEfficiencyTv, rangeThreeTv, rangeTwoTv, secondTab, binding_layoutFuelTankSpinner);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
