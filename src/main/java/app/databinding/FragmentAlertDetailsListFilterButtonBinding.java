/*
 * Gives typed access to the filter-button layout, a container and a count text, reached through
 * bind or either inflate overload. The alert-details list binding calls bind on its included root,
 * so a missing child here surfaces as that binding's failure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_alert_details_list_filter_button.
 */
public final class FragmentAlertDetailsListFilterButtonBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to LinearLayout, so using it on a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LocoTextView filtersCountTv;

  private FragmentAlertDetailsListFilterButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterContainer, @NonNull LocoTextView filtersCountTv) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filtersCountTv = filtersCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDetailsListFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDetailsListFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_details_list_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDetailsListFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups, filter_container first and then filters_count_tv; whichever is null first
    // ends the block with id set to it.
    missingId: {
      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filters_count_tv;
      LocoTextView filtersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filtersCountTv == null) {
        break missingId;
      }

      // Both children were found, so every final field is set and non-null.
      return new FragmentAlertDetailsListFilterButtonBinding((LinearLayout) rootView, filterContainer, filtersCountTv);
    }
    // Builds the message from the id's resource name, so a failure raised from inside the nested
    // layout can be recognised.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
