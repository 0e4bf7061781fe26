/*
 * Binds an item_fuel_day_price row to three LocoTextView fields for the change, the day and the
 * day price. inflate builds the row against the given parent and delegates to bind, which checks
 * the three IDs in order and throws on the first one that is absent. There is no single-argument
 * inflate, so callers pass a parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class FuelDayPriceBinding {
  private final RelativeLayout rootView;

  public final LocoTextView tvChange;

  public final LocoTextView tvDay;

  public final LocoTextView tvDayPrice;

  private FuelDayPriceBinding(RelativeLayout rootView, LocoTextView tvChange, LocoTextView tvDay,
      LocoTextView tvDayPrice) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvDay = tvDay;
    this.tvDayPrice = tvDayPrice;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FuelDayPriceBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tv_change;
      LocoTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_day;
      LocoTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_price;
      LocoTextView tvDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the three lookups, so a wrong root type shows up only
      // once every child has been found.
      return new FuelDayPriceBinding((RelativeLayout) rootView, tvChange, tvDay, tvDayPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; with the
   * flag set to false, parent still gives the root its layout params, and the caller attaches the
   * row.
   */
  public static FuelDayPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fuel_day_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
