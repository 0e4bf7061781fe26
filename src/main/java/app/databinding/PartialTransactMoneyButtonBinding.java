/*
 * Declares the data-binding holder for partial_transact_money_button, with five views exposed as
 * fields. The concrete instance is produced by the data binding runtime when bind is called. bind
 * without a component uses DataBindingUtil's default component, and both routes cast the runtime's
 * result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public abstract class PartialTransactMoneyButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LocoBrandColorTextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LocoBrandColorTextView secondText;

  @NonNull
  public final LinearLayout thirdLayout;

  protected PartialTransactMoneyButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstLayout, LocoBrandColorTextView firstText,
      LinearLayout secondLayout, LocoBrandColorTextView secondText, LinearLayout thirdLayout) {
    // The superclass keeps the binding component, the root and the local field count that it uses
    // to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
  }

  public static PartialTransactMoneyButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartialTransactMoneyButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id with the given component.
    return (PartialTransactMoneyButtonBinding)bind(component, view, R.layout.partial_transact_money_button);
  }
}
