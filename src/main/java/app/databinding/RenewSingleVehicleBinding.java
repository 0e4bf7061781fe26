/*
 * Binds the fragment_renew_single_vehicle layout: a ConstraintLayout root holding a fragment
 * container, a constraint Group, a road image, a ShimmerFrameLayout and several text views. bind
 * requires all eleven child views to be present. The binding keeps the shimmer layout, the
 * distance and vehicle-number text views and the grey background view as fields. inflate builds
 * the view and defers to bind, so the same checks apply to a freshly inflated view and to an
 * existing one.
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
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class RenewSingleVehicleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerDetails;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvVehNo;

  @NonNull
  public final View viewGreyBg;

  private RenewSingleVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView frame, @NonNull Group groupDetails, @NonNull ImageView ivRoad,
      @NonNull ShimmerFrameLayout shimmerDetails, @NonNull TextView tvDidYouKnow,
      @NonNull TextView tvDistance, @NonNull TextView tvSinceDate, @NonNull TextView tvTitle,
      @NonNull TextView tvTravelledDetail, @NonNull TextView tvVehNo, @NonNull View viewGreyBg) {
    this.rootView = rootView;
    this.shimmerDetails = shimmerDetails;
    this.tvDistance = tvDistance;
    this.tvVehNo = tvVehNo;
    this.viewGreyBg = viewGreyBg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewSingleVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added afterwards; attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static RenewSingleVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_renew_single_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the view ids, from frame to view_grey_bg, and the
   * first absent one decides the error: a layout missing both iv_road and tv_title reports
   * iv_road.
   */
  @NonNull
  public static RenewSingleVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.frame;
      FragmentContainerView frame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.group_details;
      // Group is a ConstraintLayout helper view, so it is found by id like any other child even
      // though it only references other views to control their visibility.
      Group groupDetails = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDetails == null) {
        break missingId;
      }

      id = R.id.iv_road;
      ImageView ivRoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoad == null) {
        break missingId;
      }

      id = R.id.shimmer_details;
      ShimmerFrameLayout shimmerDetails = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerDetails == null) {
        break missingId;
      }

      id = R.id.tv_did_you_know;
      TextView tvDidYouKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDidYouKnow == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_since_date;
      TextView tvSinceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSinceDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_travelled_detail;
      TextView tvTravelledDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTravelledDetail == null) {
        break missingId;
      }

      id = R.id.tv_veh_no;
      TextView tvVehNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehNo == null) {
        break missingId;
      }

      id = R.id.view_grey_bg;
      View viewGreyBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGreyBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups have succeeded.
      return new RenewSingleVehicleBinding((ConstraintLayout) rootView, frame, groupDetails, ivRoad,
          shimmerDetails, tvDidYouKnow, tvDistance, tvSinceDate, tvTitle, tvTravelledDetail,
          tvVehNo, viewGreyBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
