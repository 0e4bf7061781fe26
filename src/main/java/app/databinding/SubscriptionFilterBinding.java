/*
 * Binds a filter dialog layout whose root is a LinearLayoutCompat: a close icon, a search view, a
 * separator, a filter list, a loader container and a nested button bar. inflate creates the layout
 * and delegates to bind. bind resolves each child by id in order and builds the nested bar by
 * passing its view to ProceedLoaderBinding.bind. A missing top-level child throws here with its id
 * named; a missing child inside the bar throws from ProceedLoaderBinding instead and names that
 * inner id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class SubscriptionFilterBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a View, so callers reach the bar's confirm and cancel controls
   * through it.
   */
  @NonNull
  public final ProceedLoaderBinding buttonBar;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final LinearLayoutCompat filterLoader;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View separator;

  private SubscriptionFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat filterLoader, @NonNull AppCompatImageView closeIcon,
      @NonNull ProceedLoaderBinding buttonBar, @NonNull SearchView searchView,
      @NonNull View separator, @NonNull RecyclerView filterList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.closeIcon = closeIcon;
    this.filterList = filterList;
    this.filterLoader = filterLoader;
    this.searchView = searchView;
    this.separator = separator;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the inflated layout root. A non-null parent still
    // provides its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_subscription_filter, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.filter_loader_ll;
      LinearLayoutCompat filterLoader = ViewBindings.findChildViewById(rootView, id);
      if (filterLoader == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout_button_bar;
      // Looked up as a plain View so it can be handed to ProceedLoaderBinding.bind below.
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups and does not change id. If the bar is incomplete, its
      // exception escapes from this call, and later ids such as search_view are never checked.
      ProceedLoaderBinding binding_buttonBar = ProceedLoaderBinding.bind(buttonBar);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subscription_filter_list_rv;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. The nested binding is
      // stored, not the bar's View.
      return new SubscriptionFilterBinding((LinearLayoutCompat) rootView, filterLoader,
          closeIcon, binding_buttonBar, searchView, separator, filterList, titleText);
    }
    // Only top-level failures arrive here, since the nested bind throws its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
