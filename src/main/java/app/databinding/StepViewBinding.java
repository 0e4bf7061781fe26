/*
 * Binds the step_view layout, exposing two separator Views and two TextViews under a LinearLayout
 * root. The inflate methods build the tree and call bind. bind requires all four ids and reports
 * the first missing one by resource name through a NullPointerException.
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
 * Views of R.layout.step_view.
 */
public final class StepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both separators are plain View references, so their type gives only View methods without a
   * cast.
   */
  @NonNull
  public final View lowerSeparator;

  @NonNull
  public final View upperSeparator;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView stepText;

  private StepViewBinding(@NonNull LinearLayout rootView, @NonNull View lowerSeparator, @NonNull View upperSeparator, @NonNull TextView stepNumber, @NonNull TextView stepText) {
    this.rootView = rootView;
    this.lowerSeparator = lowerSeparator;
    this.upperSeparator = upperSeparator;
    this.stepNumber = stepNumber;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the view. attachToParent alone
    // controls addView, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepViewBinding bind(@NonNull View rootView) {
    int id;
    // The search order is lower_separator, upper_separator, step_number, step_text. With both
    // separators missing, only R.id.lower_separator is reported.
    missingId: {
      id = R.id.lower_separator;
      View lowerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lowerSeparator == null) {
        break missingId;
      }

      id = R.id.upper_separator;
      View upperSeparator = ViewBindings.findChildViewById(rootView, id);
      if (upperSeparator == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // The cast to LinearLayout is deferred until all four lookups pass, so a missing child is
      // reported before a wrong root type.
      return new StepViewBinding((LinearLayout) rootView, lowerSeparator, upperSeparator, stepNumber, stepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
