/*
 * Concrete data binding for a transaction status layout with eleven views that have ids and no
 * bound variables. The constructor maps the view tree into an array and hands each slot to the
 * superclass. It then triggers one rebind. executeBindings only clears the dirty flags, so a
 * rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class TransactionStatusBinding2 extends TransactionStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
     * eleven ids need twelve slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // R is qualified because the superclass declares a field with that name
    static {
        sViewsWithIds.put(com.ixlevio.R.id.l_trasaction_status, 1);
        sViewsWithIds.put(com.ixlevio.R.id.iv_processing_icon, 2);
        sViewsWithIds.put(com.ixlevio.R.id.tv_transaction_status, 3);
        sViewsWithIds.put(com.ixlevio.R.id.iv_close, 4);
        sViewsWithIds.put(com.ixlevio.R.id.tv_payment_amount, 5);
        sViewsWithIds.put(com.ixlevio.R.id.tv_transaction_date, 6);
        sViewsWithIds.put(com.ixlevio.R.id.tv_status_msg, 7);
        sViewsWithIds.put(com.ixlevio.R.id.guideLine, 8);
        sViewsWithIds.put(com.ixlevio.R.id.tv_trasaction_id, 9);
        sViewsWithIds.put(com.ixlevio.R.id.call_small, 10);
        sViewsWithIds.put(com.ixlevio.R.id.tv_call_us, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TransactionStatusBinding2(DataBindingComponent bindingComponent,
                                     View rootView) {
        // mapBindings walks rootView and stores each view whose id appears in sViewsWithIds at its
        // mapped slot, with the root at index 0.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 12, sIncludes, sViewsWithIds));
    }

    private TransactionStatusBinding2(DataBindingComponent bindingComponent,
                                      View rootView,
                                      Object[] bindings) {
        super(bindingComponent, rootView, 0
, (com.ixlevio.common.widget.LocoBrandColorImageView) bindings[10]
, (android.view.View) bindings[8]
, (android.widget.ImageView) bindings[4]
, (android.widget.ImageView) bindings[2]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
, (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[11]
, (android.widget.TextView) bindings[5]
, (android.widget.TextView) bindings[7]
, (android.widget.TextView) bindings[6]
, (android.widget.TextView) bindings[3]
, (android.widget.TextView) bindings[9]
);
        // container is bindings[0], the root; its tag is cleared only after mapBindings has read
        // it.
        this.container.setTag(null);

        // Links this binding to the root view, and invalidateAll() then requests the first rebind.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit, so hasPendingBindings returns true until the executeBindings
            // scheduled by requestRebind clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so no
        // field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
