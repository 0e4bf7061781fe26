/*
 * Shows the vehicle list screen as a fragment that waits for the vehicle data manager to be ready,
 * then builds a filter tab bar, a VehicleFragmentController for the list and search, and a
 * VehicleAdapter whose filter items are computed off the main thread. EventBus events drive the
 * setup: a vehicle-manager ready event runs the full setup, state-manager events reload the
 * filters, and chart-legend events set a filter code. Tab selections map positions to controller
 * views and analytics tags. Resume, pause, hide and landing-tab changes start or stop a live
 * socket together with a 20-second polling loop.
 */
package com.ixlevio.landing.vehiclefragment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.ixlevio.R
import com.ixlevio.common.eventbus.ByteEvent
import com.ixlevio.common.manager.data.VehicleStateDataManager
import com.ixlevio.initlializer.notify.StateManagerNotifier
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import app.databinding.VehicleListBinding
import landing.tab.BaseLandingNavigationActivity
import landing.tab.LandingTabListItem
import app.callbacks.TabAware
import app.extensions.getSearchEditText
import app.extensions.getSearchIcon
import app.extensions.prepareSearchView
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.unregisterEventBus
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicle.manager.VehicleUiProvider
import app.dashboard.feature.FeatureGatingManager
import app.renewal.RenewalFragment
import landing.vehiclefragment.controller.VehicleFragmentController
import landing.common.fragment.LandingBaseFragment
import vehiclelist.VehicleAdapter
import analytics3.AnalyticsEvents2
import analytics3.ReportStrings
import permissions.PermissionsManager
import app.filtertabs.FilterTabBar as CustomTabsBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listeners.FilterEmptyResultListener as BannerCallback
import com.ixlevio.fuel.ActionCallback
import listeners.LoadingListener

@Suppress("DEPRECATION")
class VehicleListFragment : LandingBaseFragment(), TabAware {
    private var tabsBar: CustomTabsBar? = null

    companion object {
        /**
         * Held in the companion object, so the last selected tab's tag is shared by every instance
         * and outlives view recreation; it starts as the moving-tab tag.
         */
        private var screenTag: String? = ReportStrings.movingTabScreen()

        /**
         * Reads the vehicles flag from the navigation tab permissions; when those permissions are
         * not loaded, access counts as denied.
         */
        fun hasVehiclesAccess(): Boolean {
            val permissions = PermissionsManager.getInstance().navigationTabsPermissions
            return permissions?.vehicles ?: false
        }

        /** Whether the user may change vehicles (the navigation permissions' is_writable); unknown counts as no. */
        fun isVehicleWritable(): Boolean =
            PermissionsManager.getInstance().navigationTabsPermissions?.isWritable ?: false
    }

    private var binding: VehicleListBinding? = null
    /**
     * Pause between polling rounds in startListRefreshing: 20000 ms, that is 20 seconds.
     */
    private val refreshIntervalMillis = 20000L
    private var vehicleFragmentController: VehicleFragmentController? = null
    private var vehicleAdapter: VehicleAdapter? = null
    private var searchView: SearchView? = null
    /**
     * False until the first onTabSelected call, which marks the initial tab as seen without
     * logging an analytics event.
     */
    private var tabReported = false
    /**
     * Polling loop started by startListRefreshing and cancelled through cancelRefreshJob.
     */
    private var refreshJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreate(savedInstanceState)
        binding = VehicleListBinding.inflate(inflater)
        setHasOptionsMenu(true)
        return setupUI(
            inflater,
            container,
            R.layout.fragment_vehicle_list
        )
    }

    /**
     * Runs setup at once if the vehicle data is ready. Otherwise it starts a soft init and leaves
     * setup to onDataEvent, which calls initAll when the ready message arrives.
     */
    private fun initWhenReady() {
        if (VehicleFragmentDataManager.getInstance().isInitialised()) {
            initAll()
        } else {
            VehicleFragmentDataManager.getInstance().softInit()
        }
    }

    /**
     * Order matters here. The tab bar is built before the adapter that receives it. The controller
     * must exist before setupSearch, whose initSearch passes the search view to it and does
     * nothing while the controller is null.
     */
    private fun initAll() {
        initViews()
        ensureStatesInitialised()
        initUiControllers()
        setupSearch()
        initLanding()
    }

    private fun initViews() {
        // Returns without a tab bar when the binding or its filters layout is missing.
        tabsBar = CustomTabsBar(requireContext(), binding?.vehicleRequest?.filtersLayout ?: return).apply {
            setColumnCount(VehicleUiProvider.getColumnCount())
        }
    }

    private fun ensureStatesInitialised() {
        if (!VehicleStateDataManager.getInstance().isInitialised()) {
            VehicleStateDataManager.getInstance().softInit()
        }
    }


    private fun initUiControllers() {
        // Stays null when the binding is gone. The empty-result callbacks from search and from
        // filtering both end up toggling the no-data text.
        vehicleFragmentController = binding?.let {
            VehicleFragmentController(
                binding = it.vehicleContent,
                searchView = searchView,
                openRenewalFlow = object : ActionCallback { override fun execute() = openRenewalDialog() },
                refreshCallback = object : ActionCallback { override fun execute() = refreshFilters() },
                showBanner = object : ActionCallback { override fun execute() = onCloseTab() },
                fragmentManager = childFragmentManager,
                onSearchEmptyResultCallback = object : LoadingListener {
                    override fun onSearchEmptyResult(isLoading: Boolean) {
                        setNoDataVisible(isLoading)
                    }
                },
                onFilterEmptyResultCallback = object : BannerCallback {
                    override fun onFilterEmptyResult(visible: Boolean) {
                        setNoDataVisible(visible)
                    }
                }
            )
        }

        // Builds the adapter only once the fragment is resumed. Filter items are computed on the
        // Default dispatcher, and the isAdded check skips construction if the fragment is no
        // longer added.
        lifecycleScope.launchWhenResumed {
            val filtersDeferred = async(Dispatchers.Default) {
                VehicleUiProvider.getFilterUiItems(requireContext())
            }

            try {
                if (!isAdded) return@launchWhenResumed
                vehicleAdapter = VehicleAdapter(
                    fragment = this@VehicleListFragment,
                    tabsBar = tabsBar,
                    filterList = filtersDeferred.await(),
                    inflater = layoutInflater
                )
            } catch (e: Exception) {
                // The list stays without an adapter if the filters cannot be loaded
            }
        }
    }

    private fun loadFilters() {
        lifecycleScope.launchWhenResumed {
            val filtersDeferred = async(Dispatchers.Default) {
                VehicleUiProvider.getFilterUiItems(requireContext())
            }
            // With no adapter yet, the computed filters are dropped; initUiControllers supplies
            // filters itself when it creates the adapter.
            vehicleAdapter?.let { adapter ->
                val uiList = filtersDeferred.await()
                adapter.updateFilters(uiList)
            }
        }
    }

    private fun setupSearch() {
        val searchView = binding?.vehicleRequest?.searchView ?: return
        prepareSearchView(searchView)
        initSearch(searchView)

        // Tapping the search icon drops focus and closes any active search.
        searchView.getSearchIcon()?.setOnClickListener {
            searchView.clearFocus()
            closeSearch()
        }
        searchView.getSearchEditText().setOnFocusChangeListener(::onSearchFocusChanged)
    }



    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Reacts only to gaining focus; losing focus leaves the search as it is.
        if (view.hasFocus()) {
            vehicleFragmentController?.onSearchOpened()
        }
    }

    /**
     * Each listed position picks an analytics tag and a controller view. Positions 1, 2, 7 to 9
     * and any above 12 fall to the else branch, which filters by the position itself; for example,
     * position 7 calls showFilterByType(7).
     */
    override fun onTabSelected(position: Int) {
        when (position) {
            0 -> {
                screenTag = ReportStrings.allTabScreen()
                vehicleFragmentController?.showAllVehicles()
            }
            3 -> {
                screenTag = ReportStrings.movingTabScreen()
                vehicleFragmentController?.showMovingVehicles()
            }
            4 -> {
                screenTag = ReportStrings.idleTabScreen()
                vehicleFragmentController?.showIdleVehicles()
            }
            5 -> {
                screenTag = ReportStrings.parkedTabScreen()
                vehicleFragmentController?.showParkedVehicles()
            }
            6 -> {
                screenTag =
                    ReportStrings.offlineTabScreen()
                vehicleFragmentController?.showOfflineVehicles()
            }
            10 -> {
                screenTag =
                    ReportStrings.runningTabScreen()
                vehicleFragmentController?.showRunningVehicles()
            }
            11 -> {
                screenTag =
                    ReportStrings.stoppedTabScreen()
                vehicleFragmentController?.showStoppedVehicles()
            }
            12 -> {
                screenTag =
                    ReportStrings.overspeedTabScreen()
                vehicleFragmentController?.showOverspeedVehicles()
            }
            else -> {
                screenTag =
                    ReportStrings.otherTabScreen()
                vehicleFragmentController?.showFilterByType(position)
            }
        }
        // A null tag ends the call here, so neither the analytics event nor the socket start
        // happens.
        if (screenTag == null) {
            return
        }

        // The first selection is the initial tab and is not reported
        if (tabReported) {
            AnalyticsEvents2.logPairEvent("Vehicles", screenTag)
        } else {
            tabReported = true
        }
        // Opens the live vehicle-list socket for the newly selected view.
        vehicleFragmentController?.initVehicleListWebSocket()
    }

    override fun getScreenName(): String {
        return "Vehicles_All_Vehicles"
    }

    override fun setupController(view: View) {
    }

    override fun getBindingRootView(): View? {
        return binding?.root
    }

    /**
     * Redraws the list, then restarts the socket and the polling loop.
     */
    override fun onResume() {
        super.onResume()
        vehicleFragmentController?.refreshVehicleViews()
        startListRefreshing()
    }

    override fun onPause() {
        super.onPause()
        cancelRefreshJob()
    }

    /**
     * Hiding stops the socket and polling; showing the fragment again restarts them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            cancelRefreshJob()
        } else {
            startListRefreshing()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vehicleFragmentController?.onDestroy()
        vehicleAdapter?.cleanup()
        // Pairs with registerEventBus in onViewCreated, so the subscriber methods stop receiving
        // events once the view is gone.
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(datamanagerEvent: VehicleManagerNotifier) {
        // Any other message on this event type is ignored.
        if (datamanagerEvent.message.equals("notify_vehicle_manager_initialised")) {
            initAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        initWhenReady()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVehStatesEvents(stateManagerNotifier: StateManagerNotifier) {
        // The first initialisation and each refresh of vehicle states both recompute the filter
        // items.
        if (stateManagerNotifier.message.equals("notify_state_manager_initialised") ||
            stateManagerNotifier.message.equals("notify_state_manager_refreshed")
        ) {
            loadFilters()
        }
    }
    private fun initLanding() {
        // Only a BaseLandingNavigationActivity supplies the tab list; any other host skips this
        // step.
        val activity = requireActivity() as? BaseLandingNavigationActivity ?: return
        // The observer is added only when the list has none, so a repeated initAll does not
        // register a second one. It is tied to the view lifecycle.
        activity.getLandingTabList()
            ?.takeUnless { it.hasObservers() }
            ?.observe(viewLifecycleOwner, ::onTabChanged)
    }

    private fun onTabChanged(item: LandingTabListItem) {
        // Only the tracking tab keeps the vehicle list refreshing; every other landing tab stops
        // the socket and polling.
        when (item.tabTag) {
            "tracking_Tab" -> startListRefreshing()
            else -> cancelRefreshJob()
        }
    }

    private fun refreshFilters() = loadFilters()

    private fun onCloseTab() {}
    private fun setNoDataVisible(visible: Boolean) {
        // Defers the view change until the fragment is resumed, so an update that arrives while
        // paused is applied on resume.
        lifecycleScope.launchWhenResumed {
            binding?.noDataText?.setVisible(visible)
        }

    }

    private fun openRenewalDialog() {
        RenewalFragment.newInstance(null)
            .show(childFragmentManager, "RENEWAL_DIALOG")
    }

    override fun initSearch(searchView: SearchView) {
        vehicleFragmentController?.setSearchView(searchView)
    }

    fun closeSearch() {
        if (vehicleFragmentController != null && isSearchActive())
            vehicleFragmentController?.onSearchClosed()
    }

    fun isSearchActive(): Boolean = vehicleFragmentController?.isSearchActive() ?: false

    fun onBackPressed(): Boolean {
        // Returns true when this fragment consumed the back press by closing search; false lets
        // the caller handle it.
        return if (isSearchActive()) {
            closeSearch()
            true
        } else {
            false
        }
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. The byte code from the chart
     * legend goes unchanged to the adapter, and nothing happens before the adapter exists.
     */
    @Subscribe
    fun onChartLegendClicked(pieChartClickEventBus: ByteEvent) {
        onChartLegend(pieChartClickEventBus.bcode)
    }

    private fun onChartLegend(code: Byte) {
        vehicleAdapter?.setFilterCode(code)
    }

    override fun onTabReselected(position: Int) {

    }

    private fun startListRefreshing() {
        // When this feature flag is on, the socket-and-polling logic below is skipped entirely.
        if (FeatureGatingManager.getInstance()
                .isFeatureEnabled("old_vehicle_list_refresh_logic")
        ) return

        // Cancelling first stops any previous socket and loop. Doing it in this order means the
        // socket opened next is not closed by the cancel, and only one loop runs.
        cancelRefreshJob()
        vehicleFragmentController?.initVehicleListWebSocket()

        // Polls the visible vehicles until the fragment is hidden or not visible
        refreshJob = lifecycleScope.launchWhenCreated {
            // The check runs before each fetch. A fragment that stays visible fetches at 0, 20 and
            // 40 seconds; if it is hidden at 50 seconds, the loop exits when it wakes at 60
            // seconds, unless it was cancelled earlier. launchWhenCreated also suspends the loop
            // while the lifecycle is below CREATED.
            while (true) {
                if (isHidden || !isVisible) break
                vehicleFragmentController?.fetchVisibleVehicleData()
                delay(refreshIntervalMillis)
            }
        }
    }

    private fun cancelRefreshJob() {
        // Stops the live socket as well as the polling loop; a null job is skipped.
        vehicleFragmentController?.stopTrackSocket()
        refreshJob?.cancel()
    }

}
