/*
 * Declares the abstract type for the partial_appbar_layout data binding and adds typed bind entry
 * points. The concrete instance comes from ViewDataBinding.bind for that layout id and is cast to
 * this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Data binding of R.layout.partial_appbar_layout, the app bar included at the top of several screens.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

   protected ToolbarBinding2(Object bindingComponent, View rootView, int localFieldCount) {
      super(bindingComponent, rootView, localFieldCount);
   }

   @NonNull
   public static ToolbarBinding2 bind(@NonNull View view) {
      // Delegates with whatever component DataBindingUtil holds as its default.
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ToolbarBinding2 bindWithComponent(@NonNull View view, @Nullable Object component) {
      // The cast succeeds only if the binding built for this layout extends ToolbarBinding2.
      return (ToolbarBinding2) ViewDataBinding.bind(component, view, R.layout.partial_appbar_layout);
   }
}
