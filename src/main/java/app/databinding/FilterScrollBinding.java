/*
 * Binds a HorizontalScrollView root and the LinearLayout of filters inside it, for layouts that
 * are inflated elsewhere and handed in already built.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class FilterScrollBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout llFilters;

  private FilterScrollBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout llFilters) {
    this.rootView = rootView;
    this.llFilters = llFilters;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // rather than with the missing-view message.
      HorizontalScrollView root = (HorizontalScrollView) rootView;

      id = R.id.ll_filters;
      LinearLayout llFilters = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      // The same root is passed as both the root view and the scroll view argument.
      return new FilterScrollBinding(root, root, llFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
