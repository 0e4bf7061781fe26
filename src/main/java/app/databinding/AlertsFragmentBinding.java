/*
 * Looks up the views of the fragment_alerts layout by id and holds them in final fields, so the
 * alerts screen code avoids repeated view lookups. inflate builds the view tree and hands its root
 * to bind. bind checks each required id in a fixed order and either returns a binding or throws,
 * naming the first id it could not find. The view under layout_no_alert_found is wrapped in its
 * own NoDataBinding, so the views inside that subtree are reached through noAlertFoundBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoSearchView;

import androidx.viewbinding.ViewBindings;

public final class AlertsFragmentBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView filterTabs;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final LocoSearchView searchView;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final NoDataBinding noAlertFoundBinding;

  @NonNull
  public final LinearLayout filtersLayout;

  private AlertsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView filterTabs, @NonNull NestedScrollView alertListNsv,
      @NonNull RecyclerView alertsRecyclerView, @NonNull LocoSearchView searchView,
      @NonNull LinearLayout loaderLayout, @NonNull FragmentContainerView dateTimePicker,
      @NonNull NoDataBinding noAlertFoundBinding, @NonNull LinearLayout filtersLayout) {
    this.rootView = rootView;
    this.filterTabs = filterTabs;
    this.alertsRecyclerView = alertsRecyclerView;
    this.searchView = searchView;
    this.loaderLayout = loaderLayout;
    this.noAlertFoundBinding = noAlertFoundBinding;
    this.filtersLayout = filtersLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted. The parent is still used
    // to build the root's LayoutParams, and inflate then returns the new root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup uses this labeled block to jump to the error code below, with id still
    // holding the id that was missing; only a complete set of views reaches the return.
    missingId: {
      id = R.id.alert_filter_tabs;
      HorizontalScrollView filterTabs =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (filterTabs == null) {
        break missingId;
      }

      id = R.id.alert_list_nsv;
      NestedScrollView alertListNsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (alertListNsv == null) {
        break missingId;
      }

      id = R.id.alert_list_rv;
      RecyclerView alertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.alert_search_view;
      LocoSearchView searchView = (LocoSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.alerts_loader_ll;
      LinearLayout loaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.date_time_picker;
      FragmentContainerView dateTimePicker =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimePicker == null) {
        break missingId;
      }

      id = R.id.layout_no_alert_found;
      // Fetched as a plain View because it is the root of a nested layout that NoDataBinding
      // binds, not a single widget of this one.
      View noAlertFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noAlertFoundView == null) {
        break missingId;
      }
      NoDataBinding noAlertFoundBinding = NoDataBinding.bind(noAlertFoundView);

      id = R.id.ll_filters;
      LinearLayout filtersLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after every child lookup has succeeded.
      return new AlertsFragmentBinding((ConstraintLayout) rootView, filterTabs, alertListNsv,
          alertsRecyclerView, searchView, loaderLayout, dateTimePicker, noAlertFoundBinding,
          filtersLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form; for example, a
    // missing alert_list_nsv yields a message ending in id/alert_list_nsv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
