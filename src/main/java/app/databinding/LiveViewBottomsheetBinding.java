/*
 * Binds the live_view_bottomsheet tree: a container, a nested scroll view and two included
 * sections, each bound through its own binding class. bind walks the ids in order, so an included
 * section is bound as soon as it is found and is discarded if a later lookup fails. Any missing
 * view ends in a NullPointerException naming its id. The fields are final and set only by the
 * private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.live_view_bottomsheet.
 */
public final class LiveViewBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VehiclePassbookBinding layoutItemVehiclePassbook;

  @NonNull
  public final LastOneHourReportBinding layoutLastOneHourReport;

  private LiveViewBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull NestedScrollView scrollView, @NonNull VehiclePassbookBinding layoutItemVehiclePassbook, @NonNull LastOneHourReportBinding layoutLastOneHourReport) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.layoutItemVehiclePassbook = layoutItemVehiclePassbook;
    this.layoutLastOneHourReport = layoutLastOneHourReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind requires; the parent receives
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.live_view_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The view with this id is treated as the root of an included layout and handed to
      // VehiclePassbookBinding.bind, which may itself throw for a missing inner view.
      id = R.id.layout_item_vehicle_passbook;
      View layoutItemVehiclePassbook = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemVehiclePassbook == null) {
        break missingId;
      }
      VehiclePassbookBinding binding_layoutItemVehiclePassbook = VehiclePassbookBinding.bind(layoutItemVehiclePassbook);

      id = R.id.layout_last_one_hour_report;
      View layoutLastOneHourReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastOneHourReport == null) {
        break missingId;
      }
      // Both nested binds run before the constructor call, so a failure inside either one surfaces
      // before this binding exists.
      LastOneHourReportBinding binding_layoutLastOneHourReport = LastOneHourReportBinding.bind(layoutLastOneHourReport);

      return new LiveViewBottomsheetBinding((LinearLayout) rootView, llContainer, scrollView, binding_layoutItemVehiclePassbook, binding_layoutLastOneHourReport);
    }
    // Reached only through a break. For example, if the scroll view is absent, id is scroll_view
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
