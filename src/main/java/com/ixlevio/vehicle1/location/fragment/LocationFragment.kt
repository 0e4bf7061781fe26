/*
 * Shows one vehicle's live position on a Google map, with a bottom sheet for status, reports and
 * optional panels, all fed by LiveData from LocationFragmentViewModel. onViewCreated calls
 * setupViews, which can build the view model only when the parent screen already has a vehicle id.
 * Only after that are the map, the bottom sheet and the observers wired; onTimestampChanged
 * retries this setup and then reloads the route and details for the vehicle it is given. The map
 * arrives asynchronously through getMapAsync, so every map call goes through the nullable
 * googleMap, and the vehicle marker is kept on the view model. The camera-idle listeners, the
 * recenter button and position updates share the isCameraAnimating flag to decide whether the
 * camera follows the vehicle.
 */
package com.ixlevio.vehicle1.location.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.taltazo.bindLastTollInfo
import com.ixlevio.landing.vehiclefragment.model.TodayReport
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.vehicle1.controllers.DriverConsignerController
import com.ixlevio.vehicle1.controllers.VehicleControlController
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.LocationCoordinateData
import com.ixlevio.vehicle1.passbook.PassbookController

import analytics3.AnalyticsEvents
import analytics3.EventProperties
import app.common.callbacks.Callback
import app.databinding.LocationFragmentBinding
import app.databinding.VehicleCtaBinding
import app.di.AppComponentHolder
import dialogs.InfoDialogFragment
import events.VehicleDetailEvent
import app.extensions.getStatusColor
import app.extensions.hide
import app.extensions.invisible
import app.extensions.observeOnce
import app.extensions.registerEventBus
import app.extensions.secondsToMillis
import app.extensions.setVisible
import app.extensions.show
import app.extensions.unregisterEventBus
import app.vehicle.factory.VehicleViewModelFactory
import app.dashboard.feature.FeatureGatingManager
import app.dashboard.feature.InAppNotifManager
import app.navigation2.AppNavigator
import permissions.PermissionType
import permissions.PermissionsManager
import app.analytics.LiveViewAnalytics
import tracking.AnalyticsTracker
import app.ui.AppConfig as DisplayUtils
import app.ui.MapUtils
import assetinput.ToastUtils
import app.user.UserSession
import utils.dp
import utils.formatDuration
import utils.timeWithAMPm
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicle.expired.TodayReportRenderer
import app.vehicle.expired.getMovementStatusLabel
import app.vehicle.expired.getPolylineCoordinates
import org.greenrobot.eventbus.EventBus

import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements MapProvider so that the child MapConfigFragment, placed in map_config_container, can
 * reach this map through getGoogleMap.
 */
class LocationFragment : BaseFragment(), MapProvider {


    /**
     * Null until getMapAsync delivers the map. Every use is a safe call, so map work requested
     * before then is silently dropped.
     */
    private var googleMap: GoogleMap? = null
    /**
     * True from the bottom sheet expanding until it collapses. logLiveViewDuration and
     * recordStartTime act only while it is set.
     */
    private var liveViewActive = false
    /**
     * Wall-clock millis at which the current live view started or was last restamped. The duration
     * event is now minus this value.
     */
    private var lastUpdateTime = 0L
    /**
     * Flipped by the full-screen button and sent as the map-expanded property with the recenter
     * and expand analytics events.
     */
    private var isMapExpanded: Boolean = false
    /**
     * Set by enableMyLocation once the camera rests away from the default zoom. Cleared when a
     * recenter finishes or when the detail-loading state changes. While true, new positions move
     * the marker but not the camera, and checkMapZoom does nothing.
     */
    private var isCameraAnimating: Boolean = false
    /**
     * Cleared only by setFullScreenLayout. Once false, leaving the expanded map no longer brings
     * the bottom sheet back.
     */
    private var isBottomSheetEnabled = true
    /**
     * The child MapConfigFragment. Map touches, overlay taps, sheet taps and the back key call its
     * handleBackPress to close the map settings menu.
     */
    private var backPressHandler: MapConfigFragment? = null
    private var passbookAnimationView: LottieAnimationView? = null
    private var passbookCard: CardView? = null
    private var routePolyline: Polyline? = null
    private var selectedMarker: Marker? = null
    /**
     * Kept between taps so an existing dialog is reused instead of a new one being stacked.
     */
    private var motionStatusDialog: InfoDialogFragment? = null
    /**
     * Amount in dp subtracted from the header height in updateTopMargin, so the map starts
     * slightly under the header.
     */
    private val topMarginOffset = 20f

    /**
     * Loaded once, on first use. The JvmName is needed because the default getter would clash on
     * the JVM with the private getBlinkAnimation function below.
     */
    @get:JvmName("blinkAnimationLazy") private val blinkAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.blink_anim)
    }

    /**
     * Installed for motion statuses other than 3 and 6. When the camera stops, it only checks
     * whether the user zoomed away.
     */
    private val defaultCameraIdleListener = GoogleMap.OnCameraIdleListener { checkMapZoom() }
    /**
     * Installed for statuses 3 and 6. When the camera stops, it also reopens the marker's info
     * window.
     */
    private val zoomCameraIdleListener = GoogleMap.OnCameraIdleListener { onCameraIdle() }

    @Inject
    lateinit var mapUtils: MapUtils

    @Inject
    lateinit var routeLauncher: AppNavigator
    private lateinit var locationFragmentBinding: LocationFragmentBinding
    private lateinit var supportMapFragment: TouchSupportMapFragment
    private lateinit var viewModel: LocationFragmentViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Built on first need in getInfoWindowAdapter and reused after that, one adapter per kind.
     */
    private var reportInfoAdapter: GoogleMap.InfoWindowAdapter? = null
    private var motionInfoAdapter: GoogleMap.InfoWindowAdapter? = null
    /**
     * Created once and registered as a lifecycle observer. Later vehicle ids only rebind it.
     */
    private var passbookController: PassbookController? = null
    private var driverConsignerView: View? = null
    private var driverConsignerController: DriverConsignerController? = null
    private var vehicleControlView: View? = null
    private var vehicleControlController: VehicleControlController? = null
    private var vehicleId: Long? = null
    private var todayReportView: View? = null
    /**
     * Binding of the vehicle actions card. Each vehicleCTA emission removes it from llContainer
     * and inflates it again.
     */
    private var vehicleInfoView: VehicleCtaBinding? = null


    init {
        // Injection runs in the constructor, so mapUtils and routeLauncher are set before any
        // lifecycle callback can use them.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before onViewCreated, which reads it straight away.
        locationFragmentBinding = LocationFragmentBinding.inflate(inflater)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.location_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressHandler = null
        motionStatusDialog = null
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        // The view model may never have been created if no vehicle id was available yet.
        if (::viewModel.isInitialized) viewModel.onStop()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer stays visible and the content hidden until isVehicleDetailInProgress reports
        // false.
        locationFragmentBinding.shimmerLoadingLl.show()
        locationFragmentBinding.constraintLayout.invisible()
        // Must be bound before setupViews, whose sheet callbacks and back-key handling read
        // bottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(locationFragmentBinding.bottomSheetLl)

        if (InAppNotifManager.shouldShowOnScreen(4)) {
            showInAppNotif("Live View")
        } else {
            dismissInAppIfFinished()
        }
        // May return without a view model. onTimestampChanged then tries again.
        setupViews()
    }

    /**
     * The view model and the views are set up here if setupViews could not do it; if the view
     * model still cannot be created, nothing is done.
     */
    override fun onTimestampChanged(vehicleId: Long, isHistory: Boolean) {
        if (!this::viewModel.isInitialized) {
            setupViews()
            if (!this::viewModel.isInitialized) return
        }
        // The view model is switched to the new vehicle first, so every load that follows targets
        // it.
        viewModel.changeVehicleId(vehicleId, resources)
        hideMessageBanner()
        // Besides dropping the marker, this clears the whole map, which also removes the previous
        // route line and its start marker.
        removeVehicleMarker()
        this.vehicleId = vehicleId
        // The report values stay hidden behind a shimmer until bindTodayReport turns it off.
        setReportLoading(true)
        collapseBottomSheet()
        // Clears the cached route and then requests the new polylines. Vehicle details are fetched
        // only once that response arrives.
        observePolylines()
        // In lite mode with the v3 live view the bottom sheet is dropped for a full-screen map; in
        // every other case the passbook is set up.
        if (UserSession.isLiteMode() && viewModel.isLiveTrackViewV3Enabled) {
            setFullScreenLayout()
        } else {
            setupPassbookView()
        }
    }

    override fun getScreenName(): String {
        return "Live View"
    }

    override fun getSearchQuery(): String {
        return "location_fragment"
    }

    private fun addOptionalViews() {
        setupDriverConsigner()
        setupVehicleControl()
    }

    private fun observeLastUpdatedAt() {
        viewModel.lastUpdatedAt.observeOnce(viewLifecycleOwner, {
            locationFragmentBinding.tvLastUpdated.text = it
        })
    }

    /**
     * Any resting zoom other than the default counts as the user taking over the camera. For
     * example, if the default were 16 and the camera stopped at 14, enableMyLocation would show
     * the recenter button and set the flag; at 16, nothing would happen. While the flag is already
     * set, the check is skipped.
     */
    private fun checkMapZoom() {
        if (googleMap?.cameraPosition?.zoom != mapUtils.getDefaultZoom() && !isCameraAnimating) {
            enableMyLocation()
        }
    }

    private fun clearRoute() {
        // Dropping the cached list stops loadPolylineHistory from redrawing the previous vehicle's
        // route.
        viewModel.polylineList = (null)
        routePolyline?.remove()
        routePolyline = null
        selectedMarker?.remove()
    }

    /**
     * Moves the marker to the new point. If the user has not taken over the camera, it also
     * recenters there at the current zoom, falling back to the default zoom when there is no map
     * yet. A null point does nothing.
     */
    private fun updateVehicleMarker(latLng: LatLng?) {
        latLng?.let {
            viewModel.vehicleMarker?.position = it
            if (!isCameraAnimating) {
                val zoomLevel = googleMap?.cameraPosition?.zoom ?: mapUtils.getDefaultZoom()
                mapUtils.moveCameraToLocation(it, googleMap, zoomLevel)
            }
        }
    }

    private fun removeVehicleMarker() {
        viewModel.vehicleMarker?.hideInfoWindow()
        viewModel.vehicleMarker?.remove()
        viewModel.vehicleMarker = (null)
        // clear removes every shape on the map, so route lines and start markers vanish along with
        // the vehicle marker.
        googleMap?.clear()
    }

    /**
     * Custom icons are redrawn by setVehicleIcon with the heading and the current status; stock
     * icons are only rotated. Nothing happens while the marker or the icon detail is missing.
     */
    private fun updateMarkerIcon(orientation: Float) {
        viewModel.vehicleMarker?.let { marker ->
            val vehicleIconDetail = viewModel.vehicleIconLiveData.value
            vehicleIconDetail?.let { detail ->
                if (detail.isCustom()) {
                    mapUtils.setVehicleIcon(
                        marker,
                        detail,
                        orientation,
                        viewModel.motionStatusLiveData.value
                    )
                } else {
                    mapUtils.rotateMarker(orientation, marker)
                }
            }
        }
    }

    private fun loadPolylineHistory(vehiclePolyline: PolylineList?) {
        // Runs in lifecycleScope, so it is cancelled with the fragment. It exits if the map has
        // not arrived, and it draws nothing when no route list has been cached.
        lifecycleScope.launch {
            val map = googleMap ?: return@launch
            vehiclePolyline?.let { polylineList ->
                routePolyline = mapUtils.drawPolyline(polylineList, map)
                selectedMarker = mapUtils.addStartMarker(polylineList, map)
            }
        }
    }

    /**
     * Builds the route from the movement list and puts the red trip-end marker on the first
     * coordinate. Null or empty movements, or an empty coordinate list, draw nothing.
     */
    private suspend fun drawPolylineCoroutine(movements: PolylineList?) {
        val polylineMovements = movements?.movements
        if (!polylineMovements.isNullOrEmpty()) {
            getPolylineCoordinates(polylineMovements)?.let { polylineCoords ->
                if (polylineCoords.isNotEmpty()) {
                    routePolyline = mapUtils.buildPolyline(polylineCoords, googleMap)
                    selectedMarker =
                        mapUtils.drawMarker(
                            polylineCoords[0],
                            R.drawable.ic_trip_end_red,
                            googleMap
                        )
                }
            }
        }
    }

    private fun observeMarkerPosition() {
        viewModel.markerPosLatLngLiveData.observeOnce(viewLifecycleOwner, {
            // Each new position moves the marker and then appends that point to the drawn route.
            updateVehicleMarker(it)
            appendPolylinePoint(it)
        })
    }

    /**
     * The dot is visible only while the live status text is non-empty. Its circle_outline path
     * gets the status color as a fill at 0.2 alpha and as a full-strength stroke.
     */
    private fun updateMotionStatusDot(colorResId: Int) {
        locationFragmentBinding.ivMotionStatusDot.setVisible(
            !locationFragmentBinding.tvMotionStatusLive.text.isNullOrEmpty()
        )
        val liveTrackView = locationFragmentBinding.ivMotionStatusDot.findRichPathByName("circle_outline")

        liveTrackView?.setFillColor(colorResId)
        liveTrackView?.setFillAlpha(0.2f)
        liveTrackView?.setStrokeColor(colorResId)
    }
    private fun getBlinkAnimation(): Animation = blinkAnimation

    private fun updateMotionStatusIcon(status: Int) {
        // The info icon appears only for the idle status and only when idle status is enabled for
        // the user.
        val isVisible = status == Vehicle.IDLE && UserSession.isIdleStatusEnabled()
        locationFragmentBinding.motionStatusInfoIv.setVisible(isVisible)
        // The tint follows the status color even while the icon is hidden, so it is already
        // correct when the icon appears.
        locationFragmentBinding.motionStatusInfoIv.setColorFilter(getStatusColor(status))
    }

    private fun setupInfoIconClick() {
        locationFragmentBinding.motionStatusInfoIv.setOnClickListener {
            // A dialog that is already showing is left alone. One that was created and later
            // dismissed is shown again. Only the first tap builds a new one, with the idle title
            // and message.
            if (motionStatusDialog?.isAdded == true) return@setOnClickListener
            if (motionStatusDialog != null) {
                motionStatusDialog?.show(childFragmentManager, "motion_status_info_dialog")
                return@setOnClickListener
            }
            val title = getString(R.string.idle)
            val message = getString(R.string.idle_info_message)
            motionStatusDialog = InfoDialogFragment.newInstance(title, message)
            motionStatusDialog?.show(childFragmentManager, "motion_status_info_dialog")
        }
    }

    /**
     * Chooses the marker's info window by motion status. Status 6 gets the report-an-issue window
     * only when the vehicle_report_an_issue feature is on and the user can manage support issues.
     * Status 3 gets a speed window titled with the rounded speed, or none when the speed value or
     * unit is missing. Any other status clears the info-window click listener and returns null,
     * which gives the map's default window.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun getInfoWindowAdapter(): GoogleMap.InfoWindowAdapter? = when {
        viewModel.motionStatusLiveData.value == 6 -> {
            if (FeatureGatingManager.getInstance().isFeatureEnabled("vehicle_report_an_issue")) {
                val managePermissions = PermissionsManager.getSupportIssuesPermissions()

                if (managePermissions?.manage == true) {
                    googleMap?.setOnInfoWindowClickListener { marker ->
                        LiveViewAnalytics.trackLiveViewEvent(
                            EventProperties().putString(
                                AnalyticsEvents.vehicleStatusKey(), AnalyticsEvents.reportIssueClicked()
                            )
                        )
                        // Navigation to the report screen is handed to the hosting context when it
                        // implements Callback; otherwise the tap only logs the analytics event.
                        val navigateToSendReportCallback = requireContext() as? Callback
                        navigateToSendReportCallback?.onComplete()
                    }
                    reportInfoAdapter ?: mapUtils.getReportIssueInfoWindowAdapter(requireActivity()).also {
                        reportInfoAdapter = it
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }

        viewModel.motionStatusLiveData.value == 3 -> {
            if (viewModel.speedLiveData.value?.getUnit() == null ||
                viewModel.speedLiveData.value?.getValue() == null
            ) {
                viewModel.vehicleMarker?.hideInfoWindow()
                null
            } else {
                viewModel.vehicleMarker?.setTitle(viewModel.speedLiveData.value?.getRoundedOffValueWithUnit())
                googleMap?.setOnInfoWindowClickListener(null)
                // The info-window anchor is set only when the speed adapter is first built, since
                // later calls reuse the cached adapter.
                motionInfoAdapter ?: mapUtils.getSpeedInfoWindowAdapter(requireActivity()).also { adapter ->
                    motionInfoAdapter = adapter
                    viewModel.vehicleMarker?.setInfoWindowAnchor(0.5f, 0.5f)
                }
            }
        }

        else -> {
            googleMap?.setOnInfoWindowClickListener(null)
            null
        }
    }

    private fun observeMotionStatus() {
        viewModel.motionStatusLiveData.observeOnce(viewLifecycleOwner, { status ->
            updateMarkerVisibility()
            updateCameraIdleListener()
            updateVehicleIcon(viewModel.vehicleIconLiveData.value)
            // The status dot blinks for halted and idle vehicles, and for running ones only when
            // the v3 live view is on.
            updateMotionAnimation(
                status == Vehicle.RUNNING && viewModel.isLiveTrackViewV3Enabled ||
                        status == Vehicle.HALT ||
                        status == Vehicle.IDLE
            )
            updateMotionStatusIcon(status)
        })
    }

    private fun collapseBottomSheet() {
        // Scrolls to the top before collapsing, so the next expansion starts at the top of the
        // content.
        locationFragmentBinding.layoutLiveViewBottomsheet.scrollView.smoothScrollTo(0, 0)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun hideMessageBanner() {
        locationFragmentBinding.tvMsgBanner.hide()
    }

    private fun observeMotionStatusTextColor() {
        viewModel.motionStatusTextColor.observeOnce(viewLifecycleOwner, { colorId ->
            if (viewModel.isLiveTrackViewV3Enabled) {
                locationFragmentBinding.tvMotionStatusLive.setTextColor(colorId)
                updateMotionStatusDot(colorId)
            } else {
                locationFragmentBinding.tvMotionStatus.setTextColor(colorId)
            }
        })
    }

    /**
     * The passbook flag in shared preferences is set the first time the sheet expands. Until then,
     * the looping passbook Lottie animation is shown in place of the passbook card.
     */
    private fun setupPassbookAnimation() {
        val passbookAnimationShown = viewModel.sharedPref.get()
            .getBoolean(KEY_PASSBOOK_ANIMATION, false)
        passbookAnimationView = vehicleInfoView?.lottiePassbook
        passbookCard = vehicleInfoView?.cvPassbook
        if (!passbookAnimationShown) {
            passbookAnimationView?.apply {
                show()
                setAnimation("open-passbook.json")
                repeatCount = LottieDrawable.INFINITE
                passbookCard?.hide()
            }
        }
    }

    private fun observeMotionStatusText() {
        viewModel.motionStatusText.observeOnce(viewLifecycleOwner, {
            if (viewModel.isLiveTrackViewV3Enabled) {
                locationFragmentBinding.tvMotionStatusLive.text = it
            } else {
                locationFragmentBinding.tvMotionStatus.text = it
            }
        })
    }

    private fun setupBottomSheetCallbacks() {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // slideOffset runs from 0 when collapsed to 1 when expanded. The card fades out, the
            // header background fades in, and the 25 dp corners shrink to zero. For example, at
            // 0.4 the card alpha is 0.6 and each radius is dp(25) * 0.6, which equals dp(15).
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                passbookCard?.alpha = 1 - slideOffset
                locationFragmentBinding.viewHeaderBackground.alpha = slideOffset
                updateCornerRadii(
                    locationFragmentBinding.bottomSheetLl.background as? GradientDrawable,
                    dp(25f) * (1 - slideOffset),
                    dp(25f) * (1 - slideOffset),
                    0f,
                    0f
                )
                updateCornerRadii(
                    locationFragmentBinding.constraintLayout.background as? GradientDrawable,
                    0f,
                    0f,
                    dp(25f) * (1 - slideOffset),
                    dp(25f) * (1 - slideOffset)
                )
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully expanded and collapsed states produce an analytics event name.
                // Dragging and settling map to null and log nothing.
                val eventName = when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (viewModel.isLiveTrackViewV3Enabled) {
                            // Under v3, details are polled on a recurring job only while the sheet
                            // is open. The collapsed branch cancels the job.
                            viewModel.startFetchingVehicleDetailsRecurringJob()
                        }
                        passbookAnimationView?.hide()
                        passbookCard?.show()
                        liveViewActive = true
                        // Marks the start of this live view session for logLiveViewDuration.
                        lastUpdateTime = System.currentTimeMillis()
                        passbookController?.updateLiveView(
                            true,
                            lastUpdateTime.timeWithAMPm,
                            lastUpdateTime
                        )
                        // Remembers that the sheet was opened, so setupPassbookAnimation stops
                        // showing the animation from then on.
                        viewModel.sharedPref.get().putBoolean(
                            KEY_PASSBOOK_ANIMATION,
                            true
                        )

                        AnalyticsEvents.bottomSheetExpanded()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.cancelFetchingVehicleDetailsRecurringJob()
                        // Must run before liveViewActive is cleared, because logLiveViewDuration
                        // reports only while that flag is true.
                        logLiveViewDuration()
                        liveViewActive = false
                        passbookController?.setLiveViewVisible(false)

                        AnalyticsEvents.bottomSheetCollapsed()
                    }

                    else -> null
                }
                eventName?.let {
                    val trackEventProps: EventProperties =
                        EventProperties().putString(
                            AnalyticsEvents.vehicleStatusKey(),
                            viewModel.vehicle?.getMovementStatusLabel()
                        )
                    AnalyticsTracker.trackEvent(it, SCREEN_NAME, trackEventProps)
                }
            }
        })
        // The back-key handler reads bottomSheetBehavior, which is bound in onViewCreated before
        // this runs.
        setupBackKeyListener()
    }

    /**
     * The cast requires llContainer's parent to be a RelativeLayout. It gives the container 16 dp
     * margins on the left and right.
     */
    private fun setupReportMargins() {
        (locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.layoutParams as RelativeLayout.LayoutParams).setMargins(
            DisplayUtils.dpToPx(16f, context).toInt(),
            0,
            DisplayUtils.dpToPx(16f, context).toInt(),
            0
        )
    }

    private fun observeViewModel() {
        observeSpeed()
        observeLocationText()
        observeLastUpdatedAt()
        setupMotionStatusObservers()
        setupLastHourReport()
        observeCurrentLatLng()
        observeLastToll()
        observeMarkerPosition()
        observeOrientation()
        observeVehicleDetailInProgress()
        observeVehicleIcon()
        observeMotionStatus()
        observeTodayReport()
        observeVehicleCTA()
        observeSingleVehicleError()
        observeFaultCount()
        setupInfoIconClick()
    }

    private fun initMapConfigFragment() {
        // launchWhenCreated holds the child transaction until the fragment is at least created.
        lifecycleScope.launchWhenCreated {
            if (backPressHandler == null) {
                backPressHandler = MapConfigFragment.newInstance()
            }
            // One MapConfigFragment is reused. It is committed only when not already added, so
            // repeated calls do not stack copies.
            backPressHandler?.takeIf { !it.isAdded }?.let {
                childFragmentManager.commit {
                    replace(R.id.map_config_container, it)
                }
            }

            // Tapping the sheet closes the map settings menu if it is open.
            locationFragmentBinding.bottomSheetLl.setOnClickListener {
                backPressHandler?.handleBackPress()
            }
        }
    }

    private fun updateCameraIdleListener() {
        googleMap?.let { map ->
            val cameraIdleListener = when (viewModel.motionStatusLiveData.value) {
                3, 6 -> zoomCameraIdleListener
                else -> defaultCameraIdleListener
            }
            map.setOnCameraIdleListener(cameraIdleListener)
        }
    }

    private fun onCameraIdle() {
        // In lite mode the info window stays closed, and only the zoom check runs.
        if (!UserSession.isLiteMode()) {
            viewModel.vehicleMarker?.showInfoWindow()
        }
        checkMapZoom()
    }

    private fun initMapFragment() {
        supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as TouchSupportMapFragment
        // The map arrives asynchronously. If a position has already come in, the marker is created
        // here; otherwise observeCurrentLatLng creates it when the first position arrives.
        supportMapFragment.getMapAsync { map ->
            this.googleMap = map
            map.uiSettings.setCompassEnabled(false)
            map.uiSettings.setMapToolbarEnabled(false)
            if (viewModel.currentLatLng.value != null) {
                setupVehicleMarker()
                viewModel.orientationLiveData.value?.let { updateMarkerIcon(it) }
            }
            // The settings child is added only once the map exists, because MapConfigFragment asks
            // this fragment for the map when it is created and builds nothing without it.
            initMapConfigFragment()
            // Rotation stays off while the camera follows the vehicle. enableMyLocation turns it
            // on once the user takes over, and a recenter turns it off again.
            map.uiSettings.setRotateGesturesEnabled(false)
        }
        supportMapFragment.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(event: MotionEvent): Boolean {
                // Any touch-down on the map closes the map settings menu.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    backPressHandler?.handleBackPress()
                }
                return true
            }
        })
    }

    private fun observeSpeed() {
        // Under status 3, a speed without a value or unit closes an open info window. Any other
        // case refreshes the adapter and the window's visibility.
        viewModel.speedLiveData.observeOnce(viewLifecycleOwner, { speed ->
            if (viewModel.motionStatusLiveData.value == 3 &&
                (speed.getValue() == null || speed.getUnit() == null)
            ) {
                viewModel.vehicleMarker?.takeIf { it.isInfoWindowShown }?.hideInfoWindow()
            } else {
                updateMarkerVisibility()
            }
        })
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupVehicleMarker() {
        // Removes the camera-idle listener so that the jump to the vehicle is not read as a user
        // zoom. updateCameraIdleListener puts it back when the status or loading state changes.
        googleMap?.setOnCameraIdleListener(null)
        viewModel.currentLatLng.value?.let {
            viewModel.vehicleMarker = (mapUtils.addVehicleMarker(it, 0, googleMap))
            googleMap?.setOnMarkerClickListener { marker ->
                AnalyticsTracker.trackEvent(
                    AnalyticsEvents.vehicleMarkerClicked(), "Live View"
                    ,
                    EventProperties().putString(AnalyticsEvents.vehicleStatusKey(),
                        viewModel.vehicle?.getMovementStatusLabel())
                )
                // Returning false keeps the map's default marker click behavior, which centers on
                // the marker and opens its info window.
                false
            }
            updateVehicleIcon(viewModel.vehicleIconLiveData.value)
            mapUtils.moveCameraToLocation(it, googleMap, mapUtils.getDefaultZoom())
            locationFragmentBinding.recenterFab.hide()
        }
        // Recenter also removes the idle listener first. When the animation to the marker at the
        // default zoom ends, the callback clears isCameraAnimating, turns rotation off, hides the
        // button and reinstalls the idle listener.
        locationFragmentBinding.recenterFab.setOnClickListener {
            googleMap?.setOnCameraIdleListener(null)
            val markerLatLng = viewModel.vehicleMarker?.position
            googleMap?.let { map ->
                markerLatLng?.let {
                    mapUtils.animateCameraToLocation(it, mapUtils.getDefaultZoom(), map) {
                        isCameraAnimating = false
                        googleMap?.uiSettings?.setRotateGesturesEnabled(false)
                        locationFragmentBinding.recenterFab.hide()
                        updateCameraIdleListener()
                    }
                }
            }
            AnalyticsTracker.trackEvent(
                AnalyticsEvents.recenterClicked(),
                SCREEN_NAME,
                EventProperties().putBoolean(AnalyticsEvents.mapExpandedKey(), isMapExpanded)
            )
        }
    }

    private fun observeTodayReport() {
        viewModel.todayReport.observeOnce(viewLifecycleOwner, {
            // Lite mode shows no report. A null report leaves the current view untouched.
            if (UserSession.isLiteMode()) return@observeOnce
            if (it != null) {
                setupTodayReport(it)
                // Rebuilding the optional panels after the report moves them back below the newly
                // added report view.
                addOptionalViews()
            }
        })
    }

    private fun observeSingleVehicleError() {
        viewModel.singleVehicleCallThrowable.observeOnce(viewLifecycleOwner, {
            ToastUtils.showToast(it)
        })
    }

    /**
     * Under v3 the passbook is hidden. Otherwise one PassbookController is created for the first
     * vehicle id and rebound for later ones, and nothing more happens while there is no id. In
     * lite mode the current time is also stamped on the passbook at bind time.
     */
    private fun setupPassbookView() {
        if (viewModel.isLiveTrackViewV3Enabled) {
            locationFragmentBinding.layoutLiveViewBottomsheet.layoutItemVehiclePassbook.root.hide()
        } else {
            locationFragmentBinding.layoutLiveViewBottomsheet.layoutItemVehiclePassbook.root.show()
            val vehicleId = viewModel.vehicleId ?: return
            if (passbookController == null) {
                passbookController = PassbookController(
                    vehicleId,
                    locationFragmentBinding.layoutLiveViewBottomsheet.layoutItemVehiclePassbook,
                    PassbookController.PassbookType.LIVE_DATA
                ).also {
                    lifecycle.addObserver(it)
                }
            }
            passbookController?.rebind(vehicleId, PassbookController.PassbookType.LIVE_DATA)
            if (UserSession.isLiteMode()) {
                lastUpdateTime = System.currentTimeMillis()
                passbookController?.updateTimestamp(
                    lastUpdateTime.timeWithAMPm,
                    lastUpdateTime
                )
            }

        }
    }

    private fun observeVehicleDetailInProgress() {
        viewModel.isVehicleDetailInProgress.observeOnce(viewLifecycleOwner, {
            // Any change in loading state hands the camera back to following the vehicle.
            isCameraAnimating = false
            if (it) {
                locationFragmentBinding.shimmerLoadingLl.show()
                locationFragmentBinding.constraintLayout.invisible()
                locationFragmentBinding.progressBar.show()
            } else {
                // When loading ends, the idle listener is reinstalled, the content replaces the
                // shimmer, and the cached route is drawn.
                updateCameraIdleListener()
                locationFragmentBinding.shimmerLoadingLl.hide()
                locationFragmentBinding.progressBar.hide()
                locationFragmentBinding.constraintLayout.show()
                loadPolylineHistory(viewModel.polylineList)
            }
            // Runs in both branches, so the map's top margin follows the header height as the
            // content changes.
            updateTopMargin()
        })
    }

    private fun initViewModel() {
        // The vehicle id comes from the parent's view model. Without one, viewModel stays
        // uninitialized, which is why other methods check isInitialized.
        getViewModel().vehicleIdLiveData.value?.let {
            viewModel = ViewModelProvider(this, VehicleViewModelFactory(it)).get(
                LocationFragmentViewModel::class.java
            )
        }
    }

    private fun observeVehicleIcon() {
        viewModel.vehicleIconLiveData.observeOnce(viewLifecycleOwner, { vehicleIconDetails: VehicleIconDetail? ->
            updateVehicleIcon(vehicleIconDetails)
            // Also writes the icon into the shared vehicle cache entry for this vehicle, when one
            // exists.
            vehicleId?.let {
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(it)?.apply {
                    this.vehicleIcon = vehicleIconDetails
                }
            }
        })
    }

    private fun setupViews() {
        setupReportMargins()
        initViewModel()
        if (!this::viewModel.isInitialized) return
        initViews()
        observeViewModel()
    }

    private fun observePolylines() {
        clearRoute()
        // getVehicleDetails runs only after the polyline response, whether it succeeded or failed.
        // The route list is therefore cached before the detail load whose end calls
        // loadPolylineHistory.
        viewModel.getVehiclePolylineData()?.observeOnce(viewLifecycleOwner, {
            it?.value?.let { polylineList -> viewModel.polylineList = (polylineList) }
            it?.getError()?.let { throwable ->
                ToastUtils.showError(throwable.message)
            }
            viewModel.getVehicleDetails()
        })
    }

    private fun setupMotionStatusObservers() {
        // Lite mode hides all status labels and never observes the status text or color.
        if (UserSession.isLiteMode()) {
            updateMotionStatusVisibility(false)
        } else {
            updateMotionStatusVisibility(true)
            observeMotionStatusText()
            observeMotionStatusTextColor()
        }
    }

    private fun observeOrientation() {
        viewModel.orientationLiveData.observeOnce(viewLifecycleOwner, { orientation: Float? ->
            if (orientation != null) {
                updateMarkerIcon(orientation)
            }
        })
    }

    private fun setFullScreenLayout() {
        // Leaves the sheet off for the life of this fragment: the flag stops
        // setupExpandButtonCollapsed from showing it again. The map loses its margins, and both
        // buttons sit 16 dp from the bottom.
        isBottomSheetEnabled = false
        locationFragmentBinding.bottomSheetLl.hide()
        (locationFragmentBinding.mapContainer.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, 0, 0, 0
        )
        (locationFragmentBinding.fullscreenFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            dp(16f)
        (locationFragmentBinding.recenterFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            dp(16f)
    }

    private fun observeVehicleCTA() {
        if (UserSession.isLiteMode()) return
        // The previous card is removed before a new one is inflated. The new card goes in at index
        // 0, above the other panels. Without an activity or a CTA, no card is shown.
        viewModel.vehicleCTA.observeOnce(viewLifecycleOwner, { vehicleCTA ->
            vehicleInfoView?.let {
                locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.removeView(it.root)
            }
            val activity = activity
            if (activity != null && vehicleCTA != null) {
                vehicleInfoView = VehicleActionsBinder(vehicleCTA).inflateView(activity)
                setupPassbookAnimation()
                locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.addView(vehicleInfoView?.root, 0)
            }
        })
    }

    private fun setupBackKeyListener() {
        // The root view must be focusable and focused to receive key events. Back first collapses
        // an expanded sheet; otherwise it closes the map settings menu. It returns false, which
        // leaves back to the system, when that menu was already closed.
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            collapseBottomSheet()
                            true
                        } else {
                            backPressHandler?.handleBackPress() == true
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * true shows the shimmer in place of the report values; false swaps them back.
     */
    private fun setReportLoading(status: Boolean) {
        locationFragmentBinding.layoutLiveViewBottomsheet.layoutLastOneHourReport.apply {
            reportLoadingShimmer.setVisible(status)
            reportDataValueGroup.setVisible(!status)
        }
    }

    private fun initViews() {
        initMapFragment()
        setupBottomSheetCallbacks()
        setupExpandButton()
        locationFragmentBinding.viewMapOverlay.setOnClickListener {
            backPressHandler?.handleBackPress()
        }
        // Adds the driver/consigner and vehicle control panels at setup; observeTodayReport adds
        // them again after each report.
        addOptionalViews()
        setupReportClick()
    }

    private fun updateMotionAnimation(isOn: Boolean) {
        if (isOn) {
            // Starts the blink only when no animation is attached, so repeated status updates do
            // not restart it. Passing false detaches it.
            if (locationFragmentBinding.ivMotionStatusDot.animation == null) {
                locationFragmentBinding.ivMotionStatusDot.startAnimation(getBlinkAnimation())
            }
        } else {
            locationFragmentBinding.ivMotionStatusDot.animation = null
        }
    }

    private fun observeCurrentLatLng() {
        viewModel.currentLatLng.observeOnce(viewLifecycleOwner, { latLng ->
            latLng?.let {
                viewModel.vehicleMarker?.apply {
                    viewModel.updateMarkerOnMap()
                } ?: run {
                    setupVehicleMarker()
                    viewModel.fromLocationData?.let { locationData ->
                        locationData.setLat(it.latitude)
                        locationData.setLng(it.longitude)
                        locationData.setTs(System.currentTimeMillis())
                        viewModel.fromLocationData = (locationData)
                    } ?: run {
                        viewModel.fromLocationData = (
                            LocationCoordinateData(it.latitude, it.longitude, System.currentTimeMillis())
                        )
                    }
                }
            }
        })
    }

    /**
     * true shows the v3 live label with its dot, or the plain label without v3; false hides all
     * three.
     */
    private fun updateMotionStatusVisibility(isVisible: Boolean) {
        if (isVisible) {
            if (viewModel.isLiveTrackViewV3Enabled) {
                locationFragmentBinding.tvMotionStatusLive.show()
                locationFragmentBinding.ivMotionStatusDot.show()
                locationFragmentBinding.tvMotionStatus.hide()
            } else {
                locationFragmentBinding.tvMotionStatusLive.hide()
                locationFragmentBinding.ivMotionStatusDot.hide()
                locationFragmentBinding.tvMotionStatus.show()
            }
        } else {
            locationFragmentBinding.tvMotionStatusLive.hide()
            locationFragmentBinding.ivMotionStatusDot.hide()
            locationFragmentBinding.tvMotionStatus.hide()
        }
    }

    private fun showMessageBanner() {
        locationFragmentBinding.tvMsgBanner.show()
    }

    private fun enableMyLocation() {
        // Marks the camera as user-controlled. Recenter appears only once a vehicle position
        // exists, and rotation is allowed until a recenter.
        isCameraAnimating = true
        viewModel.currentLatLng.value?.let { locationFragmentBinding.recenterFab.show() }
        googleMap?.uiSettings?.setRotateGesturesEnabled(true)
    }

    private fun observeLocationText() {
        viewModel.currentLocationText.observeOnce(viewLifecycleOwner, { locText ->
            locationFragmentBinding.tvCurrentLocation.text = locText
        })
    }

    /**
     * Refreshes the info window adapter first. The window is then opened only outside lite mode
     * for statuses 3 and 6, and closed for anything else. The isInfoWindowShown checks avoid
     * redundant open and close calls.
     */
    private fun updateMarkerVisibility() {
        updateMapClickListener()
        val isMarkerVisible = !UserSession.isLiteMode() &&
                when (viewModel.motionStatusLiveData.value) {
                    3, 6 -> true
                    else -> false
                }
        if (isMarkerVisible) {
            viewModel.vehicleMarker?.takeIf { !it.isInfoWindowShown }?.showInfoWindow()
        } else {
            viewModel.vehicleMarker?.takeIf { it.isInfoWindowShown }?.hideInfoWindow()
        }
    }

    private fun setupReportClick() {
        locationFragmentBinding.faultCountLayout.faultsCountText.setOnClickListener {
            // Uses the vehicleId last set by onTimestampChanged.
            AppNavigator.openVehicleFaults(requireContext(), vehicleId)
        }
    }

    /**
     * Reads the view model's last-hour report. Durations arrive in seconds and are turned into
     * millis before formatting. A missing distance shows the hyphen placeholder, and the
     * missing-value text is left to formatDuration for running and stoppage time. The idle line
     * appears only when idle status is enabled, with the no_value text when there is no idling
     * time.
     */
    private fun bindTodayReport(todayReport: TodayReport?) {
        val binding = locationFragmentBinding.layoutLiveViewBottomsheet.layoutLastOneHourReport
        setReportLoading(false)
        with(binding) {
            tvDistance.text =
                todayReport?.getDistance()?.getValueUptoOneDecimalWithUnit()
                    ?: getString(R.string.hyphen_no_data)
            tvRunningTime.text = (todayReport?.getRunningTime()?.let { secondsToMillis(it) }).formatDuration(resources)
            tvStoppageTime.text = (todayReport?.getStoppageTime()?.let { secondsToMillis(it) }).formatDuration(resources)
            if (UserSession.isIdleStatusEnabled()) {
                tvIdleTime.text = tvIdleTime.context.getString(
                    R.string.str_colon_str,
                    tvIdleTime.context.getString(R.string.idle),
                    todayReport?.getIdlingTime()?.let { idlingTime ->
                        secondsToMillis(idlingTime).formatDuration(tvIdleTime.resources)
                    } ?: tvIdleTime.context.getString(R.string.no_value)
                )
                tvIdleTime.show()
            }
        }
    }

    private fun updateTopMargin() {
        (locationFragmentBinding.mapContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Lets the map start just under the header. For example, a 300 px header with dp(20)
            // giving 60 px on a 3x screen yields a 240 px top margin.
            topMargin =
                locationFragmentBinding.constraintLayout.height - dp(topMarginOffset)
        }
    }

    private fun observeFaultCount() {
        viewModel.dtcFaultCountLiveData.observeOnce(viewLifecycleOwner, {
            // Null or zero hides the count; any other value shows it with the plural form matching
            // that count.
            if (it != null && it != 0) {
                locationFragmentBinding.faultCountLayout.faultsCountText.show()
                locationFragmentBinding.faultCountLayout.faultsCountText.text =
                    requireContext().resources.getQuantityString(R.plurals.fault_count, it, it)
            } else {
                locationFragmentBinding.faultCountLayout.faultsCountText.hide()
            }
        })
    }

    /**
     * The icon is applied only when both the marker and the icon detail exist, using the current
     * heading and status.
     */
    private fun updateVehicleIcon(vehicleIcon: VehicleIconDetail?) {
        viewModel.vehicleMarker?.let { marker ->
            vehicleIcon?.let {
                mapUtils.setVehicleIcon(
                    marker, it, viewModel.orientationLiveData.value,
                    viewModel.motionStatusLiveData.value
                )
            }
        }
    }

    private fun setupExpandButton() {
        locationFragmentBinding.fullscreenFab.setOnClickListener {
            if (isMapExpanded) {
                setupExpandButtonCollapsed()
            } else {
                expandMapLayout()
            }

            // Logged after the toggle, so the property carries the new expanded state.
            AnalyticsTracker.trackEvent(AnalyticsEvents.expandMapClicked(),
                SCREEN_NAME,
                EventProperties().putBoolean(AnalyticsEvents.mapExpandedKey(), isMapExpanded))
        }
    }

    // Leaves the full screen map and brings the bottom sheet, navigation and action bar back.
    private fun setupExpandButtonCollapsed() {
        if (isBottomSheetEnabled) {
            locationFragmentBinding.bottomSheetLl.show()
            (locationFragmentBinding.mapContainer.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                dp(142f)
            (locationFragmentBinding.fullscreenFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                dp(41f)
            (locationFragmentBinding.recenterFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                dp(41f)
        }
        locationFragmentBinding.fullscreenFab.setImageResource(R.drawable.ic_expand_map_black)
        EventBus.getDefault().post(VehicleDetailEvent("show_bottom_navigation_view"))
        EventBus.getDefault().post(VehicleDetailEvent("show_action_bar"))
        isMapExpanded = false
    }

    /**
     * Expands the map to full screen: it hides the sheet, removes the bottom margin and asks the
     * host to hide navigation and action bar.
     */
    private fun expandMapLayout() {
        locationFragmentBinding.bottomSheetLl.hide()
        (locationFragmentBinding.mapContainer.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
        (locationFragmentBinding.fullscreenFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            dp(16f)
        (locationFragmentBinding.recenterFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            dp(16f)
        EventBus.getDefault().post(VehicleDetailEvent("hide_bottom_navigation_view"))
        EventBus.getDefault().post(VehicleDetailEvent("hide_action_bar"))
        locationFragmentBinding.fullscreenFab.setImageResource(R.drawable.ic_collapse_map_black)
        isMapExpanded = true
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun updateMapClickListener() {
        // In lite mode the adapter is never changed, so the map keeps its default info window.
        if (!UserSession.isLiteMode()) {
            googleMap?.setInfoWindowAdapter(getInfoWindowAdapter())
        }
    }

    private fun appendPolylinePoint(latLng: LatLng?) {
        routePolyline?.let { polyline ->
            latLng?.let {
                // Polyline.getPoints gives a snapshot, so the point is added to that list and the
                // list is written back to show it.
                val updatedPoints = polyline.points
                updatedPoints.add(it)
                polyline.points = updatedPoints
            }
        }
    }

    private fun setupLastHourReport() {
        // The report is shown only under v3 outside lite mode. It starts with its title and a
        // loading shimmer until the first report arrives.
        if (!viewModel.isLiveTrackViewV3Enabled || UserSession.isLiteMode()) {
            locationFragmentBinding.layoutLiveViewBottomsheet.layoutLastOneHourReport.root.hide()
            return
        }
        locationFragmentBinding.layoutLiveViewBottomsheet.layoutLastOneHourReport.apply {
            tvTitle.text = getString(R.string.last_one_hour_report)
            root.show()
            setReportLoading(true)
            viewDivider.hide()
        }
        viewModel.lastOneHourReportLiveData.observeOnce(viewLifecycleOwner, {
            bindTodayReport(it)
        })
    }

    /**
     * Needs read permission for either drivers or consigners. The controller is created once,
     * rebound to the vehicle, and its view removed before being added, so the panel is never in
     * the list twice.
     */
    private fun setupDriverConsigner() {
        val permissionsManager = PermissionsManager
        if (permissionsManager.getDriversPermissions()?.isReadable != true &&
            permissionsManager.getConsignerPermissions()?.isReadable != true
        ) return
        if (driverConsignerController == null) {
            driverConsignerController =
                DriverConsignerController(layoutInflater).also { lifecycle.addObserver(it) }
        }
        viewModel.vehicleId?.let { driverConsignerController?.bindVehicle(it) }
        driverConsignerView?.let { locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.removeView(it) }
        driverConsignerView = driverConsignerController?.getRootView()
        locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.addView(driverConsignerView)
    }

    private fun setupVehicleControl() {
        vehicleControlView?.let { locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.removeView(it) }
        val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(viewModel.vehicleId)
        // Shown when the vehicle uses immobilization and the user has the immobilize permission,
        // or when the lock type is dhanuka_lock outside lite mode. Because && binds tighter than
        // ||, the lite-mode check applies only to the lock branch.
        if (vehicle == null || !(vehicle.isUsesImmobilization() &&
                    PermissionsManager.hasPermission(
                        PermissionType.IMMOBILIZE_PERMISSION,
                        vehicle.getVehiclePermissions()
                    ) ||
                    vehicle.getEvvelinType() == "dhanuka_lock" && !UserSession.isLiteMode())
        ) return
        if (vehicleControlController == null) {
            vehicleControlController = VehicleControlController(
                layoutInflater,
                object : VehicleControlController.MobilityBannerListener {
                    override fun showBanner(colorAndTextPair: Pair<Int, Int>) {
                        // The pair holds a color resource and a string resource. A color of -1
                        // means hide the banner.
                        val color = colorAndTextPair.first
                        if (color == -1) {
                            hideMessageBanner()
                        } else {
                            showMessageBanner()
                            locationFragmentBinding.tvMsgBanner.setBackgroundColor(
                                ContextCompat.getColor(locationFragmentBinding.tvMsgBanner.context, color)
                            )
                            locationFragmentBinding.tvMsgBanner.text = getString(colorAndTextPair.second)
                        }
                    }
                }
            ).also { lifecycle.addObserver(it) }
        }
        viewModel.vehicleId?.let { vehicleControlController?.bindVehicle(it) }
        vehicleControlView?.let { locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.removeView(it) }
        vehicleControlView = vehicleControlController?.rootView
        locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.addView(vehicleControlView)
    }

    private fun observeLastToll() {
        viewModel.lastTollInfo.observeOnce(viewLifecycleOwner, { lastTollDetail: com.ixlevio.taltazo.model.TaltazoTransactionDetail? ->
            if (lastTollDetail?.taltazoId != null) {
                locationFragmentBinding.lastTollLayout.root.show()
                locationFragmentBinding.lastTollLayout.bindLastTollInfo(lastTollDetail)
            } else {
                locationFragmentBinding.lastTollLayout.root.hide()
            }
        })
    }

    /**
     * Removes the previous report view so that only one is ever in the list, then appends the
     * newly rendered one.
     */
    private fun setupTodayReport(todayReport: TodayReport) {
        todayReportView?.let {
            locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.removeView(it)
        }
        val viewHelper = TodayReportRenderer(todayReport)
        todayReportView = viewHelper.createView(layoutInflater, resources)
        locationFragmentBinding.layoutLiveViewBottomsheet.llContainer.addView(todayReportView)
    }

    fun restartViewModel() {
        // Does nothing until the view model exists.
        if (!this::viewModel.isInitialized) return
        viewModel.onRestart()
    }

    /**
     * Gives each corner the same x and y radius. A null drawable, from a background that is not a
     * GradientDrawable, is ignored.
     */
    fun updateCornerRadii(
        gradientDrawable: GradientDrawable?,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomLeft, bottomLeft,
            bottomRight, bottomRight
        )
        gradientDrawable?.cornerRadii = radii
    }

    companion object {
        /**
         * Shared preferences key recording that the sheet has been opened once.
         */
        private const val KEY_PASSBOOK_ANIMATION = "PASSBOOK_ANIMATION_SHOW"
        private const val SCREEN_NAME = "Live View"

        fun create(): LocationFragment = LocationFragment()
    }

    override fun getGoogleMap(): GoogleMap? = googleMap

    override fun getBindingRootView(): View = locationFragmentBinding.root

    /**
     * Reports the time since lastUpdateTime, only while live view is active. For example, a start
     * at 1000 ms and a collapse at 151000 ms logs 150000.
     */
    fun logLiveViewDuration() {
        if (liveViewActive) {
            val startTime = lastUpdateTime
            val duration = System.currentTimeMillis() - startTime
            AnalyticsTracker.trackEvent(AnalyticsEvents.liveViewDuration(), SCREEN_NAME,
                EventProperties().putLong(AnalyticsEvents.durationKey(), duration))
        }
    }

    fun recordStartTime() {
        // Restamps the start only during live view, so the next logged duration is measured from
        // this call.
        if (liveViewActive) {
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    fun expandBottomSheet() {
        // Does nothing before onViewCreated has bound the behavior.
        if (this::bottomSheetBehavior.isInitialized) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

}
