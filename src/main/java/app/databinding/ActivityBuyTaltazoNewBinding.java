/*
 * Concrete binding for R.layout.activity_buy_taltazo_new that maps no views by id and binds no
 * expressions. Construction maps the view tree, tags the root and marks everything dirty.
 * executeBindings only clears mDirtyFlags, so hasPendingBindings turns false once a rebind has
 * run.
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
 * Data binding of R.layout.activity_buy_taltazo_new (the class the data-binding mapper builds for it).
 */
public class ActivityBuyTaltazoNewBinding extends ActivityBuyFastagNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    public ActivityBuyTaltazoNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a one-slot array. The private constructor does not read
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityBuyTaltazoNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Java runs this initializer after the super constructor returns and before setRootTag and
     * invalidateAll. The 0x1 written by invalidateAll is therefore the value that holds once
     * construction ends.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
