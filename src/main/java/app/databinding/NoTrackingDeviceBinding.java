/*
 * Keeps references to the no_tracking_device views under a LinearLayout root: a banner ImageView
 * and two LinearLayout containers, benefit_list_container and loading_layout. inflate inflates the
 * views and bind resolves them. bind checks them in declaration order and stops at the first
 * missing one, so a returned binding always has all three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of R.layout.no_tracking_device.
 */
public final class NoTrackingDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout benefitListContainer;

  @NonNull
  public final LinearLayout loadingLayout;

  private NoTrackingDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage, @NonNull LinearLayout benefitListContainer, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.benefitListContainer = benefitListContainer;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTrackingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoTrackingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent gives layout params only; a requested attach happens via
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.no_tracking_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTrackingDeviceBinding bind(@NonNull View rootView) {
    int id;
    // If banner_image and loading_layout are present but benefit_list_container is not, the block
    // exits at the second check with id equal to R.id.benefit_list_container.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.benefit_list_container;
      LinearLayout benefitListContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitListContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root to LinearLayout; any other root class throws
      // ClassCastException.
      return new NoTrackingDeviceBinding((LinearLayout) rootView, bannerImage, benefitListContainer, loadingLayout);
    }
    // Reports the ID by resource name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
