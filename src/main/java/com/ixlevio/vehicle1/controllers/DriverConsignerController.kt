/*
 * Shows a collapsible panel for one vehicle with its assigned driver and active duty company, and
 * lets the user call, assign, change or remove the driver and assign or end the duty. The
 * controller inflates its own layout and is filled through bindVehicle, which reads the vehicle's
 * driver id and duty from VehicleFragmentDataManager and then resolves the driver from
 * DriversDataManager. Driver results come back as EventBus events handled on the main thread, and
 * duty changes come back through the DutyActionHelper callback. PermissionsManager read and write
 * flags decide which sections, prompts and buttons appear. Event subscriptions follow the owner's
 * lifecycle, from ON_CREATE to ON_DESTROY.
 */
package com.ixlevio.vehicle1.controllers

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.databinding.DriverConsignersBinding
import app.di.AppComponentHolder
import app.eventbus.EventBusException
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings
import org.greenrobot.eventbus.EventBus
import cards.service.CardsHttpApiService
import com.ixlevio.R
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import com.ixlevio.vehicle1.duty.model.Company
import drivers2.DriverManager
import duty.DutyActionHelper
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import tracking.AnalyticsTracker as ScreenEventTracker

class DriverConsignerController(inflater: LayoutInflater) : LifecycleObserver {

    @Inject
    lateinit var driversHttpApiService: DriverManager

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * The model resolved from driverId; null when no id is set or the id is not found, in which
     * case calling or removing acts on null values.
     */
    private var driver: DriverModel? = null
    /**
     * True only when both an id and a matching model exist; only refreshDriverState writes it.
     */
    private var driverAssigned = false

    private var vehicleId: Long? = null
    /**
     * Starts from the vehicle's driver field and is replaced by change and select events; a
     * removal sets it to 0, not null.
     */
    private var driverId: Long? = null
    private var currentDuty: Company? = null

    private val layoutInflater = inflater

    private val binding: DriverConsignersBinding = DriverConsignersBinding.inflate(inflater)

    /**
     * Owns the duty actions for the bound vehicle and reports each new duty through the callback
     * passed in init.
     */
    private var trackingHelper: DutyActionHelper? = null

    init {
        // Injection runs first, so the lateinit fields are set before any click or bus event can
        // reach them.
        AppComponentHolder.get().component().inject(this)
        // A reported duty is stored, redrawn, and the panel is forced open so the change is
        // visible.
        trackingHelper = DutyActionHelper(binding.root.context) { duty ->
            currentDuty = duty
            refreshDutySection()
            ViewUtils.setVisible(binding.clDriverConsignerLayout, true)
        }
        setupClickListeners()
        // Both sections start gone until bindVehicle and the permissions decide what to show.
        hideDriverSection()
        hideDutySection()
    }

    fun getRootView(): View {
        return binding.root
    }

    private fun hideDriverSection() {
        ViewUtils.gone(binding.tvAssignDriverInactive)
        ViewUtils.gone(binding.rlAssignDriverActive)
    }

    private fun hideDutySection() {
        ViewUtils.gone(binding.tvAssignDutyInactive)
        ViewUtils.gone(binding.viewDriverConsignerDivider)
        ViewUtils.gone(binding.rlAssignDutyActive)
    }

    private fun openDriverAssignment(isChangeDriver: Boolean) {
        activityNavigator.openVehicleAssetDrivers(binding.root.context, isChangeDriver, driverId)
    }

    private fun setupClickListeners() {
        binding.ibExpandCollapse.setOnClickListener {
            toggleSection()
        }
        binding.tvDriveConsigner.setOnClickListener {
            toggleSection()
        }
        binding.ibCallDriver.setOnClickListener { callDriver() }
        binding.ibChangeDriver.setOnClickListener { changeDriver() }
        binding.endDutyTv.setOnClickListener { endDuty() }
        binding.tvAssignDriverInactive.setOnClickListener {
            onAssignDriverAction()
        }
        binding.tvAssignDutyInactive.setOnClickListener {
            onAssignDutyAction()
        }
    }

    private fun bindCompanyName() {
        binding.tvCompanyName.text = currentDuty?.name
    }

    fun bindVehicle(vehicleId: Long) {
        val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
        this.vehicleId = vehicleId
        // If the vehicle is not found, both driverId and currentDuty become null, so the driver
        // section shows the assign prompt or is hidden, and the duty section shows its prompt or
        // is hidden.
        this.driverId = vehicle?.driver
        this.currentDuty = vehicle?.activeDuty
        // Collapsing first means that a newly bound vehicle starts closed, and the later toggle in
        // refreshDriverState then opens it.
        if (binding.clDriverConsignerLayout.visibility == View.VISIBLE) collapseSection()
        ensureDriverDataReady()
        refreshDutySection()
        updateTitle()
    }

    private fun updateTitle() {
        // Both read permissions give the combined title, consigner read alone gives the consignor
        // title, and every other case, including no permissions, falls back to the driver title.
        binding.tvDriveConsigner.text = when {
            PermissionsManager.getConsignerPermissions()?.isReadable == true &&
                    PermissionsManager.getDriversPermissions()?.isReadable == true ->
                binding.root.context.getString(R.string.driver_and_consignor)

            PermissionsManager.getConsignerPermissions()?.isReadable == true ->
                binding.root.context.getString(R.string.consignor)

            else -> binding.root.context.getString(R.string.driver)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriversEvent(event: DriverManagerNotifier) {
        // The initialised message answers the softInit started in ensureDriverDataReady, and a
        // success message carries the updated driver model.
        when (event.message) {
            "notify_driver_data_initialised" -> refreshDriverState()
            "notify_single_driver_updated_failure" -> hideDriverSection()
            "notify_single_driver_updated_success" -> {
                // The nullable cast accepts a null payload, which leaves the panel unchanged.
                driver = event.`object` as DriverModel?
                driver?.let {
                    driverId = it.uniqueId.toLong()
                    showDriverActive()
                    ViewUtils.setVisible(binding.clDriverConsignerLayout, true)
                }
            }
        }
    }

    private fun showDriverActive() {
        ViewUtils.gone(binding.tvAssignDriverInactive)
        ViewUtils.visible(binding.rlAssignDriverActive)
        binding.tvDriverName.text = driver?.name
    }

    private fun showDutyActive() {
        ViewUtils.gone(binding.tvAssignDutyInactive)
        ViewUtils.visible(binding.viewDriverConsignerDivider)
        ViewUtils.visible(binding.rlAssignDutyActive)
        bindCompanyName()
        // Only consigner write permission shows the end-duty action.
        if (PermissionsManager.getConsignerPermissions()?.isWritable == true) {
            ViewUtils.visible(binding.endDutyTv)
        } else {
            ViewUtils.gone(binding.endDutyTv)
        }
    }

    private fun refreshDriverState() {
        driver = driverId?.let { DriversDataManager.getInstance().getDriverById(it) }
        driverAssigned = driverId != null && driver != null

        // Without driver read permission the section is hidden whatever the assignment state. For
        // example, with read permission and id 42 found, the section shows the name and toggles
        // the panel. Because toggleSection flips the panel instead of setting it, the panel opens
        // only if it was closed.
        if (PermissionsManager.getDriversPermissions()?.isReadable == true) {
            if (driverAssigned) {
                showDriverActive()
                toggleSection()
            } else {
                showDriverInactive()
            }
        } else {
            hideDriverSection()
        }
    }

    private fun showDriverInactive() {
        ViewUtils.visible(binding.tvAssignDriverInactive)
        ViewUtils.gone(binding.rlAssignDriverActive)
    }

    private fun showDutyInactive() {
        ViewUtils.visible(binding.tvAssignDutyInactive)
        ViewUtils.gone(binding.rlAssignDutyActive)
    }

    private fun callDriver() {
        // With no resolved driver, the phone number passed on is null.
        activityNavigator.dialPhone(binding.root.context, driver?.phoneNumber)
        ScreenEventTracker.trackEventWithScreen(ReportStrings.callDriverClick(), "Live View")
    }

    private fun changeDriver() {
        // The click is logged before the permission check, so it is recorded even when the user
        // only sees the refusal toast.
        ScreenEventTracker.trackEventWithScreen(ReportStrings.changeDriverClick(), "Live View")
        if (PermissionsManager.getDriversPermissions()?.isWritable == true)
            openDriverAssignment(true)
        else {
            ToastUtils.showToast(binding.root.context.resources?.getString(R.string.you_do_not_have_permission))
        }
    }

    private fun collapseSection() {
        ViewUtils.setVisible(binding.clDriverConsignerLayout, false)
        // The arrow turns back from 180 to 0 degrees when the panel closes, and from 0 to 180 when
        // it opens.
        ViewUtils.rotate(binding.ibExpandCollapse, 180f, 0f)
    }

    private fun expandSection() {
        ViewUtils.setVisible(binding.clDriverConsignerLayout, true)
        ViewUtils.rotate(binding.ibExpandCollapse, 0f, 180f)
    }

    private fun onAssignDriverAction() {
        openDriverAssignment(false)
        ScreenEventTracker.trackEventWithScreen(ReportStrings.assignDriverClick(), "Live View")
    }

    private fun onAssignDutyAction() {
        trackingHelper?.showAssignDuty()
        ScreenEventTracker.trackEventWithScreen(ReportStrings.assignDutyClick(), "Live View")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
        EventBus.getDefault().register(this)
        trackingHelper?.register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        trackingHelper?.unregister()
    }

    private fun refreshDutySection() {
        // The helper gets the vehicle id first, so that later assign or end-duty actions target
        // the vehicle bound now.
        trackingHelper?.setVehicleId(vehicleId)
        if (PermissionsManager.getConsignerPermissions()?.isReadable == true) {
            // With read permission, a non-blank duty name shows the duty, no duty plus write
            // permission shows the assign prompt, and read permission alone hides the section.
            if (currentDuty?.name.isNullOrBlank().not()) {
                showDutyActive()
            } else if (PermissionsManager.getConsignerPermissions()?.isWritable == true) {
                showDutyInactive()
            } else {
                hideDutySection()
            }
        } else {
            hideDutySection()
        }
    }

    private fun ensureDriverDataReady() {
        // When driver data is not loaded yet, softInit starts loading and the initialised event
        // later calls refreshDriverState.
        if (DriversDataManager.getInstance().isInitialised()) {
            refreshDriverState()
        } else {
            DriversDataManager.getInstance().softInit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDriverModel(driversEventBus: EventBusException) {
        when (driversEventBus.message) {
            "change_vehicle_success" -> {
                // The payload is the new driver id, which is stored before that driver's data is
                // requested.
                driverId = driversEventBus.`object` as Long?
                driversHttpApiService.fetchDriver(driverId)
            }
            "remove_driver_success" -> {
                // The old model stays in driver, but the section switches to the assign prompt and
                // the panel opens.
                driverId = 0
                showDriverInactive()
                ViewUtils.setVisible(binding.clDriverConsignerLayout, true)
            }
            "remove_driver_failure" ->
                ToastUtils.showToast(driversEventBus.`object` as String)

            "Select_driver" -> run {
                // A selected id of -1 removes the current driver
                if (driversEventBus.`object` as Long? == -1L) {
                    // Removal uses the current driver's own vehicleId and uniqueId, so with no
                    // driver loaded both values are null.
                    driversHttpApiService.removeDriver(
                        driver?.vehicleId,
                        ChangeDriverRequest(driver?.uniqueId?.toLong())
                    )
                } else {
                    // With a known driver, its vehicleId is used. With none, the bound vehicleId
                    // is used, so selecting id 7 on a driverless vehicle sends
                    // changeDriver(vehicleId, request with 7).
                    if (driver != null) {
                        driversHttpApiService.changeDriver(
                            driver?.vehicleId,
                            ChangeDriverRequest(driversEventBus.`object` as Long?)
                        )
                    } else {
                        driversHttpApiService.changeDriver(
                            vehicleId,
                            ChangeDriverRequest(driversEventBus.`object` as Long?)
                        )
                    }
                }

            }
        }
    }

    private fun endDuty() {
        // The helper performs the end-duty action, and the click is logged after it.
        trackingHelper?.endDuty()
        ScreenEventTracker.trackEventWithScreen(ReportStrings.endDutyClick(), "Live View")
    }

    private fun toggleSection() {
        // Visibility is read before the flip, so the logged value is the new state: a visible
        // panel is collapsed and logged as collapsed.
        val value = if (binding.clDriverConsignerLayout.visibility == View.VISIBLE) {
            collapseSection(); ReportStrings.collapsed()
        } else {
            expandSection(); ReportStrings.expanded()
        }
        AnalyticsTracker.logEvent(ReportStrings.driverConsignerToggle(),
            EventProperties()
                .putString(ReportStrings.stateKey(), value)
                .putString(ReportStrings.screenKey(), "Live View"),
            AnalyticsTracker.AnalyticsService.FLURRY)
    }

}
