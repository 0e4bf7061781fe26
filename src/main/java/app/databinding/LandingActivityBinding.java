/*
 * Binds the activity_landing layout: a CoordinatorLayout holding a fragment container, sticky
 * buttons, floating action buttons, card views, a progress indicator, an error text and three
 * included layouts. inflate builds the tree and delegates to bind. bind looks up each child id in
 * a fixed order, stops at the first absent one and throws a NullPointerException naming it. Views
 * under included layouts are found as plain Views and then wrapped by ViewPagerBinding,
 * ProceedLoaderBinding or LandingTabsBinding. Those wrappers are stored in place of the raw views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.newWidgets.LocoPrimaryStickyButtonView;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoFloatingActionButton;

public final class LandingActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LocoPrimaryStickyButtonView buyTaltazoButton;

  @NonNull
  public final LocoFloatingActionButton createSubscriptionFab;

  @NonNull
  public final CardView cvNewAlerts;

  @NonNull
  public final CardView cvRequestTaltazo;

  /**
   * Holds the binding made from the view under landing_view_pager, not that view itself. The
   * include's children are reached through this object.
   */
  @NonNull
  public final ViewPagerBinding landingViewPager;

  /**
   * Built by ProceedLoaderBinding.bind from the view under layout_bottom_bar.
   * PassbookFilterDialogBinding wraps its own bottom bar the same way.
   */
  @NonNull
  public final ProceedLoaderBinding layoutBottomBar;

  /**
   * Found under the id map_open.
   */
  @NonNull
  public final LocoFloatingActionButton mapOpenFab;

  /**
   * Found under no_tracking_device_sticky_button.
   */
  @NonNull
  public final LocoPrimaryStickyButtonView noTrackingDeviceButton;

  @NonNull
  public final CardView serviceButtonBarCv;

  /**
   * Built from the view with id tool.
   */
  @NonNull
  public final LandingTabsBinding toolBar;

  @NonNull
  public final LocoBrandColorTextView tvNewAlerts;

  /**
   * Found under tv_req_taltazo.
   */
  @NonNull
  public final LocoBrandColorTextView tvRequestTaltazo;

  /**
   * Parameters follow bind's lookup order, except that the root comes first and again as layout.
   * bind passes the same CoordinatorLayout for both.
   */
  private LandingActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView addDocumentContainer,
      @NonNull LocoPrimaryStickyButtonView buyTaltazoButton,
      @NonNull LocoFloatingActionButton createSubscriptionFab, @NonNull CardView cvNewAlerts,
      @NonNull CardView cvRequestTaltazo, @NonNull ViewPagerBinding landingViewPager,
      @NonNull ProceedLoaderBinding layoutBottomBar, @NonNull LocoFloatingActionButton mapOpenFab,
      @NonNull LocoPrimaryStickyButtonView noTrackingDeviceButton,
      @NonNull CoordinatorLayout layout, @NonNull LoadingIndicatorView progressBar,
      @NonNull CardView serviceButtonBarCv, @NonNull AppCompatTextView textErrorString,
      @NonNull LandingTabsBinding toolBar, @NonNull LocoBrandColorTextView tvNewAlerts,
      @NonNull LocoBrandColorTextView tvRequestTaltazo) {
    this.rootView = rootView;
    this.buyTaltazoButton = buyTaltazoButton;
    this.createSubscriptionFab = createSubscriptionFab;
    this.cvNewAlerts = cvNewAlerts;
    this.cvRequestTaltazo = cvRequestTaltazo;
    this.landingViewPager = landingViewPager;
    this.layoutBottomBar = layoutBottomBar;
    this.mapOpenFab = mapOpenFab;
    this.noTrackingDeviceButton = noTrackingDeviceButton;
    this.serviceButtonBarCv = serviceButtonBarCv;
    this.toolBar = toolBar;
    this.tvNewAlerts = tvNewAlerts;
    this.tvRequestTaltazo = tvRequestTaltazo;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own CoordinatorLayout, which bind casts.
    // Passing true here would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, and the first null ends the
      // search. For example, if both map_open and tool are absent, the message names map_open.
      id = R.id.add_document_container;
      // ViewBindings.findChildViewById is expected to return null for an id not under rootView, which ends the lookup at
      // the first missing view.
      FragmentContainerView addDocumentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addDocumentContainer == null) {
        break missingId;
      }

      id = R.id.buy_taltazo_button;
      LocoPrimaryStickyButtonView buyTaltazoButton = (LocoPrimaryStickyButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buyTaltazoButton == null) {
        break missingId;
      }

      id = R.id.create_subscription_fab;
      LocoFloatingActionButton createSubscriptionFab = (LocoFloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createSubscriptionFab == null) {
        break missingId;
      }

      id = R.id.cv_new_alerts;
      CardView cvNewAlerts = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvNewAlerts == null) {
        break missingId;
      }

      id = R.id.cv_request_taltazo;
      CardView cvRequestTaltazo = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvRequestTaltazo == null) {
        break missingId;
      }

      id = R.id.landing_view_pager;
      // Looked up as a plain View because it is the root of an include, then wrapped below.
      View landingViewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (landingViewPager == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewPagerBinding.bind is never given null from here.
      ViewPagerBinding binding_landingViewPager = ViewPagerBinding.bind(landingViewPager);

      id = R.id.layout_bottom_bar;
      // Same pattern as the view pager: a plain View, a null check, then the wrapping bind call.
      View layoutBottomBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }
      ProceedLoaderBinding binding_layoutBottomBar = ProceedLoaderBinding.bind(layoutBottomBar);

      id = R.id.map_open;
      LocoFloatingActionButton mapOpenFab = (LocoFloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapOpenFab == null) {
        break missingId;
      }

      id = R.id.no_tracking_device_sticky_button;
      LocoPrimaryStickyButtonView noTrackingDeviceButton = (LocoPrimaryStickyButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noTrackingDeviceButton == null) {
        break missingId;
      }

      // The cast comes before the progress_bar lookup. A root that is not a CoordinatorLayout
      // throws ClassCastException here, even if later ids are also missing.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = (LoadingIndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.service_button_bar_cv;
      CardView serviceButtonBarCv = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceButtonBarCv == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      AppCompatTextView textErrorString = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textErrorString == null) {
        break missingId;
      }

      id = R.id.tool;
      // The include under id tool becomes the toolBar field once wrapped.
      View tool = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }
      LandingTabsBinding binding_toolBar = LandingTabsBinding.bind(tool);

      id = R.id.tv_new_alerts;
      LocoBrandColorTextView tvNewAlerts = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNewAlerts == null) {
        break missingId;
      }

      id = R.id.tv_req_taltazo;
      LocoBrandColorTextView tvRequestTaltazo = (LocoBrandColorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTaltazo == null) {
        break missingId;
      }

      // layout is passed twice, once as the stored root and once for the layout parameter.
      return new LandingActivityBinding(layout, addDocumentContainer,
          buyTaltazoButton, createSubscriptionFab, cvNewAlerts, cvRequestTaltazo,
          binding_landingViewPager, binding_layoutBottomBar, mapOpenFab, noTrackingDeviceButton,
          layout, progressBar, serviceButtonBarCv, textErrorString, binding_toolBar, tvNewAlerts,
          tvRequestTaltazo);
    }
    // id holds the last value assigned before the break: the first id, in lookup order, that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
