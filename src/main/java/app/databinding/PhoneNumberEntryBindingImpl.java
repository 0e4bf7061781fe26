/*
 * Data binding for a phone-number entry screen that includes a phone number widget and a language
 * palette layout. The static tables tell mapBindings which of 14 slots each included layout and
 * each id-mapped view goes to. The constructor casts those slots into the superclass fields and
 * registers the two included bindings. A 64-bit dirty mask tracks pending work: 0x1 for a change
 * in the phone widget, 0x2 for a change in the palette, and 0x4 set by invalidateAll.
 * executeBindings clears the mask and forwards to both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhoneNumberEntryBindingImpl extends ConsentSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 is the size of the slot array that mapBindings fills, matching the highest slot
        // index, 13, used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The layout in slot 0 includes content_language_palette, whose binding goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"content_language_palette"},
            new int[] {3},
            new int[] {com.ixlevio.R.layout.content_language_palette});
        // The layout in slot 1 includes widget_phone_number, whose binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"widget_phone_number"},
            new int[] {2},
            new int[] {com.ixlevio.R.layout.widget_phone_number});
        // Maps view ids to slots 4 to 13, which the constructor casts back out by the same
        // indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixlevio.R.id.logo_iv, 4);
        sViewsWithIds.put(com.ixlevio.R.id.card, 5);
        sViewsWithIds.put(com.ixlevio.R.id.label_enter_num, 6);
        sViewsWithIds.put(com.ixlevio.R.id.image, 7);
        sViewsWithIds.put(com.ixlevio.R.id.go, 8);
        sViewsWithIds.put(com.ixlevio.R.id.or_layout, 9);
        sViewsWithIds.put(com.ixlevio.R.id.tv_have_account, 10);
        sViewsWithIds.put(com.ixlevio.R.id.terms_and_conditions_view, 11);
        sViewsWithIds.put(com.ixlevio.R.id.progress_bar, 12);
        sViewsWithIds.put(com.ixlevio.R.id.layout_contact_info, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PhoneNumberEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PhoneNumberEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching localFieldIds 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[5]
            , (PhoneNumberWidgetBinding) bindings[2]
            , (com.ixlevio.common.newWidgets.LocoPrimaryButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.ixlevio.common.widget.ContactInfoCustomView) bindings[13]
            , (ContentLanguagePaletteBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[12]
            , (com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView) bindings[11]
            , (com.ixlevio.common.newWidgets.LocoSecondaryButton) bindings[10]
            );
        // Links both included bindings to this one as their containing binding.
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags on these two layout views; setRootTag then stores this binding as the
        // root's tag.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind covers this binding and both included
        // ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with just 0x4 instead of OR-ing into it, then invalidates both
                // included bindings and schedules a rebind.
                mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own mask first, then each included binding, and returns on the
            // first one with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the phone widget and 1 is the palette; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetPhoneNumberBinding((PhoneNumberWidgetBinding) object, fieldId);
            case 1 :
                return onChangeContentLanguagePaletteBinding((ContentLanguagePaletteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetPhoneNumberBinding(PhoneNumberWidgetBinding WidgetPhoneNumberBinding, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other field ids leave the mask untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentLanguagePaletteBinding(ContentLanguagePaletteBinding ContentLanguagePaletteBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the included bindings run, so a change
            // that arrives during them sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
