/*
 * Binds a places search screen: a chip email edit view, a RecyclerView for results, a progress
 * view and a nested toolbar binding, all under a LinearLayout root. bind looks up the four
 * children in order. For the toolbar it delegates to GooglePlacesToolbarBinding.bind, so the
 * nested search field and close icon are checked too. Callers reach the toolbar's views through
 * the toolbar field rather than by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoEmailEditTextWithChips;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.google_places.
 */
public final class GooglePlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoEmailEditTextWithChips list;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final View progressBar;

  /**
   * Holds a nested binding rather than a view; its getRoot returns the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final GooglePlacesToolbarBinding toolbar;

  private GooglePlacesBinding(@NonNull LinearLayout rootView, @NonNull LocoEmailEditTextWithChips list, @NonNull RecyclerView placesRecyclerView, @NonNull View progressBar, @NonNull GooglePlacesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.placesRecyclerView = placesRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      LocoEmailEditTextWithChips list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.places_recycler_view;
      RecyclerView placesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because its children are resolved by the nested
      // bind call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if search_edit_text or close_iv is
      // missing, naming that inner id rather than R.id.toolbar. It throws a ClassCastException if
      // the toolbar root is not a LinearLayout.
      GooglePlacesToolbarBinding binding_toolbar = GooglePlacesToolbarBinding.bind(toolbar);

      return new GooglePlacesBinding((LinearLayout) rootView, list, placesRecyclerView, progressBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
