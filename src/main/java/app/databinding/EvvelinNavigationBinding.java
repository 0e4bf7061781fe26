/*
 * Binds the activity_evvelin_navigation layout. inflate creates the tree, and bind checks for the
 * navigation host container, the stepper card and the included toolbar before building the holder.
 * Only the root and the stepper card are reachable through the holder's members. bind throws a
 * NullPointerException naming the first absent id, so the layout must keep all three ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.locoStepper.LocoStepperCardView;

public final class EvvelinNavigationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoStepperCardView stepperProgressView;

  private EvvelinNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostEvvelinFragment,
      @NonNull LocoStepperCardView stepperProgressView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.stepperProgressView = stepperProgressView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvvelinNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvvelinNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching happens below, and a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_evvelin_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvvelinNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nav_host_evvelin_fragment;
      // This lookup gates success: if the container is missing, bind stops here and reports
      // nav_host_evvelin_fragment before the stepper or toolbar are searched.
      FragmentContainerView navHostEvvelinFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostEvvelinFragment == null) {
        break missingId;
      }

      id = R.id.stepper_progress_view;
      LocoStepperCardView stepperProgressView = ViewBindings.findChildViewById(rootView, id);
      if (stepperProgressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so once found it is bound with ToolbarBinding; because
      // it is searched last, a missing toolbar is reported only after the host and stepper were
      // found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EvvelinNavigationBinding((ConstraintLayout) rootView, navHostEvvelinFragment,
          stepperProgressView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
