/*
 * Binds R.layout.alert_filter_search, giving typed access to a LocoButton, a loading container, a
 * RecyclerView and an appcompat SearchView. inflate builds the view tree and passes its root to
 * bind. bind resolves the four ids in order and constructs the binding only when all are found;
 * otherwise it throws with the name of the first missing id. Callers display the hierarchy through
 * getRoot and reach the children through the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Views of R.layout.alert_filter_search.
 */
public final class AlertFilterSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoButton button;

  /**
   * Typed as LinearLayout, so bind expects the view with R.id.loading_layout to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; the layout must use
   * the appcompat class, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  private AlertFilterSearchBinding(@NonNull LinearLayout rootView, @NonNull LocoButton button, @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.button = button;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFilterSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // Requires the view with R.id.button to be a LocoButton or a subclass of it.
      LocoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      // The button is checked first, so if it and any later view are both missing, the message
      // names R.id.button.
      return new AlertFilterSearchBinding((LinearLayout) rootView, button, loadingLayout, recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
