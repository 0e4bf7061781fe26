/*
 * Binds the service schedule list screen: a continue button, a filter count text, a loader, an
 * empty-state include, a SearchView and the schedule RecyclerView, all under a LinearLayout root.
 * bind resolves the six ids in the order the fields are declared. The empty-state view is handed
 * to NoServiceScheduleLayoutBinding.bind, so callers reach its children through a nested binding
 * rather than a bare View. Any missing id aborts the whole binding with a NullPointerException
 * naming that id, so no partly filled instance is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_service_schedule_list.
 */
public final class FragmentServiceScheduleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoButton continueButton;

  @NonNull
  public final LocoTextView filtersCountTv;

  @NonNull
  public final LinearLayoutCompat llLoader;

  @NonNull
  public final NoServiceScheduleLayoutBinding noServiceScheduleLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView serviceScheduleRv;

  private FragmentServiceScheduleListBinding(@NonNull LinearLayout rootView, @NonNull LocoButton continueButton, @NonNull LocoTextView filtersCountTv, @NonNull LinearLayoutCompat llLoader, @NonNull NoServiceScheduleLayoutBinding noServiceScheduleLayout, @NonNull SearchView searchView, @NonNull RecyclerView serviceScheduleRv) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.filtersCountTv = filtersCountTv;
    this.llLoader = llLoader;
    this.noServiceScheduleLayout = noServiceScheduleLayout;
    this.searchView = searchView;
    this.serviceScheduleRv = serviceScheduleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params that match the
    // parent. The addView below then attaches the root when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_service_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceScheduleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so on any break the error path below reports exactly
      // the id that failed.
      id = R.id.continue_button;
      LocoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.no_service_schedule_layout;
      // The include is looked up as a plain View and only then converted by the nested bind, so a
      // null include never reaches that call.
      View noServiceScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noServiceScheduleLayout == null) {
        break missingId;
      }
      NoServiceScheduleLayoutBinding binding_noServiceScheduleLayout = NoServiceScheduleLayoutBinding.bind(noServiceScheduleLayout);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.service_schedule_rv;
      RecyclerView serviceScheduleRv = ViewBindings.findChildViewById(rootView, id);
      if (serviceScheduleRv == null) {
        break missingId;
      }

      return new FragmentServiceScheduleListBinding((LinearLayout) rootView, continueButton, filtersCountTv, llLoader, binding_noServiceScheduleLayout, searchView, serviceScheduleRv);
    }
    // getResourceName turns the int id into its package-qualified name. If ll_loader is missing,
    // the message shows a name ending id/ll_loader instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
