/*
 * Data binding for the secondary button recycler layout, mapping the button and the RecyclerView
 * by id into the fields of the SecondaryButtonRecyclerBinding superclass. The constructor maps the
 * views, tags the root, then calls invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings later only clears the bits, since there is nothing here for it to evaluate.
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
 * Data binding of R.layout.secondary_button_recycler (included in fragment_taltazo_vehicle_details): the views of SecondaryButtonRecyclerBinding, found by id.
 */
public class SecondaryButtonRecyclerBindingImpl extends SecondaryButtonRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are indexes into the bindings array, 1 for the button and 2 for the
        // RecyclerView, and the 3 passed to mapBindings covers indexes 0 to 2.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public SecondaryButtonRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SecondaryButtonRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, consistent with onFieldChange always
        // returning false. The TextView slot is always passed null.
        super(bindingComponent, root, 0
            , (com.ixlevio.common.newWidgets.LocoSecondaryButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) null);
        setRootTag(root);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts as all ones, but invalidateAll in the constructor resets it to 1 right after field
     * initialization. Every read and write of it happens inside a synchronized block.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
