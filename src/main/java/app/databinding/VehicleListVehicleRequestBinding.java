/*
 * Binds a bar made of a filters layout and a search view, both found below a LinearLayout root.
 * VehicleListBinding reaches it by calling bind on the view it includes with id vehicle_request,
 * while inflate serves callers that build the bar on its own. Either way, bind is the one place
 * that checks the two ids and builds the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.vehicle_list_vehicle_request.
 */
public final class VehicleListVehicleRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final SearchView searchView;

  private VehicleListVehicleRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filtersLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.filtersLayout = filtersLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListVehicleRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListVehicleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_list_vehicle_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListVehicleRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filters_layout;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      // findChildViewById's result is cast to this variable's type, so the view must be an
      // androidx.appcompat SearchView; a framework SearchView with this id fails with
      // ClassCastException rather than the missing-id error.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new VehicleListVehicleRequestBinding((LinearLayout) rootView, filtersLayout, searchView);
    }
    // Reached only by a lookup that returned null; id tells which of the two it was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
