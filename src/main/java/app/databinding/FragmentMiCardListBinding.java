/*
 * Binds the views of the card list layout: a recycler view, a swipe-refresh layout, a loading
 * indicator, a container named data and an included out-of-order layout wrapped in its own
 * binding. inflate builds the tree and passes its root to bind; bind may also be called directly
 * on an existing root. Lookups run in a fixed order, and the first missing id ends binding with an
 * exception that names it, so a returned instance has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_mi_card_list.
 */
public final class FragmentMiCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView movementReportRecycler;

  /**
   * Nested binding of the include, so its inner views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final OutOfOrderViewBinding outOfOrderView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout data;

  private FragmentMiCardListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView movementReportRecycler, @NonNull OutOfOrderViewBinding outOfOrderView, @NonNull LoadingIndicatorView progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout data) {
    this.rootView = rootView;
    this.movementReportRecycler = movementReportRecycler;
    this.outOfOrderView = outOfOrderView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.data = data;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true and then adds the view below, so the
    // returned root is always the layout root.
    View root = inflater.inflate(R.layout.fragment_mi_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiCardListBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit; every break leaves id set to the lookup that returned
    // null.
    missingId: {
      id = R.id.movement_report_recycler;
      RecyclerView movementReportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (movementReportRecycler == null) {
        break missingId;
      }

      id = R.id.out_of_order_view;
      View outOfOrderView = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderView == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so a failure inside the include is thrown
      // from its own bind first.
      OutOfOrderViewBinding binding_outOfOrderView = OutOfOrderViewBinding.bind(outOfOrderView);

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      return new FragmentMiCardListBinding((LinearLayout) rootView, movementReportRecycler, binding_outOfOrderView, progressBar, swipeRefreshLayout, data);
    }
    // For example, with only the data container absent, id is R.id.data and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
