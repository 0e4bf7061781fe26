/*
 * Binds a searchable, sortable list screen: a RecyclerView, a SwipeRefreshLayout, a SearchView, a
 * sort icon, a loader container and three included layouts. Views from the included layouts are
 * not exposed directly. Instead, bind finds each include's root by id and wraps it in that
 * layout's own binding class, so emptyState, noDocuments and tabsBar are bindings rather than
 * views. bind checks ids in a fixed order and throws on the first missing one. A nested bind can
 * also throw for a view missing inside its include.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.document_list.
 */
public final class DocumentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapper for the included empty_state layout; its inner views and its root are reached through
   * this binding.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat llLoader;

  /**
   * Bound with ItemReportCardBinding, so the view with id no_documents must contain that layout's
   * required views, or bind throws from inside the nested call.
   */
  @NonNull
  public final ItemReportCardBinding noDocuments;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabsBarBinding tabsBar;

  private DocumentListBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView list, @NonNull LinearLayoutCompat llLoader, @NonNull ItemReportCardBinding noDocuments, @NonNull SearchView searchView, @NonNull ImageView sortIcon, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabsBarBinding tabsBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
    this.llLoader = llLoader;
    this.noDocuments = noDocuments;
    this.searchView = searchView;
    this.sortIcon = sortIcon;
    this.swipeRefresh = swipeRefresh;
    this.tabsBar = tabsBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state;
      // An include root is looked up as a plain View because its type is whatever root the
      // included layout has; typed access comes from the nested binding.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a view missing inside empty_state throws
      // before list or any other id of this layout is checked.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayoutCompat llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.no_documents;
      View noDocuments = ViewBindings.findChildViewById(rootView, id);
      if (noDocuments == null) {
        break missingId;
      }
      ItemReportCardBinding binding_noDocuments = ItemReportCardBinding.bind(noDocuments);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs_bar;
      View tabsBar = ViewBindings.findChildViewById(rootView, id);
      if (tabsBar == null) {
        break missingId;
      }
      TabsBarBinding binding_tabsBar = TabsBarBinding.bind(tabsBar);

      // Passes the nested bindings, not the include root views, to the constructor; the root must
      // be a LinearLayout or the cast throws.
      return new DocumentListBinding((LinearLayout) rootView, binding_emptyState, list, llLoader, binding_noDocuments, searchView, sortIcon, swipeRefresh, binding_tabsBar);
    }
    // Reached only from a break in this method; failures inside nested bind calls throw from those
    // calls and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
