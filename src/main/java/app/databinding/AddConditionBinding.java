/*
 * Wraps an already inflated ConstraintLayout holding the add-condition text and the condition
 * LinearLayout; bind finds both by id and throws a NullPointerException naming the first one that
 * is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class AddConditionBinding {
  private final ConstraintLayout rootView;

  public final TextView addConditionText;

  public final LinearLayout conditionLayout;

  private AddConditionBinding(ConstraintLayout rootView, TextView addConditionText,
      LinearLayout conditionLayout) {
    this.rootView = rootView;
    this.addConditionText = addConditionText;
    this.conditionLayout = conditionLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block works as a jump: each failed lookup breaks out to the exception below with
   * id set to the missing view, while success returns from inside the block.
   */
  public static AddConditionBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.add_condition_tv;
      TextView addConditionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (addConditionText == null) {
        break missingId;
      }

      id = R.id.conditionLl;
      LinearLayout conditionLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (conditionLayout == null) {
        break missingId;
      }

      return new AddConditionBinding((ConstraintLayout) view, addConditionText, conditionLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
