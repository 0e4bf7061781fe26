/*
 * Binds the device_dashboard_list layout: a LinearLayout root with an assigned text, an
 * empty-state ConstraintLayout, a LoadingIndicatorView, a RecyclerView, a plain View, a scanner
 * Button, an AppCompat SearchView, a SwipeRefreshLayout and a tabs container. bind finds all nine
 * by id in order, stops at the first absent one and throws a NullPointerException with its
 * resource name. Otherwise every field is non-null. The inflate overloads only create the tree and
 * delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.device_dashboard_list.
 */
public final class DeviceDashboardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View; bind only requires that a view exists under this id.
   */
  @NonNull
  public final View registerEventBus;

  @NonNull
  public final Button scannerButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabsContainer;

  private DeviceDashboardListBinding(@NonNull LinearLayout rootView, @NonNull TextView assignedText, @NonNull ConstraintLayout emptyLayout, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView, @NonNull View registerEventBus, @NonNull Button scannerButton, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tabsContainer) {
    this.rootView = rootView;
    this.assignedText = assignedText;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.registerEventBus = registerEventBus;
    this.scannerButton = scannerButton;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDashboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false. addView below does the attaching when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.device_dashboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDashboardListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are missing: only the first
    // null breaks out, with id still set to its id.
    missingId: {
      id = R.id.assigned_text;
      TextView assignedText = ViewBindings.findChildViewById(rootView, id);
      if (assignedText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // This id is R.id.progressBar, a separate resource from R.id.progress_bar used in
      // ChangePasswordBinding, so renaming one in a layout does not affect the other.
      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.register_event_bus;
      View registerEventBus = ViewBindings.findChildViewById(rootView, id);
      if (registerEventBus == null) {
        break missingId;
      }

      id = R.id.scanner_button;
      Button scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      // R.id.search_view is also looked up in CreateSubscriptionPickCategoryBinding. Ids can
      // repeat across layouts because each lookup is limited to this rootView's children.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      // Returns only after all nine lookups succeed, and the root is cast to LinearLayout here.
      return new DeviceDashboardListBinding((LinearLayout) rootView, assignedText, emptyLayout, progressBar, recyclerView, registerEventBus, scannerButton, searchView, swipeRefresh, tabsContainer);
    }
    // getResourceName maps the failing id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
