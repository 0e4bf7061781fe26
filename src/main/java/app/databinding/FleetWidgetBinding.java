/*
 * Gives typed access to a dashboard card that holds a pie chart and its legend. inflate builds the
 * card layout and hands its root to bind. bind checks the title, legend and chart children in that
 * order. It either returns a binding over the root, legend and chart, or throws an exception
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoTextView;

import androidx.viewbinding.ViewBindings;

public final class FleetWidgetBinding {
  @NonNull
  private final LocoConstraintLayoutCard rootView;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final PieChart pieChart;

  /**
   * Receives every view bind checked, but stores only the root, legend and chart; the card and
   * title arguments are not kept.
   */
  private FleetWidgetBinding(@NonNull LocoConstraintLayoutCard rootView,
      @NonNull LocoConstraintLayoutCard fleetWidget, @NonNull LocoTextView fleetWidgetTitle,
      @NonNull LinearLayout llLegend, @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.legendLayout = llLegend;
    this.pieChart = pieChart;
  }

  @NonNull
  public LocoConstraintLayoutCard getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the card itself. The manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dashboard_fleet_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetWidgetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is the card itself, so a root of another type fails this cast before any child is
      // looked up.
      LocoConstraintLayoutCard fleetWidget = (LocoConstraintLayoutCard) rootView;

      id = R.id.fleet_widget_title;
      LocoTextView fleetWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (fleetWidgetTitle == null) {
        // Breaking out of the labelled block skips the return, and id still holds the value set
        // for the lookup that failed.
        break missingId;
      }

      id = R.id.ll_legend;
      LinearLayout llLegend = ViewBindings.findChildViewById(rootView, id);
      if (llLegend == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      return new FleetWidgetBinding((LocoConstraintLayoutCard) rootView, fleetWidget,
          fleetWidgetTitle, llLegend, pieChart);
    }
    // Reached only through a break. getResourceName expands the int id into its full resource
    // name, so a missing pie chart gives a message ending in id/pie_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
