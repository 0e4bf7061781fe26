/*
 * Abstract data binding for the activity_fuel_statistics layout. It holds the layout's views, with
 * each included layout exposed as its own binding object, plus a FuelStatisticsViewModel variable.
 * The concrete subclass that DataBindingUtil returns implements setViewModel, and getViewModel
 * only reads the protected field. The inflate overloads and bind hand all lookup work to the
 * data-binding library rather than finding views here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlevio.R;
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

/**
 * Data binding of R.layout.activity_fuel_statistics: its views (included layouts as their bindings) and variables.
 */
public abstract class FuelStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final TextView installationDisclaimerTv;

  @NonNull
  public final LayoutApiFailureBinding layoutApiFailure;

  @NonNull
  public final LayoutFuelDetailBinding layoutFuelDetail;

  @NonNull
  public final FuelStatisticChartBinding layoutFuelStatisticChart;

  @NonNull
  public final LayoutIntervalSpinnerBinding layoutIntervalSpinner;

  @NonNull
  public final ProgressViewBinding progressView;

  @NonNull
  public final LinearLayout scrollableLayout;

  /**
   * Read by getViewModel. It starts as null, since nothing in this class assigns it.
   */
  @Nullable
  protected FuelStatisticsViewModel mViewModel;

  protected FuelStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView installationDisclaimerTv, LayoutApiFailureBinding layoutApiFailure, LayoutFuelDetailBinding layoutFuelDetail, FuelStatisticChartBinding layoutFuelStatisticChart, LayoutIntervalSpinnerBinding layoutIntervalSpinner, ProgressViewBinding progressView, LinearLayout scrollableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installationDisclaimerTv = installationDisclaimerTv;
    this.layoutApiFailure = layoutApiFailure;
    this.layoutFuelDetail = layoutFuelDetail;
    this.layoutFuelStatisticChart = layoutFuelStatisticChart;
    this.layoutIntervalSpinner = layoutIntervalSpinner;
    this.progressView = progressView;
    this.scrollableLayout = scrollableLayout;
  }

  public abstract void setViewModel(@Nullable FuelStatisticsViewModel viewModel);

  @Nullable
  public FuelStatisticsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FuelStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view bindings in this package, attachToRoot goes straight to DataBindingUtil,
    // which does the attaching itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_fuel_statistics, root, attachToRoot);
  }

  @NonNull
  public static FuelStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_fuel_statistics, null, false);
  }

  @NonNull
  public static FuelStatisticsBinding bind(@NonNull View view) {
    // Binds with the default DataBindingComponent and casts the result, because
    // ViewDataBinding.bind returns the base type.
    return (FuelStatisticsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fuel_statistics);
  }
}
