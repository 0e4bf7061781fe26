/*
 * Data binding for the vehicle details layout; one walk of the view tree yields the fifteen views
 * and nested bindings that TaltazoVehicleDetailsBinding holds. The static tables assign slots: the
 * five includes go to slots 2 to 5 and 13, the eight views with ids to 1 and 6 to 12, and the root
 * ConstraintLayout to slot 0. The private constructor casts each slot to its superclass parameter.
 * The layout has no variables, so rebinding only clears the dirty flag.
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
 * Data binding of R.layout.fragment_taltazo_vehicle_details: the views of TaltazoVehicleDetailsBinding, found by id (and the included layouts by their
 * root tag).
 */
public class FragmentTaltazoVehicleDetailsBinding extends TaltazoVehicleDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen is the size of the bindings array, slots 0 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Index 0 means these includes sit inside the view at slot 0, the root. The three arrays
        // line up by position, so the include tagged form lands in slot 3 with layout
        // R.layout.form, and view_loader lands in slot 5.
        sIncludes.setIncludes(0, new String[] {"secondary_button_recycler", "form", "documents_layout", "view_loader", "empty_state_layout"}, new int[] {2, 3, 4, 5, 13}, new int[] {R.layout.secondary_button_recycler, R.layout.form, R.layout.documents_layout, R.layout.view_loader, R.layout.empty_state_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_button, 1);
        sViewsWithIds.put(R.id.scroll_view4, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.text_view3, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.document_upload_frag, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
        sViewsWithIds.put(R.id.error_message_txt, 12);
    }

    public FragmentTaltazoVehicleDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array once, so each cast below relies on these tables and the
        // layout agreeing. A view whose type differs from its cast throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentTaltazoVehicleDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. Slot 0, the root
        // ConstraintLayout, appears ninth, between the slot 7 and slot 8 text views.
        super(bindingComponent, root, 0
            , (com.ixlevio.common.widget.LocoButton) bindings[1]
            , (app.databinding.SecondaryButtonRecyclerBinding) bindings[2]
            , (app.databinding.FormBinding) bindings[3]
            , (app.databinding.DocumentsLayoutBinding) bindings[4]
            , (app.databinding.LoaderBinding2) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (app.databinding.EmptyStateLayoutBinding) bindings[13]);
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
