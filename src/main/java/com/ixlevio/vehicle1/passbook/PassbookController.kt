/*
 * Shows a vehicle's passbook: it fetches timeline entries, geofence history alerts and DTC fault
 * events for a vehicle over a time range, merges them into one list in a RecyclerView, and lets
 * tabs filter that list while tab titles show per-category counts. load sets up the recycler and
 * tabs once, then reloadData cancels any running fetch and starts fetchDataFromServer. That method
 * combines three flows on Dispatchers.Default; each combined emission appends to the shared
 * listItems and recomputes counts, then switches to Main to refresh titles, adapter and
 * visibility. Tab order depends on login state, and updateTabTitles and updateDtcTab rely on that
 * order. The injected services are set at construction and again on rebind; release cancels the
 * fetch and is also run on an ON_DESTROY event.
 */
package com.ixlevio.vehicle1.passbook

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import app.databinding.VehiclePassbookBinding
import app.user.UserSession
import app.ui.DateFormatter
import app.di.AppComponentHolder
import app.vehicle2.VehicleFaultRepository
import app.extensions.hide
import app.extensions.normalize
import app.extensions.setVisible
import app.extensions.show
import app.common.ProgressView
import app.common.ResultHolder
import app.filters.EventOrMovementFilter
import app.filters.PassbookEventFilter
import app.filters.SupportedAlertFilter
import analytics3.AnalyticsEvents
import cards.service.CardsHttpApiService
import tracking.AnalyticsTracker
import passbook2.PassbookListAdapter
import passbook.PassbookEvent
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine

/**
 * vehicleId and passbookType can be replaced later by rebind. selectedEventType is a tab tag name
 * that indexOfTab matches against the PassbookTab enum names.
 */
class PassbookController internal constructor(
    private var vehicleId: Long,
    val itemBinding: VehiclePassbookBinding,
    private var passbookType: PassbookType = PassbookType.LIVE_DATA,
    private var selectedEventType: String? = null
): LifecycleEventObserver {

    private val logTag = "PassbookController"

    /**
     * The type is sent with the timeline and geofence requests and picks the analytics event and
     * screen name; only HISTORY shows the no-data description line.
     */
    enum class PassbookType{
        HISTORY, LIVE_DATA
    }

    /**
     * These counts are recomputed from the fetched lists on every combined emission and feed both
     * the tab titles and the no-data checks.
     */
    private var movingCount = 0
    private var stoppedCount = 0
    private var idlingCount = 0
    /**
     * Holds stoppedCount plus idlingCount, and is used by the stoppage tab unless idle-only is
     * checked.
     */
    private var stoppedOrIdlingCount = 0
    private var alertCount = 0
    private var dtcCount: Int = 0
    /**
     * Gates refresh and is passed back in by updateTimestamp; setLiveViewVisible also writes it.
     */
    var liveEnabled = false
    /**
     * Cancelled before each new fetch, in release, and when the live view is hidden, so at most
     * one fetch from this controller keeps appending to listItems.
     */
    private var fetchJob: Job? = null

    /**
     * Set by the inject call in init, so a fetch before injection would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    @Inject
    lateinit var vehicleFaultRepository: VehicleFaultRepository


    private val context = itemBinding.root.context


    private var adapter: PassbookListAdapter? = null
    /**
     * Stays false until the first combined emission; while false, the no-data view is held back
     * and the loader is kept visible.
     */
    private var dataLoaded = false

    /**
     * Source of the moving, stopped and idling counts.
     */
    private var timelineItems : List<Timeline> = mutableListOf()
    private var alerts : List<Alert> = mutableListOf()
    /**
     * Holds the DTC fault events from vehicleFaultRepository; its size is dtcCount and decides
     * whether the DTC tab exists.
     */
    private var geofenceAlerts: List<Alert> = mutableListOf()

    /**
     * The adapter receives this same list through its constructor and setPendingItems; load and
     * reloadData clear it before a new fetch.
     */
    private val listItems = mutableListOf<PassbookEvent>()
    /**
     * Holds the eventType of every SupportedEvents constant, used by the All and Alerts filters
     * and by the alert count.
     */
    private val supportedEventTypes = buildSupportedEventTypes()

    private val tabLayout: LocoTabLayoutPrimaryIndicator = itemBinding.passbookTabLayout
    private val noDataDescriptionTv: AppCompatTextView =
        itemBinding.passbookEventNoDataView.passbookNoDataDescriptionLineTv
    private val recyclerView: RecyclerView = itemBinding.vehiclePassbookRecycler
    private val noDataView: View = itemBinding.passbookEventNoDataView.root
    private val loaderLayout: LinearLayout = itemBinding.vehiclePassbookLoaderLl

    /**
     * Null while no DTC tab is shown.
     */
    private var dtcTab: TabLayout.Tab? = null
    /**
     * Set by the idle checkbox; when true, the stoppage tab counts and shows only idling entries.
     */
    private var showIdleOnly: Boolean = false

    /**
     * Injection has to happen here because the fetch uses the injected services.
     */
    init {
        registerLifecycleObserver()
    }

    /**
     * addTab appends the DTC tab after all other tabs, which is the position updateDtcTab assumes
     * when it sets the title at alerts position plus one.
     */
    private fun ensureDtcTab() {
        if (dtcTab == null) {
            dtcTab = tabLayout.newTab()
                .setText(getString(R.string.dtc_text))
                .setTag(PassbookTab.DTC_FAULTS)
            tabLayout.addTab(dtcTab!!)
        }
    }

    private fun fetchDataFromServer(vehicleId: Long, startDate: Long, endDate: Long) {
        // combine emits only once all three flows have emitted; after that, every emission from
        // any one flow runs all three handlers again with the latest result of each.
        fetchJob = CoroutineScope(Dispatchers.Default).launch {
            combine(
                cardsHttpApiService.getTimeline(
                    vehicleId,
                    startDate,
                    endDate,
                    passbookType
                ),
                cardsHttpApiService.getGeofenceHistory(
                    vehicleId,
                    startDate,
                    endDate,
                    passbookType
                ),
                vehicleFaultRepository.fetchDtcFaultEvents(
                    vehicleId,
                    startDate,
                    endDate
                )) { timelineResult, geofenceHistoryResult, geofenceAlertResult ->
                onTimelineReceived(timelineResult)
                onGeofenceHistoryReceived(geofenceHistoryResult)
                onGeofenceAlertsReceived(geofenceAlertResult)
            }.collect {
                onPassbookDataReceived()
            }
        }
    }

    /**
     * Runs on the Default dispatcher inside collect and only touches views after switching to
     * Main. For example, 3 Stopped and 2 Idling timeline entries give stoppedOrIdlingCount 5.
     */
    private suspend fun onPassbookDataReceived() {
        dataLoaded = true

        movingCount = filterTimelineByStatus("Moving").size
        stoppedCount = filterTimelineByStatus("Stopped").size
        idlingCount = filterTimelineByStatus("Idling").size
        stoppedOrIdlingCount = stoppedCount + idlingCount
        alertCount = getFilteredAlerts().size
        dtcCount = geofenceAlerts.size

        withContext(Dispatchers.Main) {

            updateTabTitles()
            adapter?.setPendingItems(listItems)
            // A logged-in user's first tab is stoppage, so its filter is applied here. The
            // following call sets visibility again from whether listItems has any item, and that
            // second call decides what is shown.
            if (UserSession.PREFS.isLoggedIn()) {
                adapter?.applyFilter(
                    EventOrMovementFilter(if (showIdleOnly) listOf("Idling") else listOf("Stopped", "Idling"))
                )

                updateVisibility(stoppedOrIdlingCount != 0)
            }

            updateVisibility(listItems.isNotEmpty())

            // The loader is hidden only after titles, items and visibility have been updated.
            loaderLayout.hide()
        }
    }


    private fun onTimelineReceived(timelineResult: ResultHolder<TimeLineResponse>) {
        // A null result value or a null timeline leaves timelineItems and listItems unchanged.
        // Each entry is wrapped with a null alert.
        timelineResult.value?.timeline?.let { timelineList ->
            timelineItems = timelineList.toList()

            listItems += timelineList.map { PassbookEvent(it, null) }

            Log.d(logTag, "timeline data received : ${listItems.size}")
        }
    }

    private fun onGeofenceHistoryReceived(alertsResult: ResultHolder<GeofenceHistory>) {
        // Each alert is wrapped with a null timeline; the log runs even when no alerts arrived.
        alertsResult.value?.alerts?.let { alertsList ->
            alerts = alertsList.toList()
            listItems += alerts.map { PassbookEvent(null, it) }
        }
        Log.d(logTag, "alerts data received : ${alerts.size}")
    }

    private fun onGeofenceAlertsReceived(geofenceAlertResult: ResultHolder<GeofenceHistory?>) {
        // These are the DTC fault events. They join listItems as alert-side entries, and the DTC
        // tab filters them out with PassbookEventFilter("DtcAlert").
        geofenceAlertResult.value?.alerts?.let { list ->
            geofenceAlerts = list.toList()
            listItems += list.map { PassbookEvent(null, it) }
        }
    }

    /**
     * Only alerts whose eventType is supported count toward the alerts tab title.
     */
    private fun getFilteredAlerts(): List<Alert> {
        return alerts.filter { it.eventType in supportedEventTypes }
    }

    private fun filterTimelineByStatus(status: String) =
        timelineItems.filter { it.movementStatus == status }


    private fun setupRecycler() {
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // When the adapter reports progress hidden before any data has loaded, the loader is kept
        // visible; otherwise it follows the adapter.
        adapter =
            PassbookListAdapter(listItems, manager, object: ProgressView {
                override fun setProgressVisible(visible: Boolean) {
                    if (!visible && !dataLoaded) loaderLayout.show()
                    else loaderLayout.setVisible(visible)
                }
            })

        recyclerView.apply {
            layoutManager = manager
            // The qualifier is needed because inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@PassbookController.adapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Clears the list, hands the empty list to the adapter, resets dataLoaded, reselects the tab
     * matching selectedEventType (the first tab when null), and then starts a new fetch.
     */
    private fun reloadData(startDate: Long, endDate: Long) {
        fetchJob?.cancel()
        listItems.clear()
        adapter?.setPendingItems(listItems)
        dataLoaded = false

        val position = indexOfTab(selectedEventType)
        tabLayout.getTabAt(position)?.select()

        // The previous fetchJob is cancelled above, so an earlier fetch stops appending to
        // listItems.
        fetchDataFromServer(vehicleId, startDate, endDate)
    }

    /**
     * Logged out: All 0 (selected), movements 1, stoppage 2, alerts 3, then DTC 4 when present.
     * Logged in: stoppage 0, alerts 1, DTC 2. updateTabTitles depends on this layout.
     */
    private fun setupTabs() {
        if (!UserSession.PREFS.isLoggedIn()) {
            tabLayout.addTab(
                tabLayout.newTab().setText(getString(R.string.all_text)).setTag(PassbookTab.All),
                true
            )
            tabLayout.addTab(
                tabLayout.newTab()
                    .setText(getString(R.string.passbook_movements)).setTag(PassbookTab.MOVING)
            )
        }

        tabLayout.addTab(
            tabLayout.newTab()
                .setText(getString(R.string.passbook_stoppage)).setTag(PassbookTab.STOPPED)
        )

        tabLayout.addTab(
            tabLayout.newTab()
                .setText(getString(R.string.passbook_alerts)).setTag(PassbookTab.ALERTS)
        )
        setupIdleCheckbox()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The idle-only frame is hidden on every selection; only showStoppageTab can show
                // it again.
                itemBinding.showIdleStoppageFl.hide()
                when (tab.tag) {
                    PassbookTab.All -> {
                        adapter?.applyFilter(EventOrMovementFilter(supportedEventTypes))

                        updateVisibility(listItems.isNotEmpty())

                        trackAnalytics(AnalyticsEvents.ReportStrings.allEvent())
                    }

                    PassbookTab.MOVING -> {
                        adapter?.applyFilter(PassbookEventFilter("Moving"))

                        updateVisibility(movingCount != 0)
                        trackAnalytics(AnalyticsEvents.ReportStrings.movingEvent())
                    }
                    PassbookTab.STOPPED -> {
                        showStoppageTab(tab.position)
                    }
                    PassbookTab.ALERTS -> {
                        adapter?.applyFilter(SupportedAlertFilter(supportedEventTypes))
                        // Visibility here uses all geofence alerts, while the title count uses
                        // only the supported ones.
                        updateVisibility(alerts.isNotEmpty())
                        trackAnalytics(AnalyticsEvents.ReportStrings.alertsEvent())
                    }
                    PassbookTab.DTC_FAULTS -> {
                        adapter?.applyFilter(PassbookEventFilter("DtcAlert"))

                        updateVisibility(geofenceAlerts.isNotEmpty())

                    }
                }

                Log.d(logTag, "passbookAdapter events size ${adapter?.events?.size}")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reselecting the stoppage tab re-applies the idle-only setting
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.tag == PassbookTab.STOPPED)
                    showStoppageTab(tab.position)
            }
        })
    }

    /**
     * Reselecting the current tab makes TabLayout dispatch onTabReselected, so on the stoppage tab
     * the filter and title are re-applied with the new checkbox state.
     */
    private fun setupIdleCheckbox() {
        itemBinding.showIdleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            showIdleOnly = isChecked
            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.selectedTabPosition))
        }
    }

    /**
     * With idle-only checked and idlingCount 2, the filter keeps only Idling, the title becomes
     * the stoppage text followed by " (2)", and the list shows because 2 is non-zero. The frame
     * appears only if the idle stoppage preference is enabled.
     */
    private fun showStoppageTab(position: Int) {
        val (moveList, count, event) = when {
            showIdleOnly == true -> Triple(
                listOf("Idling"), idlingCount, AnalyticsEvents.ReportStrings.idleStoppageEvent()
            )

            else -> Triple(
                listOf("Stopped", "Idling"), stoppedOrIdlingCount, AnalyticsEvents.ReportStrings.stoppedAndIdleEvent()
            )
        }
        adapter?.applyFilter(EventOrMovementFilter(moveList))
        setTabTitle(position, getString(R.string.passbook_stoppage), count)
        updateVisibility(count != 0)
        itemBinding.showIdleStoppageFl.setVisible(UserSession.PREFS.isIdleStoppageEnabled)
        trackAnalytics(event)
    }

    /**
     * Every tab event is reported under a live-view or history-passbook parent event, chosen from
     * passbookType.
     */
    private fun trackAnalytics(event: String) {
        val (customEvent, screen) = when (passbookType) {
            PassbookType.LIVE_DATA -> AnalyticsEvents.ReportStrings.liveViewEvent() to "Live View"
            else -> AnalyticsEvents.ReportStrings.historyPassbookEvent() to "Vehicle History Passbook"
        }
        AnalyticsTracker.trackEventWithScreenAndFilter(customEvent, screen, event)
    }

    /**
     * Logged out, the movements title goes to position 1 and stoppage to 2; logged in, stoppage is
     * 0. Alerts always follow stoppage, and DTC follows alerts.
     */
    private fun updateTabTitles() {
        // When the All tab is shown it takes position 0, followed by the movements tab
        val position = if (!UserSession.PREFS.isLoggedIn()) {
            setTabTitle(
                1,
                getString(R.string.passbook_movements),
                movingCount
            )
            2
        } else {
            0
        }
        val alertsPosition = position + 1
        setTabTitle(
            position,
            getString(R.string.passbook_stoppage),
            if (showIdleOnly) idlingCount else stoppedOrIdlingCount
        )
        setTabTitle(
            alertsPosition,
            getString(R.string.passbook_alerts),
            alertCount
        )
        updateDtcTab(alertsPosition)
    }

    /**
     * Compares normalized enum names of the tab tags. A null tag gives 0. With 4 tabs and no
     * match, the loop ends at 4, so getTabAt returns null and callers select nothing.
     */
    private fun indexOfTab(selectedTabTag: String?): Int {
        if (selectedTabTag == null) return 0
        var tabIndex = 0
        for (i in 0 until tabLayout.tabCount) {
            if ((tabLayout.getTabAt(i)?.tag as? PassbookTab)?.name?.normalize() ==
                selectedTabTag.normalize()
            ) {
                tabIndex = i
                break
            } else tabIndex = i + 1
        }
        return tabIndex
    }

    // The DTC tab follows the alerts tab at the given position
    private fun updateDtcTab(position: Int) {
        // The DTC tab is added the first time any fault event arrives and removed when a later
        // load has none.
        if (dtcCount > 0) {
            ensureDtcTab()
            setTabTitle(position + 1, getString(R.string.dtc_text), dtcCount)
        } else {
            dtcTab?.let {
                tabLayout.removeTab(it)
                dtcTab = null
            }
        }
    }

    /**
     * A position with no tab is ignored through the safe call.
     */
    private fun setTabTitle(position: Int, title: String, count: Int) {
        tabLayout.getTabAt(position)?.text = "$title ($count)"
    }

    private fun getString(resId: Int) = context.getString(resId)

    /**
     * Clears the component held by AppComponentHolder and stops any fetch in progress.
     */
    fun release(){
        AppComponentHolder.getInstance().clearWk()
        fetchJob?.cancel()
    }

    private fun registerLifecycleObserver() {
        // Gets the component for the current vehicleId and context and injects the service fields.
        // rebind calls this again so the fields match the new vehicle.
        AppComponentHolder.getInstance().getWk(vehicleId, context).inject(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }

    /**
     * The no-data view appears only once data has loaded and the current tab has nothing; its
     * description line shows only for HISTORY.
     */
    private fun updateVisibility(isVisible: Boolean) {
        if (!isVisible && dataLoaded){
            noDataView.show()
            recyclerView.hide()
            noDataDescriptionTv.setVisible(passbookType == PassbookType.HISTORY)
        }
        else {
            noDataView.hide()
            recyclerView.show()
        }
    }

    private fun buildSupportedEventTypes() = EnumSet.allOf(SupportedEvents::class.java)
        .map { it.eventType }

    /**
     * A null adapter marks the first call, so the recycler and tabs are built only once.
     */
    fun load(startDate: Long, endDate: Long){
        if (adapter==null) {
            setupRecycler()
            setupTabs()
        }
        listItems.clear()
        loaderLayout.show()
        reloadData(startDate, endDate)
    }

    /**
     * Only swaps the vehicle, type and injected services; callers still have to call load to fetch
     * data for them.
     */
    fun rebind(vehicleId: Long, passbookType: PassbookType){
        this.passbookType = passbookType
        this.vehicleId = vehicleId
        registerLifecycleObserver()
    }

    fun setLiveAndLoad(isLive: Boolean,startDate: Long, endDate: Long){
        liveEnabled = isLive
        // Loads only when live or when the user is logged in; otherwise it just records the live
        // flag.
        if (isLive || UserSession.PREFS.isLoggedIn()) load(startDate, endDate)
    }

    /**
     * Live view of the vehicle screen: the passbook follows today's events up to [timestamp];
     * [timeText] is that time as shown to the user.
     */
    fun updateLiveView(isLive: Boolean, timeText: String, timestamp: Long) {
        Log.d(logTag, "live view updated at $timeText")
        // The range runs from the start of the day containing timestamp up to timestamp itself.
        setLiveAndLoad(isLive, DateFormatter.startOfDay(timestamp), timestamp)
    }

    fun updateTimestamp(timeText: String, timestamp: Long) {
        // Keeps the current live flag, so the load depends on the last value set.
        updateLiveView(liveEnabled, timeText, timestamp)
    }

    fun setLiveViewVisible(visible: Boolean) {
        liveEnabled = visible
        // A collapsed live view stops the fetch in flight.
        if (!visible) fetchJob?.cancel()
    }

    /**
     * Unlike load, this neither builds the views nor shows the loader; it just reloads under the
     * same live or login condition.
     */
    fun refresh(startDate: Long, endDate: Long){
        if (liveEnabled||UserSession.PREFS.isLoggedIn()) reloadData(startDate, endDate)
    }

    fun setSelectedEventType(selectedEvent: String?) {
        // A null event type keeps the previous selection.
        if (selectedEvent != null) {
            selectedEventType = selectedEvent
            val tabIndex = indexOfTab(selectedEvent)
            tabLayout.getTabAt(tabIndex)?.select()
        }
    }
}
