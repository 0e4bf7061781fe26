/*
 * Drives the vehicle list screen: it builds a RecyclerView adapter over the shared
 * VehicleFragmentDataManager list, changes the adapter's filter from pie-chart taps and the public
 * show methods, and shows a renewal and chat widget when some vehicles are expired or near expiry.
 * Live positions come from a socket subscription covering the visible rows plus a prefetch margin;
 * messages are parsed on the IO dispatcher, written in place into the shared vehicles, and the
 * changed rows are redrawn on the main thread. Opening search stops the socket and closing it
 * starts a new subscription. EventBus messages refresh the list, open vehicle pages or update the
 * widget counts. activityNavigator is set only by the injection in registerEventBus, so the
 * navigation paths need that call to have run first.
 */
package landing.vehiclefragment.controller

import javax.inject.Inject

import app.vehicle.list.VehicleListAdapter
import analytics2.AnalyticsLogger
import android.util.Log
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.vehicle1.model.VehicleTrackSocketModel
import com.ixlevio.fuel.ActionCallback
import core.BaseSearchController
import app.databinding.VehicleFragmentBinding
import app.vehicle.manager.VehicleFragmentDataManager
import app.di.AppComponentHolder
import app.extensions.gone
import app.extensions.searchClick
import app.extensions.show
import app.extensions.unregisterEventBus
import app.extensions.visible
import app.extensions.visibleItemRange
import app.dashboard.feature.FeatureGatingManager
import app.alrovan.ActiveStatusSixFilter
import app.alrovan.ActiveStatusTenFilter
import app.alrovan.ExpiredGpsFilter
import filters.IntermediateVehicleFilter
import app.alrovan.NoGpsFilter
import app.alrovan.RunningStatusFilter
import app.alrovan.SortOptionFirst
import app.alrovan.StoppedStatusFilter
import filters.VehicleTypeFilter
import app.vehicle.status.VehicleStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import listeners.FilterEmptyResultListener
import listeners.LoadingListener
import app.ui.Logger
import app.navigation2.AppNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.common.ProgressView
import app.vehicle2.VehicleLiveTrackSocket
import analytics3.AnalyticsEvents
import banner.BannerRefreshEvent
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * The constructor callbacks are the only way back to the host: openRenewalFlow runs from the
 * request button, refreshCallback runs on every data push, showBanner runs when the action widget
 * appears, and the two listeners are handed to the adapter for empty search and filter results.
 */
class VehicleFragmentController(
    val binding: VehicleFragmentBinding,
    private var searchView: SearchView?,
    private val openRenewalFlow: ActionCallback,
    private val refreshCallback: ActionCallback,
    private val showBanner: ActionCallback,
    private val fragmentManager: FragmentManager,
    private val onSearchEmptyResultCallback: LoadingListener,
    private val onFilterEmptyResultCallback: FilterEmptyResultListener
) : BaseSearchController<Vehicle>(), OnChartValueSelectedListener {


    /**
     * Job of the coroutine collecting socket messages; each new subscription cancels the previous
     * one through stopTrackSocket before it replaces this reference.
     */
    private var forwardTrackUpdate: Job? = null

    /**
     * Stays null when the data manager's list is not a List<Vehicle>; every use goes through ?.,
     * so filters, search and track updates then do nothing.
     */
    private var adapter: VehicleListAdapter? = null
    /**
     * Both are filled from string resources in sendWhatsappMessage just before use, so they are
     * never read uninitialised.
     */
    private lateinit var whatsappNumber: String
    private lateinit var whatsappMessage: String

    /**
     * Set by onSearchOpened and onSearchClosed and exposed through isSearchActive.
     */
    private var searchActive = false
    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * The root view's context is used for strings and navigation, and openLocation casts it to
     * Activity.
     */
    private val context = binding.root.context
    /**
     * Created lazily on first subscribe or close.
     */
    private val vehicleRepository by lazy { VehicleLiveTrackSocket() }
    /**
     * True while the list is not scrolling; fetchVisibleVehicleData does nothing while it is
     * false.
     */
    private var scrollIdle = true
    /**
     * Rows added past each edge of the visible range when subscribing, so rows about to scroll in
     * already get positions.
     */
    private val prefetchOffset = 5
    private val gson: Gson by lazy { Gson() }

    /**
     * Banner counts and the adapter both read the data manager's current state, so the screen
     * reflects whatever was loaded before construction.
     */
    init {
        loadBannerCounts()
        setupRecyclerView()
        updateDisclaimerVisibility()
    }

    /**
     * A null event is ignored. Any other event is cast to PieEntry, and its label is matched against
     * the status strings.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        val label = (e as PieEntry).label
        handleStatusLabel(label)
    }

    /**
     * Labels are compared ignoring case against the localised status strings; off and halt both
     * select the stopped filter, and an unmatched label leaves the filter unchanged.
     */
    private fun handleStatusLabel(label: String) {
        when {
            label.equals(context.getString(R.string.intermediate_status), true) -> {
                showIntermediateVehicles()
            }

            label.equals(context.getString(R.string.off_status), true) -> {
                showStoppedVehicles()
            }

            label.equals(context.getString(R.string.halt_status), true) -> {
                showStoppedVehicles()
            }

            label.equals(context.getString(R.string.running_status), true) -> {
                showRunningVehicles()
            }
        }
    }

    private fun showIntermediateVehicles() {
        adapter?.applyFilter(IntermediateVehicleFilter())
    }

    fun showOfflineVehicles() {
        adapter?.applyFilter(ActiveStatusSixFilter())

    }


    fun showParkedVehicles() {
        adapter?.applyFilter(NoGpsFilter())

    }


    /**
     * The collector is cancelled before the socket is closed, so no message is applied after
     * closing.
     */
    fun stopTrackSocket() {
        forwardTrackUpdate?.cancel()
        vehicleRepository.close()
    }

    /**
     * The placeholder shows only when the shared list is empty; the data is then pushed to the
     * adapter as pending items.
     */
    override fun refreshVehicleViews() {
        binding.placeholder.visible(VehicleFragmentDataManager.getInstance().dataList.isEmpty())
        setActionsVisible(isSearchMode())
        refreshAdapterData()
    }

    /**
     * Filtering by query is left to the adapter.
     */
    override fun onQueryChanged(query: String) {
        adapter?.setSearchQuery(query)
    }

    /**
     * The widget shows only when at least one count is positive and "general_chat_with_us" is
     * enabled; the chat card and request button are further gated by "general_vehicle_renewal".
     * For counts 0 and 2 with chat enabled, the widget appears with the text from
     * getRenewalText(0, 2, …). Click listeners are set again on each call, replacing the previous
     * ones.
     */
    private fun updateActionWidget(expiredCount: Int, nearExpiredCount: Int) {
        if (expiredCount > 0 || nearExpiredCount > 0) {
            if (FeatureGatingManager.get().isFeatureEnabled("general_chat_with_us")) {
                showBanner.execute()

                binding.actionWidget.noVehicleLayout.show()

                binding.actionWidget.notifyingText.text = VehicleStatusHelper.getRenewalText(
                    expiredCount,
                    nearExpiredCount,
                    context.resources
                )
                binding.actionWidget.whatsappCard.setOnClickListener {
                    AnalyticsLogger.ScreenEvents.logScreenEvent(
                        "Vehicles",
                        AnalyticsEvents.chatWithUsClicked()
                    )
                    sendWhatsappMessage()
                }

                binding.actionWidget.requestNowButton.setOnClickListener {
                    openRenewalFlow.execute()
                    AnalyticsLogger.ScreenEvents.logScreenEvent(
                        "Vehicles",
                        AnalyticsEvents.requestNowClicked()
                    )
                }
                binding.actionWidget.whatsappCard.visible(
                    FeatureGatingManager.get().isFeatureEnabled("general_vehicle_renewal")
                )
                binding.actionWidget.requestNowButton.visible(
                    FeatureGatingManager.get().isFeatureEnabled("general_vehicle_renewal")
                )
            } else {
                binding.actionWidget.noVehicleLayout.gone()
            }
        } else {
            binding.actionWidget.noVehicleLayout.gone()
        }
    }

    /**
     * Counts come from the data manager here, while later updates arrive as BannerRefreshEvent
     * pairs.
     */
    private fun loadBannerCounts() {
        val (expiredCount, nearExpiredCount) = VehicleFragmentDataManager.getInstance()
            .getExpiredAndExpiringCounts()
        updateActionWidget(expiredCount, nearExpiredCount)

    }


    /**
     * The adapter shares its layout manager with the RecyclerView so both see the same visible
     * range.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (VehicleFragmentDataManager.getInstance().dataList as? List<Vehicle>)?.let { dataList ->
            adapter = VehicleListAdapter(
                dataList,
                fragmentManager,
                layoutManager,
                object : ProgressView {
                    override fun setProgressVisible(visible: Boolean) {
                        binding.llLoader.visible(visible)
                    }
                },
                onSearchEmptyResultCallback,
                onFilterEmptyResultCallback
            )
        }
        binding.vehicleList.apply {
            // Without an item animator, the notifyItemChanged calls from frequent track updates
            // redraw rows without a change animation.
            itemAnimator = null
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@VehicleFragmentController.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Each time scrolling stops, a new socket subscription is opened for the rows now
                // on screen.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                    if (scrollIdle) {
                        initVehicleListWebSocket()
                    }
                }
            })
        }
    }

    /**
     * The listener comes from the base search controller, which routes queries to onQueryChanged.
     */
    private fun setupSearchView() {
        searchView?.setOnQueryTextListener(getQueryTextListener())
        searchView?.searchClick()
    }



    override fun onNothingSelected() {}

    /**
     * The number and message are read from resources on each tap, and the WhatsApp chat is opened
     * through the injected navigator.
     */
    private fun sendWhatsappMessage() {
        whatsappMessage = context.resources.getString(R.string.whatsapp_message)
        whatsappNumber = context.resources.getString(R.string.Whatsapp_number)
        activityNavigator.openWhatsApp(whatsappNumber, whatsappMessage, context)
    }


    override fun getNotifier(): VehicleManagerNotifier {
        return VehicleManagerNotifier("update_vehicle_ui")
    }

    /**
     * The host callback runs first, and then the current shared list is handed to the adapter as
     * pending items.
     */
    private fun refreshAdapterData() {
        refreshCallback.execute()
        (VehicleFragmentDataManager.getInstance().dataList as? List<Vehicle>)?.let {
            adapter?.setPendingItems(it)
        }
    }


    /**
     * Uses the same count and feature conditions as updateActionWidget, plus the flag passed in;
     * setActionsVisible passes the inverse of its argument, so the widget hides while actions are
     * visible.
     */
    private fun updateChatButtonVisibility(searchActive: Boolean) {
        val (expiredCount, nearExpiredCount) = VehicleFragmentDataManager.getInstance()
            .getExpiredAndExpiringCounts()
        binding.actionWidget.noVehicleLayout.visible(
            (expiredCount > 0 || nearExpiredCount > 0) &&
                    FeatureGatingManager.get().isFeatureEnabled("general_chat_with_us")
                    && searchActive
        )
    }

    private fun updateSearchHint() {
        searchView?.setQueryHint(context.getString(R.string.vehicle_search_title))
    }

    /**
     * The disclaimer follows the "app_v3_live_track" feature flag.
     */
    private fun updateDisclaimerVisibility() {
        binding.tvDisclaimerMessage.root.visible(
            FeatureGatingManager.get().isFeatureEnabled("app_v3_live_track")
        )
    }

    /**
     * A refresh message refreshes the views and then falls through; navigation needs a Long in the
     * event object, otherwise the method returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(datamanagerEvent: BusEvent) {
        if (datamanagerEvent.message == "notify_vehicle_manager_refreshed") {
            refreshVehicleViews()
        }
        // a vehicle row's tap (VehicleViewHolder, VehicleNoGpsHolder, VehicleExpiredHolder) opens that vehicle's page
        val vehicleId = datamanagerEvent.`object` as? Long ?: return
        when (datamanagerEvent.message) {
            "open_vehicle_detail_fragment" -> activityNavigator.openLocation(context as android.app.Activity, vehicleId)
            "open_no_gps_fragment" -> activityNavigator.openNoGps(context, vehicleId)
            "open_veh_expired_fragment" -> activityNavigator.openExpiredVehicles(context, vehicleId)
        }
    }


    /**
     * If no vehicle matches vid, every write is skipped but the list is still refreshed.
     * Coordinates are stored as text.
     */
    private fun applyTrackUpdate(
        vehicleSocketModel: VehicleTrackSocketModel
    ) {
        val vehicle =
            VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleSocketModel.vid)
        vehicle?.location?.latitude =
            vehicleSocketModel.latitude.toString()
        vehicle?.location?.longitude =
            vehicleSocketModel.longitude.toString()
        vehicleSocketModel.orientation?.let {
            vehicle?.location?.orientation =
                it
        }
        vehicle?.speed?.value = vehicleSocketModel.speed
        vehicle?.statusLastUpdated = vehicleSocketModel.timestamp
        vehicleSocketModel.motionStatusEnum?.let {
            vehicle?.movementStatus = it
        }

        // A present msSinceSec is converted with toLong and stored as text; when it is missing but
        // a motion status arrived, the old duration is cleared to an empty string; when both are
        // missing, the old value stays.
        vehicleSocketModel.msSinceSec?.let {
            vehicle?.movementSince = it.toLong().toString()
        } ?: run {
            if (vehicleSocketModel.motionStatusEnum != null) {
                vehicle?.movementSince = ""
            }
        }


        refreshAdapterData()
        // the vehicle was changed in place, so the differ sees no change: its row is redrawn here
        adapter?.getCurrentList()?.indexOfFirst { it.uniqueId == vehicle?.uniqueId }?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
    }

    /**
     * Each show method replaces the adapter's current filter with a new filter instance.
     */
    fun showAllVehicles() {
        adapter?.applyFilter(SortOptionFirst())
    }

    fun showMovingVehicles() {
        adapter?.applyFilter(RunningStatusFilter())
    }

    fun showIdleVehicles() {
        adapter?.applyFilter(ActiveStatusTenFilter())
    }

    fun showOverspeedVehicles() {
        adapter?.applyFilter(ExpiredGpsFilter())
    }

    fun showRunningVehicles() {
        adapter?.applyFilter(RunningStatusFilter())
    }

    fun showStoppedVehicles() {
        adapter?.applyFilter(StoppedStatusFilter())
    }

    /**
     * The type code is passed unchanged into VehicleTypeFilter.
     */
    fun showFilterByType(type: Int) {
        adapter?.applyFilter(VehicleTypeFilter(type))
    }

    /**
     * The event object is destructured as expired count first and near-expired count second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceived(vehicleListEventBus: BannerRefreshEvent) {
        if (vehicleListEventBus.message == "refresh_banner_data") {
            val (expiredCount, nearExpiredCount) = vehicleListEventBus.`object` as Pair<Int, Int>
            updateActionWidget(expiredCount, nearExpiredCount)
        }
    }


    /**
     * Live tracking is stopped for the whole search, and adapter updates are enabled while it
     * runs.
     */
    fun onSearchOpened() {
        searchActive = true
        stopTrackSocket()
        enterSearchMode()
        adapter?.setUpdatesEnabled(true)
        adapter?.setSearchActive(true)
        setActionsVisible(true)
    }

    /**
     * Tracking restarts before search mode ends; the query is cleared without submitting, after
     * the views are refreshed, and only then are adapter updates disabled.
     */
    fun onSearchClosed() {
        searchActive = false
        initVehicleListWebSocket()
        exitSearchMode()
        adapter?.setSearchActive(false)
        refreshVehicleViews()
        searchView?.setQuery("", false)
        adapter?.setUpdatesEnabled(false)
        setActionsVisible(false)
    }

    /**
     * The host may supply or replace the search view after construction; the hint and query
     * listener are attached each time.
     */
    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
        updateSearchHint()
        setupSearchView()
    }

    /**
     * The outer coroutine stops any running subscription first and stops there when consistent
     * motion status is disabled, so with the flag off no socket stays open.
     */
    fun initVehicleListWebSocket() {
        CoroutineScope(Dispatchers.Main).launch {
            stopTrackSocket()
            if (!VehicleStatusHelper.isConsistentMotionStatusEnabled())
                return@launch

            forwardTrackUpdate = CoroutineScope(Dispatchers.Main).launch {
                // Returns when the layout manager is not linear or its range is missing.
                val visibleItems =
                    (binding.vehicleList.layoutManager as? LinearLayoutManager)?.let {
                        it.visibleItemRange()
                    }
                var firstVisibleApiItemPosition: Int? = visibleItems?.first
                var lastVisibleApiItemPosition: Int? = visibleItems?.second
                if (firstVisibleApiItemPosition == null || lastVisibleApiItemPosition == null)
                    return@launch
                // NO_POSITION means the layout manager has no visible item to report, so no
                // subscription is opened.
                if (firstVisibleApiItemPosition == RecyclerView.NO_POSITION || lastVisibleApiItemPosition == RecyclerView.NO_POSITION)
                    return@launch

                // Subscribe to a few items beyond each edge of the visible range
                firstVisibleApiItemPosition =
                    if (firstVisibleApiItemPosition - prefetchOffset > 0)
                        firstVisibleApiItemPosition - prefetchOffset
                    else
                        0

                // With a list of 10 and visible rows up to 8, 10 > 13 is false, so the end becomes
                // 10, one past the last index; the size check in the loop skips that position.
                lastVisibleApiItemPosition =
                    if ((adapter?.getCurrentList()?.size
                            ?: 0) > lastVisibleApiItemPosition + prefetchOffset
                    )
                        lastVisibleApiItemPosition + prefetchOffset
                    else
                        (adapter?.getCurrentList()?.size ?: lastVisibleApiItemPosition)

                // Rows past the list end or with a null uniqueId are skipped with continue, so the
                // ID list can be shorter than the range.
                val vehicleUids = mutableListOf<String>()
                for (i in firstVisibleApiItemPosition..lastVisibleApiItemPosition) {
                    vehicleUids.add(
                        (
                                (adapter?.getCurrentList()?.takeIf {
                                    it.size > i
                                }?.get(i) ?: continue)
                                ).uniqueId
                            ?: continue
                    )
                }

                // joinToString uses its default ", " separator between IDs.
                val incomingMessages: Flow<String> =
                    vehicleRepository.subscribeToVehicle(vehicleUids.joinToString())

                // Only messages whose "message" object has action "current_coordinate" and an
                // object payload are turned into VehicleTrackSocketModel; other messages are
                // dropped, and parse errors are logged and swallowed so the stream keeps running.
                incomingMessages
                    .transform<String, VehicleTrackSocketModel> { message ->
                        try {
                            val messageObject =
                                (JSONObject(message).get("message") as? JSONObject)
                                    ?: return@transform
                            if (messageObject.get("action") as? String != "current_coordinate")
                                return@transform
                            (messageObject.get("payload") as? JSONObject)
                                ?.let { messagePayload ->
                                    VehicleTrackSocketModel::class.java.let { payloadType ->
                                        gson.fromJson(
                                            messagePayload.toString(),
                                            payloadType
                                        )
                                    }
                                        .also {
                                            emit(it)
                                            Log.i("WEB SOCKET", "EMIT ${it.vid}")
                                        }
                                }

                        } catch (e: Exception) {
                            Logger.d(e.message.toString())
                        }
                    }
                    .flowOn(Dispatchers.IO)
                    .collect {
                        applyTrackUpdate(it)
                    }
            }
        }
    }

    fun isScrollIdle(): Boolean {
        return scrollIdle
    }

    fun isSearchActive(): Boolean {
        return searchActive
    }

    /**
     * Public entry to the same refresh used by the data-refreshed event.
     */
    fun reloadVehicles() {
        refreshVehicleViews()
    }

    /**
     * Unregisters from events before stopping the socket, so no refresh runs during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.unregisterEventBus()
        stopTrackSocket()
    }

    /**
     * Unlike the socket path, only the visible rows are requested, with no prefetch margin, and
     * nothing happens while scrolling or when no rows are visible.
     */
    suspend fun fetchVisibleVehicleData() {
        if (!scrollIdle) return
        val visibleItems =
            (binding.vehicleList.layoutManager as? LinearLayoutManager)?.let {
                it.visibleItemRange()
            }
        var firstVisibleApiItemPosition: Int = visibleItems?.first ?: return
        var lastVisibleApiItemPosition: Int = visibleItems?.second ?: return
        if (firstVisibleApiItemPosition == RecyclerView.NO_POSITION || lastVisibleApiItemPosition == RecyclerView.NO_POSITION)
            return

        val vehicleUids = mutableListOf<String>()
        for (i in firstVisibleApiItemPosition..lastVisibleApiItemPosition) {
            vehicleUids.add((adapter?.getCurrentList()?.takeIf {
                it.size > i
            }?.get(i) ?: continue).uniqueId ?: continue)
        }

        // The collected IDs, possibly empty, are passed unchanged to the data manager.
        VehicleFragmentDataManager.getInstance().makeFetchFreshDataCall(vehicleUids)
    }

    /**
     * Lets the host set the idle state alongside the scroll listener.
     */
    fun setScrollIdle(idle: Boolean) {
        scrollIdle = idle
    }

    /**
     * The argument is inverted: true hides both the filter strip and the action widget.
     */
    fun setActionsVisible(visible: Boolean) {
        updateChatButtonVisibility(!visible)
        binding.actionWidget.filtersScroll.visible(!visible)
    }

    /**
     * The injection here fills activityNavigator.
     */
    override fun registerEventBus() {
        AppComponentHolder.getInstance().getEventsComponent().inject(this)
    }
}
