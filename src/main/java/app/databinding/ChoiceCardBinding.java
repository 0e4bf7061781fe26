/*
 * Data-binding class for a card that wraps an included item_single_choice row. The constructor
 * maps the root into a two-slot array, with slot 0 the CardView and slot 1 the included
 * RadioButtonRowBinding. It then registers the row as a contained binding and marks everything
 * dirty. Pending work is tracked in dirtyFlags, always read and written under synchronized(this).
 * invalidateAll and changes reported by the row set bits; executeBindings clears them and pushes
 * work into the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixlevio.R;

public class ChoiceCardBinding extends ChoiceCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the card, includes item_single_choice, and that layout's binding is placed in
        // slot 1 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_single_choice"}, new int[] {1}, new int[] {R.layout.item_single_choice});
        sViewsWithIds = null;
    }

    /**
     * Starts all-ones so everything counts as dirty before the first invalidateAll() call.
     */
    private long dirtyFlags = -1;

    public ChoiceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChoiceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included row is the single observed field, seen as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (RadioButtonRowBinding) bindings[1]
                );

        this.cardView.setTag(null);
        setContainedBinding(radioButtonRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, which is separate from the 0x1 bit set when the row changes. Any
            // nonzero value makes hasPendingBindings return true until executeBindings runs.
            dirtyFlags = 2;
        }
        radioButtonRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding clean, a row that still has work keeps the whole card pending.
        if (radioButtonRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeBinding(RadioButtonRowBinding IncludeBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 records a change in the included row; returning true asks the
                    // framework to schedule a rebind. Any other fieldId returns false and leaves
                    // the flags unchanged.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeBinding((RadioButtonRowBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the row executes, so a change arriving during execution
            // sets a bit again and is not lost.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(radioButtonRow);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
