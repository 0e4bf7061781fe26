/*
 * Runs a three-step flow for adding a service schedule. A navigation host fragment shows the
 * steps, and an activity-scoped ServiceScheduleViewModel builds up the schedule between them. A
 * progress stepper tracks the current step, and a loader overlay follows the view model's loader
 * flag. EventBus messages bring the selected tasks and vehicle into the view model, and success
 * messages post list-refresh events before the activity finishes. Saving goes through the
 * NotificationView callback showNotifications, and deletion goes through a confirmation dialog;
 * each then observes its result LiveData.
 */
package com.ixlevio.maintenanceReminders.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.selectRecipient.SelectRecipientsFragment
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ScheduleDetailEvent
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.maintenanceReminders.models.ServiceScheduleEvent
import app.extensions.setVisible
import app.extensions.toButtonLabel
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import assetinput.ToastUtils.showMessage
import app.common.ResultHolder
import app.databinding.AddServiceScheduleNavigationBinding
import app.maintenance.ServiceScheduleViewModel
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import injection.NotificationView
import injection.Notification
import maintenance2.ScheduleSuccessFragment
import stepper.StepItem
import permissions.PermissionsManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddServiceScheduleNavigationActivity : LocoBaseActivity(), NotificationView {

    /**
     * Activity-scoped, so the schedule being built here survives configuration changes.
     */
    val viewModel: ServiceScheduleViewModel by viewModels()

    /**
     * Lazy because the NavHostFragment can only be found after setContentView has attached the
     * layout in onCreate.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_add_service_fragment) as NavHostFragment).navController
    }

    lateinit var binding: AddServiceScheduleNavigationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddServiceScheduleNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration here is paired with unregistration in onDestroy, so the @Subscribe handlers
        // below receive events only while the activity exists.
        this.registerEventBus()
        initializeChildActivityToolbar(getString(R.string.add_schedule), true)
        setupNavGraph()
        observeStepper()
        observeLoader()
        setupStepList()
    }

    private fun setupNavGraph() {
        val navInflater = navController.navInflater

        // The "nav_graph_res" extra picks the graph. The default graph is used both when the key
        // is absent and, through the elvis, when the intent has no extras.
        val graphId = intent?.extras?.getInt(
            "nav_graph_res",
            R.navigation.nav_graph_add_service_schedule
        ) ?: R.navigation.nav_graph_add_service_schedule

        val graph = navInflater.inflate(graphId)

        // Whichever graph was supplied, it must contain addScheduleSelectServiceFragment, since
        // that is always forced as the start destination.
        graph.setStartDestination(R.id.addScheduleSelectServiceFragment)

        // The intent extras become the start destination's arguments.
        navController.setGraph(graph, intent.extras)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The document menu is inflated only with writable document permissions. Edit is removed
        // at once, leaving delete as the action that matters.
        if (PermissionsManager.getDocumentsPermissions()?.isWritable == true) {
            menuInflater.inflate(R.menu.menu_document_detail, menu)
            menu?.removeItem(R.id.edit)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.removeItem(R.id.edit)
        // Delete is kept only when viewModel.needsRefresh is true. This runs on every menu
        // preparation, not only the first.
        if (!viewModel.needsRefresh) {
            menu?.removeItem(R.id.delete)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }

            item.itemId == R.id.delete -> {
                showDeleteDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // On the recipients step, Back does not pop the stack. It saves the recipients, moves the
        // stepper back one step and navigates to the set-schedule screen.
        if (navController.currentDestination?.id == R.id.reminderSelectRecipientsFragment) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_add_service_fragment) as NavHostFragment
            val currentFragment = navHostFragment.childFragmentManager.fragments
            if (currentFragment.last() is SelectRecipientsFragment) {
                val selectRecipientsFragment = currentFragment.last() as SelectRecipientsFragment
                // saveData runs asynchronously in the fragment's scope, so the navigation below
                // does not wait for it to finish.
                selectRecipientsFragment.lifecycleScope.launch {
                    selectRecipientsFragment.saveData()
                }
                hideStepper()
                (currentFragment.last() as SelectRecipientsFragment)
                    .navigateTo(R.id.action_reminderSelectRecipientsFragment_to_addScheduleSetScheduleFragment)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        this.unregisterEventBus()
        super.onDestroy()
    }

    private fun showDeleteDialog() {
        val message = getString(R.string.delete_schedule_message)
        val primaryButtonText = getString(R.string.delete)
        val secondaryButtonText = getString(R.string.cancel_text)
        val formattedSecondaryButtonText = secondaryButtonText.toButtonLabel()

        ConfirmDialog(this, "", message, primaryButtonText, formattedSecondaryButtonText,
            object : ConfirmationListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    deleteSchedule()
                }
            })
    }

    private fun deleteSchedule() {
        // The loader is turned on before observing; handleScheduleUpdated turns it off when a
        // result arrives.
        viewModel.showLoaderLiveData.value = true
        // The hasObservers check stops a repeated delete from attaching a second observer, which
        // would run handleScheduleUpdated twice per result.
        viewModel.scheduleDeletion?.let { schedule ->
            if (!schedule.hasObservers()) {
                schedule.observe(this) { schedule ->
                    handleScheduleUpdated(schedule)
                }
            }
        }
    }

    private fun handleScheduleUpdated(e: ResultHolder<ServiceSchedule>) {
        val schedule = e.value
        // An error shows its message and keeps the screen open; otherwise the list refresh,
        // result code 100 and finish run.
        viewModel.showLoaderLiveData.value = false
        e.error?.let {
            viewModel.showLoaderLiveData.value = false
            showMessage(it.message)
            return
        }
        // The refresh event is posted before finish so that list subscribers update while this
        // screen closes.
        EventBus.getDefault().post(ScheduleDetailEvent("update_schedule_list"))
        setResult(100)
        finish()
    }

    private fun setupStepList() {
        // The three indices match the three screens of the graph; showStepper and hideStepper move
        // between them one index at a time.
        val stepItems = arrayListOf(
            StepItem(0, getString(R.string.select_service)),
            StepItem(1, getString(R.string.set_schedule)),
            StepItem(2, getString(R.string.select_recipients))
        )
        binding.progressStepper.setList(stepItems)
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.let { loader ->
            if (!loader.hasObservers()) {
                // Guarded so that only one observer toggles the loader.
                loader.observe(this) { isShow ->
                    toggleLoader(isShow)
                }
            }
        }
    }

    private fun toggleLoader(visible: Boolean) {
        binding.progressView.root.setVisible(visible)
    }

    private fun observeStepper() {
        // This flag controls whether the stepper card is visible, not which step it shows.
        viewModel.isEnabledLiveData.let { stepper ->
            if (!stepper.hasObservers()) {
                stepper.observe(this) { visible ->
                    toggleStepper(visible)
                }
            }
        }
    }

    private fun toggleStepper(visible: Boolean) {
        binding.stepperCv.setVisible(visible)
    }


    /**
     * Advances the stepper one step; visibility is handled separately by toggleStepper.
     */
    fun showStepper() {
        binding.progressStepper.goToNextStep()
    }

    fun hideStepper() {
        binding.progressStepper.goToPreviousStep()
    }

    /**
     * Delivered on the main thread. Only exact message strings match, and any other message is
     * ignored. Creation refreshes the schedule list and the maintenance fragment's reminders. An
     * update also refreshes the schedule-details reminders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun serviceScheduleEvent(event: ServiceScheduleEvent) {
        when (event.message) {
            "SCHEDULE_CREATED_SUCCESS" -> {
                EventBus.getDefault()
                    .post(ScheduleDetailEvent("update_schedule_list"))
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        "update_reminder_list",
                        null,
                        MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT
                    )
                )
                finish()
            }

            "SCHEDULE_UPDATED_SUCCESS" -> {
                EventBus.getDefault()
                    .post(ScheduleDetailEvent("update_schedule_list"))
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        "update_reminder_list",
                        null,
                        MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT
                    )
                )
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        "update_reminder_list",
                        null,
                        MaintenanceReminderEvent.ReminderSource.SCHEDULE_DETAILS
                    )
                )
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun maintenanceEventReceived(event: MaintenanceReminderEvent) {
        when (event.message) {
            "SERVICE_TASK_SELECTED_LIST_RECEIVED" -> {
                // If the payload is not an ArrayList, the cast gives null and taskIds is cleared.
                // Element types are not checked at runtime because of generic erasure.
                val taskList = event.`object` as? ArrayList<Int>
                viewModel.serviceSchedule?.taskIds = taskList
            }

            "SELECTED_VEHICLE_RECEIVED" -> {
                val vehicle = event.`object` as? Vehicle
                // The vehicle's uniqueId string is parsed as the truck id: "123" gives 123L, while
                // a non-numeric or missing id gives null.
                viewModel.serviceSchedule?.truckId = vehicle?.uniqueId?.toLongOrNull()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vehicleUpdateEvent(events: VehicleManagerNotifier) {
        if (events.message == "notify_single_vehicle_updated_success") {
            val vehicle = events.`object` as? Vehicle
            viewModel.serviceSchedule?.truckId = vehicle?.uniqueId?.toLongOrNull()
            // Besides setting truckId, this publishes the updated vehicle to observers of
            // vehicleData.
            viewModel.vehicleData.value = vehicle
        }
    }

    /**
     * The NotificationView members return fixed values, except notifications, which reads from the
     * schedule and writes through viewModel.setNotifications.
     */
    override val isAllDestroyed: Boolean
        get() = false

    override val enableSound: Boolean?
        get() = false
    override val message: String?
        get() = getString(R.string.save_text)
    override var notifications: ArrayList<Notification>?
        get() = viewModel.serviceSchedule?.notifications
        set(notifications) {
            viewModel.setNotifications(notifications)
        }
    override val title: String?
        get() = getString(R.string.reminder_3rd_screen_note)

    override fun clearNotifications() {

    }

    override fun showNotifications(list: ArrayList<Notification>) {
        // Uses the setter above, so the view model holds the list before saveSchedule builds the
        // request.
        notifications = list
        // If saveSchedule returns null, nothing is observed. The guard keeps repeated calls from
        // stacking observers.
        viewModel.saveSchedule()?.let { schedule ->
            if (!schedule.hasObservers()) {
                schedule.observe(this) { schedule ->
                    handleScheduleCreated(schedule)
                }
            }
        }
    }

    override fun setProgressVisible(enabled: Boolean) {

    }

    /**
     * On success, the dialog receives needsRefresh. On failure, the error message is shown and the
     * activity stays open. Finishing happens only through the SCHEDULE_* EventBus messages.
     */
    private fun handleScheduleCreated(schedule: ResultHolder<ServiceSchedule>) {
        viewModel.showLoaderLiveData.value = false
        schedule.value?.let {
            ScheduleSuccessFragment.newInstance(
                viewModel.needsRefresh
            ).show(supportFragmentManager, "service_schedule_created_dialog")
        } ?: kotlin.run { showMessage(schedule.error?.message) }
    }

}
