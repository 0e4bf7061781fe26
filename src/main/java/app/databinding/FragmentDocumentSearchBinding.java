/*
 * Keeps references to the six views of the document search screen under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind, or callers pass an existing root to bind
 * directly. bind finds each required id in turn and constructs the holder only when all six are
 * present. Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_document_search.
 */
public final class FragmentDocumentSearchBinding implements ViewBinding {
  /**
   * The bound root. bind casts it to ConstraintLayout, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAddNew;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final RecyclerView rvSearchResults;

  /**
   * This is the androidx.appcompat SearchView. The lookup's assignment casts to that class, so a
   * framework SearchView under this id would throw ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvSearchQuery;

  @NonNull
  public final TextView tvAddNew;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentDocumentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutAddNew, @NonNull ProgressBar layoutProgress, @NonNull RecyclerView rvSearchResults, @NonNull SearchView searchView, @NonNull TextView tvSearchQuery, @NonNull TextView tvAddNew) {
    this.rootView = rootView;
    this.layoutAddNew = layoutAddNew;
    this.layoutProgress = layoutProgress;
    this.rvSearchResults = rvSearchResults;
    this.searchView = searchView;
    this.tvSearchQuery = tvSearchQuery;
    this.tvAddNew = tvAddNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root unattached while still taking layout params from the parent. The
    // explicit addView then attaches it, so bind receives the inflated root rather than the
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_document_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out of this block leaves it on the first
    // missing view. For example, a layout without rv_search_results is reported with that name
    // even if search_view is also missing.
    missingId: {
      id = R.id.layout_add_new;
      LinearLayout layoutAddNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNew == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_search_query;
      TextView tvSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQuery == null) {
        break missingId;
      }

      id = R.id.tv_add_new;
      TextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      // Reached only after all six lookups have succeeded.
      return new FragmentDocumentSearchBinding((ConstraintLayout) rootView, layoutAddNew, layoutProgress, rvSearchResults, searchView, tvSearchQuery, tvAddNew);
    }
    // getResourceName gives the readable package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
