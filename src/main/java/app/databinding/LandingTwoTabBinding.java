/*
 * Binds the landing_two_tab layout: a ViewPager2, a SwipeRefreshLayout and a
 * LocoTwoTabLinearLayout found under a LinearLayout root. inflate creates the tree, and bind
 * resolves the three ids in order, so all three fields are set whenever a binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.locoTabLayout.LocoTwoTabLinearLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.landing_two_tab.
 */
public final class LandingTwoTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SwipeRefreshLayout alertSubsSwipeContainer;

  /**
   * Must be a LocoTwoTabLinearLayout; any other class under alerts_subscription_tab fails the
   * typed lookup with ClassCastException.
   */
  @NonNull
  public final LocoTwoTabLinearLayout alertsSubscriptionTab;

  private LandingTwoTabBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull SwipeRefreshLayout alertSubsSwipeContainer, @NonNull LocoTwoTabLinearLayout alertsSubscriptionTab) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.alertSubsSwipeContainer = alertSubsSwipeContainer;
    this.alertsSubscriptionTab = alertsSubscriptionTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingTwoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingTwoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView below attaches the root when asked, and
    // throws if the parent is null.
    View root = inflater.inflate(R.layout.landing_two_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingTwoTabBinding bind(@NonNull View rootView) {
    int id;
    // view_pager is looked up first, then the swipe container, then the tab. The first null result
    // breaks out with id set to that view; for example, alert_subs_swipe_container is named when
    // the pager exists but the other two do not.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.alert_subs_swipe_container;
      SwipeRefreshLayout alertSubsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertSubsSwipeContainer == null) {
        break missingId;
      }

      id = R.id.alerts_subscription_tab;
      LocoTwoTabLinearLayout alertsSubscriptionTab = ViewBindings.findChildViewById(rootView, id);
      if (alertsSubscriptionTab == null) {
        break missingId;
      }

      return new LandingTwoTabBinding((LinearLayout) rootView, viewPager, alertSubsSwipeContainer, alertsSubscriptionTab);
    }
    // Resolves the id left by the block into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
