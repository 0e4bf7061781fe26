/*
 * Wraps the vehicle details layout for data binding, handing its container, header, list and root
 * to VehicleDetailsBinding. The constructor walks the view tree once through mapBindings, putting
 * each view in the slot that sViewsWithIds gives it, and then casts those slots into the
 * superclass fields. The layout declares no variables, so the single dirty bit only records that
 * the first executeBindings pass is still owed, and that pass writes nothing to the views.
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
 * Data binding of R.layout.vehicle_details_recyclerview_layout: the views of VehicleDetailsBinding, found by id (and the included layouts by their
 * root tag).
 */
public class VehicleDetailsRecyclerviewLayoutBinding extends VehicleDetailsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to bind by
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot indexes start at 1 because slot 0 holds the root view; mapBindings is asked for 4
        // slots to cover indexes 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.vehicle_details_recyclerview, 3);
    }

    public VehicleDetailsRecyclerviewLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VehicleDetailsRecyclerviewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so clearing the flag is the whole pass.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Field initializers run before the constructor body, so the invalidateAll call in the
     * constructor replaces this all-ones value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
