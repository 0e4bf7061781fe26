/*
 * Exposes the four views of the list_no_data_layout tree, and is also used by ListDataViewBinding
 * to bind the copy included there. bind checks each id in a fixed order and jumps out of the
 * labeled block at the first one missing. Only when all are found does it cast the root to
 * LinearLayout and build the immutable binding. The inflate overloads just produce a root for
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.list_no_data_layout.
 */
public final class ListNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataHeadingTv;

  @NonNull
  public final TextView noDataSubHeadingTv;

  @NonNull
  public final TextView pullToRefreshText;

  private ListNoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noDataLayout, @NonNull TextView noDataHeadingTv, @NonNull TextView noDataSubHeadingTv, @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataHeadingTv = noDataHeadingTv;
    this.noDataSubHeadingTv = noDataSubHeadingTv;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the result; adding it to the parent is a
    // separate step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the root's descendants are searched, so this matches a LinearLayout below the root
      // carrying no_data_layout, never the root itself, even if the root bears that id.
      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_heading_tv;
      TextView noDataHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataHeadingTv == null) {
        break missingId;
      }

      id = R.id.no_data_sub_heading_tv;
      TextView noDataSubHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubHeadingTv == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      return new ListNoDataLayoutBinding((LinearLayout) rootView, noDataLayout, noDataHeadingTv, noDataSubHeadingTv, pullToRefreshText);
    }
    // The thrown message carries the full resource name of the last id tried, for instance one
    // ending in id/pull_to_refresh_text when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
