/*
 * Binds the obd_fuel_report layout, whose LinearLayout root contains two included sections, each
 * exposed as its own binding instead of a raw view. bind finds the filter_view and list_data_view
 * roots, then hands them in turn to TimeIntervalSpinnerBinding.bind and ListDataViewBinding.bind.
 * inflate simply inflates the layout and calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.obd_fuel_report.
 */
public final class ObdFuelReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the filter_view root; use its fields instead of looking up views inside
   * that section again.
   */
  @NonNull
  public final TimeIntervalSpinnerBinding filterView;

  @NonNull
  public final ListDataViewBinding listDataView;

  private ObdFuelReportBinding(@NonNull LinearLayout rootView, @NonNull TimeIntervalSpinnerBinding filterView, @NonNull ListDataViewBinding listDataView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.listDataView = listDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdFuelReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdFuelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below attaches when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.obd_fuel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdFuelReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_view;
      // Looked up as a plain View because only the nested binding resolves its inner views; the
      // nested bind may throw for its own missing children before list_data_view is even checked.
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      TimeIntervalSpinnerBinding binding_filterView = TimeIntervalSpinnerBinding.bind(filterView);

      id = R.id.list_data_view;
      View listDataView = ViewBindings.findChildViewById(rootView, id);
      if (listDataView == null) {
        break missingId;
      }
      // Same pattern as above: the null check happens here, then the nested bind resolves the list
      // section's children.
      ListDataViewBinding binding_listDataView = ListDataViewBinding.bind(listDataView);

      return new ObdFuelReportBinding((LinearLayout) rootView, binding_filterView, binding_listDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
