/*
 * Holds the schedule detail header: two TextViews plus three included layouts, each wrapped in its
 * own binding (RenewLayoutBinding, ConditionsBinding, EntityChipGroupBinding). bind walks the ids
 * in field order. For each included layout it finds the container view and hands it straight to
 * that binding's bind before checking the next outer id. The result is a tree of bindings that
 * does not change after construction; getRoot returns the header's LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of R.layout.schedule_detail_header.
 */
public final class ScheduleDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RenewLayoutBinding renewLayout;

  @NonNull
  public final TextView scheduleTypeText;

  @NonNull
  public final TextView vehicleNumberText;

  @NonNull
  public final ConditionsBinding layoutConditions;

  @NonNull
  public final EntityChipGroupBinding tasksChipGroupLayout;

  private ScheduleDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull RenewLayoutBinding renewLayout, @NonNull TextView scheduleTypeText, @NonNull TextView vehicleNumberText, @NonNull ConditionsBinding layoutConditions, @NonNull EntityChipGroupBinding tasksChipGroupLayout) {
    this.rootView = rootView;
    this.renewLayout = renewLayout;
    this.scheduleTypeText = scheduleTypeText;
    this.vehicleNumberText = vehicleNumberText;
    this.layoutConditions = layoutConditions;
    this.tasksChipGroupLayout = tasksChipGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.renew_layout;
      View renewLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewLayout == null) {
        break missingId;
      }
      // Any exception thrown inside RenewLayoutBinding.bind propagates out of this method
      // unchanged, before the later outer lookups run.
      RenewLayoutBinding binding_renewLayout = RenewLayoutBinding.bind(renewLayout);

      id = R.id.schedule_type_text;
      TextView scheduleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeText == null) {
        break missingId;
      }

      id = R.id.vehicle_number_text;
      TextView vehicleNumberText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberText == null) {
        break missingId;
      }

      // Only the presence of the included container is checked here. What ConditionsBinding.bind
      // requires of it is left to that class.
      id = R.id.layout_conditions;
      View layoutConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditions == null) {
        break missingId;
      }
      ConditionsBinding binding_layoutConditions = ConditionsBinding.bind(layoutConditions);

      id = R.id.tasks_chip_group_layout;
      View tasksChipGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (tasksChipGroupLayout == null) {
        break missingId;
      }
      EntityChipGroupBinding binding_tasksChipGroupLayout = EntityChipGroupBinding.bind(tasksChipGroupLayout);

      // The three included layouts are stored as nested bindings, not raw views, so callers reach
      // their children through renewLayout, layoutConditions and tasksChipGroupLayout.
      return new ScheduleDetailHeaderBinding((LinearLayout) rootView, binding_renewLayout, scheduleTypeText, vehicleNumberText, binding_layoutConditions, binding_tasksChipGroupLayout);
    }
    // id still holds the outer id that failed, for example layout_conditions if that container is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
