/*
 * Plots a vehicle's timeline stoppages and geofence entry alerts as markers on a GoogleMap, and
 * fills a bottom-sheet header with distance, driving, stoppage and idle totals. Data arrives
 * through EventBus events handled on the main thread. Each response is cached, converted into
 * display lists and turned into markers whose tags carry a label and an index back into those
 * lists. initialize supplies the map, binding and injected dependencies, replays any cached
 * responses and installs the marker click listener, which swaps in an info window adapter built
 * from the indexed entry. registerEventBus must run before events arrive, and clearData drops the
 * cached responses and plotted markers.
 */
package app.coordinateinfo

import javax.inject.Inject

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceLocationDataClass
import com.ixlevio.vehicle1.history.timelineresponsemodel.StoppageHistoryDataClass
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import com.ixlevio.vehicle1.passbook.PassbookController
import app.databinding.BottomSheetHeaderItemBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.AppConfig
import app.ui.DateFormatter
import app.ui.MapUtils
import assetinput.ToastUtils
import app.user.UserSession
import analytics3.AnalyticsEvents
import cards.service.CardsHttpApiService
import events.VehicleDetailEvent
import tracking.AnalyticsTracker
import app.dateformat.DateFormats
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class HistoryMapController {

    /**
     * The last received responses are kept so that initialize can replay them when the map or
     * binding arrives after the data.
     */
    private var timelineResponse: TimeLineResponse? = null
    /**
     * These display lists are built from the responses. A marker's MarkerTag id is a position in
     * the matching list, so the click listener reads entries by that index.
     */
    private var stoppageHistory: MutableList<StoppageHistoryDataClass>? = null
    private var geofenceHistory: GeofenceHistory? = null
    private var geofenceLocations: MutableList<GeofenceLocationDataClass>? = null
    /**
     * These are the markers currently on the map. Each list is removed and nulled before new
     * markers are plotted, so repeated events do not stack duplicates.
     */
    private var geofenceMarkers: MutableList<Marker?>? = null
    private var googleMap: GoogleMap? = null
    private var stoppageMarkers: MutableList<Marker?>? = null
    @Inject
    lateinit var cardsHttpApiService : CardsHttpApiService
    @Inject
    lateinit var mapUtils: MapUtils
    /**
     * initialize also assigns this from the binding's root view before injection runs.
     * buildGeofenceLocations, createStoppageIcon and StoppageInfoWindowAdapter read strings and
     * display metrics from it.
     */
    @Inject
    lateinit var context: Context
    private var binding: BottomSheetHeaderItemBinding? = null

    /**
     * Receives VehicleDetailEvent on the main thread once registerEventBus has run. Events typed
     * HISTORY or LIVE_DATA are ignored, and the rest are dispatched on the message string. A
     * branch runs only when the payload has the expected type, so a matching message with the
     * wrong payload is dropped silently. Received data is cached before it is shown, and the
     * not-received messages show their String payload as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVehicleHitsoryData(vehicleDetailEventBus: VehicleDetailEvent) {
        val passbookType = vehicleDetailEventBus.type
        if (passbookType == PassbookController.PassbookType.HISTORY || passbookType == PassbookController.PassbookType.LIVE_DATA) {
            return
        }
        val message = vehicleDetailEventBus.message

        if (message == "timeline_data_received" && vehicleDetailEventBus.`object` is TimeLineResponse) {
            val timeLineResponse = vehicleDetailEventBus.`object` as TimeLineResponse
            this.timelineResponse = timeLineResponse
            showTimelineResponse(timeLineResponse)
        } else if (message == "timeline_data_not_received" && vehicleDetailEventBus.`object` is String) {
            ToastUtils.showMessage(vehicleDetailEventBus.`object`.toString())
        } else if (message == "geofence_history_data_received" && vehicleDetailEventBus.`object` is GeofenceHistory) {
            val geofenceHistory = vehicleDetailEventBus.`object` as GeofenceHistory
            this.geofenceHistory = geofenceHistory
            handleGeofenceHistory(geofenceHistory)
        } else if (message == "geofence_history_data_not_received" && vehicleDetailEventBus.`object` is String) {
            ToastUtils.showMessage(vehicleDetailEventBus.`object`.toString())
        }
    }

    private fun handleGeofenceHistory(geofenceHistory: GeofenceHistory) {
        // When alerts are absent this yields null rather than an empty list, which also skips
        // plotting below.
        val buildGeofenceLocations: MutableList<GeofenceLocationDataClass>? =
            geofenceHistory.alerts?.let {
                buildGeofenceLocations(
                    it
                )
            }
        // Old geofence markers are removed before the list is replaced, whether or not new
        // locations exist.
        geofenceMarkers?.forEach { it?.remove() }
        geofenceMarkers = null
        this.geofenceLocations = buildGeofenceLocations
        if (buildGeofenceLocations != null && buildGeofenceLocations.isNotEmpty()) {
            // With no map yet nothing is plotted, and initialize replays the cached history later.
            this.googleMap?.let {
                addGeofenceMarkers(
                    it,
                    buildGeofenceLocations
                )
            }
        }
    }

    /**
     * The summary text goes first, then the markers. Each step does nothing on its own when the
     * binding or the map is still null.
     */
    private fun showTimelineResponse(timeLineResponse: TimeLineResponse) {
        updateMotionSummary(timeLineResponse)
        plotTimeline(timeLineResponse)
    }

    /**
     * Numbers each stoppage icon from 1 in list order and tags its marker with the zero-based
     * index. For example, the marker labelled 3 carries id 2 and points at stoppageHistory[2] in
     * the click listener. Entries without a position get no marker.
     */
    private fun addStoppageMarkers(
        googleMap: GoogleMap,
        stoppageHistory: MutableList<StoppageHistoryDataClass>
    ) {
        if (stoppageHistory.isNotEmpty()) {
            stoppageMarkers = ArrayList(stoppageHistory.size)
            for (i in stoppageHistory.indices) {
                stoppageHistory[i].latLng?.let {
                    stoppageMarkers?.add(
                        googleMap.addMarker(
                            MarkerOptions()
                           .icon(
                                createStoppageIcon(
                                    stoppageHistory[i].movementStatus,
                                    i + 1
                                )
                            )
                                .position(it)
                        )
                    )
                }
                if (stoppageMarkers != null && stoppageMarkers?.isNotEmpty() == true) {
                    stoppageMarkers?.get(i)?.tag = MarkerTag("stoppage marker tag",i)
                }
            }
        }
    }

    /**
     * Adds one marker per geofence location, or a null placeholder when the position is missing,
     * so list positions stay aligned with geofenceLocations. Each marker is tagged with its index
     * and given the geofence pointer icon.
     */
    private fun addGeofenceMarkers(
        googleMap: GoogleMap,
        geofenceLocations: MutableList<GeofenceLocationDataClass>
    ) {
        geofenceMarkers = ArrayList(geofenceLocations.size)
        for (i in geofenceLocations.indices) {
            val markers = geofenceMarkers
            if(markers != null){
                val latLng = geofenceLocations[i].latLng
                markers.add(if (latLng != null) googleMap.addMarker(MarkerOptions().position(latLng)) else null)
                if (markers.isNotEmpty()) {
                    markers[i]?.tag = MarkerTag("geofence marker tag",i)
                    mapUtils.setMarkerIcon(markers[i]!!, R.drawable.ic_geofence_pointer)
                }
            }

        }
    }

    /**
     * A missing timeline yields null and no markers. An empty timeline gives an empty list, which
     * addStoppageMarkers ignores.
     */
    private fun plotTimeline(timeLineResponse: TimeLineResponse) {
        val buildStoppageHistory: MutableList<StoppageHistoryDataClass>? =
            timeLineResponse.timeline?.let {
                buildStoppageHistory(
                    it
                )
            }
        stoppageMarkers?.forEach { it?.remove() }
        stoppageMarkers = null
        this.stoppageHistory = buildStoppageHistory
        if (buildStoppageHistory != null) {
            googleMap?.let {
                addStoppageMarkers(
                    it,
                    buildStoppageHistory
                )
            }
        }
    }

    /**
     * Fills the three header values from the motion block. Each TextView is null until initialize
     * sets the binding, and until then the assignment is skipped.
     */
    private fun updateMotionSummary(timeLineResponse: TimeLineResponse) {
        val stoppageTimeTv: TextView? = binding?.stoppageTimeBinding?.valueText
        val mDrivingTimeTv: TextView? = binding?.travelTimeBinding?.valueText
        val mDistanceTv: TextView? = binding?.distanceBinding?.valueText
        mDistanceTv?.text = timeLineResponse.motion?.totalDistance?.valueUptoOneDecimalWithUnit

        // A null running time is passed as null instead of a string. An empty formatted result is
        // shown as a dash.
        val totalDrivingTime =
            DateFormatter.formatDuration(if (timeLineResponse.motion?.totalRunningTime?.value != null) timeLineResponse.motion?.totalRunningTime?.value.toString() else null,
            true, true)
        val totalStoppageDuration =
        DateFormatter.formatDuration(timeLineResponse.motion?.totalStoppageTime?.value.toString() ,true, true)
        mDrivingTimeTv?.text = if (totalDrivingTime.isEmpty()) "-" else totalDrivingTime
        stoppageTimeTv?.text =
            if (totalStoppageDuration.isEmpty()) "-" else totalStoppageDuration


        // The idle line is shown only when the session preference enables it and the layout has a
        // secondary value view.
        if (UserSession.PREFS.isIdleEnabled) {
            if (binding?.stoppageTimeBinding?.secondaryValue != null) {
                val idleTimeTv: TextView? = binding?.stoppageTimeBinding?.secondaryValue
                ViewUtils.relayout(idleTimeTv!!)
                val idleFor: String = idleTimeTv.context.getString(R.string.idle)
                var duration: String? = null
                // idlingTime is read as minutes and converted to seconds before formatting, so 5
                // becomes 300 seconds. A missing value falls back to the no_value string.
                if (timeLineResponse.motion?.idlingTime?.value != null) {
                    duration =
                        DateFormatter.formatSeconds(
                            TimeUnit.MINUTES.toSeconds(timeLineResponse.motion?.idlingTime?.value!!.toLong()),
                            idleTimeTv.resources
                        )
                }
                if (duration == null) {
                    duration = idleTimeTv.context.getString(R.string.no_value)
                }
                idleTimeTv.text =
                    idleTimeTv.context.getString(R.string.str_colon_str, idleFor, duration)
                ViewUtils.relayout(idleTimeTv)
            }
        }
    }

    private fun buildGeofenceLocations(alerts: MutableList<Alert>): MutableList<GeofenceLocationDataClass> {
        val geofenceLocations: MutableList<GeofenceLocationDataClass> = ArrayList()
        if (alerts.isNotEmpty()) {
            for (alert in alerts) {
                val (timeStamp, type, geofenceLocation, _, polygon) = alert

                if (type != null) {
                    if (type == context.resources.getString(R.string.geofence_entry_history)) {
                        if (geofenceLocation != null && geofenceLocation.geofenceHistorylat != null && geofenceLocation.geofenceHistorylong != null) {
                            val latLng = geofenceLocation.geofenceHistorylat?.toDouble()?.let { latitude ->
                                geofenceLocation.geofenceHistorylong?.toDouble()?.let { longitude ->
                                    LatLng(latitude, longitude)
                                }
                            }
                            geofenceLocations.add(
                                GeofenceLocationDataClass(
                                    latLng,
                                    polygon?.geofenceHistoryname,
                                    timeStamp
                                )
                            )
                        }
                    }
                }
            }
        }
        return geofenceLocations
    }


    /**
     * Markers are told apart by their MarkerTag label. Returning true consumes the click and
     * suppresses the default map behaviour, while unknown or untagged markers return false and
     * keep it. The map holds one info window adapter, so each click installs one built from the
     * clicked entry before calling showInfoWindow.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun setMarkerClickListener(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener { marker: Marker ->
            val tag = marker.tag
            // A null tag gives null here and reaches the else branch.
            val markerTag = tag as MarkerTag?
            when (markerTag?.label) {
                "start_tag" -> {
                    trackEvent(AnalyticsEvents.startTagEvent())
                    true
                }
                "end_tag" -> {
                    trackEvent(AnalyticsEvents.endTagEvent())
                    true
                }
                "geofence marker tag" -> {
                    val geofenceInfoWindowAdapter: GoogleMap.InfoWindowAdapter? =
                        markerTag?.id?.let { geofenceLocations?.get(it) }?.let { createGeofenceInfoWindow(it) }
                    googleMap.setInfoWindowAdapter(geofenceInfoWindowAdapter)
                    marker.showInfoWindow()
                    trackEvent(AnalyticsEvents.geofenceMarkerEvent())
                    true
                }
                " truck tag" -> {
                    trackEvent(AnalyticsEvents.truckTagEvent())
                    true
                }
                "stoppage marker tag" -> {
                    val stoppageIndex = markerTag?.id
                    // With no stoppage list the elvis yields -1, so no index passes the check. An
                    // index of 4 against a list of size 4 also fails, and the click is then
                    // consumed without opening a window.
                    if (stoppageIndex != null && stoppageIndex < (stoppageHistory?.size ?: -1)) {
                        val stoppageInfoWindowAdapter: GoogleMap.InfoWindowAdapter? =
                            stoppageHistory?.get(stoppageIndex)?.let { createStoppageInfoWindow(it) }
                        googleMap.setInfoWindowAdapter(stoppageInfoWindowAdapter)
                        marker.showInfoWindow()
                        trackEvent(AnalyticsEvents.stoppageMarkerEvent())
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The adapter receives this controller so it can read strings through its context.
     */
    private fun createStoppageInfoWindow(stoppageHistoryDataClass: StoppageHistoryDataClass): GoogleMap.InfoWindowAdapter? {
        return StoppageInfoWindowAdapter(stoppageHistoryDataClass, this)
    }

    private fun createGeofenceInfoWindow(geofenceLocationDataClass: GeofenceLocationDataClass): GoogleMap.InfoWindowAdapter? {
        return GeofenceInfoWindowAdapter(geofenceLocationDataClass)
    }

    /**
     * Turns timeline segments into stoppage entries. Position, address, date and duration are held
     * in variables outside the loop, so a segment lacking one of them reuses the value from an
     * earlier segment. Segments whose latitude or longitude is exactly 0.0, and segments that come
     * before any coordinates were seen, are skipped.
     */
    private fun buildStoppageHistory(timeline: MutableList<Timeline>): MutableList<StoppageHistoryDataClass> {
        val stoppageHistory: MutableList<StoppageHistoryDataClass> = ArrayList()
        if (timeline.isNotEmpty()) {
            var locationAddress = "";
            var latLng: LatLng? = null;
            var date = "";
            var stoppageTimeDifferene = ""
            for (models in timeline) {
                val (startTime, endTime, coordinates, _, _, movementStatus, address) = models
                // Coordinates arrive as "latitude,longitude"
                if (!coordinates.isNullOrEmpty() && coordinates.contains(",")) {
                    coordinates.split(",").apply {
                        latLng = LatLng(elementAt(0).toDouble(), elementAt(1).toDouble())
                    }
                }
                if (address != null) {
                    locationAddress = address
                }
                // Times are epoch seconds, multiplied by 1000 to get milliseconds. The shown date
                // is the end time, formatted as a date and a clock time joined by str_comma_str.
                if (endTime != null && startTime != null) {
                    date = String.format(
                        ViewUtils.getString(this, R.string.str_comma_str),
                        DateFormatter.formatTime(endTime.toLong() * 1000),
                        DateFormats.getTimeFormat().format(Date(endTime.toLong() * 1000))
                    )
                    // The duration is computed only when both times are non-zero. For example, a
                    // start of 1000 and an end of 1600 pass "600" to formatDuration.
                    if (endTime != 0) {
                        if (startTime != 0) {
                            stoppageTimeDifferene = DateFormatter.formatDuration(
                              (endTime - startTime).toString(),
                                false,
                                true
                            )
                        }
                    }
                }
                if (latLng != null && latLng?.latitude != 0.0 && latLng?.longitude != 0.0) {
                    stoppageHistory.add(
                        StoppageHistoryDataClass(
                            latLng!!,
                            locationAddress,
                            date,
                            stoppageTimeDifferene,
                            movementStatus
                        )
                    )
                }
            }
        }
        return stoppageHistory
    }

    private fun fetchVehicleHistory(id: Long, context: Context) {
        AppComponentHolder.getInstance().getVehicleHistoryComponent(id, context).inject(this)
    }

    /**
     * Markers and summary text appear only after this runs. context is set from the binding first
     * so that injection has a context to pass. The binding and map are stored before the cached
     * responses are replayed, so the replay can plot markers and fill text. The click listener is
     * installed last and replaces any earlier one on this map.
     */
    fun initialize(googleMap: GoogleMap, binding: BottomSheetHeaderItemBinding, id: Long) {
        context = binding.root.context
        fetchVehicleHistory(id, context)
        this.binding = binding
        this.googleMap = googleMap
        timelineResponse?.let { showTimelineResponse(it) }
        geofenceHistory?.let {
            handleGeofenceHistory(it)
        }
        setMarkerClickListener(googleMap)

    }

    fun clearData() {
        // The cached responses and marker lists are reset and plotted markers are removed, so the
        // next initialize has nothing to replay.
        timelineResponse = null
        geofenceHistory = null
        geofenceMarkers?.forEach { it?.remove() }
        stoppageMarkers?.forEach { it?.remove() }
        geofenceMarkers = null
        stoppageMarkers = null
    }

    /**
     * Only the event value varies; the category and action come from AnalyticsEvents on each call.
     */
    private fun trackEvent(event: String) {
        AnalyticsTracker.trackEventWithScreenAndValue(AnalyticsEvents.category(), AnalyticsEvents.action(), event)
    }

    /**
     * "Stopped" picks the stoppage circle, and every other status, including null, picks the idle
     * circle. The decoded resource is copied to a mutable ARGB_8888 bitmap because a Canvas can
     * only draw into a mutable bitmap.
     */
    private fun createStoppageIcon(movementStatus: String?, label: Int): BitmapDescriptor {
        val resId: Int =
            if (movementStatus == "Stopped") R.drawable.ic_stoppage_circle else R.drawable.ic_idle_circle
        val decodeResource: Bitmap =
            AppConfig.getBitmapResource(resId, false).copy(Bitmap.Config.ARGB_8888, true)
        val bitmapCanvas = Canvas(decodeResource)
        val p = TextPaint()
        p.isAntiAlias = true
        p.color = Color.WHITE
        p.textAlign = Paint.Align.CENTER
        // Labels of 100 or more use 7sp instead of 12sp so that three or more digits fit on the
        // circle.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, if (label >= 100) 7f else 12f,
            context.resources.displayMetrics).toInt()
        p.textSize = textSize.toFloat()
        // The text is centred horizontally and its baseline sits three quarters of the way down,
        // so on a 40-pixel-tall icon it lands at y 30.
        bitmapCanvas.drawText(
            label.toString(),
            bitmapCanvas.width.toFloat() / 2,
            bitmapCanvas.height.toFloat() * 3 / 4,
            p
        )
        return BitmapDescriptorFactory.fromBitmap(decodeResource)
    }


    /**
     * getVehicleHitsoryData receives events only after this runs. Pair it with unregisterEventBus
     * so the bus stops delivering to this instance.
     */
    fun registerEventBus() {
        ViewUtils.registerEventBus(this)
    }

    fun unregisterEventBus() {
        ViewUtils.unregisterEventBus(this)
    }

    /**
     * Shows a stoppage's address, date and duration inside the default info window frame. Because
     * getInfoWindow returns null, the map calls getInfoContents instead.
     */
    class StoppageInfoWindowAdapter(
        private val stoppage: StoppageHistoryDataClass,
        private val controller: HistoryMapController
    ) : GoogleMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            val inflater = LayoutInflater.from(LocoApplication.getInstance())
            val dialogStoppageView  =
                inflater.inflate(R.layout.dialog_stoppage, null)

            val stoppedTimeTv = dialogStoppageView.findViewById<TextView>(R.id.stopped_time_tv)
            val stoppedLocationTv = dialogStoppageView.findViewById<TextView>(R.id.stopped_location_tv)
            val stoppageDateTv = dialogStoppageView.findViewById<TextView>(R.id.stoppage_date_tv)

            stoppedLocationTv.text = stoppage.locationAddress
            stoppageDateTv.text = stoppage.stoppageDate
            // "Stopped" uses the stoppage string and other statuses use idle_for, each formatted
            // with the stored duration.
            stoppedTimeTv.text = controller.context.resources.getString(
                if (stoppage.movementStatus == "Stopped")
                    R.string.stoppage
                else
                    R.string.idle_for,
                stoppage.stoppageTimeDifference
            )
            return dialogStoppageView
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }
    }

    /**
     * Shows a geofence entry's address and time inside the default info window frame.
     */
    class GeofenceInfoWindowAdapter(
        private val location: GeofenceLocationDataClass) :
        GoogleMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            val inflater = LayoutInflater.from(LocoApplication.getInstance())
            val dialogGeofenceHistoryView  = inflater.inflate(R.layout.dialog_geofence_history, null)
            val locationAddressTv = dialogGeofenceHistoryView.findViewById<TextView>(R.id.geofence_location_address_tv)
            val geofenceEntryTv = dialogGeofenceHistoryView.findViewById<TextView>(R.id.geofence_entry_tv)
            locationAddressTv.text = location.address
            var time: String? = null
            // The time is in seconds and is multiplied by 1000 for Date. With no time, the entry
            // line is set to null and shows empty.
            if (location.time != null) {
                val millisSincePbStart = location.time!! * 1000
                time = String.format(ViewUtils.getString(this,
                    R.string.str_comma_str),
                    DateFormatter.formatTime(millisSincePbStart),
                        DateFormats.getTimeFormat().format(Date(millisSincePbStart)))
            }
            geofenceEntryTv.text = time
            return dialogGeofenceHistoryView
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }
    }
}
