/*
 * Resolves and holds the views of R.layout.location_fragment under its ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up twenty-three children by ID
 * in order and throws on the first one that is absent. Three of them are included layouts, handed
 * to DtcFaultsCountBinding, LastTollLayoutBinding and LiveViewBottomsheetBinding, so those fields
 * hold nested bindings. The map_config_container, map_fragment and sheet_container views are
 * required but not kept as fields, and the root is exposed both through getRoot() and as
 * rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;
import com.richpath.RichPathView;

import androidx.viewbinding.ViewBindings;

public final class LocationFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetLl;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This field, lastTollLayout and layoutLiveViewBottomsheet hold nested binding objects built
   * from included layouts, not the included views themselves.
   */
  @NonNull
  public final DtcFaultsCountBinding faultCountLayout;

  @NonNull
  public final LocoFloatingActionButtonMap fullscreenFab;

  @NonNull
  public final RichPathView ivMotionStatusDot;

  @NonNull
  public final LastTollLayoutBinding lastTollLayout;

  @NonNull
  public final LiveViewBottomsheetBinding layoutLiveViewBottomsheet;

  /**
   * The line, viewHeaderBackground and viewMapOverlay fields are typed View and bind never casts
   * their lookups, so a view of any class carrying these IDs is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final LocoImageView motionStatusInfoIv;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoFloatingActionButtonMap recenterFab;

  /**
   * The same object as the private rootView, and so also what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat shimmerLoadingLl;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvMotionStatus;

  @NonNull
  public final TextView tvMotionStatusLive;

  @NonNull
  public final TextView tvMsgBanner;

  @NonNull
  public final View viewHeaderBackground;

  @NonNull
  public final View viewMapOverlay;

  /**
   * Takes the twenty-three lookup results plus the root twice, once as rootView and once as
   * rootLayout. mapConfigContainer, mapFragment and sheetContainer are not stored, so after
   * binding they can be reached only by searching getRoot().
   */
  private LocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheetLl, @NonNull ConstraintLayout constraintLayout,
      @NonNull DtcFaultsCountBinding faultCountLayout,
      @NonNull LocoFloatingActionButtonMap fullscreenFab, @NonNull RichPathView ivMotionStatusDot,
      @NonNull LastTollLayoutBinding lastTollLayout,
      @NonNull LiveViewBottomsheetBinding layoutLiveViewBottomsheet, @NonNull View line,
      @NonNull FragmentContainerView mapConfigContainer, @NonNull ConstraintLayout mapContainer,
      @NonNull FragmentContainerView mapFragment, @NonNull LocoImageView motionStatusInfoIv,
      @NonNull LoadingIndicatorView progressBar,
      @NonNull LocoFloatingActionButtonMap recenterFab, @NonNull ConstraintLayout rootLayout,
      @NonNull CoordinatorLayout sheetContainer,
      @NonNull LinearLayoutCompat shimmerLoadingLl, @NonNull TextView tvCurrentLocation,
      @NonNull TextView tvLastUpdated, @NonNull TextView tvMotionStatus,
      @NonNull TextView tvMotionStatusLive, @NonNull TextView tvMsgBanner,
      @NonNull View viewHeaderBackground, @NonNull View viewMapOverlay) {
    this.rootView = rootView;
    this.bottomSheetLl = bottomSheetLl;
    this.constraintLayout = constraintLayout;
    this.faultCountLayout = faultCountLayout;
    this.fullscreenFab = fullscreenFab;
    this.ivMotionStatusDot = ivMotionStatusDot;
    this.lastTollLayout = lastTollLayout;
    this.layoutLiveViewBottomsheet = layoutLiveViewBottomsheet;
    this.line = line;
    this.mapContainer = mapContainer;
    this.motionStatusInfoIv = motionStatusInfoIv;
    this.progressBar = progressBar;
    this.recenterFab = recenterFab;
    this.rootLayout = rootLayout;
    this.shimmerLoadingLl = shimmerLoadingLl;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvLastUpdated = tvLastUpdated;
    this.tvMotionStatus = tvMotionStatus;
    this.tvMotionStatusLive = tvMotionStatusLive;
    this.tvMsgBanner = tvMsgBanner;
    this.viewHeaderBackground = viewHeaderBackground;
    this.viewMapOverlay = viewMapOverlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // needs. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the twenty-three lookups, so after a break it names the first
    // absent view. For example, with fullscreen_fab and progress_bar both absent, the exception
    // names fullscreen_fab, and the nested bindings for last_toll_layout and
    // layout_live_view_bottomsheet are never built.
    missingId: {
      id = R.id.bottom_sheet_ll;
      LinearLayout bottomSheetLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLl == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fault_count_layout;
      View faultCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (faultCountLayout == null) {
        break missingId;
      }
      // A nested bind runs as soon as its include is found, before the later siblings are checked.
      // Any exception it throws propagates straight out of this method instead of passing through
      // the missing-ID throw below.
      DtcFaultsCountBinding binding_faultCountLayout = DtcFaultsCountBinding.bind(faultCountLayout);

      id = R.id.fullscreen_fab;
      LocoFloatingActionButtonMap fullscreenFab =
          (LocoFloatingActionButtonMap) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFab == null) {
        break missingId;
      }

      id = R.id.iv_motion_status_dot;
      RichPathView ivMotionStatusDot = (RichPathView) ViewBindings.findChildViewById(rootView, id);
      if (ivMotionStatusDot == null) {
        break missingId;
      }

      id = R.id.last_toll_layout;
      View lastTollLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastTollLayout == null) {
        break missingId;
      }
      LastTollLayoutBinding binding_lastTollLayout = LastTollLayoutBinding.bind(lastTollLayout);

      id = R.id.layout_live_view_bottomsheet;
      View layoutLiveViewBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveViewBottomsheet == null) {
        break missingId;
      }
      LiveViewBottomsheetBinding binding_layoutLiveViewBottomsheet = LiveViewBottomsheetBinding.bind(layoutLiveViewBottomsheet);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.map_config_container;
      FragmentContainerView mapConfigContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapConfigContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      ConstraintLayout mapContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.motion_status_info_iv;
      LocoImageView motionStatusInfoIv = (LocoImageView) ViewBindings.findChildViewById(rootView, id);
      if (motionStatusInfoIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar =
          (LoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recenter_fab;
      LocoFloatingActionButtonMap recenterFab =
          (LocoFloatingActionButtonMap) ViewBindings.findChildViewById(rootView, id);
      if (recenterFab == null) {
        break missingId;
      }

      // root_layout is not looked up, because findChildViewById only searches the root's children
      // and their descendants. The root is therefore taken by cast, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sheet_container;
      CoordinatorLayout sheetContainer =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLoadingll;
      LinearLayoutCompat shimmerLoadingLl =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingLl == null) {
        break missingId;
      }

      id = R.id.tv_currentLocation;
      TextView tvCurrentLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_motion_status;
      TextView tvMotionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMotionStatus == null) {
        break missingId;
      }

      id = R.id.tv_motion_status_live;
      TextView tvMotionStatusLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMotionStatusLive == null) {
        break missingId;
      }

      id = R.id.tv_msg_banner;
      TextView tvMsgBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBanner == null) {
        break missingId;
      }

      id = R.id.view_header_background;
      View viewHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.view_map_overlay;
      View viewMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewMapOverlay == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several parameters share a
      // type (ConstraintLayout, TextView, View), so swapping two of them would still compile but
      // bind the wrong views to the fields.
      return new LocationFragmentBinding((ConstraintLayout) rootView, bottomSheetLl,
          constraintLayout, binding_faultCountLayout, fullscreenFab, ivMotionStatusDot,
          binding_lastTollLayout, binding_layoutLiveViewBottomsheet, line, mapConfigContainer,
          mapContainer, mapFragment, motionStatusInfoIv, progressBar, recenterFab,
          rootLayout, sheetContainer, shimmerLoadingLl, tvCurrentLocation, tvLastUpdated,
          tvMotionStatus, tvMotionStatusLive, tvMsgBanner, viewHeaderBackground, viewMapOverlay);
    }
    // The message gets the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
