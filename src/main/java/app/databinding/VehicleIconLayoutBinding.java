/*
 * Gives typed access to a layout with a dots container and a recycler view of icons. inflate
 * creates the tree and passes the root to bind, which resolves both ids below the root in order
 * and wraps them together with the root. A missing view ends in a NullPointerException naming its
 * resource, and a root that is not a LinearLayout ends in a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.vehicle_icon_layout.
 */
public final class VehicleIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final RecyclerView iconRecyclerView;

  private VehicleIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dotsContainer, @NonNull RecyclerView iconRecyclerView) {
    this.rootView = rootView;
    this.dotsContainer = dotsContainer;
    this.iconRecyclerView = iconRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation only borrows the parent's layout params and
    // the explicit addView below attaches the root. A null parent with attachToParent true throws
    // at that addView.
    View root = inflater.inflate(R.layout.vehicle_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleIconLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If dots_container is absent, control leaves the block at once and icon_recycler_view is
    // never looked up, so the error always names the first missing id in this order.
    missingId: {
      id = R.id.dots_container;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.icon_recycler_view;
      RecyclerView iconRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (iconRecyclerView == null) {
        break missingId;
      }

      return new VehicleIconLayoutBinding((LinearLayout) rootView, dotsContainer, iconRecyclerView);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
