/*
 * Holds the fourteen views and two nested bindings of the maintenance layout, found once so
 * screens can use them as fields. bind fetches them in declaration order, wrapping the two
 * included sections with NoReminderLayoutBinding and NoServiceReminderLayoutBinding as it reaches
 * them, and passes all of them to the private constructor. The inflate overloads only produce a
 * detached root, optionally attach it, and call bind. Any absent view ends the process with a
 * NullPointerException naming its id, and a root that is not a LinearLayout ends in a
 * ClassCastException.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoProgressBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.maintenance.
 */
public final class MaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customTabsLayout;

  /**
   * Typed as LocoTextView, so the view with id filters_count_tv must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LocoTextView filtersCountTv;

  @NonNull
  public final LinearLayoutCompat llLoader;

  @NonNull
  public final LocoProgressBar loadMoreProgress;

  /**
   * These hold bindings of included sections rather than raw views; their own fields give access
   * to the views inside.
   */
  @NonNull
  public final NoReminderLayoutBinding noReminderLayout;

  @NonNull
  public final NoServiceReminderLayoutBinding noServiceReminderLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView serviceReminderRv;

  @NonNull
  public final Button subscriptionDismissBtn;

  @NonNull
  public final LinearLayout subscriptionExpiryLl;

  @NonNull
  public final TextView subscriptionExpiryTv;

  @NonNull
  public final Button subscriptionViewBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * hasObservers and observe are plain View fields, so a view of any type under ids has_observers
   * and observe satisfies bind; only absence makes those lookups fail.
   */
  @NonNull
  public final View hasObservers;

  @NonNull
  public final View observe;

  @NonNull
  public final TextView message;

  private MaintenanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customTabsLayout, @NonNull LocoTextView filtersCountTv, @NonNull LinearLayoutCompat llLoader, @NonNull LocoProgressBar loadMoreProgress, @NonNull NoReminderLayoutBinding noReminderLayout, @NonNull NoServiceReminderLayoutBinding noServiceReminderLayout, @NonNull SearchView searchView, @NonNull RecyclerView serviceReminderRv, @NonNull Button subscriptionDismissBtn, @NonNull LinearLayout subscriptionExpiryLl, @NonNull TextView subscriptionExpiryTv, @NonNull Button subscriptionViewBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View hasObservers, @NonNull View observe, @NonNull TextView message) {
    this.rootView = rootView;
    this.customTabsLayout = customTabsLayout;
    this.filtersCountTv = filtersCountTv;
    this.llLoader = llLoader;
    this.loadMoreProgress = loadMoreProgress;
    this.noReminderLayout = noReminderLayout;
    this.noServiceReminderLayout = noServiceReminderLayout;
    this.searchView = searchView;
    this.serviceReminderRv = serviceReminderRv;
    this.subscriptionDismissBtn = subscriptionDismissBtn;
    this.subscriptionExpiryLl = subscriptionExpiryLl;
    this.subscriptionExpiryTv = subscriptionExpiryTv;
    this.subscriptionViewBtn = subscriptionViewBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.hasObservers = hasObservers;
    this.observe = observe;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind needs; attaching is done
    // afterwards only on request.
    View root = inflater.inflate(R.layout.maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id and then breaks on null. The sixteen checks therefore stop
    // at the first absent view, and the code after the block knows which one it was.
    missingId: {
      id = R.id.custom_tabs_layout;
      LinearLayout customTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabsLayout == null) {
        break missingId;
      }

      id = R.id.filters_count_tv;
      LocoTextView filtersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filtersCountTv == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayoutCompat llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.load_more_progress;
      LocoProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.no_reminder_layout;
      View noReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noReminderLayout == null) {
        break missingId;
      }
      // Bound as soon as it is found, so if a later lookup such as search_view fails, this nested
      // binding is simply dropped along with the exception.
      NoReminderLayoutBinding binding_noReminderLayout = NoReminderLayoutBinding.bind(noReminderLayout);

      id = R.id.no_service_reminder_layout;
      View noServiceReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noServiceReminderLayout == null) {
        break missingId;
      }
      // Its bind runs before the remaining lookups and can throw on its own, with a message naming
      // a view inside that section.
      NoServiceReminderLayoutBinding binding_noServiceReminderLayout = NoServiceReminderLayoutBinding.bind(noServiceReminderLayout);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.service_reminder_rv;
      RecyclerView serviceReminderRv = ViewBindings.findChildViewById(rootView, id);
      if (serviceReminderRv == null) {
        break missingId;
      }

      id = R.id.subscription_dismiss_btn;
      Button subscriptionDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDismissBtn == null) {
        break missingId;
      }

      id = R.id.subscription_expiry_ll;
      LinearLayout subscriptionExpiryLl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpiryLl == null) {
        break missingId;
      }

      id = R.id.subscription_expiry_tv;
      TextView subscriptionExpiryTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpiryTv == null) {
        break missingId;
      }

      id = R.id.subscription_view_btn;
      Button subscriptionViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.has_observers;
      View hasObservers = ViewBindings.findChildViewById(rootView, id);
      if (hasObservers == null) {
        break missingId;
      }

      id = R.id.observe;
      View observe = ViewBindings.findChildViewById(rootView, id);
      if (observe == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all sixteen ids were found
      // beneath the root.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root cast happens here, after
      // every lookup, so a wrong root type is reported only once all views have been found.
      return new MaintenanceBinding((LinearLayout) rootView, customTabsLayout, filtersCountTv, llLoader, loadMoreProgress, binding_noReminderLayout, binding_noServiceReminderLayout, searchView, serviceReminderRv, subscriptionDismissBtn, subscriptionExpiryLl, subscriptionExpiryTv, subscriptionViewBtn, swipeRefreshLayout, hasObservers, observe, message);
    }
    // For example, if only the message view is absent, id is R.id.message and the thrown text ends
    // with a name of the form package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
