/*
 * Binds the alerts filter fragment layout. bind resolves seven child ids in a fixed order and
 * wraps the included loader view in a LoaderBinding2. It keeps the button bar, date picker
 * container, date range text, the filter sections and the loader binding as public fields. inflate
 * builds the layout detached and defers to bind. Any id that cannot be found ends in an exception
 * that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class FragmentAlertsFilterBinding {

    private final ConstraintLayout rootView;
    public final LocoDualHorizontalButtons bottomButtonBar;
    /**
     * Filled from the view with id date_picker_layout.
     */
    public final FragmentContainerView dateRangePicker;
    public final LocoTextView dateRangeTv;
    public final LinearLayout otherFiltersLayout;
    /**
     * Holds the view found under layout_vehicle_selection_ll. The constructor receives it as
     * vehicleSelectionLayout.
     */
    public final LinearLayout layoutVehicleSelectionLl;
    /**
     * Binding for the included loader, created in bind from the view with id progress_view.
     */
    public final LoaderBinding2 progressView;

    /**
     * Called only from bind, once every lookup has passed, so no stored field is null. The
     * argument order follows the lookup order in bind.
     */
    private FragmentAlertsFilterBinding(ConstraintLayout rootView,
        LocoDualHorizontalButtons bottomButtonBar,
        FragmentContainerView dateRangePicker,
        LocoTextView dateRangeTv,
        NestedScrollView filterListNsv, LinearLayout otherFiltersLayout,
        LinearLayout vehicleSelectionLayout, LoaderBinding2 progressView) {
        this.rootView = rootView;
        this.bottomButtonBar = bottomButtonBar;
        this.dateRangePicker = dateRangePicker;
        this.dateRangeTv = dateRangeTv;
        this.otherFiltersLayout = otherFiltersLayout;
        this.layoutVehicleSelectionLl = vehicleSelectionLayout;
        this.progressView = progressView;
    }


    public static FragmentAlertsFilterBinding bind(View rootView) {
        // id tracks the lookup in progress, so the exception names the failing view. For example,
        // if filter_list_nsv is missing, the chain stops at the fourth check and the message names
        // filter_list_nsv.
        int id;
        id = R.id.bottom_button_bar;
        LocoDualHorizontalButtons bottomButtonBar = ViewBindings.findChildViewById(rootView, R.id.bottom_button_bar);
        if (bottomButtonBar != null) {
            id = R.id.date_picker_layout;
            FragmentContainerView datePickerLayout = ViewBindings.findChildViewById(rootView, R.id.date_picker_layout);
            if (datePickerLayout != null) {
                id = R.id.date_range_tv;
                LocoTextView dateRangeTv = ViewBindings.findChildViewById(rootView, R.id.date_range_tv);
                if (dateRangeTv != null) {
                    id = R.id.filter_list_nsv;
                    NestedScrollView filterListNsv = ViewBindings.findChildViewById(rootView, R.id.filter_list_nsv);
                    if (filterListNsv != null) {
                        id = R.id.layout_other_filters_ll;
                        LinearLayout layoutOtherFiltersLl = ViewBindings.findChildViewById(rootView, R.id.layout_other_filters_ll);
                        if (layoutOtherFiltersLl != null) {
                            id = R.id.layout_vehicle_selection_ll;
                            LinearLayout layoutVehicleSelectionLl = ViewBindings.findChildViewById(rootView, R.id.layout_vehicle_selection_ll);
                            if (layoutVehicleSelectionLl != null) {
                                id = R.id.progress_view;
                                View progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
                                if (progressView != null) {
                                    // The included view's root goes to LoaderBinding2.bind, so the
                                    // progressView field holds that binding, not the raw view.
                                    LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);
                                    // The cast assumes the layout root is a ConstraintLayout. Any
                                    // other root throws ClassCastException.
                                    return new FragmentAlertsFilterBinding((ConstraintLayout) rootView,
                                        bottomButtonBar, datePickerLayout, dateRangeTv, filterListNsv,
                                        layoutOtherFiltersLl, layoutVehicleSelectionLl,
                                        binding_progressView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentAlertsFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAlertsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_alerts_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
