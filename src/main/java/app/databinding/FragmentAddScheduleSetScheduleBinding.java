/*
 * Gives typed access to the views of the add-schedule set-schedule layout, including two included
 * layouts that are wrapped in their own bindings. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up nine required children by id in order and builds the
 * instance only when all are found; otherwise it throws, naming the first missing id. The fields
 * are final, so a binding never changes which views it refers to after construction.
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
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_add_schedule_set_schedule.
 */
public final class FragmentAddScheduleSetScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoButton continueBtn;

  /**
   * Typed only as View, so callers get no widget-specific methods from this reference.
   */
  @NonNull
  public final View customScheduleOption;

  @NonNull
  public final TextView customScheduleTv;

  @NonNull
  public final LinearLayout editableGroup;

  /**
   * Views inside the included custom and recurring schedule layouts are reached through these
   * nested bindings.
   */
  @NonNull
  public final LayoutCustomScheduleBinding layoutCustomSchedule;

  @NonNull
  public final LayoutRecurringScheduleBinding layoutRecurringSchedule;

  @NonNull
  public final TextView nonEditableTv;

  @NonNull
  public final View recurringScheduleOption;

  @NonNull
  public final TextView recurringScheduleTv;

  private FragmentAddScheduleSetScheduleBinding(@NonNull LinearLayout rootView, @NonNull LocoButton continueBtn, @NonNull View customScheduleOption, @NonNull TextView customScheduleTv, @NonNull LinearLayout editableGroup, @NonNull LayoutCustomScheduleBinding layoutCustomSchedule, @NonNull LayoutRecurringScheduleBinding layoutRecurringSchedule, @NonNull TextView nonEditableTv, @NonNull View recurringScheduleOption, @NonNull TextView recurringScheduleTv) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.customScheduleOption = customScheduleOption;
    this.customScheduleTv = customScheduleTv;
    this.editableGroup = editableGroup;
    this.layoutCustomSchedule = layoutCustomSchedule;
    this.layoutRecurringSchedule = layoutRecurringSchedule;
    this.nonEditableTv = nonEditableTv;
    this.recurringScheduleOption = recurringScheduleOption;
    this.recurringScheduleTv = recurringScheduleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddScheduleSetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddScheduleSetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given. The
    // parent still supplies layout parameters, and the addView below attaches only when requested.
    View root = inflater.inflate(R.layout.fragment_add_schedule_set_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddScheduleSetScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before every lookup so that, after any break, it holds the id that
    // was not found; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.continue_btn;
      LocoButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.custom_schedule_option;
      View customScheduleOption = ViewBindings.findChildViewById(rootView, id);
      if (customScheduleOption == null) {
        break missingId;
      }

      id = R.id.custom_schedule_tv;
      TextView customScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (customScheduleTv == null) {
        break missingId;
      }

      id = R.id.editable_group;
      LinearLayout editableGroup = ViewBindings.findChildViewById(rootView, id);
      if (editableGroup == null) {
        break missingId;
      }

      id = R.id.layout_custom_schedule;
      // The included layout's root is looked up as a plain View and then wrapped; any check of
      // that layout's own children happens in LayoutCustomScheduleBinding.bind, not here.
      View layoutCustomSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomSchedule == null) {
        break missingId;
      }
      LayoutCustomScheduleBinding binding_layoutCustomSchedule = LayoutCustomScheduleBinding.bind(layoutCustomSchedule);

      id = R.id.layout_recurring_schedule;
      View layoutRecurringSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecurringSchedule == null) {
        break missingId;
      }
      // Bound right after its lookup, so a failure here stops the method before the later text
      // views are checked.
      LayoutRecurringScheduleBinding binding_layoutRecurringSchedule = LayoutRecurringScheduleBinding.bind(layoutRecurringSchedule);

      id = R.id.non_editable_tv;
      TextView nonEditableTv = ViewBindings.findChildViewById(rootView, id);
      if (nonEditableTv == null) {
        break missingId;
      }

      id = R.id.recurring_schedule_option;
      View recurringScheduleOption = ViewBindings.findChildViewById(rootView, id);
      if (recurringScheduleOption == null) {
        break missingId;
      }

      id = R.id.recurring_schedule_tv;
      TextView recurringScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (recurringScheduleTv == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the raw included roots found above.
      return new FragmentAddScheduleSetScheduleBinding((LinearLayout) rootView, continueBtn, customScheduleOption, customScheduleTv, editableGroup, binding_layoutCustomSchedule, binding_layoutRecurringSchedule, nonEditableTv, recurringScheduleOption, recurringScheduleTv);
    }
    // getResourceName gives the id's full resource name, so the message names the layout id, such
    // as continue_btn, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
