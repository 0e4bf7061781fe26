/*
 * Abstract data binding for the sensor information screen. It holds seven views, including a
 * nested toolbar binding, as public fields. Setting the view-model variable is left to a subclass
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.sensor.viewmodels.SensorInformationViewModel;

public abstract class SensorInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView lastUpdatedTv;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarBinding2 sensorInfoBinding;

  @NonNull
  public final TextView vehicleNumber;

  protected SensorInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, LinearLayout layoutContent, FrameLayout fragmentContainer,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ToolbarBinding2 sensorDetailsToolbar,
      TextView tvSensorNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from the parameter names: emptyView is stored as lastUpdatedTv,
    // layoutContent as llLoader, sensorDetailsToolbar as sensorInfoBinding and tvSensorNumberText
    // as vehicleNumber.
    this.lastUpdatedTv = emptyView;
    this.llLoader = layoutContent;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sensorInfoBinding = sensorDetailsToolbar;
    this.vehicleNumber = tvSensorNumberText;
  }

  /**
   * Accepts null, so an implementation must handle binding with no view model set.
   */
  public abstract void setViewModel(@Nullable SensorInformationViewModel viewModel);
}
