/*
 * Abstract data-binding holder for a chart layout that exposes the brand-colored label, the
 * combined chart and its container. A concrete subclass passes in the views it has already found,
 * together with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.VerticalTextView;

public abstract class ChartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LocoBrandColorTextView brandColorText;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final LinearLayout container;

  protected ChartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoBrandColorTextView brandColorText, CombinedChart combinedChart, LinearLayout container,
      TextView legendCenter6, TextView legendCenter7, VerticalTextView zoomResetVertical) {
    // ViewDataBinding receives the binding component, the root and the count of observed local
    // fields it needs to track changes; the view fields are set after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandColorText = brandColorText;
    this.combinedChart = combinedChart;
    this.container = container;
  }
}
