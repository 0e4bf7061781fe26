/*
 * Row binding for R.layout.item_speed_report_recycler with a RelativeLayout root. inflate builds
 * the row, and bind finds five children in a fixed order: two LinearLayouts, a lower bound view
 * and two text views. Every child is required, and the first one not found is reported by resource
 * name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevio.R;

public final class ItemBranoZaRecyclerBinding {
  private final RelativeLayout rootView;

  public final LinearLayout dataLayout;

  public final View lowerBond;

  public final TextView speedValue;

  public final TextView valueText;

  private ItemBranoZaRecyclerBinding(RelativeLayout rootView,
      LinearLayout dataLayout, LinearLayout imgSpeedIndicator,
      View lowerBond, TextView speedValue, TextView valueText) {
    this.rootView = rootView;
    this.dataLayout = imgSpeedIndicator;
    this.lowerBond = lowerBond;
    this.speedValue = speedValue;
    this.valueText = valueText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemBranoZaRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the row root; with attachToParent true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_speed_report_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBranoZaRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.data;
      LinearLayout data = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.img_speed_indicator;
      LinearLayout imgSpeedIndicator = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedIndicator == null) {
        break missingId;
      }

      // lower_bond is looked up as a plain View, so its concrete type in the layout does not
      // matter.
      id = R.id.lower_bond;
      View lowerBond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The child with id value_text_view is stored in the valueText field.
      id = R.id.value_text_view;
      TextView valueTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ItemBranoZaRecyclerBinding((RelativeLayout) rootView, data, imgSpeedIndicator,
          lowerBond, speedValue, valueTextView);
    }
    // Example: with img_speed_indicator absent, data is found first, the break leaves id at
    // R.id.img_speed_indicator, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
