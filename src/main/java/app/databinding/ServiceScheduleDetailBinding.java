/*
 * Gives typed access to fragment_service_schedule_detail: an included loader wrapped in
 * LoaderBinding2 and a RecyclerView under a ConstraintLayout. inflate creates the tree and passes
 * it to bind. bind finds and binds the loader include first, then finds the list. It then either
 * builds the binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class ServiceScheduleDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderBinding2 scheduleLoader;

  @NonNull
  public final RecyclerView serviceScheduleRv;

  private ServiceScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderBinding2 scheduleLoader, @NonNull RecyclerView serviceScheduleRv) {
    this.rootView = rootView;
    this.scheduleLoader = scheduleLoader;
    this.serviceScheduleRv = serviceScheduleRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below so that bind
    // receives the new root.
    View root = inflater.inflate(R.layout.fragment_service_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceScheduleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.schedule_loader;
      View scheduleLoader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLoader == null) {
        break missingId;
      }
      // Runs only after the null check, so LoaderBinding2.bind never gets null. Its exceptions
      // propagate out of this bind as is, and it runs before the RecyclerView is looked up.
      LoaderBinding2 binding_scheduleLoader = LoaderBinding2.bind(scheduleLoader);

      id = R.id.service_schedule_rv;
      RecyclerView serviceScheduleRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (serviceScheduleRv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ServiceScheduleDetailBinding((ConstraintLayout) rootView, binding_scheduleLoader,
          serviceScheduleRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
