/*
 * Builds a vehicle-control panel with two expandable sections (immobilise and e-lock) and a switch
 * that locks or unlocks the vehicle through MobilizerApiService. Requests go out through the
 * service, and results come back as MobilizerEvent messages on the EventBus. onMobilizerMain
 * handles those messages on the main thread, updating the switch, a progress bar and a banner sent
 * to the host's MobilityBannerListener. While a lock or unlock is pending, a coroutine polls the
 * status until the server reports nothing pending. The host must add this object as a lifecycle
 * observer and call bindVehicle before the switch acts.
 */
package com.ixlevio.vehicle1.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.databinding.VehicleControlBinding
import app.di.AppComponentHolder
import app.extensions.animateRotation
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.navigation2.AppNavigator
import app.user.UserSession
import app.vehicle.manager.VehicleFragmentDataManager
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.vehicle1.immoblise.model.Data
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mobilizer.MobilizerApiService
import mobilizer.MobilizerEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionType
import permissions.PermissionsManager

class VehicleControlController(
    private val inflater: LayoutInflater,
    private val mobilityBannerListener: MobilityBannerListener
) : LifecycleObserver {
    /**
     * Polling coroutine from startStatusJob. It stays non-null after cancellation, so
     * startStatusJob checks isActive rather than null.
     */
    private var statusJob: Job? = null
    /**
     * Stays null until bindVehicle. Lock, unlock and OTP actions depend on it.
     */
    private var vehicleId: Long? = null

    private val binding = VehicleControlBinding.inflate(inflater)

    @Inject
    lateinit var mobilizerApiService: MobilizerApiService

    init {
        // Injection must happen here, before any click or event can reach mobilizerApiService.
        AppComponentHolder.getInstance().activityComponent.inject(this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.ibExpandCollapse.setOnClickListener { toggleSections() }
        binding.vehicleControlText.setOnClickListener { toggleSections() }
        binding.generateOtpText.setOnClickListener {
            // Before bindVehicle this tap does nothing.
            vehicleId?.let {
                AppNavigator.openEvvelinNavigation(binding.root.context, it)
            }
        }
    }

    private fun toggleSections() {
        val eventActionLabel: String
        // The panel counts as expanded if either section is visible. A tap collapses both or
        // re-evaluates which ones to show, and the analytics label follows the branch taken.
        if (binding.llImmobilise.visibility == View.VISIBLE || binding.llEvvelin.visibility == View.VISIBLE) {
            collapseSections()
            eventActionLabel = AnalyticsEvents.getCollapsedLabel()
        } else {
            updateSectionVisibility()
            eventActionLabel = AnalyticsEvents.getExpandedLabel()
        }

        AnalyticsTracker.logEvent(
            AnalyticsEvents.getEventName(),
            EventProperties().putString(AnalyticsEvents.getStatusKey(), eventActionLabel)
                .putString(AnalyticsEvents.getScreenKey(), "Live View"),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    private fun collapseSections() {
        binding.llImmobilise.setVisible(false)
        binding.llEvvelin.setVisible(false)
        binding.ibExpandCollapse.animateRotation(180f, 0f)
    }

    private fun updateSectionVisibility() {
        // With no bound vehicle or no matching record, neither section is shown, but the arrow
        // still rotates to the expanded position.
        val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
        vehicle?.let {
            if (it.isUsesImmobilization && PermissionsManager.hasPermission(
                    PermissionType.IMMOBILIZE_PERMISSION,
                    it.vehiclePermissions
                )
            ) {
                binding.llImmobilise.setVisible(true)
            }
            // The e-lock section appears only for this lock type, outside lite mode.
            if (it.evvelinType == "dhanuka_lock" && !UserSession.isLiteMode()) {
                binding.llEvvelin.setVisible(true)
            }
        }
        binding.ibExpandCollapse.animateRotation(0f, 180f)
    }

    private fun showLockConfirmation() {
        binding.root.context.let {
            ConfirmDialog(
                it,
                it.getString(R.string.vehicle_lock),
                it.getString(R.string.veh_lock_warning),
                it.getString(R.string.ok_text),
                it.getString(R.string.cancel_text),
                object : ConfirmationListener {
                    override fun onConfirm() {
                        // Throws if confirmed before bindVehicle. The switch stays disabled until
                        // a status or failure event re-enables it.
                        mobilizerApiService.lockVehicle(vehicleId!!)
                        disableSwitch()
                    }

                    override fun onCancel() {
                        // The user checked the switch, so cancelling unchecks it without firing
                        // the listener.
                        revertSwitch()
                    }
                })
        }
    }

    private fun requestStatus() {
        // The result arrives later as a get_mobilizer_status_success event, not as a return value.
        mobilizerApiService.getMobilizerStatus(vehicleId)
    }

    private fun handleStatus(data: Data) {
        // Any status reply ends the loading state started by refresh.
        showSwitchHideProgress()
        updateSwitchState(data)

        // 0: no pending request, 2: lock pending, 1: unlock pending
        when (data.mobilizationRequestStatus) {
            0 -> {
                // Example: after a lock, a poll returns status 2, so the switch stays disabled and
                // polling continues. A later poll returns 0 with mobilized 1, which stops polling,
                // re-enables the switch and shows the lock-active banner.
                cancelStatusJob()
                enableSwitch()

                when (data.mobilized) {
                    0 -> showUnknownStatus()
                    else -> showLockActive()
                }
            }
            2 -> {
                disableSwitch()
                showLockInProgress()
                startStatusJob()
            }

            1 -> {
                disableSwitch()
                showUnlockInProgress()
                startStatusJob()
            }
        }
    }

    private fun cancelStatusJob() {
        statusJob?.cancel()
    }

    private fun showSwitchHideProgress() {
        binding.switchOnOff.show()
        binding.progressBar.hide()
    }

    private fun showLockInProgress() {
        mobilityBannerListener.showBanner(Pair(R.color.light_orange, R.string.veh_lock_in_progress))
    }

    private fun showUnlockInProgress() {
        mobilityBannerListener.showBanner(Pair(R.color.running_color, R.string.veh_unlock_in_progress))
    }

    private fun showLockActive() {
        mobilityBannerListener.showBanner(Pair(R.color.errortext_red, R.string.veh_lock_active))
    }

    private fun showUnknownStatus() {
        mobilityBannerListener.showBanner(Pair(-1, -1))
    }

    private fun updateSwitchState(data: Data) {
        // The listener is detached so that setting the state from server data does not open the
        // lock dialog or send an unlock.
        binding.switchOnOff.setOnCheckedChangeListener(null)
        // A null mobilized value counts as locked (checked). Only 0 leaves the switch unchecked.
        binding.switchOnOff.isChecked = data.mobilized == null || data.mobilized != 0
        binding.switchOnOff.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Binding another vehicle collapses the sections and reloads status. It does not cancel a
     * running poll job.
     */
    fun bindVehicle(v: Long) {
        vehicleId = v
        refresh()
    }

    private fun startStatusJob() {
        // Prevents a second loop when statuses 1 or 2 repeat on each poll.
        if (statusJob?.isActive == true) return

        // The loop runs off the main thread and only issues requests. It ends on cancelStatusJob
        // (status 0) or ON_DESTROY.
        statusJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                requestStatus()
                delay(15_000)
            }
        }
    }

    private fun refresh() {
        // Collapsing avoids showing sections chosen for a previously bound vehicle.
        if (binding.llImmobilise.visibility == View.VISIBLE || binding.llEvvelin.visibility == View.VISIBLE)
            collapseSections()
        showProgress()
        requestStatus()
    }

    val rootView: View
        get() = binding.root

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMobilizerMain(event: MobilizerEvent) {
        when (event.message) {
            "get_mobilizer_status_success" -> {
                // This cast assumes the service always attaches Data to this message.
                handleStatus(event.`object` as Data)
            }

            "on_immob_req_failure" -> {
                // On failure the switch returns to its state before the tap and becomes usable
                // again. The server message is shown as given, possibly null.
                revertSwitch()
                enableSwitch()
                val message = event.`object` as String?
                Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_LONG).show()
            }

            "on_immob_req_success" -> {
                // Re-requesting status lets handleStatus see the pending state and start polling.
                requestStatus()
                Toast.makeText(
                    LocoApplication.getInstance(),
                    R.string.immob_req_sent,
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            "on_mob_req_success" -> {
                requestStatus()
                Toast.makeText(LocoApplication.getInstance(), R.string.mob_req_sent, Toast.LENGTH_LONG)
                    .show()
            }

            "on_mob_req_failure" -> {
                revertSwitch()
                enableSwitch()
                val message = event.`object` as String?
                Toast.makeText(LocoApplication.getInstance(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
        // Runs only if the host adds this object to a lifecycle. Without that, no events arrive
        // and the switch stays in progress.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        // Stops polling along with event delivery so the loop does not outlive the screen.
        statusJob?.cancel()
    }

    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        // Checking asks for confirmation before locking. Unchecking unlocks at once and requires a
        // bound vehicle.
        if (checked) showLockConfirmation() else {
            mobilizerApiService.unlockVehicle(vehicleId!!)
            disableSwitch()
        }
    }

    private fun disableSwitch() {
        binding.switchOnOff.isEnabled = false
    }

    private fun enableSwitch() {
        binding.switchOnOff.isEnabled = true
    }

    private fun revertSwitch() {
        // Also clears the progress state, because a failure may arrive while the bar is shown.
        showSwitchHideProgress()
        binding.switchOnOff.setOnCheckedChangeListener(null)
        // Toggle flips the current state, so this relies on the switch still holding the value the
        // user set.
        binding.switchOnOff.toggle()
        binding.switchOnOff.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private fun showProgress() {
        binding.switchOnOff.hide()
        binding.progressBar.show()
    }

    /**
     * Kept as one instance so that detaching and reattaching restore the same listener.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { compoundButton, b -> onSwitchChanged(compoundButton, b) }

    /**
     * Receives a colour resource and a string resource for the banner, or the pair (-1, -1) when
     * mobilized is 0 and nothing is pending.
     */
    interface MobilityBannerListener {
        fun showBanner(data: Pair<Int, Int>)
    }
}
