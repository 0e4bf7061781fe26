/*
 * Builds typed handles for one driver row: a LinearLayout root holding name, number and status
 * text views and a separator view. inflate creates the row from item_driver_list and passes its
 * root to bind. bind can also be called directly on a row that was inflated elsewhere. rootView
 * and rootLayout refer to the same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class DriverListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverNumber;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView status;

  private DriverListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView driverName, @NonNull TextView driverNumber, @NonNull View separator,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.driverName = driverName;
    this.driverNumber = driverNumber;
    this.separator = separator;
    this.status = status;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToParent false, so the parent only supplies layout parameters,
   * and it is added by hand when requested; passing true with a null parent makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static DriverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      // The root itself serves as rootLayout, so a root that is not a LinearLayout fails with a
      // ClassCastException before any child lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.driver_name;
      TextView driverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_number;
      TextView driverNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNumber == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new DriverListItemBinding((LinearLayout) rootView, rootLayout, driverName,
          driverNumber, separator, status);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
