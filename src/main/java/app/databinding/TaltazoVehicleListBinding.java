/*
 * Binds a vehicle list fragment layout. inflate builds the layout, and bind finds the progress
 * indicator and the recycler view, returning a binding only when both exist. id is set before each
 * lookup, so the exception after a failure names the missing view: for example, recycler_view when
 * only the indicator was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

/**
 * Binds fragment_added_vehicle_for_taltazo, where the root must be a FrameLayout that holds a
 * loading indicator and a list.
 */
public final class TaltazoVehicleListBinding {
   @NonNull
   public final LoadingIndicatorView progressBar;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   private final FrameLayout rootView;

   private TaltazoVehicleListBinding(@NonNull FrameLayout rootView, @NonNull LoadingIndicatorView progressBar, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static TaltazoVehicleListBinding bind(@NonNull View rootView) {
      // The first lookup failing leaves id as progress_bar, which the message then reports.
      int id = R.id.progress_bar;
      LoadingIndicatorView progressBar = (LoadingIndicatorView)ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar != null) {
         id = R.id.recycler_view;
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_view);
         if (recyclerView != null) {
            // The cast to FrameLayout happens only after both children are found, so a wrong root
            // type surfaces as ClassCastException here.
            return new TaltazoVehicleListBinding((FrameLayout)rootView, progressBar, recyclerView);
         }
      }

      // getResourceName turns the id of the failed lookup into its package:type/entry name for the
      // message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static TaltazoVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static TaltazoVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the layout root rather than the parent; attaching
      // is done by hand below, and only when attachToParent is true, which needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.fragment_added_vehicle_for_taltazo, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
