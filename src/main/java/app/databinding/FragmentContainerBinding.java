/*
 * Abstract data-binding base for a layout that holds a fragment container and an included toolbar;
 * a generated subclass supplies the views, and the toolbar's own binding is kept as
 * includedBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding2 includedBinding;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container, ToolbarBinding2 includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
  }
}
