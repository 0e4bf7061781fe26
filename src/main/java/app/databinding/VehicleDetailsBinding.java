/*
 * Abstract data-binding base for a vehicle details list layout, exposing a constraint container, a
 * root LinearLayout and the details RecyclerView. bind goes through bindWithComponent with the
 * default DataBindingComponent. ViewDataBinding.bind then asks data binding for the binding
 * generated for vehicle_details_recyclerview_layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

public abstract class VehicleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView vehicleDetailsRecyclerview;

  protected VehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, TextView header, LinearLayout rootLayout,
      RecyclerView vehicleDetailsRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.vehicleDetailsRecyclerview = vehicleDetailsRecyclerview;
  }

  @NonNull
  public static VehicleDetailsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. {@link #bind(View)} passes the
   * default component.
   */
  @Deprecated
  public static VehicleDetailsBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this abstract type, so the view must come from
    // vehicle_details_recyclerview_layout.
    return (VehicleDetailsBinding) ViewDataBinding.bind(component, view, R.layout.vehicle_details_recyclerview_layout);
  }
}
