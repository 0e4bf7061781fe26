/*
 * Wraps a filter-button layout whose root is a FrameLayout. bind requires an image child and a
 * count text child, and exposes the root as filterContainer. The private rootView field holds the
 * same object, and there is no getRoot or inflate here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

/**
 * Convenience class that offers access to the views located in the bound layout.
 */
public final class FilterButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final LocoTextView filtersCountTv;

  private FilterButtonBinding(@NonNull FrameLayout rootView,
      @NonNull LocoImageView filterButtonIv, @NonNull FrameLayout filterContainer,
      @NonNull LocoTextView filtersCountTv) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filtersCountTv = filtersCountTv;
  }

  @NonNull
  public static FilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filter_button_iv must exist, although the constructor does not store it.
      id = R.id.filter_button_iv;
      LocoImageView filterButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonIv == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the container is taken by cast instead; a
      // non-FrameLayout root throws ClassCastException here, after the image lookup succeeds.
      FrameLayout filterContainer = (FrameLayout) rootView;

      id = R.id.filters_count_tv;
      LocoTextView filtersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filtersCountTv == null) {
        break missingId;
      }

      return new FilterButtonBinding((FrameLayout) rootView, filterButtonIv, filterContainer,
          filtersCountTv);
    }
    // For example, if filters_count_tv is missing, the message ends with :id/filters_count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
