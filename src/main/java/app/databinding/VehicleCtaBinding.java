/*
 * Binds the views of the view_vehicle_cta layout into final fields, including a Lottie animation
 * and several LinearLayout rows. The one-argument inflate forwards with no parent. The
 * three-argument inflate creates the tree and calls bind, which looks up eight ids in order and
 * throws with the resource name of the first missing one. Some views are stored under field names
 * unlike their ids: the view at dash_card_view becomes cvPassbook, and the one at lottie_animation
 * becomes lottiePassbook.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class VehicleCtaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CardView found under dash_card_view.
   */
  @NonNull
  public final CardView cvPassbook;

  @NonNull
  public final LinearLayout etaLayout;

  /**
   * Holds the LottieAnimationView found under lottie_animation.
   */
  @NonNull
  public final LottieAnimationView lottiePassbook;

  @NonNull
  public final LinearLayout navigateLayout;

  @NonNull
  public final LinearLayout nearestVehicleLayout;

  @NonNull
  public final LinearLayout shareLocationLayout;

  /**
   * dashViewLl and llCtaRoot are received but not kept in fields, yet bind still requires both to
   * exist.
   */
  private VehicleCtaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView dashCardView,
      @NonNull LinearLayout dashViewLl, @NonNull LinearLayout etaLayout,
      @NonNull LinearLayout llCtaRoot, @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout navigateLayout, @NonNull LinearLayout nearestVehicleLayout,
      @NonNull LinearLayout shareLocationLayout) {
    this.rootView = rootView;
    this.cvPassbook = dashCardView;
    this.etaLayout = etaLayout;
    this.lottiePassbook = lottieAnimation;
    this.navigateLayout = navigateLayout;
    this.nearestVehicleLayout = nearestVehicleLayout;
    this.shareLocationLayout = shareLocationLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching separately keeps the return value
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_vehicle_cta, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCtaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup that returns null exits the block with id set to that lookup, so later ids are
    // not checked; for example, a missing eta stops before ll_cta_root and the message names eta.
    missingId: {
      id = R.id.dash_card_view;
      CardView dashCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dashCardView == null) {
        break missingId;
      }

      id = R.id.dash_view_ll;
      LinearLayout dashViewLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashViewLl == null) {
        break missingId;
      }

      // The eta id fills the etaLayout field, a LinearLayout; a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
      id = R.id.eta;
      LinearLayout etaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (etaLayout == null) {
        break missingId;
      }

      id = R.id.ll_cta_root;
      LinearLayout llCtaRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCtaRoot == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.navigate;
      LinearLayout navigateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigateLayout == null) {
        break missingId;
      }

      id = R.id.nearest_vehicle;
      LinearLayout nearestVehicleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nearestVehicleLayout == null) {
        break missingId;
      }

      id = R.id.share_location;
      LinearLayout shareLocationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLocationLayout == null) {
        break missingId;
      }

      return new VehicleCtaBinding((ConstraintLayout) rootView, dashCardView, dashViewLl, etaLayout,
          llCtaRoot, lottieAnimation, navigateLayout, nearestVehicleLayout, shareLocationLayout);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
