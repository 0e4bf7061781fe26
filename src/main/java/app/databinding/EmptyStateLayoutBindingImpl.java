/*
 * Concrete data binding for empty_state_layout with no variables or expressions. It maps the two
 * ids to binding slots, passes the views it finds to EmptyStateLayoutBinding, and keeps only a
 * dirty flag.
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
 * Data binding of R.layout.empty_state_layout (included in fragment_taltazo_vehicle_details): the views of EmptyStateLayoutBinding, found by id.
 */
public class EmptyStateLayoutBindingImpl extends EmptyStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image and name take slots 1 and 2, and mapBindings is asked for 3 slots so that both
        // indices are valid.
        sViewsWithIds.put(R.id.vehicle_class_iv, 1);
        sViewsWithIds.put(R.id.vehicle_class_name, 2);
    }

    public EmptyStateLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing bindings only clears the pending flag.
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
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag starts with all bits set. The constructor's invalidateAll replaces it with 0x1, and
     * it stays pending until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
