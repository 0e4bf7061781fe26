/*
 * Binds the conditions layout: a LinearLayout root holding a conditions container, three text
 * views and three included reminder-condition rows for engine hours, mileage and time. bind
 * resolves each view in the order declared and wraps each included row's root in its own
 * ReminderConditionRowBinding before building the binding. The first id that is not found becomes
 * a NullPointerException message. Callers reach the rows' inner views through those nested
 * bindings, not through this class.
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
 * Views of R.layout.conditions.
 */
public final class ConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conditionsLl;

  @NonNull
  public final TextView gpsExpiredTv;

  @NonNull
  public final TextView instancesTv;

  /**
   * The three row fields share one binding class. Each wraps a different included view tree, found
   * by the id set on its include tag.
   */
  @NonNull
  public final ReminderConditionRowBinding reminderConditionByEngineHours;

  @NonNull
  public final ReminderConditionRowBinding reminderConditionByMileage;

  @NonNull
  public final ReminderConditionRowBinding reminderConditionByTime;

  @NonNull
  public final TextView reminderStatusTv;

  private ConditionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout conditionsLl, @NonNull TextView gpsExpiredTv, @NonNull TextView instancesTv, @NonNull ReminderConditionRowBinding reminderConditionByEngineHours, @NonNull ReminderConditionRowBinding reminderConditionByMileage, @NonNull ReminderConditionRowBinding reminderConditionByTime, @NonNull TextView reminderStatusTv) {
    this.rootView = rootView;
    this.conditionsLl = conditionsLl;
    this.gpsExpiredTv = gpsExpiredTv;
    this.instancesTv = instancesTv;
    this.reminderConditionByEngineHours = reminderConditionByEngineHours;
    this.reminderConditionByMileage = reminderConditionByMileage;
    this.reminderConditionByTime = reminderConditionByTime;
    this.reminderStatusTv = reminderStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false. addView below attaches the root only when asked and needs parent
    // to be non-null in that case.
    View root = inflater.inflate(R.layout.conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that was
    // absent.
    missingId: {
      id = R.id.conditions_ll;
      LinearLayout conditionsLl = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLl == null) {
        break missingId;
      }

      id = R.id.gps_expired_tv;
      TextView gpsExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (gpsExpiredTv == null) {
        break missingId;
      }

      id = R.id.instances_tv;
      TextView instancesTv = ViewBindings.findChildViewById(rootView, id);
      if (instancesTv == null) {
        break missingId;
      }

      id = R.id.reminder_condition_by_engine_hours;
      // Held as a plain View because its only use is as the root passed to the nested bind.
      View reminderConditionByEngineHours = ViewBindings.findChildViewById(rootView, id);
      if (reminderConditionByEngineHours == null) {
        break missingId;
      }
      // The nested binding is created at once. Any exception from ReminderConditionRowBinding.bind
      // ends this method before the mileage and time rows are looked up.
      ReminderConditionRowBinding binding_reminderConditionByEngineHours = ReminderConditionRowBinding.bind(reminderConditionByEngineHours);

      id = R.id.reminder_condition_by_mileage;
      View reminderConditionByMileage = ViewBindings.findChildViewById(rootView, id);
      if (reminderConditionByMileage == null) {
        break missingId;
      }
      ReminderConditionRowBinding binding_reminderConditionByMileage = ReminderConditionRowBinding.bind(reminderConditionByMileage);

      id = R.id.reminder_condition_by_time;
      View reminderConditionByTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderConditionByTime == null) {
        break missingId;
      }
      ReminderConditionRowBinding binding_reminderConditionByTime = ReminderConditionRowBinding.bind(reminderConditionByTime);

      id = R.id.reminder_status_tv;
      TextView reminderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatusTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The three row bindings are passed in the
      // order of the constructor's parameters: engine hours, mileage, time.
      return new ConditionsBinding((LinearLayout) rootView, conditionsLl, gpsExpiredTv, instancesTv, binding_reminderConditionByEngineHours, binding_reminderConditionByMileage, binding_reminderConditionByTime, reminderStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
