/*
 * Binds the vehicle tracking fragment layout. inflate builds fragment_vehicle_tracking, and bind
 * requires a navigation host container and a swipe-refresh container. id is set before each
 * lookup, so a failure names the missing view. Only the swipe container and the ConstraintLayout
 * root are kept; the nav host is checked for presence but not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class VehicleTrackingBinding {
   @NonNull
   public final SwipeRefreshLayout swipeContainer;
   @NonNull
   private final ConstraintLayout rootView;

   private VehicleTrackingBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHost, @NonNull SwipeRefreshLayout swipeContainer) {
      this.rootView = rootView;
      this.swipeContainer = swipeContainer;
   }

   @NonNull
   public static VehicleTrackingBinding bind(@NonNull View rootView) {
      // id starts at the nav host id, so a missing nav host is the one reported.
      int id = R.id.nav_host_vehicle_tacking;
      FragmentContainerView navHost = (FragmentContainerView)ViewBindings.findChildViewById(rootView, R.id.nav_host_vehicle_tacking);
      if (navHost != null) {
         id = R.id.swipe_container;
         SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, R.id.swipe_container);
         if (swipeContainer != null) {
            // The cast to ConstraintLayout happens only after both children are found; a different
            // root type raises ClassCastException here.
            return new VehicleTrackingBinding((ConstraintLayout)rootView, navHost, swipeContainer);
         }
      }

      // Example: if the nav host exists but swipe_container does not, id was already set to
      // swipe_container, so the message names it.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static VehicleTrackingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static VehicleTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
      // by hand below requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_vehicle_tracking, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
