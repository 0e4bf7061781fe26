/*
 * Abstract data-binding type for layout_dtc_faults_count that exposes its faults count text view.
 * bind passes the view and the default binding component to ViewDataBinding.bind, which returns
 * the binding registered for that layout ID, cast to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;

public abstract class DtcFaultsCountBinding extends ViewDataBinding {
    public final LocoTextView faultsCountText;

    protected DtcFaultsCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LocoTextView faultsCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faultsCountText = faultsCountText;
    }

    public static DtcFaultsCountBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DtcFaultsCountBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from layout_dtc_faults_count; a view from another
        // layout yields a different binding type and the cast fails.
        return (DtcFaultsCountBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_dtc_faults_count);
    }
}
