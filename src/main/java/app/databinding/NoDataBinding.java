/*
 * Binds the no-data heading and icon of a LinearLayout-rooted layout. bind looks up the heading id
 * and then the icon id, and builds the holder only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id. No inflate method is offered, so the caller supplies
 * an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class NoDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextView noDataHeading;

  @NonNull
  public final AppCompatImageView noDataIcon;

  /**
   * Receives the root twice, as rootView and as layout. bind passes the same LinearLayout for
   * both.
   */
  private NoDataBinding(@NonNull LinearLayout rootView, @NonNull LocoTextView noDataHeading,
      @NonNull AppCompatImageView noDataIcon, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.noDataHeading = noDataHeading;
    this.noDataIcon = noDataIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The heading is checked first, so when both children are absent the error names
      // no_data_heading_tv.
      id = R.id.no_data_heading_tv;
      LocoTextView noDataHeading = (LocoTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataHeading == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      AppCompatImageView noDataIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      // The cast happens only after both children are found. A missing child is therefore reported
      // before a wrong root type.
      LinearLayout layout = (LinearLayout) rootView;
      return new NoDataBinding(layout, noDataHeading, noDataIcon, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
