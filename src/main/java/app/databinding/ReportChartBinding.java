/*
 * Binds the report chart layout by resolving six required children under the root: a bottom sheet,
 * a bar chart, an expandable list, a parent layout, a swipe-refresh container and an error text.
 * Lookups are nested with id set before each, so the thrown message names the first one absent.
 * Only the chart and the list are kept; the rest are checked for presence and dropped. There is no
 * inflate or getRoot, so callers bind a view they inflated themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoExpandableListView;

public final class ReportChartBinding {
   @NonNull
   public final BarChart reportChart;
   @NonNull
   public final LocoExpandableListView reportList;

   /**
    * The root arrives twice, as rootLayout and containerLayout, because bind casts it once and
    * passes it in both positions; like the other layouts, neither copy is stored.
    */
   private ReportChartBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout bottomSheet, @NonNull BarChart reportChart, @NonNull LocoExpandableListView reportList, @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout containerLayout, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView errorText) {
      this.reportChart = reportChart;
      this.reportList = reportList;
   }

   @NonNull
   public static ReportChartBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup so the exception can name the one that failed.
      int id = R.id.bottom_sheet_cardview;
      LinearLayout bottomSheet = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_cardview);
      if (bottomSheet != null) {
         id = R.id.input_report_chart;
         BarChart reportChart = (BarChart)ViewBindings.findChildViewById(rootView, R.id.input_report_chart);
         if (reportChart != null) {
            id = R.id.input_report_expand_lv;
            LocoExpandableListView reportList = (LocoExpandableListView)ViewBindings.findChildViewById(rootView, R.id.input_report_expand_lv);
            if (reportList != null) {
               id = R.id.parent_layout;
               RelativeLayout parentLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.parent_layout);
               if (parentLayout != null) {
                  // The cast happens only after the first four lookups succeed. A root that is not
                  // a RelativeLayout therefore raises ClassCastException only when those children
                  // exist; otherwise the missing-view exception comes first.
                  RelativeLayout rootLayout = (RelativeLayout)rootView;
                  id = R.id.swipeContainer;
                  SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
                  if (swipeContainer != null) {
                     id = R.id.text_error_string;
                     TextView errorText = (TextView)ViewBindings.findChildViewById(rootView, R.id.text_error_string);
                     if (errorText != null) {
                        return new ReportChartBinding(rootLayout, bottomSheet, reportChart, reportList, parentLayout, rootLayout, swipeContainer, errorText);
                     }
                  }
               }
            }
         }
      }

      // Example: with every view found but text_error_string, id was set to text_error_string just
      // before that lookup, so the message ends with its entry name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
