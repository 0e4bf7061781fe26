/*
 * Abstract data-binding base for R.layout.activity_buy_taltazo_new whose factory methods go
 * through DataBindingUtil. The concrete subclass returned is therefore the one the data-binding
 * mapper builds for that layout. Subclasses pass the binding component, root and local field count
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlevio.R;

/**
 * Data binding of R.layout.activity_buy_taltazo_new: its views (included layouts as their bindings) and variables.
 */
public abstract class ActivityBuyFastagNewBinding extends ViewDataBinding {
  protected ActivityBuyFastagNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBuyFastagNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_buy_taltazo_new, root, attachToRoot);
  }

  @NonNull
  public static ActivityBuyFastagNewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_buy_taltazo_new, null, false);
  }

  @NonNull
  public static ActivityBuyFastagNewBinding bind(@NonNull View view) {
    // bind uses the default binding component. The cast throws ClassCastException if the mapper
    // yields a binding of another class for this layout.
    return (ActivityBuyFastagNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_buy_taltazo_new);
  }
}
