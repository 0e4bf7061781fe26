/*
 * Binds a two-button layout that has no data variables. The constructor maps the tagged views into
 * an array, hands them to the superclass and schedules one rebind. That rebind's executeBindings
 * pass only clears the dirty flags. Every method that reads or writes the flag word holds this
 * object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public class AddMoneyBinding extends PartialTransactMoneyButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not in this table and is
     * filled by mapBindings itself, so the highest slot here is 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_cancel_ll, 1);
        sViewsWithIds.put(R.id.button_cancel_tv, 2);
        sViewsWithIds.put(R.id.button_add_money_ll, 3);
        sViewsWithIds.put(R.id.button_add_money_tv, 4);
    }

    public AddMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be one more than the highest slot in sViewsWithIds, which is 4.
        // Otherwise the index reads in the private constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddMoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.thirdLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first binding pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier value becomes 1, including the initial
                // all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
