/*
 * Binds the custom-schedule layout: an add-condition button and a LinearLayout named conditionLl,
 * both under a LinearLayout root. bind checks the ids in declaration order and stops at the first
 * one absent, so only that id is reported. The private constructor is reached only when both views
 * were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.layout_custom_schedule.
 */
public final class LayoutCustomScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addConditionBtn;

  @NonNull
  public final LinearLayout conditionLl;

  private LayoutCustomScheduleBinding(@NonNull LinearLayout rootView, @NonNull Button addConditionBtn, @NonNull LinearLayout conditionLl) {
    this.rootView = rootView;
    this.addConditionBtn = addConditionBtn;
    this.conditionLl = conditionLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, so an id set on the root itself is
      // not matched.
      id = R.id.add_condition_btn;
      Button addConditionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addConditionBtn == null) {
        break missingId;
      }

      id = R.id.conditionLl;
      LinearLayout conditionLl = ViewBindings.findChildViewById(rootView, id);
      if (conditionLl == null) {
        break missingId;
      }

      return new LayoutCustomScheduleBinding((LinearLayout) rootView, addConditionBtn, conditionLl);
    }
    // Reached only by a break, with id still holding the failed lookup; e.g. a layout lacking
    // conditionLl yields a message ending in id/conditionLl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
