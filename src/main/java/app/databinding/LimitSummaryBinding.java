/*
 * Concrete data-binding class for a limit summary layout with no binding variables and no observed
 * fields. The constructor collects the layout's views into a thirteen-slot array through
 * mapBindings and passes them to the superclass. It then clears the tags used to find two of them
 * and schedules a first pass. After that, the dirty-flag methods track only whether that pass has
 * run: invalidateAll sets a bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set. Every read or write of the flags is
 * synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.widget.LocoProgressBar;

public class LimitSummaryBinding extends FragmentLimitActiveBinding {

    /**
     * Null because the included bottom bar is reached as a plain view by id (slot 2) and bound
     * with ProceedLoaderBinding in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 do not appear here because
        // those two views are located through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixlevio.R.id.layout_bottom_bar, 2);
        sViewsWithIds.put(com.ixlevio.R.id.limitNameTv, 3);
        sViewsWithIds.put(com.ixlevio.R.id.limitAmountTv, 4);
        sViewsWithIds.put(com.ixlevio.R.id.activeSinceTitleTv, 5);
        sViewsWithIds.put(com.ixlevio.R.id.activeSinceTv, 6);
        sViewsWithIds.put(com.ixlevio.R.id.horizontalLine3, 7);
        sViewsWithIds.put(com.ixlevio.R.id.usedTillNowTitleTv, 8);
        sViewsWithIds.put(com.ixlevio.R.id.usedTillNowTv, 9);
        sViewsWithIds.put(com.ixlevio.R.id.textView10, 10);
        sViewsWithIds.put(com.ixlevio.R.id.limitTransactionsRv, 11);
        sViewsWithIds.put(com.ixlevio.R.id.progressBar, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LimitSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0 through 12 and matching the highest index, 12, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LimitSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects. Slot 2 is wrapped with
        // ProceedLoaderBinding.bind only when that view is present; otherwise null is passed.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[0], (View) bindings[7], bindings[2] != null ? ProceedLoaderBinding.bind((View) bindings[2]) : null, (TextView) bindings[4], (CardView) bindings[1], (TextView) bindings[3], (RecyclerView) bindings[11], (LocoProgressBar) bindings[12], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9]);
        // Clears the tags that mapBindings used to locate these two views, so they carry no
        // leftover binding markers.
        this.limitContainer.setTag(null);
        this.limitCardView.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because no variables add more.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the entire pass.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
