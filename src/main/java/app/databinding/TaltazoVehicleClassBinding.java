package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

/**
 * Provides access to the views of the layout <code>R.layout.fragment_taltazo_vehicle_class</code>.
 */
public abstract class TaltazoVehicleClassBinding extends ViewDataBinding {
  /**
   * The button in the layout.
   */
  public final LocoButton button;

  /**
   * The container in the layout.
   */
  public final LinearLayout container;

  /**
   * The recyclerView in the layout.
   */
  public final RecyclerView recyclerView;

  /**
   * The field values come from the caller, which has already located the three views; this
   * constructor only stores them.
   */
  protected TaltazoVehicleClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoButton button, LinearLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Inflates a new view hierarchy from the specified {@link LayoutInflater} and returns a
   * {@code TaltazoVehicleClassBinding} using the default binding component.
   */
  public static TaltazoVehicleClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This delegates with whatever component DataBindingUtil currently holds as the default, so a
    // binding inflated here picks up adapters registered there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view hierarchy from the specified {@link LayoutInflater} and returns a
   * {@code TaltazoVehicleClassBinding} using the given binding component.
   */
  @Deprecated
  public static TaltazoVehicleClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // The cast holds only while the layout is a data-binding layout that maps to this class;
    // otherwise inflateInternal returns another type and the cast fails.
    return (TaltazoVehicleClassBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_taltazo_vehicle_class, parent, attachToParent, bindingComponent);
  }
}
