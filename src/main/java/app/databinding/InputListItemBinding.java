/*
 * Gives typed access to the views of input_list_item_1, a CardView item with start and end times,
 * a duration and two bound views. inflate creates the tree and hands it to bind. bind requires
 * nine children by id before building the binding. Five of the checked views are exposed as
 * fields, and getRoot returns the card.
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
import androidx.cardview.widget.CardView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class InputListItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endTime;

  /**
   * lowerBond and upperBond are plain View references, so callers get no type-specific methods
   * from them without a cast.
   */
  @NonNull
  public final View lowerBond;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final View upperBond;

  private InputListItemBinding(@NonNull CardView rootView, @NonNull TextView duration,
      @NonNull ImageView endIcon, @NonNull TextView endTime, @NonNull View lowerBond,
      @NonNull LinearLayout relativeLayout, @NonNull ImageView startIcon,
      @NonNull LinearLayout startLl, @NonNull TextView startTime, @NonNull View upperBond) {
    this.rootView = rootView;
    this.duration = duration;
    this.endTime = endTime;
    this.lowerBond = lowerBond;
    this.startTime = startTime;
    this.upperBond = upperBond;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the card gets no layout parameters until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself, which bind and getRoot
    // rely on. Attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.input_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The id variable is reassigned before each of the nine lookups, so whichever lookup breaks
    // out carries the id that failed. For example, a tree with every view but start_ll reports
    // start_ll, because the lookups run in the order written here.
    missingId: {
      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      LinearLayout relativeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.start_ll;
      LinearLayout startLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startLl == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.upper_bond;
      View upperBond = ViewBindings.findChildViewById(rootView, id);
      if (upperBond == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter list, which puts the icons and the two
      // LinearLayouts between the exposed views. The root cast throws ClassCastException if the
      // top view is not a CardView.
      return new InputListItemBinding((CardView) rootView, duration, endIcon, endTime, lowerBond,
          relativeLayout, startIcon, startLl, startTime, upperBond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
