package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose root is a LinearLayout, holding its three required child views; it
 * has no inflate method, so callers pass an already inflated root to bind.
 */
public final class NoDataLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataHeadingTv;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final LocoBrandColorTextView noDataSubHeadingTv;

  /**
   * rootLayout is received but never stored; getRoot returns rootView, and bind passes the same
   * object for both.
   */
  private NoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataHeadingTv,
      @NonNull ImageView noDataIv, @NonNull LocoBrandColorTextView noDataSubHeadingTv,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.noDataHeadingTv = noDataHeadingTv;
    this.noDataIv = noDataIv;
    this.noDataSubHeadingTv = noDataSubHeadingTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.no_data_heading_tv;
      TextView noDataHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataHeadingTv == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_sub_heading_tv;
      LocoBrandColorTextView noDataSubHeadingTv =
          (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataSubHeadingTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the NullPointerException below, if the root is
      // not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new NoDataLayoutBinding(rootLayout, noDataHeadingTv, noDataIv,
          noDataSubHeadingTv, rootLayout);
    }
    // Reached only through a break; the thrown message carries the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
