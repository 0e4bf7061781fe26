/*
 * Abstract base for a data binding that ties a VehicleIconDetailsActivityViewModel to a layout. A
 * concrete subclass must implement setViewModel, while this class keeps the current model in
 * mViewModel and returns it from getViewModel. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and stores the child views and nested bindings in
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel;

/**
 * Abstract base class for the binding between layout variables and views.
 */
public abstract class VehicleIconDetailsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LoaderBinding2 content;

  public final ToolbarBinding2 section;

  public final VehicleDetailsLayoutBinding footer;

  public final VehicleDetailsBinding header;

  protected VehicleIconDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, LoaderBinding2 content, ScrollView section,
        ToolbarBinding2 footer, VehicleDetailsLayoutBinding header, VehicleDetailsBinding contentLayout) {
    // ViewDataBinding needs the binding component, root view and local field count before any
    // field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.content = content;
    this.section = footer;
    this.footer = header;
    this.header = contentLayout;
  }

  /**
   * Starts as null and holds whatever the subclass stores in setViewModel; getViewModel returns it
   * unchanged.
   */
  @Nullable
  protected VehicleIconDetailsActivityViewModel mViewModel;

  /**
   * Binds the given view model to this layout.
   */
  public abstract void setViewModel(@Nullable VehicleIconDetailsActivityViewModel viewModel);

  @Nullable
  public VehicleIconDetailsActivityViewModel getViewModel() {
    return mViewModel;
  }

}
