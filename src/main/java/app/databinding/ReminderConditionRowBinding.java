/*
 * Binds the reminder_condition_row layout: a LinearLayout root with four required TextViews for a
 * condition's message, name, or-label and value. The inflate overloads create the row and hand its
 * root to bind. bind resolves the four children in field order and either returns a binding with
 * all of them set or throws NullPointerException naming the first id it could not find.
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
 * Views of R.layout.reminder_condition_row.
 */
public final class ReminderConditionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionMessageTv;

  @NonNull
  public final TextView conditionNameTv;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextView valueTv;

  private ReminderConditionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionMessageTv, @NonNull TextView conditionNameTv, @NonNull TextView orTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.conditionMessageTv = conditionMessageTv;
    this.conditionNameTv = conditionNameTv;
    this.orTv = orTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderConditionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the row take that parent's layout params.
    // attachToParent true then adds it here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reminder_condition_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderConditionRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and the block is left at the first null. If or_tv and
    // value_tv are both missing, the message names or_tv, and value_tv is never searched for.
    missingId: {
      id = R.id.condition_message_tv;
      TextView conditionMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionMessageTv == null) {
        break missingId;
      }

      id = R.id.condition_name_tv;
      TextView conditionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionNameTv == null) {
        break missingId;
      }

      id = R.id.or_tv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Casting requires the row's root view to be a LinearLayout.
      return new ReminderConditionRowBinding((LinearLayout) rootView, conditionMessageTv, conditionNameTv, orTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
