/*
 * Data-binding implementation for the transaction summary layout, which maps the layout's views
 * into slots and hands them to TransactionBaseBinding. The public constructor uses mapBindings to
 * collect the root and five id-tagged views into a six-slot array. The private constructor passes
 * those views on and marks everything dirty. No variables or observable fields are bound, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public class TransactionSummaryBinding extends TransactionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root, so the
        // indices run from 1 to 5 and the slot count passed to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_txn_method_title, 1);
        sViewsWithIds.put(R.id.tv_txn_conv_fee, 2);
        sViewsWithIds.put(R.id.tv_txn_method_sub_title, 3);
        sViewsWithIds.put(R.id.total_amt, 4);
        sViewsWithIds.put(R.id.guidance, 5);
    }

    public TransactionSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes,
                sViewsWithIds));
    }

    private TransactionSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order rather than slot order: guidance (5),
        // total_amt (4), tv_txn_conv_fee (2), tv_txn_method_sub_title (3), tv_txn_method_title
        // (1).
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        this.dirtyFlags = -1;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // invalidateAll sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings stays
        // true until executeBindings resets the flag to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int what) {
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
