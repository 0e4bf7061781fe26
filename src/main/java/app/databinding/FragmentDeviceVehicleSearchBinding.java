/*
 * Wraps the fragment_device_vehicle_search layout: a search view, a list, a loader container and
 * two included sub-layouts. inflate creates the tree and passes it to bind, which finds each child
 * in a fixed order. The two included layouts are found as plain views and wrapped by
 * AddTitleItemBinding.bind and ProceedLoaderBinding.bind, so callers reach their inner views
 * through addNew and bottomCta. Any absent ID ends binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * Convenience class that offers access to the views located in the fragment_device_vehicle_search
 * layout.
 */
public final class FragmentDeviceVehicleSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the include with ID add_new_ll; its inner views are reached through this nested binding,
   * not directly.
   */
  @NonNull
  public final AddTitleItemBinding addNew;

  @NonNull
  public final ProceedLoaderBinding bottomCta;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final SearchView searchView;

  private FragmentDeviceVehicleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddTitleItemBinding addNew, @NonNull ProceedLoaderBinding bottomCta,
      @NonNull RecyclerView listRecyclerView, @NonNull LinearLayout loaderLayout,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.bottomCta = bottomCta;
    this.listRecyclerView = listRecyclerView;
    this.loaderLayout = loaderLayout;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_device_vehicle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceVehicleSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_ll;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested bind on the next line.
      View addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing list_rv, loader_ll or search_view.
      AddTitleItemBinding binding_addNew = AddTitleItemBinding.bind(addNew);

      id = R.id.bottom_cta_layout;
      View bottomCta = ViewBindings.findChildViewById(rootView, id);
      if (bottomCta == null) {
        break missingId;
      }
      ProceedLoaderBinding binding_bottomCta = ProceedLoaderBinding.bind(bottomCta);

      id = R.id.list_rv;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader_ll;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The target type is the AppCompat SearchView, so a view of another class at search_view
      // fails the generic assignment with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentDeviceVehicleSearchBinding((ConstraintLayout) rootView, binding_addNew,
          binding_bottomCta, listRecyclerView, loaderLayout, searchView);
    }
    // For example, if loader_ll is missing, both includes were already wrapped and discarded, and
    // the message ends with :id/loader_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
