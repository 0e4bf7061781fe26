/*
 * Binds a layout made of an included loader and a StepperProgressView under a LinearLayout root.
 * bind looks up the loader include, wraps it in LoaderBinding, then finds the stepper. A missing
 * id in this layout throws a NullPointerException naming it, while a missing view inside the
 * loader include throws from LoaderBinding.bind instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.stepperProgress.StepperProgressView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.document_reminder.
 */
public final class DocumentReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the loader include's own views are reached through it.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final StepperProgressView stepperProgress;

  private DocumentReminderBinding(@NonNull LinearLayout rootView, @NonNull LoaderBinding loader, @NonNull StepperProgressView stepperProgress) {
    this.rootView = rootView;
    this.loader = loader;
    this.stepperProgress = stepperProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs before the stepper lookup, so a broken loader include is reported even when
      // stepper_progress is also absent.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.stepper_progress;
      StepperProgressView stepperProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepperProgress == null) {
        break missingId;
      }

      // Reached only when both parts are bound; the root must be a LinearLayout.
      return new DocumentReminderBinding((LinearLayout) rootView, binding_loader, stepperProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
