/*
 * Wraps a loader layout for data binding, passing its LinearLayout root and one
 * LoadingIndicatorView to LoaderBinding2. mapBindings walks the tree once into two slots, the root
 * at 0 and the indicator at the index sViewsWithIds gives it. The constructor then casts those
 * slots into the superclass fields. With no variables declared, the dirty flag only marks that the
 * first, empty executeBindings pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Data binding of R.layout.view_loader: the views of LoaderBinding2, found by id (and the included layouts by their
 * root tag).
 */
public class ViewLoaderBinding extends LoaderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_indicator, 1);
    }

    public ViewLoaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 2 must exceed the highest index in sViewsWithIds, which is 1, or the
        // indicator would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewLoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[1]);
        setRootTag(root);
        // Setting the flag here makes hasPendingBindings return true until the first scheduled
        // pass clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the lock, so the flag is already visible to executeBindings
        // when it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
