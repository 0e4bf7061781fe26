/*
 * Binds a card that shows one service schedule: a vehicle name, a title, a type, a heading and an
 * included conditions sub-layout. The included layout is bound by its own class,
 * ConditionsBinding. bind finds each child by id and passes the included view to
 * ConditionsBinding.bind. If any child is not found, bind throws with the resource name of the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class ItemServiceScheduleBinding {
  @NonNull
  private final CardView root;

  /**
   * Binding for the included conditions layout, built from the included view rather than from this
   * card's root.
   */
  @NonNull
  public final ConditionsBinding conditionsLayout;

  @NonNull
  public final TextView scheduleTitleText;

  @NonNull
  public final TextView scheduleTypeText;

  @NonNull
  public final TextView vehicleNameText;

  private ItemServiceScheduleBinding(@NonNull CardView root,
      @NonNull ConditionsBinding conditionsLayout, @NonNull TextView scheduleHeadingText,
      @NonNull TextView scheduleTitleText, @NonNull TextView scheduleTypeText,
      @NonNull TextView vehicleNameText) {
    this.root = root;
    this.conditionsLayout = conditionsLayout;
    this.scheduleTitleText = scheduleTitleText;
    this.scheduleTypeText = scheduleTypeText;
    this.vehicleNameText = vehicleNameText;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the item_service_schedule_list layout file. Any parent only supplies layout params,
    // because attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_service_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceScheduleBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      // The include is looked up as a plain View because its root type is set by the included
      // layout file. If the include is missing, bind fails here, before ConditionsBinding runs.
      id = R.id.layout_conditions;
      View layoutConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditions == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the sub-binding is already built when a later child
      // turns out to be missing and the exception follows.
      ConditionsBinding conditionsLayout = ConditionsBinding.bind(layoutConditions);

      // The heading must be present for bind to succeed, just like the stored text views.
      id = R.id.schedule_heading_tv;
      TextView scheduleHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeadingText == null) {
        break missingId;
      }

      id = R.id.schedule_title_tv;
      TextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.schedule_type_tv;
      TextView scheduleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeText == null) {
        break missingId;
      }

      id = R.id.vehicle_name_tv;
      TextView vehicleNameText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView, or a ClassCastException is
      // thrown.
      return new ItemServiceScheduleBinding((CardView) rootView, conditionsLayout,
          scheduleHeadingText, scheduleTitleText, scheduleTypeText, vehicleNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
