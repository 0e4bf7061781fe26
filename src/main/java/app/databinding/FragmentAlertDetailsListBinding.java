/*
 * Gives typed access to the alert-details list layout: a search view, a filter button from an
 * included layout, a list container with its recycler view, an empty-state text and a loading
 * indicator. inflate builds the layout unattached and hands its root to bind, which resolves the
 * required children in a fixed order. The filter button's inner views are resolved by
 * FragmentAlertDetailsListFilterButtonBinding, so this class owns one instance of that binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_alert_details_list.
 */
public final class FragmentAlertDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  /**
   * Nested binding of the included filter-button layout; its container and count text are reached
   * through this field.
   */
  @NonNull
  public final FragmentAlertDetailsListFilterButtonBinding filterButton;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  private FragmentAlertDetailsListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyMessage, @NonNull FragmentAlertDetailsListFilterButtonBinding filterButton, @NonNull LinearLayout listContainer, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.filterButton = filterButton;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_alert_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailsListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code, with id still
    // naming the failed view.
    missingId: {
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.filter_button;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      // FragmentAlertDetailsListFilterButtonBinding.bind checks the included layout's own children
      // and throws if one is missing, so an error here can name an id from that nested layout.
      FragmentAlertDetailsListFilterButtonBinding binding_filterButton = FragmentAlertDetailsListFilterButtonBinding.bind(filterButton);

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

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

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // All six children exist; the nested binding, not the raw filter root, is stored.
      return new FragmentAlertDetailsListBinding((LinearLayout) rootView, emptyMessage, binding_filterButton, listContainer, progressBar, recyclerView, searchView);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view, for
    // example the empty_message id if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
