/*
 * Binds R.layout.activity_all_vehicle_map, exposing its root LinearLayout plus a search card,
 * three image views, a LoadingIndicatorView, a plain View and a LocoAutoCompleteTextView. inflate
 * always inflates detached and hands the result to bind. bind resolves the seven ids one after
 * another and stops at the first absent one. Code reading these fields can rely on none being
 * null, because bind refuses to construct a binding otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.activity_all_vehicle_map.
 */
public final class ActivityAllVehicleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvSearchArea;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final View hasActiveObservers;

  @NonNull
  public final LocoAutoCompleteTextView etSearch;

  private ActivityAllVehicleMapBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvSearchArea, @NonNull ImageView ivCenter, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchClose, @NonNull LoadingIndicatorView progressBar, @NonNull View hasActiveObservers, @NonNull LocoAutoCompleteTextView etSearch) {
    this.rootView = rootView;
    this.cvSearchArea = cvSearchArea;
    this.ivCenter = ivCenter;
    this.ivSearch = ivSearch;
    this.ivSearchClose = ivSearchClose;
    this.progressBar = progressBar;
    this.hasActiveObservers = hasActiveObservers;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create layout params suited to parent,
    // and the call returns the inflated root itself. If attachToParent is true, the root is then
    // added as the parent's last child.
    View root = inflater.inflate(R.layout.activity_all_vehicle_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllVehicleMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several ids are missing the error names only the first,
    // with cv_search_area checked before iv_center and so on.
    missingId: {
      id = R.id.cv_search_area;
      MaterialCardView cvSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchArea == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.has_active_observers;
      // Declared as View, so any view class carrying has_active_observers satisfies this lookup;
      // only its absence fails.
      View hasActiveObservers = ViewBindings.findChildViewById(rootView, id);
      if (hasActiveObservers == null) {
        break missingId;
      }

      id = R.id.et_search;
      LocoAutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      return new ActivityAllVehicleMapBinding((LinearLayout) rootView, cvSearchArea, ivCenter, ivSearch, ivSearchClose, progressBar, hasActiveObservers, etSearch);
    }
    // id still holds the id of the failed lookup, so the exception names exactly that view. For
    // example, when only the search field is absent the message ends in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
