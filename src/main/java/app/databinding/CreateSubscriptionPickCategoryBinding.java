/*
 * Binds the create_subscription_pick_category layout: a LinearLayout root with a plain View, a
 * loader layout, a RecyclerView and an AppCompat SearchView. bind resolves these four children in
 * turn and throws a NullPointerException with the resource name of the first id not found.
 * Otherwise it returns a binding whose public fields are all non-null.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.create_subscription_pick_category.
 */
public final class CreateSubscriptionPickCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind checks nothing about it beyond a non-null result.
   */
  @NonNull
  public final View call;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final RecyclerView recyclerViewAlerts;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView. A layout using the
   * platform class under this id fails the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  private CreateSubscriptionPickCategoryBinding(@NonNull LinearLayout rootView, @NonNull View call, @NonNull LinearLayout loaderLayout, @NonNull RecyclerView recyclerViewAlerts, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.call = call;
    this.loaderLayout = loaderLayout;
    this.recyclerViewAlerts = recyclerViewAlerts;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSubscriptionPickCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: inflation gets no container layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSubscriptionPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root; attachment happens only through
    // addView.
    View root = inflater.inflate(R.layout.create_subscription_pick_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSubscriptionPickCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out with id set to its id.
    missingId: {
      id = R.id.call;
      View call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_alerts;
      RecyclerView recyclerViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlerts == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new CreateSubscriptionPickCategoryBinding((LinearLayout) rootView, call, loaderLayout, recyclerViewAlerts, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
