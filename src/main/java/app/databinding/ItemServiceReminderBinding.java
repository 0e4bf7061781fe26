/*
 * Binds the item_service_reminder layout's option menu button, four text views and the view with
 * id val to fields. It also holds a nested ConditionsBinding built from the layout_conditions
 * view. The inflate overloads create the tree and pass the root to bind, which searches seven ids
 * in order and only then constructs the binding. The nested binding comes from handing the found
 * layout_conditions view to ConditionsBinding.bind, so anything that call throws surfaces from
 * this bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_service_reminder.
 */
public final class ItemServiceReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button optionMenuButton;

  @NonNull
  public final TextView reminderTitleTv;

  @NonNull
  public final TextView serviceTasksLabel;

  @NonNull
  public final TextView taskCount;

  /**
   * Typed as a plain View, with no narrower cast applied by bind.
   */
  @NonNull
  public final View val;

  @NonNull
  public final TextView vehicleNameTv;

  /**
   * Not a view itself but the binding returned by ConditionsBinding.bind for the layout_conditions
   * view.
   */
  @NonNull
  public final ConditionsBinding layoutConditions;

  private ItemServiceReminderBinding(@NonNull LinearLayout rootView, @NonNull Button optionMenuButton, @NonNull TextView reminderTitleTv, @NonNull TextView serviceTasksLabel, @NonNull TextView taskCount, @NonNull View val, @NonNull TextView vehicleNameTv, @NonNull ConditionsBinding layoutConditions) {
    this.rootView = rootView;
    this.optionMenuButton = optionMenuButton;
    this.reminderTitleTv = reminderTitleTv;
    this.serviceTasksLabel = serviceTasksLabel;
    this.taskCount = taskCount;
    this.val = val;
    this.vehicleNameTv = vehicleNameTv;
    this.layoutConditions = layoutConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is left to addView, which is called
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break names the first absent view. With val missing, the
    // error names val, and vehicle_name_tv and layout_conditions are not searched.
    missingId: {
      id = R.id.option_menu_button;
      Button optionMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (optionMenuButton == null) {
        break missingId;
      }

      id = R.id.reminder_title_tv;
      TextView reminderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitleTv == null) {
        break missingId;
      }

      id = R.id.service_tasks_label;
      TextView serviceTasksLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceTasksLabel == null) {
        break missingId;
      }

      id = R.id.task_count;
      TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.val;
      View val = ViewBindings.findChildViewById(rootView, id);
      if (val == null) {
        break missingId;
      }

      id = R.id.vehicle_name_tv;
      TextView vehicleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameTv == null) {
        break missingId;
      }

      id = R.id.layout_conditions;
      View layoutConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditions == null) {
        break missingId;
      }
      // Runs only after the layout_conditions view itself was found. The nested bind works on that
      // view rather than on rootView.
      ConditionsBinding binding_layoutConditions = ConditionsBinding.bind(layoutConditions);

      return new ItemServiceReminderBinding((LinearLayout) rootView, optionMenuButton, reminderTitleTv, serviceTasksLabel, taskCount, val, vehicleNameTv, binding_layoutConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
