/*
 * Holds direct references to the views of the maintenance_search layout, so callers need no
 * repeated lookups. Instances come only from bind. Callers reach it either directly, on a view
 * that is already inflated, or through the inflate overloads, which inflate the layout and hand
 * the root to bind. bind resolves every required child in a fixed order and fails on the first one
 * that is absent. The no_data_layout child is wrapped in its own SearchNoDataLayoutBinding instead
 * of being kept as a raw view.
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
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.maintenance_search.
 */
public final class MaintenanceSearchBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addNewContainer;

  @NonNull
  public final TextView addNewTextView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LocoButton submitButton;

  /**
   * Nested binding for the included no-data section; SearchNoDataLayoutBinding.bind already
   * resolved its children when this binding was built.
   */
  @NonNull
  public final SearchNoDataLayoutBinding noDataLayout;

  private MaintenanceSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addNewContainer, @NonNull TextView addNewTextView, @NonNull TextView infoText, @NonNull LinearLayout progressContainer, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull LocoButton submitButton, @NonNull SearchNoDataLayoutBinding noDataLayout) {
    this.rootView = rootView;
    this.addNewContainer = addNewContainer;
    this.addNewTextView = addNewTextView;
    this.infoText = infoText;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.submitButton = submitButton;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params and attaching
    // is done by hand below; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.maintenance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out leaves id naming the first
    // missing view; if search_view is absent, the message ends with a name of the form
    // package:id/search_view.
    missingId: {
      id = R.id.add_new_container;
      LinearLayout addNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNewContainer == null) {
        break missingId;
      }

      id = R.id.add_new_text_view;
      TextView addNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNewTextView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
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

      id = R.id.submit_button;
      LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Found as a plain View and then bound, so a missing child inside the included layout fails
      // in SearchNoDataLayoutBinding.bind with its own message.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      SearchNoDataLayoutBinding binding_noDataLayout = SearchNoDataLayoutBinding.bind(noDataLayout);

      // The unchecked cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new MaintenanceSearchBinding((LinearLayout) rootView, addNewContainer, addNewTextView, infoText, progressContainer, recyclerView, searchView, submitButton, binding_noDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
