/*
 * Gives typed access to a list heading row with a RelativeLayout root: an arrow image, a card,
 * date and duration text views and a lower_bond view. Both inflate overloads end in bind, which
 * finds each child by id in the order the fields are declared and throws if one is absent. The
 * one-argument inflate makes a view with no parent, so layout_ parameters on the layout's root are
 * not resolved against any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class InputListHeadingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final View lowerBond;

  private InputListHeadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull CardView card, @NonNull TextView date, @NonNull TextView duration,
      @NonNull View lowerBond) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.card = card;
    this.date = date;
    this.duration = duration;
    this.lowerBond = lowerBond;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputListHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is added only after inflation, so bind
   * runs on a view that is already in the hierarchy.
   */
  @NonNull
  public static InputListHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_input_list_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputListHeadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The root is cast to RelativeLayout only when the binding is built, so a wrong root type
    // shows up only after every child has been found; a missing card, for example, is reported by
    // its id before any cast.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      return new InputListHeadingBinding((RelativeLayout) rootView, arrow, card, date, duration,
          lowerBond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
