/*
 * Binds the heading, secondary value and value text views of a LinearLayout-rooted layout. Only
 * bind is provided, so the caller inflates the view and passes its root. bind looks up the three
 * ids in order and throws a NullPointerException naming the first absent one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixlevio.R;

public final class HeadingValueBinding {
  @NonNull
  public final TextView heading;

  @NonNull
  public final AppCompatTextView secondaryValue;

  @NonNull
  public final TextView valueText;

  private HeadingValueBinding(@NonNull LinearLayout rootView, @NonNull TextView heading,
      @NonNull AppCompatTextView secondaryValue, @NonNull TextView valueText) {
    this.heading = heading;
    this.secondaryValue = secondaryValue;
    this.valueText = valueText;
  }

  @NonNull
  public static HeadingValueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is heading, secondary_value_tv, value_text_view. If the last two are both missing, the
    // error names secondary_value_tv.
    missingId: {
      id = R.id.heading;
      TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.secondary_value_tv;
      AppCompatTextView secondaryValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast runs after all three children are found. A root of any other type throws
      // ClassCastException.
      return new HeadingValueBinding((LinearLayout) rootView, heading, secondaryValue, valueText);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
