/*
 * Shows alerts read from a database query in a list that can be filtered by criticality tabs,
 * searched, and limited by a date range chosen in a child date picker. Each database emission goes
 * through onAlertsLoaded, which builds the adapter on the first non-empty list and afterwards
 * feeds it the picker position and the view model's date range, then reapplies the selected tab's
 * filter. Date choices arrive as event bus messages and are passed to DateRangeViewModel, whose
 * loading flag toggles the loader against the list. The event bus subscription and the view-bound
 * fields both live from onCreateView to onDestroyView.
 */
package alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.controller.AlertFilterController
import com.ixlevio.alertsAndSubscriptions.controller.AlertSearchController
import com.ixlevio.alertsAndSubscriptions.model.Alert
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListEvents
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import alerts.viewmodel.DateRangeViewModel
import app.databinding.AlertsFragmentBinding
import app.alerts.AlertListAdapter
import app.common.ProgressView
import app.extensions.registerEventBus
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.toNumber
import app.extensions.unregisterEventBus
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import app.landing.LandingActionListener
import database.AlertsDaoHolder
import datefilter.DatePickerEvent
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import landing.tab.BaseLandingNavigationActivity
import permissions.PermissionsManager
import listeners.LoadingListener
import daterange.DateRange
import alertfilters.AlertTabsProvider
import alertfilters.CriticalFilter
import alertfilters.NonCriticalFilter
import app.alrovan.SortOptionFirst
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class AlertsFragment2 : BaseFragment2(), TabListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and a
     * callback arriving after the view is gone does nothing.
     */
    private var binding: AlertsFragmentBinding? = null
    private var alertsAdapter: AlertListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var filterTabs: FilterTabBar? = null
    private var filterController: AlertFilterController? = null
    private val viewModel: DateRangeViewModel by viewModels()

    /**
     * Tracks the inverse of the view model's loading flag, and refreshAlerts uses it as a gate; it
     * starts false, so a refresh before the first loading value is ignored.
     */
    private var listVisible = false
    /**
     * Set only in onTabSelected and cleared after one event is logged, so a filter reapplied by
     * onAlertsLoaded logs nothing unless a tab selection is still pending.
     */
    private var pendingFilterAnalytics = false
    /**
     * Holds the tab id that was selected when the search view gained focus; it stays -1 until that
     * first happens.
     */
    private var savedFilterPosition = -1

    companion object {

        /**
         * A null permission value counts as not readable.
         */
        fun isAlertsEnabled(): Boolean {
           return PermissionsManager.getAlertsReadable() ?: false
        }
    }

    override fun getScreenName(): String = "Alerts fragment"

    override fun setViewId(): Int = R.layout.fragment_alerts

    override fun setupComponents() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AlertsFragmentBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so events are received only while a
        // view exists.
        registerEventBus()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupFilterTabs only launches a coroutine, so the controller may not exist yet when
        // alerts first load; onAlertsLoaded then falls back to index -1, which selects the "All"
        // filter.
        setupFilterTabs()
        observeAlertsFromDb()
        observeLoadingState()
        setupDatePicker()
    }

    // ----------------------------------------------------
    // DATE PICKER
    // ----------------------------------------------------

    private fun findDatePickerFragment(): DatePickerFragment? =
        childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment

    private fun setupDatePicker() {
        findDatePickerFragment()?.run {
            setHost(DatePickerFragment.Host.ALERTS)
            // Starts the picker at position 0, the same position onAlertsLoaded assumes when the
            // picker cannot be found.
            selectItem(0)
        }
    }

    // ----------------------------------------------------
    // FILTER TABS
    // ----------------------------------------------------

    private fun trackFilterSelected(status: String) {
        // Logs the chosen status at most once per user selection, then clears the flag.
        if (pendingFilterAnalytics) {
            AnalyticsTracker.logEvent(
                "App_Alert_PrimaryFilter",
                EventProperties().apply {
                    putString("Status", status)
                },
                AnalyticsTracker.AnalyticsService.FIREBASE
            )
            pendingFilterAnalytics = false
        }
    }

    // ----------------------------------------------------
    // DATA OBSERVERS
    // ----------------------------------------------------

    private fun observeAlertsFromDb() {
        // Observation is skipped when the LiveData already has an active observer, and in that
        // case this view gets no updates from it.
        AlertsDaoHolder.alertsDao
            .getAlertsDataInDescendingOrder()
            ?.takeIf { !it.hasActiveObservers() }
            ?.observe(viewLifecycleOwner) { onAlertsLoaded(it) }
    }

    /**
     * The parent is told on every emission, including empty ones, before the list is checked.
     */
    private fun onAlertsLoaded(list: List<Alert>?) {
        (parentFragment as? LandingActionListener)?.onPrimaryAction()

        if (list.isNullOrEmpty()) return

        // On the first non-empty list the adapter is created and the picker limits are set; later
        // lists reuse the adapter with the current picker position, or 0 if the picker is missing.
        alertsAdapter?.run {
            updateData(
                findDatePickerFragment()?.selectedPosition ?: 0,
                viewModel.dateRange, list
            )
        } ?: run {
            setupAdapter(list)
            setDateRange()
        }

        // Reapplies the filter once started, because new data replaces what the adapter had
        // filtered.
        lifecycleScope.launchWhenStarted {
            applyFilterTab(filterController?.getSelectedIndex() ?: -1)
        }
    }

    private fun observeLoadingState() {
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
    }

    /**
     * The loader and the list are always shown opposite to each other.
     */
    private fun onLoadingChanged(isShow: Boolean) {
        binding?.loaderLayout?.setVisible(isShow)
        binding?.alertsRecyclerView?.setVisible(!isShow)
        listVisible = !isShow
    }

    // ----------------------------------------------------
    // UI LOGIC
    // ----------------------------------------------------

    private suspend fun awaitStartedAndRefresh() {
        // Suspends until the lifecycle is at least STARTED, then reselects the picker's current
        // position; the callback calls updateDateRange with no arguments, so the view model
        // receives null bounds.
        lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            findDatePickerFragment()?.selectPosition(findDatePickerFragment()?.selectedPosition ?: 0) {
                updateDateRange()
            }
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // The comparison is true when the query is empty and also when the search view or its
        // query is null; only then are the tabs hidden and restored.
        if (binding?.searchView?.query?.isEmpty() != false) {
            binding?.filterTabs?.setVisible(!hasFocus)

            // Clear the tab selection while searching and restore it afterwards
            filterTabs?.run {
                // For example, gaining focus with tab 1 selected saves 1 and selects getTab(-1);
                // losing focus later selects getTab(1).
                selectTab(
                    getTab(
                        if (hasFocus) run {
                            savedFilterPosition = getSelectedTabId()
                            -1
                        } else savedFilterPosition
                    )
                )
            }
        }
        // The focus event is logged whether or not the query is empty.
        if (hasFocus) {
            AnalyticsTracker.logEvent(
                "App_Alert_SearchPlaceholder",
                service = AnalyticsTracker.AnalyticsService.FIREBASE
            )
        }
    }

    /**
     * Id 0 maps to the critical filter and 1 to the non-critical one; every other value, including
     * -1, uses SortOptionFirst and is logged as "All".
     */
    private fun applyFilterTab(i: Int) {
        when (i) {
            0 -> {
                trackFilterSelected("Critical")
                alertsAdapter?.applyFilter(CriticalFilter())
            }

            1 -> {
                trackFilterSelected("Non Critical")
                alertsAdapter?.applyFilter(NonCriticalFilter())
            }

            else -> {
                trackFilterSelected("All")
                alertsAdapter?.applyFilter(SortOptionFirst())
            }
        }
    }

    // ----------------------------------------------------
    // ADAPTER & DATE
    // ----------------------------------------------------

    private fun setupAdapter(list: List<Alert>) {
        layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        ).also {
            binding?.alertsRecyclerView?.layoutManager = it
        }

        alertsAdapter = AlertListAdapter(
            list,
            viewModel.dateRange,
            object : ProgressView {
                // This callback toggles the views directly and leaves listVisible unchanged, so
                // the refresh gate follows only the view model's loading flag.
                override fun setProgressVisible(isVisible: Boolean) {
                    binding?.loaderLayout?.setVisible(isVisible)
                    // The list is hidden while the filter runs and shown again when it ends.
                    binding?.alertsRecyclerView?.setVisible(!isVisible)
                }
            },
            object : LoadingListener {
                override fun onSearchEmptyResult(isEmpty: Boolean) {
                    showEmptyState(isEmpty)
                }
            }
        ).also {
            binding?.alertsRecyclerView?.adapter = it
        }

        // Search is set up only after the adapter exists, because the search controller is given
        // that adapter.
        setupSearch()
    }

    private fun setDateRange() {
        // The allowed range runs from six days before now up to now; if now is the 10th at noon,
        // the minimum is the 4th at noon.
        findDatePickerFragment()?.setMaxAndMinDateInDatePickerDialog(
            DateRange(
                DateTime().minusDays(6).millis,
                System.currentTimeMillis()
            )
        )
    }

    // ----------------------------------------------------
    // FILTER SETUP
    // ----------------------------------------------------

    private fun setupFilterTabs() {
        // Runs once the fragment is at least CREATED; the tab bar stays null if the binding or the
        // filters layout is missing, and then no controller is built.
        lifecycleScope.launchWhenCreated {
            filterTabs = binding?.filtersLayout?.let {
                FilterTabBar(requireContext(), it)
            }

            filterController = filterTabs?.let {
                AlertFilterController(AlertTabsProvider.tabs, it, this@AlertsFragment2)
            }?.also {
                // The controller observes the fragment's lifecycle, and selecting its own current
                // index applies the starting tab.
                lifecycle.addObserver(it)
                it.selectTab(it.getSelectedIndex())
            }
        }
    }

    private fun setupSearch() {
        // Tied to the view lifecycle, so a new search controller is added for each new view.
        viewLifecycleOwner.lifecycle.addObserver(
            AlertSearchController(
                alertsAdapter,
                binding?.searchView
            )
        )

        binding?.searchView?.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(
                view,
                hasFocus
            )
        }
    }

    private fun showEmptyState(isEmpty: Boolean) {
        // Deferred until started; whenever isEmpty is true, the empty-state icon and heading are
        // set again.
        lifecycleScope.launchWhenStarted {
            binding?.run {
                alertsRecyclerView.setVisible(!isEmpty)
                noAlertFoundBinding.root.setVisible(isEmpty)
                noAlertFoundBinding.noDataIcon.setImageResource(R.drawable.ic_no_result)
                noAlertFoundBinding.noDataHeading.text =
                    getString(
                        R.string.no_alert_type_found
                    )
            }
        }
    }

    // ----------------------------------------------------
    // PUBLIC API
    // ----------------------------------------------------

    private fun updateDateRange(
        min: Long? = null,
        max: Long? = null
    ) {
        // Both bounds are null when this is called from awaitStartedAndRefresh.
        viewModel.applyDateRange(min, max)
    }

    fun refreshAlerts() {
        // A refresh is skipped while a load is in progress, which is whenever the list is not
        // showing.
        if (!listVisible) return
        // The parent is told first; the refresh itself then waits for STARTED.
        lifecycleScope.launchWhenStarted {
            (parentFragment as? LandingActionListener)?.onSecondaryAction()
            awaitStartedAndRefresh()
        }
    }

    // ----------------------------------------------------
    // EVENT BUS
    // ----------------------------------------------------

    override fun onTabSelected(tab: FilterTabBar.Tab) {
        // The index is stored before the filter is applied, so later data loads reapply this tab.
        filterController?.setSelectedIndex(tab.id)
        pendingFilterAnalytics = true
        applyFilterTab(tab.id)
    }

    override fun onTabUnselected(tab: FilterTabBar.Tab) {}
    override fun onTabReselected(tab: FilterTabBar.Tab) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // Events meant for other picker hosts are ignored.
        if (DatePickerFragment.Host.ALERTS != datePickerBus.listener) return

        (datePickerBus.`object` as? DateRange<*, *>)?.run {
            // Both bounds must be Long values; if either is missing, the event changes nothing.
            val min = (firstParam as? Long)?.let { toNumber(it) }
            val max = (secondParam as? Long)?.let { toNumber(it) }

            if (min != null && max != null) {
                val minVal = min
                val maxVal = max
                // The range is stored first so that later adapter updates in onAlertsLoaded use
                // it.
                viewModel.dateRange = DateRange(minVal, maxVal)

                // The first selection creates the view model's filter, and later selections only
                // apply the new bounds to it.
                viewModel.filter?.run {
                    this@AlertsFragment2.updateDateRange(minVal, maxVal)
                } ?: viewModel.initFilter(minVal, maxVal)
            }

        }
    }

    // ----------------------------------------------------
    // LIFECYCLE
    // ----------------------------------------------------

    override fun onPause() {
        super.onPause()
        (requireActivity() as? BaseLandingNavigationActivity)
            ?.showNewAlertsButtonDefault(false)
    }

    override fun onDestroyView() {
        // The subscription ends before the fields are cleared, and clearing them makes later
        // safe-call accesses do nothing.
        super.onDestroyView()
        unregisterEventBus()
        binding = null
        alertsAdapter = null
        layoutManager = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionListEventReceived(event: SubscriptionListEvents) {
        // Only this exact message starts a refresh; unlike refreshAlerts, it is not blocked while
        // loading.
        if (event.message == "refresh_subscriptions_list") {
            lifecycleScope.launchWhenStarted { awaitStartedAndRefresh() }
        }
    }
}
