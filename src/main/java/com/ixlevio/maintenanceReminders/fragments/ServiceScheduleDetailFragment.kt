/*
 * Shows one service schedule and its reminders. The schedule id comes from the "schedule_id"
 * argument and is given to the shared view model, whose concatenated adapter fills the
 * RecyclerView. Edit and delete are offered through a three-dot popup menu. onCreateView wires the
 * LiveData observers and EventBus, and initViews2 starts the schedule fetch and the loader
 * observer. Reminder taps come back through the view model's LiveData, and EventBus events either
 * trigger a full re-fetch or deliver a page of reminders. Deleting notifies other screens through
 * EventBus and then leaves the screen.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ReminderStatus
import com.ixlevio.maintenanceReminders.models.ScheduleDetailEvent
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import app.databinding.ServiceScheduleDetailBinding
import app.di.AppComponentHolder
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import org.greenrobot.eventbus.EventBus
import app.extensions.capitalizeFirst
import app.extensions.capitalizeWords
import app.extensions.registerEventBus
import app.extensions.reveal
import app.extensions.toggleVisibility
import app.extensions.unregisterEventBus
import javax.inject.Inject
import app.maintenance.ServiceReminderListViewModel
import app.navigation2.AppNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import menu.MenuItemModel
import menu.PowerMenuItemRenderer
import menu.ActionEventSource
import menu.PowerMenuItem
import maintenance2.ServiceReminderDialogFactory
import app.renewal.RenewalFragment
import app.ui.AppConfig
import assetinput.ToastUtils

class ServiceScheduleDetailFragment : BaseNavigationFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: ServiceScheduleDetailBinding

    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Scoped to this fragment, so the schedule id, adapters and LiveData all live as long as the
     * fragment instance.
     */
    private val viewModel by viewModels<ServiceReminderListViewModel>()

    private var actionThreeDotsItem: MenuItem? = null

    init {
        // Injection runs in the constructor, so activityNavigator is set before any lifecycle
        // callback uses it.
        AppComponentHolder.getInstance().appComponent.inject(this)
        AppComponentHolder.getInstance().featureComponent.inject(this)
    }

    /**
     * Built on first use. requireContext() means that first use must happen while the fragment is
     * attached. The popup is half the screen width. Auto-dismiss is off, so the item listener
     * closes it itself.
     */
    private val powerMenu: CustomPowerMenu<*, out PowerMenuItem<*>> by lazy {
        CustomPowerMenu.PowerMenuBuilder(requireContext(), PowerMenuItemRenderer())
            .addItem(editItem)
            .addItem(deleteItem)
            .setWidth(AppConfig.getScreenWidth(requireContext()).toInt() / 2)
            .setAutoDismiss(false)
            .setMenuPosition(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .build()
    }

    private val editItem by lazy {
        MenuItemModel(null, getString(R.string.edit_text).capitalizeFirst())
    }

    private val deleteItem by lazy {
        MenuItemModel(null, getString(R.string.delete).capitalizeFirst())
    }

    /**
     * Items are matched by title, using the same capitalized strings the items were built with. If
     * both strings ever came out equal, the edit branch would always win. The position argument is
     * not used.
     */
    private val powerMenuItemListener = ActionEventSource<MenuItemModel> { pos, item ->
        powerMenu.dismiss()
        when (item.title) {
            getString(R.string.edit_text).capitalizeFirst() -> openEditSchedule()
            getString(R.string.delete).capitalizeFirst() -> confirmDelete()
        }
    }

    /**
     * The menu is inflated only when maintenance permissions exist and are writable. A null
     * permission object leaves the toolbar without the three-dot item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val permission = PermissionsManager.getMaintenancePermissions()
        if (permission?.isWritable == true) {
            inflater.inflate(R.menu.landing_menu, menu)
            actionThreeDotsItem = menu.findItem(R.id.action_three_dots)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is consumed here without any action, so the base class never sees it.
            android.R.id.home -> {
            }
            // The popup is anchored to the toolbar view with the same id. The first tap here is
            // what builds the lazy menu.
            R.id.action_three_dots -> powerMenu.showAsDropDown(requireActivity().findViewById(R.id.action_three_dots))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun provideScreenName(): String {
        return "Service Schedule Detail Fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment manager adds binding.root to the container.
        binding = ServiceScheduleDetailBinding.inflate(inflater, container, false)
        // The listener is typed on MenuItemModel while the menu is built with a wildcard type, so
        // the menu is cast to the MenuItemModel type; a failed cast leaves it without a click
        // handler.
        (powerMenu as? CustomPowerMenu<MenuItemModel, *>)?.setOnMenuItemClickListener(powerMenuItemListener)
        // getInt returns 0 when the argument is missing, so the view model would then look up
        // schedule 0.
        viewModel.updateScheduleId(requireArguments().getInt("schedule_id"))
        val renewalRequest = viewModel.addSuccessLiveData
        val lifecycleOwner = viewLifecycleOwner
        // only attach when nothing observes this LiveData yet
        if (!renewalRequest.hasObservers()) {
            // Only a true value opens the renewal dialog. The vehicle id comes from "truck_id",
            // and a missing value reads as 0L.
            renewalRequest.observe(lifecycleOwner) { isRenewal ->
                if (isRenewal == true) {

                    val bundle = Bundle().apply {
                        putLong("VEH_ID", requireArguments().getLong("truck_id"))
                        putString("FRAGMENT", "RENEWAL_SINGLE_VEH")
                    }
                    val renewalFragment = RenewalFragment.newInstance(bundle)
                    renewalFragment.show(childFragmentManager, "RENEWAL_DIALOG")

                }
            }
        }
        observeReminders()
        observeEditRequest()
        registerEventBus()

        return binding.root

    }


    /**
     * The popup is dismissed so it does not outlive the view it was anchored to. Unregistering
     * pairs with the registration in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        powerMenu.dismiss()
        unregisterEventBus()

    }

    /**
     * Passes an empty title. Confirming runs deleteSchedule and cancelling does nothing.
     */
    private fun confirmDelete() {
        ConfirmDialog(
            requireContext(),
            "",
            getString(R.string.delete_schedule_message),
            getString(R.string.delete),
            getString(R.string.cancel_text).capitalizeWords(),
            object : ConfirmationListener {
                override fun onConfirm() {
                    deleteSchedule()
                }

                override fun onCancel() {
                }
            }
        )
    }


    /**
     * Shows the loader and empties the reminder adapter before refreshing, so stale rows are not
     * mixed with the new load. Can run again from the sticky event handler. The hasObservers guard
     * then stops a duplicate observer only if observeSchedules hands back the same LiveData.
     */
    private fun fetchScheduleDetail() {
        viewModel.progressVisible.postValue(true)
        viewModel.reminderAdapter.clearItems()
        viewModel.refresh()
        val scheduleDetail = viewModel.observeSchedules(requireArguments().getInt("schedule_id", 0))
        val lifecycleOwner = viewLifecycleOwner
        // only attach when nothing observes this LiveData yet
        if (!scheduleDetail.hasObservers()) {
            scheduleDetail.observe(lifecycleOwner) { resource ->
                resource?.let {
                    it.value?.let { schedule ->
                        setToolbarTitle(
                            String.format(
                                getString(R.string.schedule_toolbar_title),
                                schedule.title
                            )
                        )
                        // The options menu is shown only for an active schedule; a null isActive
                        // counts as inactive.
                        setHasOptionsMenu(schedule.isActive == true)
                        // Reassigns the layout manager and adapter and passes the schedule to the
                        // view model on every emission that carries a value.
                        setupScheduleList(schedule)
                        // Loading is cleared when a schedule value arrives, and also when the
                        // request returns an error.
                        viewModel.progressVisible.postValue(false)
                    }
                    // An error hides the loader and shows its message, and leaves the list as it
                    // was.
                    it.error?.let { error ->
                        viewModel.progressVisible.postValue(false)
                        ToastUtils.showToast(error.message)
                    }
                }
            }
        }
    }

    /**
     * Runs the delete request after confirmation.
     */
    private fun deleteSchedule() {
        // The loader is hidden on the first emission, whether the delete succeeded or failed.
        viewModel.progressVisible.postValue(true)
        val deleteResult = viewModel.deleteSchedule(requireArguments().getInt("schedule_id", 0))
        val lifecycleOwner = viewLifecycleOwner
        // only attach when nothing observes this LiveData yet
        if (!deleteResult.hasObservers()) {
            deleteResult.observe(lifecycleOwner) { resource ->
                viewModel.progressVisible.postValue(false)
                resource?.let {
                    it.value?.let { schedule ->
                    }
                }

                // Posted sticky, so a schedule list that registers later still receives the
                // refresh request. The reminder event is plain and reaches only current
                // subscribers.
                EventBus.getDefault().postSticky(ScheduleDetailEvent("update_schedule_list"))
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        "update_reminder_list",
                        null,
                        MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT
                    )
                )
                // Navigation back happens on every emission, so an error toast is shown after the
                // screen has started closing.
                requireActivity().onBackPressed()

                resource.error?.let {
                    ToastUtils.showToast(it.message)
                }
            }
        }
    }


    /**
     * Opens the add-schedule screen with the edit entry source and this schedule's id, so that
     * screen loads the existing schedule. The id defaults to 0 if the argument is missing.
     */
    private fun openEditSchedule() {

        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putString("category", getString(R.string.add_schedule))
        bundle.putString(
            "entry_source",
            "SOURCE_SERVICE_SCHEDULE_EDIT_SCHEDULE"
        )
        bundle.putInt("schedule_id", requireArguments().getInt("schedule_id", 0))
        activityNavigator.openAddServiceSchedule(requireActivity(), bundle)

    }

    /**
     * Opens the service record screen for the given record id, with the action string that screen
     * reads from "KEY_ACTION".
     */
    private fun openServiceRecord(serviceRecordId: Int, action: String) {
        activityNavigator.openServiceRecord(context, Bundle().apply {
            putString("category", requireContext().getString(R.string.service_record))
            putString("entry_source", "SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM")
            putString("KEY_ACTION", action)
            putInt("KEY_SERVICE_RECORD", serviceRecordId)
        })
    }

    /**
     * Fetches first, then observes loading. The loader observer attaches after progressVisible was
     * already posted true, and LiveData then delivers the latest value.
     */
    override fun initViews2() {
        fetchScheduleDetail()
        observeLoading()
    }

    private fun setupScheduleList(schedule: ServiceSchedule) {

        // A fresh layout manager is created per call, and the scroll listener is built around it
        // for paging.
        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.serviceScheduleRv.layoutManager = layoutManager

        binding.serviceScheduleRv.reveal()
        binding.serviceScheduleRv.adapter = viewModel.concatAdapter

        binding.serviceScheduleRv.addOnScrollListener(viewModel.createScrollListener(layoutManager))
        viewModel.updateSchedule(schedule)
    }


    fun observeReminders() {
        // This observer has no hasObservers guard, unlike the others.
        viewModel.reminderLiveData.observe(viewLifecycleOwner) { reminder ->

            if (reminder.status == ReminderStatus.COMPLETED.value){
                val serviceRecordId = reminder.serviceRecord?.id
                serviceRecordId?.let {
                    openServiceRecord(serviceRecordId.toInt(), "ACTION_VIEW_DETAILS")
                }
            }else{
                ServiceReminderDialogFactory.newInstance(reminder, "source_schedule_detail").show(
                    childFragmentManager,
                    "SERVICE_REMINDER_DIALOG"
                )
            }

        }
    }

    private fun observeLoading() {
        val loading = viewModel.progressVisible
        val lifecycleOwner = viewLifecycleOwner
        // only attach when nothing observes this LiveData yet
        if (!loading.hasObservers()) {
            // The loader's visibility follows each posted value.
            loading.observe(lifecycleOwner) { isLoading ->
                binding.scheduleLoader.root.toggleVisibility(isLoading)
            }
        }
    }


    private fun observeEditRequest() {
        // Reads deleteSuccessLiveData. Every emission, whatever its value, opens the edit screen.
        val editRequest = viewModel.deleteSuccessLiveData
        val lifecycleOwner = viewLifecycleOwner
        // only attach when nothing observes this LiveData yet
        if (!editRequest.hasObservers()) {
            editRequest.observe(lifecycleOwner) {
                openEditSchedule()
            }
        }
    }


    /**
     * Sticky, so an event posted before this fragment registered is delivered on registration. It
     * is acted on only when its source is SCHEDULE_DETAILS.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMaintenanceReminderEvent(event: MaintenanceReminderEvent) {
        if (event.message == "update_reminder_list" && event.source == MaintenanceReminderEvent.ReminderSource.SCHEDULE_DETAILS) {
            viewModel.refresh()
            fetchScheduleDetail()
            // Removing the sticky event stops it from being redelivered the next time the view is
            // created and registers again.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Not sticky, so pages posted while the fragment is unregistered are lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedMaintenanceReminderEvent(event: MaintenanceReminderEvent) {
        if (event.message == "reminder_list_received" && event.source == MaintenanceReminderEvent.ReminderSource.SCHEDULE_DETAILS) {
            // Unchecked cast: it throws if the object is not a PaginatedResponse. Because of
            // erasure, the element type is not checked here.
            val data = event.`object` as PaginatedResponse<ServiceReminder>
            viewModel.submitData(data.responseList)
        }
    }
}
