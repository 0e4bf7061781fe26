/*
 * Drives a single-vehicle live location screen by merging four data sources into LiveData fields
 * the view observes. The sources are a REST location poll re-posted on a Handler every minute, a
 * websocket of live coordinates, a three-minute coroutine poll of vehicle detail whose flow feeds
 * the today report, and EventBus messages. When the bus delivers a successful single-vehicle
 * update whose id matches vehicleId, the location poll and the websocket start. Received
 * coordinates are held as fromLocationData and latestLocationData, and updateMarkerOnMap moves the
 * marker between them, animated or directly. onStop closes the socket and the detail poll,
 * onRestart reopens the socket, and onCleared tears down the rest.
 */
package com.ixlevio.vehicle1.location.fragment

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import org.greenrobot.eventbus.EventBus
import cards.service.CardsHttpApiService
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.taltazo.model.TaltazoTransactionDetail
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.TodayReport
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.LocationCoordinateData
import com.ixlevio.vehicle1.model.VehicleDetails
import com.ixlevio.vehicle1.model.VehicleTrackSocketModel
import daterange.DateRangeCalculator
import app.di.AppComponentHolder
import events.IconEvent
import events.VehicleDetailEvent
import app.vehicle.expired.formatDataReceivedAt
import app.extensions.ViewUtils
import app.extensions.getStatusColor
import app.dashboard.feature.FeatureGatingManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.vehicle.manager.VehicleFragmentDataManager
import maputils.interpolate
import retrofit2.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.prefs.PreferenceStore
import dagger.Lazy
import app.vehicle2.VehicleLiveTrackSocket
import app.vehicle2.VehicleRepository
import app.common.ResultHolder
import retrofit2.Response
import app.ui.DateFormatter
import app.ui.Logger
import app.user.UserSession
import app.vehicle.expired.VehicleUtil

/**
 * vehicleId comes from the constructor vehicle's uniqueId, and the injected fields below are only
 * filled in init, so nothing may use them before construction ends.
 */
class LocationFragmentViewModel(vehicle: Vehicle?) : ViewModel() {

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    @Inject
    internal lateinit var httpApiService: ApiService

    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    @Inject
    lateinit var vehicleIconDetailRepository: VehicleRepository

    @Inject
    lateinit var dateTimeFilterManager: DateRangeCalculator

    /**
     * Carries the repeating location-poll runnable. removeCallbacksAndMessages(null) in
     * changeVehicleId and onCleared drops every pending callback on this handler.
     */
    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var context: Context

    /**
     * Created on first use. changeVehicleId calls cancelJobs on it, while stopLiveTrackWebSocket
     * and onCleared call close.
     */
    private val vehicleLiveTrackRepository: VehicleLiveTrackSocket by lazy { VehicleLiveTrackSocket() }
    private val gson by lazy {
        Gson()
    }
    /**
     * Read once at construction. updateMarkerOnMap animates only when this is exactly true, so
     * null behaves like false.
     */
    private val shouldAnimateLiveTrack: Boolean? = UserSession.PREFS.shouldAnimateLiveTrack
    /**
     * With DROP_OLDEST, if the main-thread collector falls behind, only the newest 40 parsed
     * coordinates wait in the buffer and older ones are discarded.
     */
    private val webSocketLiveLocationFlowBufferSize = 40

    companion object {
        /**
         * 60 × 1000 = 60,000 ms between the end of one location request and the next.
         */
        const val GET_CURRENT_LOCATION_TIME: Long = 60L * 1000L
        /**
         * 180,000 ms, i.e. three minutes between vehicle-detail fetches.
         */
        const val TODAY_REPORT_POLLING_INTERVAL_IN_MILLIS = 180000L
    }


    /**
     * Holds the latest in-flight location request so changeVehicleId and onCleared can cancel it.
     */
    private var call: Call<Vehicle>? = null
    private var locationListenerJob: Job? = null
    /**
     * Set in onCleared. The runnable checks it so that a callback still arriving after clearing
     * does not start a new request.
     */
    private var isVmCleared: Boolean = false

    val singleVehicleCallThrowable: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val currentLocationText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val lastUpdatedAt: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Private mutable holder exposed read-only through lastTollInfo; the same pattern is used for
     * the DTC count, the last-hour report and the marker position.
     */
    private val _lastTollInfo: MutableLiveData<TaltazoTransactionDetail> by lazy { MutableLiveData<TaltazoTransactionDetail>() }
    val lastTollInfo: LiveData<TaltazoTransactionDetail> by lazy { _lastTollInfo }
    val speedLiveData: MutableLiveData<UnitModel> by lazy { MutableLiveData<UnitModel>() }
    private val _dtcFaultCountMutableLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val dtcFaultCountLiveData: LiveData<Int> by lazy { _dtcFaultCountMutableLiveData }
    val motionStatusLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val motionStatusText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val todayReport: MutableLiveData<TodayReport> by lazy { MutableLiveData<TodayReport>() }
    private val _lastOneHourReportLiveData: MutableLiveData<TodayReport> by lazy { MutableLiveData<TodayReport>() }
    val lastOneHourReportLiveData: LiveData<TodayReport> by lazy { _lastOneHourReportLiveData }
    /**
     * Lazy, so it starts with whatever vehicle holds on first access, not necessarily the
     * constructor value.
     */
    val vehicleCTA: MutableLiveData<Vehicle> by lazy { MutableLiveData<Vehicle>(this.vehicle) }
    val currentLatLng: MutableLiveData<LatLng> by lazy { MutableLiveData<LatLng>() }
    val orientationLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }
    val motionStatusTextColor: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val isVehicleDetailInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val vehicleIconLiveData: MutableLiveData<VehicleIconDetail> by lazy { MutableLiveData<VehicleIconDetail>() }
    private val _markerPosLatLngLiveData: MutableLiveData<LatLng?> by lazy { MutableLiveData<LatLng?>() }
    /**
     * Not lazy, so building the view model forces the lazy private holder to be created at once. A
     * null value tells the view there is no marker position.
     */
    val markerPosLatLngLiveData: LiveData<LatLng?> = _markerPosLatLngLiveData
    var todayReportFetchingJob: Job? = null
    /**
     * One poll step. The request's callbacks re-post this runnable, which makes the poll repeat.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (!isVmCleared) {
                getVehicleCurrentLocation()
            }
        }
    }
    /**
     * Latest parsed socket message. updateSocketDataInDataManager reads it, including from onStop
     * after the socket is closed.
     */
    private var vehicleTrackSocketModel: VehicleTrackSocketModel? = null
    /**
     * Set only from REST responses. Socket speeds reuse it, so they carry a null unit until the
     * first REST response arrives.
     */
    private var speedUnit: String? = null
    var vehicle = vehicle
    var vehicleId: Long? = vehicle?.uniqueId?.toLong()
    var resources: Resources? = null
    var polylineList: PolylineList? = null
    /**
     * Newest received point, stamped with its local arrival time. It is the target of the next
     * marker move.
     */
    var latestLocationData: LocationCoordinateData? = null
    /**
     * Start point of the next marker move. It advances to the captured latest point only when an
     * animation runs to completion.
     */
    var fromLocationData: LocationCoordinateData? = null
    /**
     * Stays true when an animation is cancelled midway, which makes updateMarkerOnMap start the
     * next move from the marker's current position.
     */
    private var isMarkerAnimationInProgress = false
    private var markerAnimationJob: Job? = null
    var vehicleMarker: Marker? = null
    /**
     * Read once. It chooses the date formatter and whether socket messages update the status and
     * last-updated text.
     */
    val isLiveTrackViewV3Enabled: Boolean = FeatureGatingManager
        .getInstance()
        .isFeatureEnabled("app_v3_live_track")

    init {
        // Injection must come before observeVehicleDetailForTodayReport, because that call uses
        // cardsHttpApiService.
        AppComponentHolder.getInstance().appComponent.inject(this)
        // Paired with unregister in onCleared.
        ViewUtils.register(this)
        observeVehicleDetailForTodayReport()
    }

    /**
     * Zero duration jumps straight to the target. Otherwise any running animation is cancelled and
     * a Main-thread loop posts an interpolated point every 50 ms until progress t reaches 1.
     */
    private fun animateMarker(fromLatLng: LatLng, toLatLng: LatLng, durationMs: Long) {
        if (durationMs == 0L)
            _markerPosLatLngLiveData.value = toLatLng
        else {
            stopMarkerAnimation()
            // Captured now so that, on completion, fromLocationData becomes the point this
            // animation was aimed at, even if newer points arrive meanwhile.
            val localFromLocationData = this.latestLocationData
            markerAnimationJob = viewModelScope.launch(Dispatchers.Main) {
                val startTime = SystemClock.uptimeMillis()
                val duration = durationMs

                isMarkerAnimationInProgress = true
                do {
                    val elapsed = SystemClock.uptimeMillis() - startTime
                    // For example, with a 1000 ms duration, a frame at 550 ms gives t = 0.55.
                    // Because frames are 50 ms apart, the last frame's t can be above 1.
                    val t = elapsed / duration.toFloat()

                    val latLng = interpolate(fromLatLng, toLatLng, t)
                    _markerPosLatLngLiveData.value = LatLng(latLng.latitude, latLng.longitude)

                    // Repeat till progress is complete.
                    delay(50)
                    // Only a completed run reaches here. A cancelled job exits at delay, leaving
                    // fromLocationData and the in-progress flag unchanged.
                    if (t >= 1f) {
                        fromLocationData = localFromLocationData
                        isMarkerAnimationInProgress = false
                    }
                } while (t < 1f)
            }
        }
    }

    private fun cancelLocationDataWebSocket() = vehicleLiveTrackRepository.cancelJobs()


    /**
     * Maps the Vehicle status constants to display text; anything else, including null, gets the
     * no-data text. The result is null while resources has not been set by changeVehicleId.
     */
    private val Int?.getString
        get() =
            when (this) {
                Vehicle.RUNNING -> resources?.getString(R.string.running_text)
                Vehicle.HALT -> resources?.getString(R.string.stopped_text)
                Vehicle.IDLE -> resources?.getString(R.string.idle)
                Vehicle.INTERMITTENT -> resources?.getString(R.string.interm_text)
                Vehicle.AWAITING_DATA -> resources?.getString(R.string.awaiting_data_text)
                Vehicle.DEVICE_OFFLINE -> resources?.getString(R.string.device_offline_text)
                else -> resources?.getString(R.string.no_data_avl)
            }

    private fun getLastDataReceivedString(endTime: Long?): String {
        return if (isLiveTrackViewV3Enabled) {
            formatDataReceivedAt(endTime, context)
        }else{
            VehicleUtil.getLastCheckedText(resources, endTime)
        }
    }

    /**
     * Combines status text with a relative time. For example, HALT with a numeric since-value
     * gives the last_movement_text format with both parts. A null or non-numeric since-value,
     * caught as an exception, yields the status text alone, and null status text yields "".
     */
    private fun getLastMovementText(movementStatus: Int?, movementSince: String?): String {
        val movementText = movementStatus.getString
        val sinceText =
            try {
                if (movementSince == null) {
                    ""
                } else {
                    DateFormatter.formatTimeAgo(movementSince.toLong(), context)
                }
            } catch (exception: Exception) {
                ""
            }
        return (if (movementText.isNullOrEmpty() || sinceText.isNullOrEmpty()) movementText
        else String.format(
            ViewUtils.getString(this, R.string.last_movement_text),
            movementText,
            sinceText
        )) ?: ""
    }

    /**
     * Duration comes from the gap between the two arrival stamps. A 400 ms gap gives 0, so the
     * marker jumps; 800 gives 200, 2500 gives 1000, and 4000 or a missing stamp gives 5000.
     */
    private fun getTimeToAnimateMarker(fromLatLngTime: Long?, toLatLngTime: Long?): Long {
        if (fromLatLngTime != null && toLatLngTime != null) {
            val diff = toLatLngTime - fromLatLngTime
            return when {
                diff <= 500L -> 0L
                diff <= 1000L -> 200L
                diff <= 3000L -> 1000L
                else -> 5000L
            }
        }

        return 5000L
    }

    /**
     * Does nothing when vehicleId is null. A failure retries after one minute, and a success with
     * a body updates LiveData and the shared copy, then schedules the next poll.
     */
    private fun getVehicleCurrentLocation() {
        (vehicleId?.apply {
            call = httpApiService.getVehicleTrack(this)
            call?.enqueue(object : ServiceCallback<Vehicle>() {
                override fun handleFailure(call: Call<Vehicle>, t: Throwable) {
                    handler.postDelayed(runnable, GET_CURRENT_LOCATION_TIME)
                }

                override fun handleSuccess(call: Call<Vehicle>, response: Response<Vehicle>) {
                    (Thread.currentThread() == Looper.getMainLooper().thread).toString()
                    response.body()?.let {
                        updateData(it)
                        // this@apply is the vehicleId being polled.
                        updateDataInDataManager(this@apply, it)
                        handler.postDelayed(runnable, GET_CURRENT_LOCATION_TIME)
                    }
                }
            })
        })
    }

    /**
     * Runs in viewModelScope until cancelled. The fetch result is not read here, and each pass
     * waits three minutes after the fetch returns, so the spacing is the fetch time plus the
     * interval.
     */
    private fun getVehicleDetailRecurringJob(): Job {
        return (viewModelScope.launch {
            while (isActive) {
                cardsHttpApiService.fetchVehicleDetail(vehicleId)
                delay(TODAY_REPORT_POLLING_INTERVAL_IN_MILLIS)
            }
        })
    }

    /**
     * Started from init and runs for the view model's lifetime. Consecutive equal responses are
     * dropped, and responses without a todayReport are skipped, so todayReport keeps its last
     * value.
     */
    private fun observeVehicleDetailForTodayReport() {
        viewModelScope.launch {
            cardsHttpApiService.getVehicleFlow()
                .distinctUntilChanged()
                .transform { response ->
                    response.value?.todayReport?.let {
                        emit(it)
                    }
                }.collect {
                    todayReport.value = it
                }
        }
    }

    private fun openLiveTrackWebSocket() {
        // Stops when GPS is known not installed or the vehicle is expired; a null isGpsInstalled
        // does not stop it. onRestart closes any previous socket before calling this.
        if (vehicle?.isGpsInstalled == false || vehicle?.isExpired == true) return
        val vehicleId = vehicleId ?: return
        locationListenerJob = viewModelScope.launch(Dispatchers.Main) {
            // Parsing runs on Default through flowOn, while the collect block runs on Main. Only
            // messages whose action is current_coordinate and whose payload is a JSON object are
            // emitted, and a message that fails to parse is logged and skipped.
            vehicleLiveTrackRepository.subscribeToVehicle(vehicleId.toString())
                .transform {
                    try {
                        (JSONObject(it)["message"] as? JSONObject)?.let { message ->
                            when (message["action"]) {
                                "current_coordinate" -> (message["payload"] as? JSONObject)?.let { payload ->
                                    emit(gson.fromJson(payload.toString(), VehicleTrackSocketModel::class.java))
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        Logger.d(exception.message.toString())
                    }
                }
                .buffer(webSocketLiveLocationFlowBufferSize, BufferOverflow.DROP_OLDEST)
                .flowOn(Dispatchers.Default)
                .collect {
                    // Stored before the data-manager update, because that method reads this field
                    // rather than taking a parameter.
                    vehicleTrackSocketModel = it
                    updateSocketDataInDataManager()
                    if (it.latitude != null && it.longitude != null) {
                        val lng = it.longitude
                        val lat = it.latitude
                        currentLatLng.value = LatLng(lat, lng)
                        // The first coordinate also becomes the start point, so the first
                        // updateMarkerOnMap has both ends. Later coordinates only replace the
                        // latest point.
                        if (fromLocationData == null) {
                            fromLocationData = LocationCoordinateData(
                                lat,
                                lng,
                                System.currentTimeMillis()
                            )
                        }
                        latestLocationData = LocationCoordinateData(
                            lat,
                            lng,
                            System.currentTimeMillis()
                        )
                    }
                    if (it.orientation != null) {
                        orientationLiveData.value = it.orientation
                    }
                    if (it.speed != null) speedLiveData.value =
                        UnitModel(it.speed, speedUnit)
                    // Only with the v3 flag does the socket drive the last-updated and status
                    // text; otherwise those come from REST responses and bus events.
                    if (isLiveTrackViewV3Enabled) {
                        it.timestamp?.let {
                            lastUpdatedAt.value = getLastDataReceivedString(it)
                        }
                        it.motionStatusEnum?.let { status ->
                        motionStatusText.value = getLastMovementText(status,null)
                        motionStatusTextColor.value = getStatusColor(status)
                        motionStatusLiveData.value = status
                    }
                }
            }
        }
    }

    /**
     * Posts the latest received vehicle data on the event bus.
     */
    private fun sendVehicleUpdateEvent(vehicle: Vehicle?) {
        EventBus.getDefault().post(VehicleDetailEvent("vehicle_data_received", vehicle))
    }

    /**
     * Cancelling the collector stops the flow, and close shuts the socket itself.
     */
    private fun stopLiveTrackWebSocket() {
        locationListenerJob?.cancel()
        vehicleLiveTrackRepository.close()
    }

    private fun stopMarkerAnimation() {
        markerAnimationJob?.cancel()
    }

    /**
     * Copies a REST vehicle into LiveData and this view model's stored vehicle. An exception is
     * logged, and the assignments after it are skipped.
     */
    private fun updateData(vehicle: Vehicle?) {

        try {
            vehicle?.run {
                // A status of 0 leaves the status, colour, text and last-updated LiveData as they
                // were.
                if (movementStatus != 0) {
                    this@LocationFragmentViewModel.vehicle?.movementStatus = movementStatus
                    val color = getStatusColor(movementStatus)
                    val text = getLastMovementText(movementStatus, movementSince)
                    motionStatusLiveData.value = movementStatus
                    motionStatusText.value = text
                    motionStatusTextColor.value = color
                    lastUpdatedAt.value = getLastDataReceivedString(statusLastUpdated)
                }
                this@LocationFragmentViewModel.vehicle?.dtcFaultCount = dtcFaultCount
                speedUnit = location.speed?.unit
                currentLocationText.value = location.address
                // Reads the stored vehicle, not the argument, so the toll info does not change
                // when this runs from the location poll.
                _lastTollInfo.value = this@LocationFragmentViewModel.vehicle?.lastTaltazoTransaction
                _dtcFaultCountMutableLiveData.value = this@LocationFragmentViewModel.vehicle?.dtcFaultCount
                this.lastOneHourReport?.let {
                    _lastOneHourReportLiveData.value = it
                }
            }

        } catch (e: Exception) {
            Logger.d(e.message.toString())
        }
    }

    /**
     * Updates the data manager's shared copy of this vehicle, then broadcasts it. A null status
     * falls back to 8 and a null DTC count to 0, and nothing happens if the manager has no entry
     * for vehicleId.
     */
    private fun updateDataInDataManager(vehicleId: Long, vehicle: Vehicle?) {
        VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)?.run {
            this.location = vehicle?.location
            this.movementStatus = vehicle?.movementStatus ?: 8
            this.movementSince = vehicle?.movementSince
            this.speed = vehicle?.speed
            this.statusLastUpdated = vehicle?.statusLastUpdated
            this.dtcFaultCount = vehicle?.dtcFaultCount ?: 0
            EventBus.getDefault()
                .post(DataManagerEvent("VEHICLE_WITH_UPDATED_LOCATION", this))
        }
    }

    /**
     * Writes the last socket message into the shared copy, creating a Location if it has none;
     * coordinates are stored as strings. The update event is posted whenever the vehicle is found,
     * even with no socket message yet.
     */
    private fun updateSocketDataInDataManager() {
        VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)?.run {
            vehicleTrackSocketModel?.let {
                if (it.latitude != null && it.longitude != null) {
                    val lng = it.longitude
                    val lat = it.latitude
                    (this.location ?: Location().also { this.location = it }).also { loc ->
                        loc.latitude = lat.toString()
                        loc.longitude = lng.toString()
                    }
                }
                it.orientation?.let {
                    this.location.orientation = it
                }
                it.speed?.let {
                    this.speed = UnitModel(it, speedUnit)
                }
                it.motionStatusEnum?.let {
                    this.movementStatus = it
                }
                // A since-value such as 12.7 becomes "12" on this view model's vehicle. If it is
                // missing but a status is present, the since-value is cleared to "".
                it.msSinceSec?.let {
                    this@LocationFragmentViewModel.vehicle?.movementSince = it.toLong().toString()
                }?: it.motionStatusEnum?.let {
                    this@LocationFragmentViewModel.vehicle?.movementSince = ""
                }
            }

            EventBus.getDefault().post(
                DataManagerEvent(
                    "VEHICLE_WITH_UPDATED_LOCATION",
                    this
                )
            )
        }
    }

    /**
     * Cancels only a job that is still running; a null or finished job is left alone.
     */
    fun cancelFetchingVehicleDetailsRecurringJob() {
        if (todayReportFetchingJob?.isActive == true) {
            todayReportFetchingJob?.cancel()
        }
    }

    /**
     * Stops the socket, the animation, every posted handler callback and the in-flight request,
     * and clears location state, before switching id and resources. The progress flag set here is
     * cleared only by the success or failure bus event.
     */
    fun changeVehicleId(vehicleId: Long, resources: Resources) {
        isVehicleDetailInProgress.value = true
        cancelLocationDataWebSocket()
        stopMarkerAnimation()
        handler.removeCallbacksAndMessages(null)
        call?.cancel()
        fromLocationData = null
        latestLocationData = null
        currentLatLng.value = null
        _markerPosLatLngLiveData.value = null
        this.vehicleId = vehicleId
        this.resources = resources
    }

    /**
     * Replaces the held vehicle with the data manager's copy and republishes it to vehicleCTA.
     */
    fun getVehicleDetails() {
        vehicle = VehicleFragmentDataManager.getInstance().getAndFetch(vehicleId.toString())
        vehicleCTA.value = vehicle
    }

    /**
     * Returns null without an id; otherwise requests polylines from today's start until now.
     */
    fun getVehiclePolylineData(): LiveData<ResultHolder<PolylineList>>? {
        vehicleId?:return null
        val dateRange = dateTimeFilterManager.getTodayStartToNow()
        return cardsHttpApiService.getPolylines(vehicleId!!,dateRange.firstParam, dateRange.secondParam)
    }

    override fun onCleared() {
        super.onCleared()
        // Set before the handler is cleared, so a runnable that still runs returns without
        // polling. Jobs launched in viewModelScope are cancelled with the scope.
        isVmCleared = true
        ViewUtils.unregister(this)
        call?.cancel()
        call = null
        markerAnimationJob?.cancel()
        markerAnimationJob = null
        handler.removeCallbacksAndMessages(null)
        vehicleLiveTrackRepository.close()
    }

    /**
     * Closes first, so re-opening leaves only one active subscription.
     */
    fun onRestart() {
        stopLiveTrackWebSocket()
        openLiveTrackWebSocket()
    }

    fun onStop() {
        stopLiveTrackWebSocket()
        // Runs after the socket is closed, so the last received socket state is written to the
        // shared copy.
        updateSocketDataInDataManager()
        cancelFetchingVehicleDetailsRecurringJob()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleDetail(event: BusEvent) {
        when (event.message) {
            "notify_single_vehicle_updated_success" -> {
                // A non-Vehicle payload gives a null id, which never equals the string form, so
                // the event is ignored. Updates for other vehicles are ignored too.
                if ((event.`object` as? Vehicle)?.uniqueId != vehicleId.toString())
                    return

                vehicle = event.`object` as Vehicle
                lastUpdatedAt.value = getLastDataReceivedString(vehicle?.statusLastUpdated)
                _lastTollInfo.value = vehicle?.lastTaltazoTransaction
                updateData(vehicle)
                vehicle?.let { sendVehicleUpdateEvent(it) }
                vehicleIconLiveData.value = vehicle?.vehicleIcon
                todayReport.value = vehicle?.todayReport
                vehicleCTA.value = vehicle
                // Starts a poll chain: the success path re-posts the runnable after each response.
                getVehicleCurrentLocation()
                vehicle?.location?.let {
                    orientationLiveData.value = it.orientation
                }
                vehicle?.location?.latLng?.let {
                    // Start and latest are set to the same received point, so the next marker move
                    // starts from here.
                    fromLocationData = LocationCoordinateData(
                        it.latitude,
                        it.longitude,
                        System.currentTimeMillis()
                    )
                    latestLocationData = LocationCoordinateData(
                        it.latitude,
                        it.longitude,
                        System.currentTimeMillis()
                    )
                    currentLatLng.value = it
                }
                vehicle?.speed?.let { speed ->
                    speedLiveData.value = speed
                }
                _dtcFaultCountMutableLiveData.value = vehicle?.dtcFaultCount
                // Opened only after the LiveData are filled, so socket points arrive on top of the
                // REST state.
                openLiveTrackWebSocket()
                isVehicleDetailInProgress.value = false
            }
            "data_single_vehicle_updated_failure" -> {
                // The failure payload must be a String error message for this cast to succeed.
                singleVehicleCallThrowable.value = event.`object` as String
                isVehicleDetailInProgress.value = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(vehicleIconDetailsEventBus: IconEvent) {
        when (vehicleIconDetailsEventBus.message) {
            "icon_changed_success_event" -> {
                vehicleIconDetailsEventBus.`object`.let {
                    if (it is VehicleIconDetail) {
                        vehicleIconLiveData.value = it
                    }
                }

            }
            "vehicle_icon_received_success" -> {
                vehicleIconDetailsEventBus.`object`.let {
                    if (it is VehicleDetails) {
                        vehicleIconLiveData.value = it.iconDetails
                    }
                }
            }
            "vehicle_icon_manager_initialised" -> vehicleIconLiveData.value =
                vehicle?.vehicleIcon
        }
    }

    fun startFetchingVehicleDetailsRecurringJob() {
        // Pair with cancelFetchingVehicleDetailsRecurringJob, which onStop calls.
        todayReportFetchingJob = getVehicleDetailRecurringJob()
    }

    /**
     * When animation is enabled and a move is in progress, that move is cancelled and the new one
     * starts from the marker's current position; otherwise it starts from fromLocationData.
     * Without animation the latest point, possibly null, is posted directly.
     */
    fun updateMarkerOnMap() {
        if (shouldAnimateLiveTrack == true) {
            val fromLatLngTs = fromLocationData?.ts
            val toLatLngTs = latestLocationData?.ts
            var fromLatLng = if (isMarkerAnimationInProgress) {
                stopMarkerAnimation()
                vehicleMarker?.position
            }else {
                fromLocationData?.latLng
            }
            var toLatLng = latestLocationData?.latLng
            // Nothing moves until both ends are known, for example before the first coordinate or
            // while vehicleMarker is null during an interrupted move.
            if (fromLatLng != null && toLatLng != null)
                animateMarker(fromLatLng, toLatLng, getTimeToAnimateMarker(fromLatLngTs, toLatLngTs))
        }else{
            _markerPosLatLngLiveData.value = latestLocationData?.latLng
        }
    }

}
