/*
 * Wires the add-address layout to a data binding. The constructor maps the inflated views into a
 * 17-slot array, passes the typed views to the parent binding and registers the included loader
 * layout as a child binding. One dirty-flag word is shared by invalidateAll, onFieldChange and
 * executeBindings under the object lock. Loader changes and full invalidations set bits in it, and
 * executeBindings clears it and then runs the loader's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoSpinner;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public class AddAddressBinding extends AddDeliveryAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root ConstraintLayout, which holds one include, view_loader, placed in
        // slot 1. VIEW_IDS fills slots 2 to 16, giving 17 slots in all.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, new String[]{"view_loader"}, new int[]{1}, new int[]{R.layout.view_loader});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.iv_close, 3);
        VIEW_IDS.put(R.id.separator, 4);
        VIEW_IDS.put(R.id.input_house_no, 5);
        VIEW_IDS.put(R.id.et_house_no, 6);
        VIEW_IDS.put(R.id.input_area, 7);
        VIEW_IDS.put(R.id.et_area, 8);
        VIEW_IDS.put(R.id.input_pincode, 9);
        VIEW_IDS.put(R.id.et_pincode, 10);
        VIEW_IDS.put(R.id.input_city, 11);
        VIEW_IDS.put(R.id.et_city, 12);
        VIEW_IDS.put(R.id.state_tv, 13);
        VIEW_IDS.put(R.id.state_cv, 14);
        VIEW_IDS.put(R.id.spinner_states, 15);
        VIEW_IDS.put(R.id.add_address_button, 16);
    }

    public AddAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the 17-element array by view id and
        // include. The private constructor then unpacks that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private AddAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the loader binding is observed, as
        // local field 0 in onFieldChange. Each cast reads a slot fixed by VIEW_IDS or INCLUDES, so
        // moving a slot there means changing the index here.
        super(bindingComponent, root, 1
                , (LocoButton) bindings[16]
                , (LocoTextInputEditText) bindings[8]
                , (LocoTextInputEditText) bindings[12]
                , (LocoTextInputEditText) bindings[6]
                , (LocoTextInputEditText) bindings[10]
                , (LocoTextInputLayout) bindings[7]
                , (LocoTextInputLayout) bindings[11]
                , (LocoTextInputLayout) bindings[5]
                , (LocoTextInputLayout) bindings[9]
                , (AppCompatImageView) bindings[3]
                , (LoaderBinding2) bindings[1]
                , (View) bindings[4]
                , (LocoSpinner) bindings[15]
                , (CardView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root for binding lookup, now that mapping is done.
        this.rootLayout.setTag(null);
        // After this, changes in the loader reach onFieldChange, and its bindings run together
        // with this one.
        setContainedBinding(loaderView);
        setRootTag(root);
        // Field initializers have already run, so this replaces the initial -1 with the
        // full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. Bit 0x1 is set by onChangeViewLoader.
            mDirtyFlags = 0x2L;
        }
        loaderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loader counts as pending work for this binding.
        if (loaderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeViewLoader(LoaderBinding2 ViewLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only field id 0 marks the loader dirty. Returning true makes the base class
                // schedule a rebind, and other ids return false, so nothing is scheduled for them.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewLoader((LoaderBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the loader binds. A change that arrives
            // during that bind sets a flag again and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loaderView);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for any id, since the binding declares no
        // variables.
        return true;
    }
}
