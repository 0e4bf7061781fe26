/*
 * A concrete data binding for vehicle_details_layout that finds eleven views by id and binds no
 * data. A static table maps each id to a slot in the array that mapBindings fills from the root.
 * The private constructor copies slots 1 through 11 into typed fields. Dirty-flag handling is
 * minimal: invalidateAll marks the binding pending and requests a rebind, and executeBindings just
 * clears the flag because there is nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

/**
 * Data binding of R.layout.vehicle_details_layout, the class the data-binding mapper builds for its tag: the vehicle
 * icon screen's display number (edit, save) and its device's details, found by id; the layout declares no variables.
 */
public class VehicleDetailsLayoutBinding extends ViewDataBinding {

    /**
     * Maps each view id to an array index; shared by all instances and filled once in the static
     * block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.divider, R.id.feedback_input, R.id.edit_display_number_iv, R.id.save_button, R.id.odometer_text,
            R.id.label_text, R.id.title_text, R.id.hint_text, R.id.secondary_text, R.id.caption_text, R.id.footer_text};
        // Indices start at 1, so the first id, R.id.divider, lands in bindings[1] and the last,
        // R.id.footer_text, in bindings[11]. Index 0 is not filled from this table.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    @NonNull public final View divider;
    @NonNull public final LocoTextInputEditText feedbackInput;
    @NonNull public final ImageView editDisplayNumberIv;
    @NonNull public final TextView saveButton;
    @NonNull public final TextView odometerText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView captionText;
    @NonNull public final TextView footerText;

    public VehicleDetailsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the eleven mapped slots plus index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private VehicleDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, because no observable objects are tracked.
        super(bindingComponent, root, 0);
        divider = (View) bindings[1];
        feedbackInput = (LocoTextInputEditText) bindings[2];
        editDisplayNumberIv = (ImageView) bindings[3];
        saveButton = (TextView) bindings[4];
        odometerText = (TextView) bindings[5];
        labelText = (TextView) bindings[6];
        titleText = (TextView) bindings[7];
        hintText = (TextView) bindings[8];
        secondaryText = (TextView) bindings[9];
        captionText = (TextView) bindings[10];
        footerText = (TextView) bindings[11];
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 1, then schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag.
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
            // Stays true from invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    /**
     * Its initializer runs after super returns and before the field assignments in the private
     * constructor; invalidateAll then overwrites it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
