/*
 * Holds typed references to the views of the issue-selection layout so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which always
 * end in bind, or passes an already inflated root straight to bind. bind looks up each required
 * child by id, wraps the included no-result layout in its own binding, and fails at the first
 * missing id with that id's resource name. All fields are final and set once in the private
 * constructor, so a binding instance always refers to one fixed view tree.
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
 * Views of R.layout.fragment_issue_selection.
 */
public final class FragmentIssueSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding for the included layout, built by calling its own bind on the include's root
   * rather than kept as a plain view reference.
   */
  @NonNull
  public final NoResultLayoutBinding noResultLayout;

  private FragmentIssueSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull TextView titleText, @NonNull NoResultLayoutBinding noResultLayout) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleText = titleText;
    this.noResultLayout = noResultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below, so the returned root is the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_issue_selection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first missing view in check order; for example, if container is found but
    // progressBar is not, id holds R.id.progressBar.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.no_result_layout;
      View noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }
      NoResultLayoutBinding binding_noResultLayout = NoResultLayoutBinding.bind(noResultLayout);

      // The cast assumes the layout's root is a LinearLayout; binding a root of any other type
      // throws ClassCastException.
      return new FragmentIssueSelectionBinding((LinearLayout) rootView, container, progressBar, recyclerView, searchView, titleText, binding_noResultLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
