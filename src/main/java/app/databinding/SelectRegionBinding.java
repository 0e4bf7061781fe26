/*
 * Binds the activity_select_region layout: a heading TextView, a RecyclerView and an included
 * loader view that becomes a nested LoaderBinding2. inflate builds the tree, attaches it if asked,
 * and calls bind. bind checks the three IDs in order and throws naming the first absent one. The
 * binding keeps the ConstraintLayout root, the RecyclerView and the nested loader binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class SelectRegionBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Nested binding made from the child with ID viewLoader during bind.
   */
  public final LoaderBinding2 viewLoader;

  private SelectRegionBinding(ConstraintLayout rootView, TextView languageHeadTextView,
      RecyclerView recyclerView, LoaderBinding2 viewLoader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewLoader = viewLoader;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectRegionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static SelectRegionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectRegionBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.language_head_textview;
      TextView languageHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageHeadTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewLoader;
      View viewLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewLoader == null) {
        break missingId;
      }
      // A view missing inside the included layout fails in LoaderBinding2.bind, not in this
      // method's report.
      LoaderBinding2 binding_viewLoader = LoaderBinding2.bind(viewLoader);

      return new SelectRegionBinding((ConstraintLayout) rootView, languageHeadTextView, recyclerView,
          binding_viewLoader);
    }
    // Example: if language_head_textview is found but recycler_view is not, id still holds
    // R.id.recycler_view here, so the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
