/*
 * Concrete data binding for the limit input form. The constructor collects the layout's views into
 * a seven-slot array and passes them, cast to their widget types, to InputFormBinding. It declares
 * no variables or observables, so its rebind cycle only sets a dirty flag in invalidateAll and
 * clears it in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public class LimitInputBinding extends InputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array, from 1 to 6. Index 0 is not in this map;
        // it is the slot cast to the FrameLayout passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_layout_ll, 1);
        sViewsWithIds.put(R.id.what, 2);
        sViewsWithIds.put(R.id.limitAmountTv, 3);
        sViewsWithIds.put(R.id.where, 4);
        sViewsWithIds.put(R.id.limitNameTv, 5);
        sViewsWithIds.put(R.id.applyLimitButton, 6);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public LimitInputBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                             View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LimitInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 6
        // (applyLimitButton) comes first, then slots 0, 1, 3, 5, 2 and 4.
        super(bindingComponent, root, 0
                , (com.ixlevio.common.widget.LocoButton) bindings[6]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (com.ixlevio.common.widget.LocoTextInputEditText) bindings[3]
                , (com.ixlevio.common.widget.LocoTextInputEditText) bindings[5]
                , (com.ixlevio.common.widget.LocoTextInputLayout) bindings[2]
                , (com.ixlevio.common.widget.LocoTextInputLayout) bindings[4]
        );
        // initialize components
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so executing only marks the binding clean. The lock
            // keeps this write consistent with hasPendingBindings and invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
        return true;
    }
}
