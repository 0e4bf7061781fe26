/*
 * View binding for the create-subscription screen: a ConstraintLayout with a stepper card, a
 * navigation host container, a stepper progress view and an included loader. bind checks all four
 * ids in order and throws on the first one missing. Only the stepper progress view and the loader
 * binding are kept as fields; the card and the nav host serve only as presence checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.stepperProgress.StepperProgressView;

public final class FragmentCreateSubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StepperProgressView stepperProgressView;

  @NonNull
  public final LoaderBinding2 subscriptionsLoader;

  /**
   * Receives the card and nav host views from bind but stores neither, so code that needs them
   * must look them up under getRoot().
   */
  private FragmentCreateSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView stepperCardView, @NonNull FragmentContainerView navHostCreateSubscription,
      @NonNull StepperProgressView stepperProgressView,
      @NonNull LoaderBinding2 subscriptionsLoader) {
    this.rootView = rootView;
    this.stepperProgressView = stepperProgressView;
    this.subscriptionsLoader = subscriptionsLoader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_create_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides the error: if both the card and the loader are absent, the
      // message names create_subscription_stepper_cv.
      id = R.id.create_subscription_stepper_cv;
      CardView stepperCardView = ViewBindings.findChildViewById(rootView, id);
      if (stepperCardView == null) {
        break missingId;
      }

      id = R.id.nav_host_create_subscription;
      FragmentContainerView navHostCreateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (navHostCreateSubscription == null) {
        break missingId;
      }

      id = R.id.stepper_progress_view;
      StepperProgressView stepperProgressView = ViewBindings.findChildViewById(rootView, id);
      if (stepperProgressView == null) {
        break missingId;
      }

      id = R.id.subscriptions_frag_loader;
      View subscriptionsLoader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsLoader == null) {
        break missingId;
      }
      // The loader view is the root of an included layout, so it is wrapped in its own nested
      // binding.
      LoaderBinding2 binding_subscriptionsLoader = LoaderBinding2.bind(subscriptionsLoader);

      return new FragmentCreateSubscriptionBinding((ConstraintLayout) rootView, stepperCardView,
          navHostCreateSubscription, stepperProgressView, binding_subscriptionsLoader);
    }
    // Builds the message from the resource name of whichever id failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
