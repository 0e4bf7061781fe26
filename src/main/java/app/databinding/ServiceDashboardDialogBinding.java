/*
 * Binds the dialog_service_dashboard layout. inflate builds the view tree, and bind finds eleven
 * views: two action labels, a divider, close and service images, a logo, a powered-by text, a
 * request-status label, two subtitles and a title. The constructor then keeps the root and six of
 * those views. Lookups run in a fixed order and stop at the first absent id, which is reported
 * through a NullPointerException. The root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class ServiceDashboardDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoBrandColorTextView action1;

  /**
   * dividerView is typed as a plain View, so callers get only generic View operations on it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView title;

  private ServiceDashboardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoBrandColorTextView action1, @NonNull LocoBrandColorTextView action2,
      @NonNull View dividerView, @NonNull ImageView imgClose, @NonNull LocoImageView logo,
      @NonNull TextView poweredBy, @NonNull LocoBrandColorTextView reqStatus,
      @NonNull ImageView serviceImage, @NonNull TextView subTitle1, @NonNull TextView subTitle2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action1 = action1;
    this.dividerView = dividerView;
    this.imgClose = imgClose;
    this.serviceImage = serviceImage;
    this.subTitle1 = subTitle1;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDashboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDashboardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root's layout params come from it; attaching
    // is done explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_service_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDashboardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_1;
      LocoBrandColorTextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      // action_2, logo, powered_by, req_status and sub_title_2 take the same early exit as the
      // kept views, so each must stay in the layout for bind to succeed.
      id = R.id.action_2;
      LocoBrandColorTextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.logo;
      LocoImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.req_status;
      LocoBrandColorTextView reqStatus = ViewBindings.findChildViewById(rootView, id);
      if (reqStatus == null) {
        break missingId;
      }

      id = R.id.service_image;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.sub_title_1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title_2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      // The title id comes from the coil.svg R class rather than this package's R, so the search
      // looks for whatever value that class assigns to title, and a failure message names that
      // resource.
      id = coil.svg.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ServiceDashboardDialogBinding((ConstraintLayout) rootView, action1, action2,
          dividerView, imgClose, logo, poweredBy, reqStatus, serviceImage, subTitle1, subTitle2,
          title);
    }
    // With req_status missing, for example, id holds R.id.req_status, and the message names it
    // even though the first six views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
