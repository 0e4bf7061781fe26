/*
 * Connects an in-app notification layout to the data binding base InAppNotificationBinding by
 * passing it eight views found by id. The public constructor maps the root's views into an array
 * through mapBindings. The private one then casts slots 1 to 8 to their view classes for the
 * superclass. With no variables or observed fields, a rebind only clears mDirtyFlags, the state
 * shared by invalidateAll, hasPendingBindings and executeBindings.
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
 * Data binding of R.layout.in_app_notification_fragment: the views of InAppNotificationBinding, found by id (and the included layouts by their
 * root tag).
 */
public class InAppNotificationFragmentBinding extends InAppNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 8 line up with the
     * bindings[1] to bindings[8] casts in the private constructor, so the numbers must stay in
     * step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.icon_image, 6);
        sViewsWithIds.put(R.id.body_text, 7);
        sViewsWithIds.put(R.id.footer_text, 8);
    }

    public InAppNotificationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are allocated, but sViewsWithIds names only slots 1 to 8; this constructor
        // never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InAppNotificationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.ixlevio.common.widget.LocoButton) bindings[2]
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        // Runs after the superclass constructor and the field initializer. invalidateAll therefore
        // overwrites the all-ones starting value of mDirtyFlags with 0x1 and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is all a rebind does, since there are no variables to write into views;
        // hasPendingBindings then reports false.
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
        // Returns true for any variableId and ignores the value, since this class has no variable
        // to store it in.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
