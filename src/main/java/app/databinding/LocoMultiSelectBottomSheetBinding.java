/*
 * Binds the loco_multi_select_bottom_sheet tree: a loading container, an item list, a search view,
 * a title and an included no-result section. bind looks the views up in a fixed order, wraps the
 * included section with NoResultLayoutBinding.bind, and passes everything to the private
 * constructor. The inflate overloads only create the root, optionally add it to a parent, and
 * delegate to bind.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.loco_multi_select_bottom_sheet.
 */
public final class LocoMultiSelectBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoResultLayoutBinding noResultLayout;

  private LocoMultiSelectBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLoading, @NonNull RecyclerView rvItems, @NonNull SearchView searchView, @NonNull TextView tvTitle, @NonNull NoResultLayoutBinding noResultLayout) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.rvItems = rvItems;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
    this.noResultLayout = noResultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocoMultiSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocoMultiSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.loco_multi_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocoMultiSelectBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, leaving id set to that view's id.
    // Success returns from inside the block, so the throw below never runs on success.
    missingId: {
      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.no_result_layout;
      View noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }
      // The no-result section is bound eagerly into its own binding; if one of its required views
      // is missing, its bind throws with a message naming that inner id.
      NoResultLayoutBinding binding_noResultLayout = NoResultLayoutBinding.bind(noResultLayout);

      // The cast needs a LinearLayout root; otherwise a ClassCastException follows, after every
      // lookup has already succeeded.
      return new LocoMultiSelectBottomSheetBinding((LinearLayout) rootView, layoutLoading, rvItems, searchView, tvTitle, binding_noResultLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
