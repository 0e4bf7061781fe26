/*
 * Wraps an already inflated layout whose root is a ConstraintLayout, giving typed access to a
 * condition container, a service-date text field and the schedule-date input layout around it.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind finds each child by resource id and then either builds the binding or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ConditionScheduleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final LocoTextInputEditText serviceDateEditText;

  @NonNull
  public final LocoTextInputLayout scheduleDateInputLayout;

  private ConditionScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conditionLayout, @NonNull LocoTextInputEditText serviceDateEditText,
      @NonNull LocoTextInputLayout scheduleDateInputLayout) {
    this.rootView = rootView;
    this.conditionLayout = conditionLayout;
    this.serviceDateEditText = serviceDateEditText;
    this.scheduleDateInputLayout = scheduleDateInputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and the id variable keeps the last one tried, so the error names
   * the first missing view: if conditionLl is found but et_service_date is not, the message
   * carries the resource name of et_service_date. The root is cast to ConstraintLayout only after
   * all three views are found.
   */
  @NonNull
  public static ConditionScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.conditionLl;
      LinearLayout conditionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.et_service_date;
      LocoTextInputEditText serviceDateEditText = (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (serviceDateEditText == null) {
        break missingId;
      }

      id = R.id.input_schedule_date;
      LocoTextInputLayout scheduleDateInputLayout = (LocoTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateInputLayout == null) {
        break missingId;
      }

      return new ConditionScheduleBinding((ConstraintLayout) rootView, conditionLayout,
          serviceDateEditText, scheduleDateInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
