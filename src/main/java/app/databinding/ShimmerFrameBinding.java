/*
 * Concrete data binding for the shimmer layout. The constructor collects a five-slot view array:
 * the ShimmerFrameLayout root in slot 0, a LinearLayoutCompat container in slot 1 and three
 * included title layouts in slots 2 to 4. It has no variables or observables, so its rebind cycle
 * only sets and clears a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShimmerFrameBinding extends ShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat container;

    private long dirtyFlags = -1;

    public ShimmerFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // sViewsWithIds is null, so only views carrying binding tags are placed in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShimmerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
        );

        // initialize components
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.container.setTag(null);

        // Each included title layout is bound only if its slot is filled. The returned binding is
        // not kept, so those views are reachable only through the hierarchy.
        if (bindings[2] != null) {
            ShimmerTitleBinding.bind((android.view.View) bindings[2]);
        }
        if (bindings[3] != null) {
            ShimmerTitleBinding.bind((android.view.View) bindings[3]);
        }
        if (bindings[4] != null) {
            ShimmerTitleBinding.bind((android.view.View) bindings[4]);
        }
        // shimmerLayout is the superclass field filled from slot 0. Its tag is cleared here, like
        // the container's.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return this.dirtyFlags != 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
