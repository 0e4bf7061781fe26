/*
 * Holds the views of a condition row built on a ConstraintLayout: an inner ConstraintLayout, a
 * LocoTextInputLayout, a LocoTextInputEditText, a label TextView, a CardView and a LocoSpinner.
 * inflate creates the tree and hands its root to bind. bind looks up the six children by id in the
 * order they are declared and constructs the holder only when every lookup succeeds. Any missing
 * child stops binding with a NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoSpinner;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_condition.
 */
public final class ItemConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rootView: this is a nested ConstraintLayout found by the id item_condition_cl,
   * while rootView is the layout's top view.
   */
  @NonNull
  public final ConstraintLayout itemConditionCl;

  @NonNull
  public final LocoTextInputLayout inputCondition;

  @NonNull
  public final LocoTextInputEditText etCondition;

  @NonNull
  public final TextView label;

  @NonNull
  public final CardView conditionSpinnerCv;

  @NonNull
  public final LocoSpinner spinnerTimeInterval;

  private ItemConditionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemConditionCl, @NonNull LocoTextInputLayout inputCondition, @NonNull LocoTextInputEditText etCondition, @NonNull TextView label, @NonNull CardView conditionSpinnerCv, @NonNull LocoSpinner spinnerTimeInterval) {
    this.rootView = rootView;
    this.itemConditionCl = itemConditionCl;
    this.inputCondition = inputCondition;
    this.etCondition = etCondition;
    this.label = label;
    this.conditionSpinnerCv = conditionSpinnerCv;
    this.spinnerTimeInterval = spinnerTimeInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root type here is ConstraintLayout, so getRoot and the cast in bind use it instead of
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_condition_cl;
      ConstraintLayout itemConditionCl = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionCl == null) {
        break missingId;
      }

      id = R.id.input_condition;
      // Lookups follow field order, so if both input_condition and et_condition are absent, the
      // error names input_condition, the first one tried.
      LocoTextInputLayout inputCondition = ViewBindings.findChildViewById(rootView, id);
      if (inputCondition == null) {
        break missingId;
      }

      id = R.id.et_condition;
      LocoTextInputEditText etCondition = ViewBindings.findChildViewById(rootView, id);
      if (etCondition == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.condition_spinner_cv;
      CardView conditionSpinnerCv = ViewBindings.findChildViewById(rootView, id);
      if (conditionSpinnerCv == null) {
        break missingId;
      }

      id = R.id.spinner_time_interval;
      LocoSpinner spinnerTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeInterval == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemConditionBinding((ConstraintLayout) rootView, itemConditionCl, inputCondition, etCondition, label, conditionSpinnerCv, spinnerTimeInterval);
    }
    // id still holds the last id tried, that is, the one whose lookup returned null, because each
    // step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
