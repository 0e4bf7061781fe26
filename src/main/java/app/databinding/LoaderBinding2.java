/*
 * Abstract data binding for the view_loader layout, whose root LinearLayout is exposed under two
 * names, root and llLoader. bind fetches the default binding component and delegates to
 * bindWithComponent. That method asks ViewDataBinding to bind the view as view_loader and casts
 * the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

public abstract class LoaderBinding2 extends ViewDataBinding {
   @NonNull
   public final LinearLayout root;

   /** The same root LinearLayout, under the id name (ll_loader) the screens read it by. */
   @NonNull
   public final LinearLayout llLoader;

   /**
    * The loading indicator argument is accepted but not stored as a field.
    */
   protected LoaderBinding2(Object bindingComponent, View rootView, int localFieldCount, LinearLayout root, LoadingIndicatorView loadingIndicator) {
      super(bindingComponent, rootView, localFieldCount);
      this.root = root;
      this.llLoader = root;
   }

   @NonNull
   public static LoaderBinding2 bind(@NonNull View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LoaderBinding2 bindWithComponent(@NonNull View view, @Nullable Object component) {
      // ViewDataBinding.bind expects view to be the root of a view_loader layout, and the cast
      // assumes the binding it creates for that layout is a LoaderBinding2.
      return (LoaderBinding2)ViewDataBinding.bind(component, view, R.layout.view_loader);
   }
}
