/*
 * Concrete data binding for R.layout.activity_fuel_statistics, built on FuelStatisticsBinding. The
 * static table maps seven view ids to slots in the array filled by mapBindings. The private
 * constructor reads those slots, wrapping five of them in their own bindings before passing them
 * up. The dirty-flag methods track only whether a rebind is pending, since executeBindings applies
 * no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

/**
 * Data binding of R.layout.activity_fuel_statistics (the class the data-binding mapper builds for it).
 */
public class ActivityFuelStatisticsBinding extends FuelStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its slot in the bindings array, and the constructor below depends on
        // this numbering. For example, slot 4 must hold the chart's root for
        // FuelStatisticChartBinding.bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.installation_disclaimer_tv, 1);
        sViewsWithIds.put(R.id.layout_api_failure, 2);
        sViewsWithIds.put(R.id.layout_fuel_detail, 3);
        sViewsWithIds.put(R.id.layout_fuel_statistic_chart, 4);
        sViewsWithIds.put(R.id.layout_interval_spinner, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
        sViewsWithIds.put(R.id.scrollable_layout, 7);
    }

    public ActivityFuelStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering slots 1 through 7 from the table above. The constructor
        // does not read slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityFuelStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 6 are include roots, each passed to its own binding's bind before reaching
        // the super constructor. Slots 1 and 7 are cast directly to TextView and LinearLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , LayoutApiFailureBinding.bind((View) bindings[2])
            , LayoutFuelDetailBinding.bind((View) bindings[3])
            , FuelStatisticChartBinding.bind((View) bindings[4])
            , LayoutIntervalSpinnerBinding.bind((View) bindings[5])
            , ProgressViewBinding.bind((View) bindings[6])
            , (LinearLayout) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable FuelStatisticsViewModel viewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind, and
        // executeBindings never reads it.
        this.mViewModel = viewModel;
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
