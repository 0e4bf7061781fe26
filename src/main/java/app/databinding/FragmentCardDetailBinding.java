/*
 * Wraps the fragment_card_detail_1 layout, a CoordinatorLayout holding a header section, a tab
 * strip, a pager section, and progress, separator, swipe-refresh and error views. inflate creates
 * the tree and bind resolves each child by id. The two sections come from include ids and are
 * wrapped by TruckCardBinding and CardViewpagerBinding, which resolve their own children. All
 * seven ids must be present, and the first one absent in lookup order is named in the
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator;

public final class FragmentCardDetailBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TruckCardBinding cardDetailHeader;

  @NonNull
  public final LocoTabLayoutPrimaryIndicator tabLayout;

  @NonNull
  public final CardViewpagerBinding viewPager;

  @NonNull
  public final View separator;

  private FragmentCardDetailBinding(@NonNull CoordinatorLayout root,
      @NonNull TruckCardBinding cardDetailHeader,
      @NonNull LocoTabLayoutPrimaryIndicator tabLayout, @NonNull CardViewpagerBinding viewPager,
      @NonNull LoadingIndicatorView progressBar, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppCompatTextView textErrorString) {
    this.root = root;
    this.cardDetailHeader = cardDetailHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.separator = separator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the tree is added to parent separately and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_detail_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // An include id points at the included layout's root, so the View found here is bound again
      // by the section's own binding class.
      id = R.id.card_detail_header_layout;
      View cardDetailHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardDetailHeader == null) {
        break missingId;
      }
      // The header is bound right after its lookup, so anything TruckCardBinding.bind throws
      // surfaces before the later ids are checked.
      TruckCardBinding binding_cardDetailHeader = TruckCardBinding.bind(cardDetailHeader);

      id = R.id.card_detail_tab_layout;
      LocoTabLayoutPrimaryIndicator tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.card_viewpager_layout;
      View viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Same pattern as the header: the pager section is wrapped before the progress bar is looked
      // up.
      CardViewpagerBinding binding_viewPager = CardViewpagerBinding.bind(viewPager);

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      AppCompatTextView textErrorString = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textErrorString == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentCardDetailBinding((CoordinatorLayout) rootView, binding_cardDetailHeader,
          tabLayout, binding_viewPager, progressBar, separator, swipeContainer, textErrorString);
    }
    // For example, if only swipeContainer is absent, id holds R.id.swipeContainer and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
