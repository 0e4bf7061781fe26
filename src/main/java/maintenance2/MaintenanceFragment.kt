/*
 * Shows the maintenance tab of the landing screen: a paged list of service reminders with status
 * tabs, debounced search, a filter-count badge, empty states and a subscription-expiry banner. The
 * view model owns the list state. The fragment observes its LiveData, feeds it reminder pages that
 * arrive as EventBus events, and asks it to reload through hideLoader whenever a tab, the search
 * text or a delete changes what should be shown. Setup that depends on the data manager (tabs,
 * search bar, task and vendor fetches) runs only from onDismiss, through startInitCoroutine. Row
 * actions flow from the adapter into actionListener, which opens records, schedules, dialogs or a
 * delete confirmation and then logs an analytics pair.
 */
package maintenance2

import menu.ActionEventSource
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.TabAware
import app.databinding.MaintenanceBinding
import app.dashboard.feature.FeatureGatingManager
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.landing.LandingBaseAnalytics
import app.maintenance.MaintenanceReminderViewModel
import app.navigation2.AppNavigator
import app.reminders.tabs.ActionableTabsAdapter
import assetinput.ToastUtils
import app.user.UserSession
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import com.ixlevio.R
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ReminderStatus
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import landing.pager.LandingTabListener
import landing.tab.BaseLandingNavigationActivity
import maintenance.MaintenanceReminderDataManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import app.vehicle.manager.VehicleFragmentDataManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.filtertabs.FilterTabBar as CustomTabsBar
import menu.MenuItemModel

/**
 * Implements TabAware and LandingTabListener so the landing and the tabs adapter can call back
 * into it through onPrimaryAction, onTabSelected and onDismiss.
 */
class MaintenanceFragment : LandingBaseAnalytics(), TabAware, LandingTabListener {
    /**
     * Created in onCreateView; every observer and listener below reads it, so none of them may run
     * before that.
     */
    lateinit var viewModel: MaintenanceReminderViewModel

    lateinit var binding: MaintenanceBinding
    private var customTabsBar: CustomTabsBar? = null
    /**
     * Set to null in onDestroyView so the next setupFilterTabs builds a fresh adapter; while it is
     * non-null, setupFilterTabs only reselects tab 1.
     */
    private var tabsAdapter: ActionableTabsAdapter? = null
    /**
     * The pending debounced search; it is replaced on each keystroke and cancelled when the view
     * is destroyed.
     */
    private var searchJob: Job? = null
    /**
     * Set by the banner's dismiss button; once true, observeExpiredVehicleCount skips the lookup
     * for as long as this fragment instance lives, including after its view is recreated.
     */
    private var subscriptionDismissed = false

    @Inject
    lateinit var activityNavigator: AppNavigator

    init {
        // Injection runs at construction, so activityNavigator is set before any lifecycle
        // callback uses it.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        /**
         * Each check uses == true, so a null permission object or a null flag counts as not
         * allowed.
         */
        fun canShowMaintenance(): Boolean {
            // Every condition must hold for the tab to appear.
            return UserSession.PREFS.isLoggedIn() &&
                    PermissionsManager.getInstance().navigationTabsPermissions?.maintenance == true &&
                    PermissionsManager.getMaintenancePermissions()?.isReadable == true &&
                    FeatureGatingManager.get().isFeatureEnabled("maintenance_module")
        }

        fun newInstance(): MaintenanceFragment {
            return MaintenanceFragment()
        }
    }

    /**
     * Handles a row menu action for viewModel.selectedReminder, matching source.id
     * case-insensitively. Paging requests are cleared before any branch runs. If no id matches,
     * eventName stays null and the pair event is still logged with it.
     */
    private val actionListener = ActionEventSource<MenuItemModel> { it, source ->
        val record = viewModel.selectedReminder
        var eventName: String? = null
        viewModel.clearPagingRequests()

        when {
            source.id.equals(
                "SERVICE_REMINDER_VIEW_DETAILS",
                ignoreCase = true
            ) -> {
                // Completed reminders open the service record details; a reminder with any other
                // status opens the reminder dialog instead.
                record?.let {
                    if (it.status == ReminderStatus.COMPLETED.value) openServiceRecordDetails(
                        it,
                        "ACTION_VIEW_DETAILS"
                    ) else showReminderDialog(it)
                }
                eventName = AnalyticsEvents.ReportStrings.getViewDetailsEvent()
            }

            source.id.equals(
                "SERVICE_REMINDER_EDIT",
                ignoreCase = true
            ) -> {
                record?.let { openServiceRecordDetails(it, "ACTION_EDIT") }
                eventName = AnalyticsEvents.ReportStrings.getEditEvent()
            }

            source.id.equals(
                "SERVICE_REMINDER_DELETE",
                ignoreCase = true
            ) -> {
                // Deleting needs both the service record id and the title. When either is missing,
                // no dialog appears, but the delete event is still logged. The id is narrowed with
                // toInt.
                val id = record?.serviceRecord?.id
                val title = record?.title
                if (id != null && title != null) {
                    confirmDeleteReminder(
                        title,
                        id.toInt()
                    )
                }
                eventName = AnalyticsEvents.ReportStrings.getDeleteEvent()
            }

            source.id.equals(
                "SERVICE_REMINDER_VIEW_SCHEDULE",
                ignoreCase = true
            ) -> {
                // Both ids are required; if either is null, nothing opens.
                val scheduleId = record?.serviceScheduleId
                val truckId = record?.truckId
                if (scheduleId != null && truckId != null) {
                    openScheduleDetails(scheduleId, truckId)
                }
                eventName = AnalyticsEvents.ReportStrings.getViewScheduleEvent()
            }

            source.id.equals(
                "SERVICE_REMINDER_MARK_AS_COMPLETE",
                ignoreCase = true
            ) -> {
                // Marking a reminder complete goes through the service record screen with its own
                // action key rather than changing the status here.
                eventName = AnalyticsEvents.ReportStrings.getMarkCompleteEvent()
                record?.let {
                    openServiceRecordDetails(
                        it, "ACTION_SERVICE_REMINDER_DETAILS"
                    )
                }
            }
        }
        AnalyticsEvents2.logPairEvent(screenName, eventName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding and the view model are both set before setupUI; the observers and listeners
        // started in onViewCreated read them.
        binding = MaintenanceBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // This registration is undone in onDestroyView. Because the sticky subscriber is
        // registered at this point, a pending sticky update event is delivered right away.
        ViewUtils.registerEventBus(this)
        viewModel = ViewModelProvider(this)[MaintenanceReminderViewModel::class.java]
        return setupUI(inflater, container, R.layout.fragment_document_list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
        // Stops a pending search so it cannot reach the view model after the view is gone.
        searchJob?.cancel()
        tabsAdapter = null
    }

    /**
     * Sticky, so an update posted while this fragment was not registered is still received. Only
     * events whose source is this fragment reload the list, and the sticky copy is then removed so
     * it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMaintenanceReminderEvent(event: MaintenanceReminderEvent) {
        when (event.message) {
            "update_reminder_list" -> {
                if (event.source == MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT) {
                    hideLoader()
                    EventBus.getDefault().removeStickyEvent(event)
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The landing menu's search item is hidden because this tab uses its own search view.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers start pushing data into it.
        setupRecyclerView()
        observeLoadMore()
        observeRefresh()
        observeLoading()
        observeServiceReminders()
        observeExpiredVehicleCount()
        observeReminderCount()
        observeFilterCount()
        observeEmptyState()
    }

    /**
     * Shows how many of the two filter lists are non-empty and recomputes this on each
     * emptyStateLiveData emission. For example, a non-empty vehicleIds with a null
     * vehicleUniqueIds gives a count of 1, so the badge reads "1"; when both are empty the badge
     * is hidden. The hasObservers guard stops a second call from adding a duplicate observer.
     */
    private fun observeFilterCount() {
        viewModel.emptyStateLiveData.let {
            if (it.hasObservers()) return
            it.observe(viewLifecycleOwner) {
                val hasVehicleUniqueId = !viewModel.vehicleIds.isNullOrEmpty()
                val hasDriverUniqueId = !viewModel.vehicleUniqueIds.isNullOrEmpty()
                if (!hasVehicleUniqueId && !hasDriverUniqueId) {
                    ViewUtils.hide(binding.filtersCountTv)
                } else {
                    val count = sequenceOf(
                        !viewModel.vehicleIds.isNullOrEmpty(),
                        !viewModel.vehicleUniqueIds.isNullOrEmpty()
                    ).count { it }
                    ViewUtils.show(binding.filtersCountTv)
                    binding.filtersCountTv.text = count.toString()
                }
            }
        }
    }

    private fun observeLoading() {
        // Any emission hides the loader, whatever its value.
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            ViewUtils.hide(binding.llLoader)
        }
    }

    private fun observeRefresh() {
        // Ends the swipe-refresh spinner once a load finishes.
        viewModel.dataLoaded.observe(viewLifecycleOwner) {
            stopRefreshing()
        }
    }

    private fun observeLoadMore() {
        viewModel.loadingMore.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(binding.loadMoreProgress, it)
        }
    }

    private fun observeEmptyState() {
        // A result, empty or not, ends the loader before the matching empty layout is chosen.
        viewModel.empty.observe(viewLifecycleOwner) {
            ViewUtils.hide(binding.llLoader)
            updateEmptyLayouts(it)
        }
    }

    private fun observeReminderCount() {
        viewModel.remindersCountLiveData.let {
            if (it.hasObservers()) return
            // Observed with the fragment as owner, so after the view is recreated the hasObservers
            // guard keeps a single observer. Each count update rebuilds the tab labels; until
            // setupFilterTabs has run, tabsAdapter is null and the update is dropped.
            it.observe(this) { data ->
                tabsAdapter?.setActionableTabs(viewModel.getActionableTabs(data))
            }
        }
    }

    private fun observeServiceReminders() {
        viewModel.pagingData.let {
            if (it.hasObservers()) return
            // Each value emitted here is a reminder to open: a completed one goes to the service
            // record details and any other to the reminder dialog, the same split that the
            // view-details action uses.
            it.observe(viewLifecycleOwner) { reminder ->
                if (reminder.status == ReminderStatus.COMPLETED.value) openServiceRecordDetails(
                    reminder, "ACTION_VIEW_DETAILS"
                )
                else showReminderDialog(reminder)
            }
        }
    }

    override fun onPrimaryAction() {
        // With a filter applied, only the refresh spinner stops; with no filter, the list is
        // reloaded.
        when (!viewModel.isFilterEmpty()) {
            true -> stopRefreshing()
            else -> hideLoader()
        }
    }

    override fun onTabSelected(tabPosition: Int) {
        // Tab positions map to status filters: 1 clears the filter, 2 shows completed, 3 upcoming
        // and 4 overdue. Each of these reloads through hideLoader; any other position, including
        // 0, does nothing.
        when (tabPosition) {
            1 -> {
                viewModel.selectedFilterId = null
                hideLoader()
            }

            2 -> {
                viewModel.selectedFilterId = ReminderStatus.COMPLETED.value
                hideLoader()
            }

            3 -> {
                viewModel.selectedFilterId = ReminderStatus.UPCOMING.value
                hideLoader()
            }

            4 -> {
                viewModel.selectedFilterId = ReminderStatus.OVERDUE.value
                hideLoader()
            }
        }
    }

    override fun onTabReselected(tabPosition: Int) {}

    /**
     * A non-sticky handler for the same event type as the sticky one. EventBus calls both, and
     * each acts only on its own message. A page meant for this fragment replaces serviceReminders
     * and clears the adapter when isFirstCall is true, so a first page does not append to old
     * rows; then the page is submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedReminderEvent(event: MaintenanceReminderEvent) {
        when (event.message) {
            "reminder_list_received" -> {
                if (event.source == MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT) {
                    // Unchecked cast: the event's object is taken to be a page of ServiceReminder.
                    val paginatedResponse =
                        event.`object` as PaginatedResponse<ServiceReminder>
                    paginatedResponse.let {
                        viewModel.serviceReminders = it.responseList
                        if (paginatedResponse.isFirstCall == true) viewModel.adapter?.clearItems()
                        viewModel.submitData(it.responseList)
                    }
                }
            }

        }
    }

    override fun getBindingRootView(): View = binding.root
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = binding.swipeRefreshLayout
    /**
     * Fills %1$s with the tab title; a title of "Maintenance", for example, would give
     * "App_Home_MaintenanceTab_click".
     */
    override fun analyticsScreenName(): String =
        "App_Home_%1\$sTab_click".format(
            getString(
                R.string.landing_maintenance_title
            )
        )
    override fun getScreenClass(): String = "Home"
    override fun getScreenName(): String = "App_MAINTENANCE_Mainpage"

    /**
     * Opens the service record screen with the given action. The service record id is sent when
     * present. Only when it is null is the reminder's own id sent, under a different key. If both
     * are null, neither key is set.
     */
    private fun openServiceRecordDetails(reminder: ServiceReminder, action: String) {
        activityNavigator.openServiceRecord(context, Bundle().apply {
            putString("category", requireContext().getString(R.string.service_record))
            putString(
                "entry_source",
                "SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM"
            )
            putString("KEY_ACTION", action)
            reminder.serviceRecord?.id?.let {
                putInt(
                    "KEY_SERVICE_RECORD", it.toInt()
                )
            } ?: reminder.id?.let {
                putInt(
                    "key_service_reminder_id",
                    it
                )
            }
        })
    }

    private fun showReminderDialog(reminder: ServiceReminder) {
        // The tag registers the dialog with the child fragment manager under a fixed name.
        val dialog = ServiceReminderDialogFactory.newInstance(reminder)
        dialog.show(childFragmentManager, "SERVICE_REMINDER_DIALOG")
    }

    /**
     * Runs the setup coroutine and then adds the landing's two bottom-bar actions. If the activity
     * is not a BaseLandingNavigationActivity, only the setup runs.
     */
    override fun onDismiss() {
        startInitCoroutine()
        // the landing's bottom bar, shown with this tab: a new service record and the service schedules
        val landing = activity as? BaseLandingNavigationActivity
        landing?.addFabAction(getString(R.string.new_service_record)) {
            activityNavigator.openServiceRecord(context, Bundle().apply {
                putString("category", getString(R.string.service_record))
                putString("entry_source", "SOURCE_DASHBOARD_SERVICE_RECORD_LIST")
                putString("KEY_ACTION", "ACTION_ADD_RECORD")
            })
        }
        landing?.setServiceScheduleAction(getString(R.string.service_schedule)) { openScheduleList() }
    }

    /**
     * Opens one schedule for one truck; if the fragment has no context, the category is stored as
     * null.
     */
    private fun openScheduleDetails(scheduleId: Int, truckId: Long) {
        val bundle = Bundle()
        bundle.putString("category", context?.getString(R.string.service_schedule))
        bundle.putString(
            "entry_source",
            "SOURCE_DASHBOARD_SERVICE_RECORD_DETAILS"
        )
        bundle.putInt("schedule_id", scheduleId)
        bundle.putLong("truck_id", truckId)
        activityNavigator.openServiceSchedule(requireContext(), bundle)
    }

    private fun setupFilterTabs() {
        // Runs on the lifecycle scope, so requireContext and binding are used while the fragment
        // is alive. A new tab bar is made on every call, but an existing adapter is kept and only
        // tab 1 is reselected. Otherwise the adapter is built over the new bar with this fragment
        // as its listener, and tab 1 is selected.
        lifecycleScope.launch {
            customTabsBar = CustomTabsBar(requireContext(), binding.customTabsLayout)
            if (tabsAdapter != null) {
                tabsAdapter?.selectTab(1)
                return@launch
            }
            tabsAdapter = ActionableTabsAdapter(
                viewModel.getActionableTabs(), customTabsBar!!,
                this@MaintenanceFragment
            )
            tabsAdapter?.selectTab(1)
        }
    }

    private fun updateEmptyLayouts(isEmpty: Boolean) {
        // With no filter, the empty state invites the user to add service records; with a filter,
        // it only says nothing was found and hides the subheading. In both cases the list is
        // visible exactly when it is not empty.
        if (viewModel.isFilterEmpty()) {
            ViewUtils.hide(binding.noReminderLayout.root)
            ViewUtils.setVisible(binding.noServiceReminderLayout.root, isEmpty)
            ViewUtils.setVisible(binding.serviceReminderRv, !isEmpty)
            binding.noServiceReminderLayout.noServiceReminderTitleTv.text =
                getString(R.string.no_reminder_no_service_records)
            binding.noServiceReminderLayout.addServiceRecordsTv.text =
                getString(R.string.add_service_records_text)
        } else {
            ViewUtils.hide(binding.noServiceReminderLayout.root)
            ViewUtils.setVisible(binding.noReminderLayout.root, isEmpty)
            ViewUtils.setVisible(binding.serviceReminderRv, !isEmpty)
            binding.noReminderLayout.noReminderTitleTv.text = getString(R.string.no_reminder_found)
            ViewUtils.hide(binding.noReminderLayout.noDataSubHeadingTv)
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(binding.root.context)
        binding.serviceReminderRv.layoutManager = layoutManager
        ViewUtils.show(binding.serviceReminderRv)
        // The adapter gets actionListener so row menu actions reach this fragment; the scroll
        // listener is built from the same layout manager the list uses.
        binding.serviceReminderRv.adapter = viewModel.createAdapter(actionListener)
        binding.serviceReminderRv.addOnScrollListener(viewModel.createScrollListener(layoutManager))
    }

    /**
     * Each text change restarts a 500 ms timer, so quickly typing "oil" applies only "oil", 500 ms
     * after the last key. Applying the text then reloads the list through hideLoader.
     */
    private fun setupSearchBar() {
        binding.searchView.queryHint = getString(R.string.search_reminder_text)
        ViewUtils.expandSearchView(binding.searchView)
        ViewUtils.setupSearchViewFocus(binding.searchView)
        ViewUtils.getSearchEditText(binding.searchView).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Debounce typing before applying the search text
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500)
                    viewModel.searchText = s.toString()
                    hideLoader()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Setup runs when the data manager is neither initialised nor initialising, or when the
     * session is fresh. For example, an initialised manager with a session that is not fresh means
     * tabs, search and fetches are all skipped.
     */
    private fun startInitCoroutine() {
        lifecycleScope.launch {
            val isInitialisedOrInitialising =
                MaintenanceReminderDataManager.getInstance().isInitialised || MaintenanceReminderDataManager.getInstance().isInitialising
            val sessionFresh = UserSession.PREFS.isSessionFresh

            if (!isInitialisedOrInitialising || sessionFresh) {
                setupFilterTabs()
                setupSearchBar()
                viewModel.fetchAllServiceTasks()
                viewModel.fetchAllVendors()
            }
        }
    }

    private fun observeExpiredVehicleCount() {
        // Skipped once the banner has been dismissed. The count is awaited on the lifecycle scope,
        // so the banner is only updated while that scope is alive.
        if (subscriptionDismissed) return
        lifecycleScope.launch {
            val count =
                VehicleFragmentDataManager.getInstance().getExpiredVehiclesCount().await()
            showSubscriptionExpiry(count)
        }
    }

    private fun showSubscriptionExpiry(count: Int) {
        // A positive count shows the banner; zero or a negative count hides it.
        if (count > 0) {
            ViewUtils.show(binding.subscriptionExpiryLl)
            val expiredText = getString(R.string.expired_text)
            val highlightText = ViewUtils.formatHighlight(expiredText)
            val subscriptionText = getString(
                R.string.subscription_expire_text,
                count, highlightText
            )
            // Finds the highlighted word case-insensitively in the formatted sentence. The span
            // runs from that index for the highlight's length; for example, index 12 with length 7
            // colours characters 12 to 18. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right
            // after the span would take the colour too.
            val highlightIndex = subscriptionText.indexOf(highlightText, 0, true)
            val spannable = SpannableString(subscriptionText).apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.stopped_color)),
                    highlightIndex, highlightText.length + highlightIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            binding.subscriptionExpiryTv.text = spannable
            binding.subscriptionViewBtn.setOnClickListener { openScheduleList() }
            // Hides the banner and sets the flag that stops later lookups.
            binding.subscriptionDismissBtn.setOnClickListener {
                ViewUtils.hide(binding.subscriptionExpiryLl)
                subscriptionDismissed = true
            }
        } else {
            ViewUtils.hide(binding.subscriptionExpiryLl)
        }
    }

    /**
     * Opens the schedule list; both the banner's view button and the landing's schedule action use
     * it.
     */
    private fun openScheduleList() {
        val bundle = Bundle()
        bundle.putString("category", getString(R.string.service_schedule))
        bundle.putString(
            "entry_source",
            "SOURCE_DASHBOARD_SERVICE_RECORD_LIST"
        )
        activityNavigator.openServiceSchedule(requireContext(), bundle)
    }

    private fun confirmDeleteReminder(title: String, id: Int) {
        // The dialog has an empty title, and the delete runs only on confirm.
        ConfirmDialog(requireContext(), "", getString(R.string.delete_service_record_title),
            getString(R.string.delete), getString(R.string.cancel_text),
            object : ConfirmationListener {
                override fun onConfirm() {
                    observeDeleteResult(title, id)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Starts the delete and observes its result. If the returned LiveData already has observers,
     * nothing more is added. The loader flag is cleared first in every case. On success, the list
     * reloads and a toast names the deleted title; on error, the error message is shown.
     */
    private fun observeDeleteResult(title: String, id: Int) {
        viewModel.deleteReminder(id).let {
            if (it.hasObservers()) return
            it.observe(this) { response ->
                viewModel.showLoaderLiveData.value = false
                response.value?.let {
                    hideLoader()
                    ToastUtils.showToast(getString(R.string.deleted_message, title))
                }
                response.error?.let {
                    ToastUtils.showToast(it.message)
                }
            }
        }
    }

    // Shows the loader and reloads the reminder list
    private fun hideLoader() {
        ViewUtils.show(binding.llLoader)
        // The counts are refetched as well, so the tab labels follow the reloaded list through the
        // count observer.
        viewModel.fetchRemindersCountForVehicles()
        viewModel.refresh()
    }
}
