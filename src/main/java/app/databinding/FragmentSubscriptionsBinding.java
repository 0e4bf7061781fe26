/*
 * Binds the subscriptions screen. Its views are a content layout, a header layout, a filter button
 * and filter count text, a total count text, a loading indicator, a RecyclerView, and two included
 * layouts wrapped as DeleteLoaderBinding and EmptyLayoutBinding. Callers inflate once and then
 * switch between loading, empty and list states through the public fields. bind checks the nine
 * ids in the order the fields are declared, wraps each include as it is found, and throws on the
 * first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_subscriptions.
 */
public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DeleteLoaderBinding deleteLoader;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final TextView filterCountText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountText;

  private FragmentSubscriptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull DeleteLoaderBinding deleteLoader, @NonNull EmptyLayoutBinding emptyLayout, @NonNull Button filterButton, @NonNull TextView filterCountText, @NonNull LinearLayout headerLayout, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteLoader = deleteLoader;
    this.emptyLayout = emptyLayout;
    this.filterButton = filterButton;
    this.filterCountText = filterCountText;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.totalCountText = totalCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one exit: any null breaks out of this block with id still set to the
    // failed lookup. For example, a layout without filter_count_text fails after filter_button has
    // been found and reports filter_count_text.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_loader;
      View deleteLoader = ViewBindings.findChildViewById(rootView, id);
      if (deleteLoader == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their include is found, so if a later id is missing
      // they are dropped along with the rest.
      DeleteLoaderBinding binding_deleteLoader = DeleteLoaderBinding.bind(deleteLoader);

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_count_text;
      TextView filterCountText = ViewBindings.findChildViewById(rootView, id);
      if (filterCountText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the field order. The root cast
      // requires the layout's top element to be a LinearLayout.
      return new FragmentSubscriptionsBinding((LinearLayout) rootView, contentLayout, binding_deleteLoader, binding_emptyLayout, filterButton, filterCountText, headerLayout, progressBar, recyclerView, totalCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first id checked that is absent, so a layout with several gaps
    // reports the earliest one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
