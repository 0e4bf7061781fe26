/*
 * Abstract data-binding holder for the layout_time_interval_spinner layout that exposes its
 * spinner. A concrete subclass supplies the views, and the static bind methods fetch the binding
 * for an already-inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public abstract class TimeIntervalSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner spinner;

  protected TimeIntervalSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  @NonNull
  public static TimeIntervalSpinnerBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeIntervalSpinnerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this view and layout id, and the result is
    // cast to this type.
    return (TimeIntervalSpinnerBinding)bind(bindingComponent, view, R.layout.layout_time_interval_spinner);
  }
}
