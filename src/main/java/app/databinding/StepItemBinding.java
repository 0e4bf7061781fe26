/*
 * Binds the step_item layout: a LinearLayout root with six required descendants. These are a
 * LinearLayout container, three TextViews and two plain Views. inflate delegates to bind, which
 * looks the six ids up in order. bind creates the immutable binding only when all six are present,
 * and otherwise throws with the name of the first missing id.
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
 * Views of R.layout.step_item.
 */
public final class StepItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final TextView stepNumberTv;

  @NonNull
  public final TextView stepTextTv;

  @NonNull
  public final TextView stepTitleTv;

  /**
   * stepLineTop and stepLineBottom are typed as plain View, so they offer only View methods unless
   * the caller casts them.
   */
  @NonNull
  public final View stepLineTop;

  @NonNull
  public final View stepLineBottom;

  private StepItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLl, @NonNull TextView stepNumberTv, @NonNull TextView stepTextTv, @NonNull TextView stepTitleTv, @NonNull View stepLineTop, @NonNull View stepLineBottom) {
    this.rootView = rootView;
    this.containerLl = containerLl;
    this.stepNumberTv = stepNumberTv;
    this.stepTextTv = stepTextTv;
    this.stepTitleTv = stepTitleTv;
    this.stepLineTop = stepLineTop;
    this.stepLineBottom = stepLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view; that happens below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so that after a break it still holds the id that was
    // not found.
    int id;
    // Example: if step_title_tv is missing, the first three lookups succeed and id is
    // R.id.step_title_tv at the break. The two line views are then never searched.
    missingId: {
      id = R.id.container_ll;
      LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.step_number_tv;
      TextView stepNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberTv == null) {
        break missingId;
      }

      id = R.id.step_text_tv;
      TextView stepTextTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTextTv == null) {
        break missingId;
      }

      id = R.id.step_title_tv;
      TextView stepTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTv == null) {
        break missingId;
      }

      id = R.id.step_line_top;
      View stepLineTop = ViewBindings.findChildViewById(rootView, id);
      if (stepLineTop == null) {
        break missingId;
      }

      id = R.id.step_line_bottom;
      View stepLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (stepLineBottom == null) {
        break missingId;
      }

      // Runs only when all six views were found. The root cast here throws ClassCastException for
      // a root that is not a LinearLayout.
      return new StepItemBinding((LinearLayout) rootView, containerLl, stepNumberTv, stepTextTv, stepTitleTv, stepLineTop, stepLineBottom);
    }
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be identified from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
