/*
 * Binds the partial_asset_report layout: a LinearLayout root holding a LineChart, a RecyclerView
 * and another LinearLayout, all of them required. The inflate overloads build the view tree and
 * hand its root to bind. bind resolves the three children in field order and either returns a
 * fully populated binding or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.partial_asset_report.
 */
public final class PartialAssetReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart assetChart;

  @NonNull
  public final RecyclerView assetReportRecycler;

  @NonNull
  public final LinearLayout parentLayout;

  private PartialAssetReportBinding(@NonNull LinearLayout rootView, @NonNull LineChart assetChart, @NonNull RecyclerView assetReportRecycler, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.assetChart = assetChart;
    this.assetReportRecycler = assetReportRecycler;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAssetReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAssetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and the manual addView below does the
    // attaching, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.partial_asset_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAssetReportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when one returns null and the block is left, id
    // still holds the missing view's id. For example, with the chart and the recycler present but
    // parent_layout absent, the message names parent_layout.
    missingId: {
      id = R.id.asset_chart;
      LineChart assetChart = ViewBindings.findChildViewById(rootView, id);
      if (assetChart == null) {
        break missingId;
      }

      id = R.id.asset_report_recycler;
      RecyclerView assetReportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetReportRecycler == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new PartialAssetReportBinding((LinearLayout) rootView, assetChart, assetReportRecycler, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
