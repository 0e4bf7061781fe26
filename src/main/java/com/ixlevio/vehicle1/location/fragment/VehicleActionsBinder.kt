/*
 * Builds the row of vehicle action buttons and wires each button to an action followed by an
 * analytics event. The caller constructs it with one vehicle and calls inflateView, which returns
 * a binding the caller must attach to a layout. Share location depends on the vehicle's own share
 * permission, ETA and nearest vehicle depend on feature gates, and navigate is always wired. Every
 * click handler uses the injected navigator or the vehicle's unique id, and logs under "Live View"
 * with the vehicle's movement status label.
 */
package com.ixlevio.vehicle1.location.fragment

import analytics3.AnalyticsEvents
import analytics3.EventProperties
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import app.databinding.VehicleCtaBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.dashboard.feature.FeatureGatingManager
import javax.inject.Inject
import app.navigation2.AppNavigator
import permissions.PermissionType
import permissions.PermissionsManager
import sharelocation.ShareLocationDialogFragment
import tracking.AnalyticsTracker
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicle.expired.getMovementStatusLabel

/**
 * Inflates the vehicle action buttons (share location, ETA, nearest vehicle
 * and navigate) and binds their click handlers. The ETA and nearest vehicle
 * actions are only shown when their features are enabled.
 */
class VehicleActionsBinder(private val vehicle: Vehicle) {

    /**
     * Set by the injection in init, so it is ready before any click handler can run.
     */
    @Inject
    lateinit var activityNavigator: AppNavigator

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * The binder argument is the same instance that inflateView captured; the dialog receives the
     * vehicle's unique id as a Long.
     */
    private fun onShareLocationClick(binder: VehicleActionsBinder, activity: FragmentActivity, v: View) {
        ShareLocationDialogFragment.newInstance(binder.vehicle.uniqueId.toLong()).show(activity.supportFragmentManager, "share_location_dialog_tag")
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.getVehicleCtaShareLive(),
            "Live View",
            EventProperties().putString(AnalyticsEvents.getEventSelectedAssetStatusLabel(), binder.vehicle.getMovementStatusLabel())
        )
    }
    private fun onEtaClick(binder: VehicleActionsBinder, activity: FragmentActivity, v: View) {
        binder.activityNavigator.openGooglePlaces(activity)
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.getVehicleCtaRouteEta(),
            "Live View",
            EventProperties().putString(AnalyticsEvents.getEventSelectedAssetStatusLabel(), binder.vehicle.getMovementStatusLabel())
        )
    }
    private fun onNearestVehicleClick(binder: VehicleActionsBinder, activity: FragmentActivity, v: View) {
        binder.activityNavigator.openVehicleAsset(activity, binder.vehicle.uniqueId.toLong())
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.getVehicleCtaNearestVehicle(),
            "Live View",
            EventProperties().putString(AnalyticsEvents.getEventSelectedAssetStatusLabel(), binder.vehicle.getMovementStatusLabel())
        )
    }
    /**
     * Looks up the vehicle again by unique id in VehicleFragmentDataManager, so the map opens at
     * the latest stored position rather than the one in the constructor's vehicle.
     */
    private fun onViewOnMapClick(binder: VehicleActionsBinder, activity: FragmentActivity, v: View) {
        val currentLocation =
            VehicleFragmentDataManager.getInstance().getVehicleById(
                binder.vehicle.uniqueId
            )
        // If the lookup, its location or its latLng is null, no map opens and no event is logged.
        currentLocation?.location?.latLng?.let {
            binder.activityNavigator.openMapsQuery(
                activity,
                it
            )
            AnalyticsTracker.trackEvent(
                AnalyticsEvents.getVehicleCtaViewOnMap(),
                "Live View",
                EventProperties().putString(AnalyticsEvents.getEventSelectedAssetStatusLabel(), binder.vehicle.getMovementStatusLabel())
            )
        }
    }
    /**
     * When the feature is disabled, the view is hidden and no listener is set on it.
     */
    private fun bindFeatureClick(
        featureName: String,
        view: View,
        onViewClick: View.OnClickListener
    ) {
        if (FeatureGatingManager.getInstance().isFeatureEnabled(featureName)) {
            ViewUtils.show(view)
            view.setOnClickListener(onViewClick)
        } else {
            ViewUtils.hide(view)
        }
    }


    fun inflateView(activity: FragmentActivity): VehicleCtaBinding {
        // Inflated without a parent view, so layout params from the root are not applied until the
        // caller adds it.
        val binding = VehicleCtaBinding.inflate(LayoutInflater.from(activity))
        val binder = this@VehicleActionsBinder
        // adding click listeners and handling UI.
        if (PermissionsManager.hasPermission(
                PermissionType.SHARE_PERMISSION,
                vehicle.vehiclePermissions
            )
        ) {
            ViewUtils.show(binding.shareLocationLayout)
            binding.shareLocationLayout.setOnClickListener { view ->
                onShareLocationClick(
                    binder = binder,
                    activity = activity,
                    v = view
                )
            }
        } else {
            ViewUtils.hide(binding.shareLocationLayout)
        }
        bindFeatureClick("vehicle_eta", binding.etaLayout) { onEtaClick(binder, activity, it) }
        bindFeatureClick("general_nearest_asset_locator", binding.nearestVehicleLayout) { onNearestVehicleClick(binder, activity, it) }
        // Navigate has no permission or feature check, so its visibility stays as the layout
        // defines it.
        binding.navigateLayout.setOnClickListener { onViewOnMapClick(binder, activity, it) }
        return binding
    }
}
