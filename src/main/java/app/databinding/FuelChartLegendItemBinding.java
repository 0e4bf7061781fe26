/*
 * Declares the data-binding holder for the item_fuel_chart_legend layout, with one text view for
 * the legend label. The static inflate methods obtain an instance through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public abstract class FuelChartLegendItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView legendText;

  protected FuelChartLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView legendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendText = legendText;
  }

  @NonNull
  public static FuelChartLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is read on each call, so a component registered later with
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FuelChartLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast fails with ClassCastException if the inflated layout produces a binding of another
    // type.
    return (FuelChartLegendItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_fuel_chart_legend, parent, attachToParent, component);
  }
}
