/*
 * Declares the data-binding holder for the item_delivery_address layout. It exposes the row
 * container, text, image, check box and divider as fields set once in the constructor. Instances
 * come from the static inflate methods, which defer to ViewDataBinding.inflateInternal and cast
 * the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoCustomCheckBox;

public abstract class DeliveryAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final LocoCustomCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * The views are passed in a different order from the field declarations, so a caller matching
   * arguments by position must follow this parameter list.
   */
  protected DeliveryAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView textView, ImageView imageView,
      LocoCustomCheckBox checkBox, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @NonNull
  public static DeliveryAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever binding component was registered as the default with DataBindingUtil, which
    // may be null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast fails with ClassCastException if the inflated layout yields a binding of another
    // type.
    return (DeliveryAddressItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_delivery_address, parent, attachToParent, component);
  }
}
