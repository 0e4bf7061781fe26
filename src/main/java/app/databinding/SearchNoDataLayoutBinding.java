/*
 * Holds the views of the empty search result layout: a heading TextView, a sub-heading TextView
 * and an ImageView under a LinearLayout root. inflate creates the tree and bind finds each view by
 * id in order, failing on the first one absent, so an instance always has all three references.
 * Text and image content are set by whoever holds the binding; this class sets nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of R.layout.search_no_data_layout.
 */
public final class SearchNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataHeadingTv;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataSubHeadingTv;

  private SearchNoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataHeadingTv, @NonNull ImageView noDataIv, @NonNull TextView noDataSubHeadingTv) {
    this.rootView = rootView;
    this.noDataHeadingTv = noDataHeadingTv;
    this.noDataIv = noDataIv;
    this.noDataSubHeadingTv = noDataSubHeadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView below runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is heading, image, sub-heading. With two views missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.no_data_heading_tv;
      TextView noDataHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataHeadingTv == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_sub_heading_tv;
      TextView noDataSubHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubHeadingTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new SearchNoDataLayoutBinding((LinearLayout) rootView, noDataHeadingTv, noDataIv, noDataSubHeadingTv);
    }
    // The message joins the fixed prefix with the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
