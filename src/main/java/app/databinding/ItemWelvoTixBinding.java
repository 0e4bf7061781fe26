package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * Provides access to the views of the layout <code>R.layout.item_hourly_report</code>.
 */
public final class ItemWelvoTixBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The avgSpeed in your layout with ID <code>avg_speed</code>.
   */
  @NonNull
  public final TextView avgSpeed;

  /**
   * The date in your layout with ID <code>date</code>.
   */
  @NonNull
  public final TextView date;

  /**
   * The distance in your layout with ID <code>distance</code>.
   */
  @NonNull
  public final TextView distance;

  /**
   * The endDate in your layout with ID <code>end_date</code>.
   */
  @NonNull
  public final TextView endDate;

  /**
   * The endTime in your layout with ID <code>end_time</code>.
   */
  @NonNull
  public final TextView endTime;

  /**
   * The location in your layout with ID <code>location</code>.
   */
  @NonNull
  public final TextView location;

  /**
   * The lowerBond in your layout with ID <code>lower_bond</code>.
   */
  @NonNull
  public final View lowerBond;

  /**
   * The time in your layout with ID <code>time</code>.
   */
  @NonNull
  public final TextView time;

  /**
   * The ignored parameter takes the layout_ll LinearLayout, which is required in bind but kept in
   * no field.
   */
  private ItemWelvoTixBinding(@NonNull RelativeLayout rootView, @NonNull TextView avgSpeed,
      @NonNull TextView date, @NonNull TextView distance, @NonNull TextView endDate,
      @NonNull TextView endTime, @NonNull LinearLayout ignored, @NonNull TextView location,
      @NonNull View lowerBond, @NonNull TextView time) {
    this.rootView = rootView;
    this.avgSpeed = avgSpeed;
    this.date = date;
    this.distance = distance;
    this.endDate = endDate;
    this.endTime = endTime;
    this.location = location;
    this.lowerBond = lowerBond;
    this.time = time;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelvoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent is used only for layout params unless attachToParent adds
    // the view.
    View root = inflater.inflate(R.layout.item_hourly_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelvoTixBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming that view, so the message points at the
    // first missing one.
    missingId: {
      id = R.id.avg_speed;
      TextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // layout_ll is required and must be a LinearLayout, even though the binding does not keep
      // it.
      id = R.id.layout_ll;
      LinearLayout layoutLl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLl == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      // This ID comes from coil.svg.R and not from the app's R. The lookup works only while the
      // time view in item_hourly_report resolves to that same integer. If the libraries change,
      // the match can break and bind throws here.
      id = coil.svg.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; the argument order must follow the
      // constructor.
      return new ItemWelvoTixBinding((RelativeLayout) rootView, avgSpeed, date, distance,
          endDate, endTime, layoutLl, location, lowerBond, time);
    }
    // The resource name reported here comes from the numeric ID, so for time it resolves against
    // whatever package owns that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
