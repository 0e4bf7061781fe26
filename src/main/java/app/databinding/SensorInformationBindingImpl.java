/*
 * Data binding for a sensor information screen with an app bar include, a swipe-to-refresh list,
 * and a loader row of seven shimmer placeholders. mapBindings fills 15 slots from the static
 * tables. The constructor casts them into the superclass fields and the seven private shimmer
 * bindings, registering each included binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to sensorInfoBinding and the seven shimmers,
 * so the binding is settled only when none of the eight has pending work. In the dirty mask, 0x1
 * marks a change reported for observed field 0 and 0x4 is set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SensorInformationBindingImpl extends SensorInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 slots, indexes 0 to 14, hold the root, the loader row, eight included bindings
        // and five id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The root in slot 0 includes partial_appbar_layout, whose binding goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"partial_appbar_layout"},
            new int[] {2},
            new int[] {com.ixlevio.R.layout.partial_appbar_layout});
        // The layout in slot 1 includes seven copies of the same shimmer layout, placed in slots 3
        // to 9 in order.
        sIncludes.setIncludes(1, 
            new String[] {"layout_sensor_info_shimmer", "layout_sensor_info_shimmer", "layout_sensor_info_shimmer", "layout_sensor_info_shimmer", "layout_sensor_info_shimmer", "layout_sensor_info_shimmer", "layout_sensor_info_shimmer"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer, com.ixlevio.R.layout.layout_sensor_info_shimmer});
        // Plain views found by id go into slots 10 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixlevio.R.id.swipeRefreshLayout, 10);
        sViewsWithIds.put(com.ixlevio.R.id.vehicle_display_number_tv, 11);
        sViewsWithIds.put(com.ixlevio.R.id.last_updated_tv, 12);
        sViewsWithIds.put(com.ixlevio.R.id.recycler_view_container_ll, 13);
        sViewsWithIds.put(com.ixlevio.R.id.sensor_data_rv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept private; they are reached only through the forwarding methods below.
     */
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer1;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer2;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer3;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer4;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer5;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer6;
    @NonNull
    private final LayoutSensorInfoShimmerBinding shimmer7;

    public SensorInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SensorInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (PartialAppbarLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // bindings[1] is the loader LinearLayout that holds the shimmer includes; its tag is
        // cleared the same way as the root's.
        this.llLoader.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each shimmer slot is cast and registered in order, so slot 3 becomes shimmer1 and slot 9
        // becomes shimmer7.
        this.shimmer1 = (LayoutSensorInfoShimmerBinding) bindings[3];
        setContainedBinding(this.shimmer1);
        this.shimmer2 = (LayoutSensorInfoShimmerBinding) bindings[4];
        setContainedBinding(this.shimmer2);
        this.shimmer3 = (LayoutSensorInfoShimmerBinding) bindings[5];
        setContainedBinding(this.shimmer3);
        this.shimmer4 = (LayoutSensorInfoShimmerBinding) bindings[6];
        setContainedBinding(this.shimmer4);
        this.shimmer5 = (LayoutSensorInfoShimmerBinding) bindings[7];
        setContainedBinding(this.shimmer5);
        this.shimmer6 = (LayoutSensorInfoShimmerBinding) bindings[8];
        setContainedBinding(this.shimmer6);
        this.shimmer7 = (LayoutSensorInfoShimmerBinding) bindings[9];
        setContainedBinding(this.shimmer7);
        // sensorInfoBinding is a superclass field filled by the super call above, so it can only
        // be registered after that call.
        setContainedBinding(this.sensorInfoBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x4, invalidates all eight included bindings, then
                // requests a single rebind.
                mDirtyFlags = 0x4L;
        }
        sensorInfoBinding.invalidateAll();
        shimmer1.invalidateAll();
        shimmer2.invalidateAll();
        shimmer3.invalidateAll();
        shimmer4.invalidateAll();
        shimmer5.invalidateAll();
        shimmer6.invalidateAll();
        shimmer7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first binding with pending work, checking in this order: its own
            // mask, then sensorInfoBinding, then shimmer1 to shimmer7.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sensorInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (shimmer1.hasPendingBindings()) {
            return true;
        }
        if (shimmer2.hasPendingBindings()) {
            return true;
        }
        if (shimmer3.hasPendingBindings()) {
            return true;
        }
        if (shimmer4.hasPendingBindings()) {
            return true;
        }
        if (shimmer5.hasPendingBindings()) {
            return true;
        }
        if (shimmer6.hasPendingBindings()) {
            return true;
        }
        if (shimmer7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.ixlevio.sensor.viewmodels.SensorInformationViewModel ViewModel) {
    }

    /**
     * Gives every included binding the same owner, so they observe data on the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sensorInfoBinding.setLifecycleOwner(lifecycleOwner);
        shimmer1.setLifecycleOwner(lifecycleOwner);
        shimmer2.setLifecycleOwner(lifecycleOwner);
        shimmer3.setLifecycleOwner(lifecycleOwner);
        shimmer4.setLifecycleOwner(lifecycleOwner);
        shimmer5.setLifecycleOwner(lifecycleOwner);
        shimmer6.setLifecycleOwner(lifecycleOwner);
        shimmer7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PartialAppbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PartialAppbarLayoutBinding ViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1 and reports a change; other field ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask first, under the lock, means a change raised while the included
            // bindings run leaves a bit set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sensorInfoBinding);
        executeBindingsOn(shimmer1);
        executeBindingsOn(shimmer2);
        executeBindingsOn(shimmer3);
        executeBindingsOn(shimmer4);
        executeBindingsOn(shimmer5);
        executeBindingsOn(shimmer6);
        executeBindingsOn(shimmer7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model is set through setViewModel; no variable id is bound by id here.
        return false;
    }
}
