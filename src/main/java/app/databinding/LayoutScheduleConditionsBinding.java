/*
 * Wraps layout_schedule_conditions, exposing three condition rows, two text views and a removal
 * container. inflate builds the tree, and bind resolves six children in a fixed order. The three
 * condition rows are included layouts, each found as a plain View and wrapped by
 * ConditionBinding.bind, so all three fields share one type and differ only in which include they
 * wrap. The first missing ID ends binding with a NullPointerException naming it, and no partial
 * wrapper is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * Convenience class that offers access to the views located in the layout_schedule_conditions
 * layout.
 */
public final class LayoutScheduleConditionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the include condition_by_engine_hours; the mileage and time fields wrap
   * condition_by_mileage and condition_by_time the same way.
   */
  @NonNull
  public final ConditionBinding conditionByEngineHours;

  @NonNull
  public final ConditionBinding conditionByMileage;

  @NonNull
  public final ConditionBinding conditionByTime;

  @NonNull
  public final TextView conditionStatusTv;

  @NonNull
  public final TextView noGpsText;

  @NonNull
  public final FrameLayout removeConditionLayout;

  private LayoutScheduleConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConditionBinding conditionByEngineHours,
      @NonNull ConditionBinding conditionByMileage, @NonNull ConditionBinding conditionByTime,
      @NonNull TextView conditionStatusTv, @NonNull TextView noGpsText,
      @NonNull FrameLayout removeConditionLayout) {
    this.rootView = rootView;
    this.conditionByEngineHours = conditionByEngineHours;
    this.conditionByMileage = conditionByMileage;
    this.conditionByTime = conditionByTime;
    this.conditionStatusTv = conditionStatusTv;
    this.noGpsText = noGpsText;
    this.removeConditionLayout = removeConditionLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params without attaching; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_schedule_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves the missing view's ID in id for the
    // error message.
    missingId: {
      id = R.id.condition_by_engine_hours;
      View conditionByEngineHours = ViewBindings.findChildViewById(rootView, id);
      if (conditionByEngineHours == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, so the first row is bound before the
      // second is looked up, and anything the nested call throws stops the remaining lookups.
      ConditionBinding binding_conditionByEngineHours = ConditionBinding.bind(conditionByEngineHours);

      id = R.id.condition_by_mileage;
      View conditionByMileage = ViewBindings.findChildViewById(rootView, id);
      if (conditionByMileage == null) {
        break missingId;
      }
      ConditionBinding binding_conditionByMileage = ConditionBinding.bind(conditionByMileage);

      id = R.id.condition_by_time;
      View conditionByTime = ViewBindings.findChildViewById(rootView, id);
      if (conditionByTime == null) {
        break missingId;
      }
      ConditionBinding binding_conditionByTime = ConditionBinding.bind(conditionByTime);

      id = R.id.condition_status_tv;
      TextView conditionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionStatusTv == null) {
        break missingId;
      }

      id = R.id.no_gps_text;
      TextView noGpsText = ViewBindings.findChildViewById(rootView, id);
      if (noGpsText == null) {
        break missingId;
      }

      // remove_condition_fl must be a FrameLayout; any other widget there fails the generic
      // assignment with ClassCastException.
      id = R.id.remove_condition_fl;
      FrameLayout removeConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeConditionLayout == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found, so a wrong root type is only
      // reported when the layout is otherwise complete.
      return new LayoutScheduleConditionsBinding((ConstraintLayout) rootView,
          binding_conditionByEngineHours, binding_conditionByMileage, binding_conditionByTime,
          conditionStatusTv, noGpsText, removeConditionLayout);
    }
    // For example, if condition_by_time is absent, the engine-hours and mileage rows were already
    // wrapped and are discarded, and the message ends with :id/condition_by_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
