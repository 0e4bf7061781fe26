/*
 * Creates the data binding for a layout that has no variables or expressions, so its views are
 * found once through mapBindings and nothing is ever written to them. The dirty flags follow the
 * usual cycle: invalidateAll marks a rebind as pending and executeBindings clears it, but the
 * rebind has no work to do.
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
 * Data binding of R.layout.documents_layout (included in fragment_taltazo_vehicle_details): the views of DocumentsLayoutBinding, found by id.
 */
public class DocumentsLayoutBindingImpl extends DocumentsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array. Slot 0 is reserved for the root, which is
        // why mapBindings is asked for 5 slots for four views.
        sViewsWithIds.put(R.id.price_breakup_cl, 1);
        sViewsWithIds.put(R.id.tag_issuance_fee, 2);
        sViewsWithIds.put(R.id.gst_on_tag_issuance_fee, 3);
        sViewsWithIds.put(R.id.delivery_charges, 4);
    }

    public DocumentsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DocumentsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        setRootTag(root);
        // Sets the flag to 1 right after construction, replacing the all-ones initial value, so
        // hasPendingBindings stays true until the first executeBindings.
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
        // There are no observable fields (the count passed up is 0), so no change ever calls for a
        // rebind.
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
