/*
 * Exposes the views of the add_delivery_address layout as typed final fields on a data-binding
 * object built from a LayoutInflater. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with no parent and no attaching, so the caller places the
 * returned root itself. A concrete subclass calls the protected constructor, which hands the
 * binding component, root and local field count to ViewDataBinding and keeps a subset of the views
 * it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoSpinner;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public abstract class AddDeliveryAddressBinding extends ViewDataBinding {
  @NonNull
  public final LocoButton button;

  @NonNull
  public final LocoTextInputEditText firstInput;

  @NonNull
  public final LocoTextInputEditText secondInput;

  @NonNull
  public final LocoTextInputEditText thirdInput;

  @NonNull
  public final LocoTextInputEditText fourthInput;

  @NonNull
  public final LocoTextInputLayout lastInputLayout;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * This is the only field marked nullable, so callers must check it before use; every other view
   * field is declared non-null.
   */
  @Nullable
  public final LoaderBinding2 loaderView;

  @NonNull
  public final View separator;

  @NonNull
  public final LocoSpinner spinner;

  protected AddDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoButton button, LocoTextInputEditText firstInput, LocoTextInputEditText secondInput,
      LocoTextInputEditText thirdInput, LocoTextInputEditText fourthInput,
      LocoTextInputLayout firstInputLayout, LocoTextInputLayout secondInputLayout,
      LocoTextInputLayout thirdInputLayout, LocoTextInputLayout lastInputLayout,
      AppCompatImageView iconView, LoaderBinding2 loaderView, View separator, LocoSpinner spinner,
      CardView rootElement, TextView titleView, TextView subTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.lastInputLayout = lastInputLayout;
    this.iconView = iconView;
    this.loaderView = loaderView;
    this.separator = separator;
    this.spinner = spinner;
  }

  @NonNull
  public static AddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, so callers never have to supply
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attach is false, the root's layout_ attributes are not turned
    // into LayoutParams until the caller adds the view somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.add_delivery_address, null, false,
        component);
  }
}
