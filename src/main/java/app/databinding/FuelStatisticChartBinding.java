/*
 * Wraps the fuel_statistic_chart layout, rooted at a LinearLayout, and exposes a header text view,
 * a legend container and an MPAndroidChart CombinedChart. bind resolves the three views in order
 * and throws at the first one absent. Both inflate overloads go through bind, so each instance
 * holds all three views. FuelStatisticsBinding holds one of these as its layoutFuelStatisticChart
 * field.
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fuel_statistic_chart.
 */
public final class FuelStatisticChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuelDistanceAverageHeader;

  @NonNull
  public final LinearLayout fuelLegendContainer;

  /**
   * Typed CombinedChart, so bind's assignment throws ClassCastException if the fuel_chart view is
   * any other class.
   */
  @NonNull
  public final CombinedChart fuelChart;

  private FuelStatisticChartBinding(@NonNull LinearLayout rootView, @NonNull TextView fuelDistanceAverageHeader, @NonNull LinearLayout fuelLegendContainer, @NonNull CombinedChart fuelChart) {
    this.rootView = rootView;
    this.fuelDistanceAverageHeader = fuelDistanceAverageHeader;
    this.fuelLegendContainer = fuelLegendContainer;
    this.fuelChart = fuelChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelStatisticChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelStatisticChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because the inflater never attaches. A true
    // attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fuel_statistic_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelStatisticChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fuel_distance_average_header;
      TextView fuelDistanceAverageHeader = ViewBindings.findChildViewById(rootView, id);
      if (fuelDistanceAverageHeader == null) {
        break missingId;
      }

      id = R.id.fuel_legend_container;
      LinearLayout fuelLegendContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLegendContainer == null) {
        break missingId;
      }

      id = R.id.fuel_chart;
      CombinedChart fuelChart = ViewBindings.findChildViewById(rootView, id);
      if (fuelChart == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout fails
      // here on the cast.
      return new FuelStatisticChartBinding((LinearLayout) rootView, fuelDistanceAverageHeader, fuelLegendContainer, fuelChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
