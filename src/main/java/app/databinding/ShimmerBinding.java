/*
 * Data-binding base whose only view field is a ShimmerFrameLayout; the concrete subclass passes in
 * the component, root and observed-field count, which go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
  public final ShimmerFrameLayout shimmerLayout;

  protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }
}
