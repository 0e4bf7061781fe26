/*
 * Plays back a vehicle's recorded route on a Google map. The seek bar indexes into the route's
 * movement list, a spinner picks a speed multiplier, and a play button toggles a HistoryPlayer
 * that animates the truck marker between consecutive movements. load must run first: it injects
 * dependencies, stores the map, route and vehicle id, requests the icon, places the marker and
 * wires up the controls. Seek bar progress is the shared position; its listener moves, rotates or
 * re-icons the marker, refreshes the info window and pans the camera. EventBus subscriptions
 * deliver resolved addresses and icon details, so register and unregister bracket the active
 * period, and onDestroy releases the player and drops view references.
 */
package com.ixlevio.vehicle1.history

import analytics3.EventProperties
import analytics3.ReportStrings
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import cards.service.CardsHttpApiService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoImageButton
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.VehicleDetails
import app.coordinateinfo.CoordinateInfoDialog
import app.coordinateinfo.HistoryPlayer
import app.coordinateinfo.MapPanel
import app.coordinateinfo.MarkerTag
import app.coordinateinfo.PolyLineData
import app.databinding.HistoryPlayerBinding
import app.dateformat.DateFormats
import app.di.AppComponentHolder
import events.IconEvent
import events.VehicleDetailEvent
import app.extensions.getString
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.AnalyticsTracker
import app.ui.DateFormatter
import app.ui.MapUtils
import assetinput.ToastUtils
import app.user.UserSession
import app.vehicle2.VehicleRepository
import java.util.Date

/**
 * Passed as the MapPanel to the HistoryPlayer it creates; its overrides expose the seek index, the
 * speed multiplier and the marker, and accept position changes and resets.
 */
class HistoryPlayerController(private var binding: HistoryPlayerBinding?) : MapPanel, LifecycleObserver {
    var vehicleIconDetail: VehicleIconDetail? = null
    /**
     * The view fields are read from the binding once, at construction, and are set to null again
     * in onDestroy.
     */
    var playButton: LocoImageButton? = binding?.playButton
    /**
     * Only togglePlayback, resumePlayback and reset change this flag; pausePlayback changes the
     * player and the icon but leaves the flag as it is.
     */
    private var playing = false
    var seekBar: SeekBar? = binding?.seekBar
    var speedSpinner: Spinner? = binding?.speedSpinner
    var speedLabel: String? = null
    var truckMarker: Marker? = null
    /**
     * Set on the first touch and never cleared, so logAnalytics sends nothing until the user has
     * touched the spinner at least once.
     */
    private var spinnerTouched: Boolean = false
    private var routePolyline: Polyline? = null
    private var playbackController: HistoryPlayer? = null
    var polylineList: PolylineList? = null
    var googleMap: GoogleMap? = null
    private var vehicleId: Long = 0
    /**
     * Starts at 1, matching the default spinner position 4 chosen in setupSpeedSpinner.
     */
    private var speedFactor = 1
    /**
     * showTruckMarker first places the marker here at (0,0); resetPlayback then moves it to the
     * route's first movement that has coordinates.
     */
    private var currentLatLng: LatLng = LatLng(0.0, 0.0)
    private var addressDialog: CoordinateInfoDialog? = null
    var currentMovement: PolyLineData? = null
    var markerRotation: Float = 0f
    @Inject
    lateinit var mapUtils: MapUtils

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService
    @Inject
    lateinit var vehicleIconDetailRepository: VehicleRepository
    /**
     * The spinner handler reads indices 0 to 4 of this array, so the resource needs at least five
     * entries.
     */
    private val speedFactors: Array<String> = LocoApplication.getInstance().resources.getStringArray(R.array.player_speed_factor)
    /**
     * Snapshot of playing taken in showCoordinateInfo, so resumePlayback knows whether to restart
     * after the dialog.
     */
    private var wasPlaying = false
    /**
     * Set on the first press of play and never cleared, so the elapsed time in analytics runs from
     * that first press, across pauses and resets.
     */
    private var playbackStarted = false
    private var playbackStartTime: Long? = null

    /**
     * Returns a one-element list holding "lat,lng" built from str_comma_str, or an empty list when
     * either part is null; fetchAddresses receives this list.
     */
    private fun formatCoordinate(latitude: String?, longitude: String?): ArrayList<String> {
        val coord = ArrayList<String>()
        if (latitude == null || longitude == null) return coord
        val coordinate = String.format(getString(R.string.str_comma_str), latitude, longitude)
        coord.add(coordinate)
        return coord
    }

    /**
     * Gives the seek index as a truncated percentage of the movement count. For example, index 25
     * of 200 movements gives 12. The last index, 199, gives 99 rather than 100.
     */
    private fun calculateProgressPercent(seekProgress: Int, movements: ArrayList<PolyLineData>?): Int {
        if (movements.isNullOrEmpty()) return 0
        if (seekProgress == 0) return 0
        return ((seekProgress.toDouble() / movements.size) * 100).toInt()
    }

    /**
     * Measures whole seconds since the first press of play, or 0 before it. For example, 90 500 ms
     * becomes 90, which is passed to formatDuration as "90".
     */
    private fun getElapsedTime() :String {
        val elapsedMillis = playbackStartTime?.let { startTime ->
            System.currentTimeMillis() - startTime
        } ?: 0L

        val elapsedSeconds = elapsedMillis / 1000
        return DateFormatter.formatDuration(elapsedSeconds.toString(), false, true)
    }

    /**
     * Passes the resolved address to the open dialog, together with the selected movement and the
     * time of the route's first movement. It returns silently if any of these is missing.
     */
    private fun applyResolvedAddress(
        address: GetCoordinateAddress?,
        currentMovement: PolyLineData?
    ) {
        if  (address == null || currentMovement == null) return
        val list=polylineList
        if ( list == null) return
        val mv = list.movements
        if( mv.isNullOrEmpty()) return
        addressDialog?.updateCoordinate(address, currentMovement, mv[0].time)

    }

     /**
      * Replaces any existing marker with a new one. The " truck tag" label is what the seek
      * listener and the info-window click listener match on. The icon is applied only if the icon
      * details have already arrived.
      */
     private fun showTruckMarker(latLng: LatLng?) {
        truckMarker?.remove()

        truckMarker = mapUtils.addMarker(latLng, googleMap)
        val tag = MarkerTag(" truck tag", null)
        truckMarker?.setTag(tag)
        if(truckMarker != null && vehicleIconDetail != null){
            mapUtils?.setMarkerIcon(truckMarker!!, vehicleIconDetail!!)
        }
    }

    /**
     * Returns the controls to their starting state: the spinner goes back to the default speed,
     * the seek bar goes to 0, and the marker moves to the first movement.
     */
    private fun resetPlayback() {
        setupSpeedSpinner()
        seekBar?.progress = 0
        val list=polylineList
        val mv = list?.movements
        if (!mv.isNullOrEmpty()) {
            // Setting max to size minus 1 keeps every progress value a valid index into movements.
            seekBar?.max = mv.size - 1
            val first = mv.first()
            val lat = first.latitude
            val lng = first.longitude
            if (lat != null && lng != null) {
                val latLng = LatLng(lat.toDouble(), lng.toDouble())
                    currentLatLng = latLng
                        truckMarker?.setPosition(currentLatLng)
            }
        }
        setSeekBarListener()
    }

    // Pauses playback and opens the address dialog for the tapped position.
    private fun showCoordinateInfo(latitude: String?, longitude: String?) {
        // Saves the state before pausing, because pausePlayback does not clear playing and
        // resumePlayback needs the earlier value.
        wasPlaying = playing
        if (playbackController?.isRunning() == true) pausePlayback()
        addressDialog = CoordinateInfoDialog()
        // The host receives the dialog through this event. The address result comes back later as
        // a VehicleDetailEvent, handled in onAddressRecievedEvet.
        EventBus.getDefault()
            .post(VehicleDetailEvent("show_coordinate_info_dialog", addressDialog))
        val address = formatCoordinate(latitude, longitude)
        cardsHttpApiService.fetchAddresses(address)
    }



    private fun fetchVehicleIcon() {
        // The result arrives as an IconEvent and is handled in receiveVehicleIconAndDetails.
        vehicleIconDetailRepository.fetchVehicleDetails(vehicleId)
    }


    /**
     * Stores the detail for markers created later, and redraws the current marker at the last
     * known rotation.
     */
    private fun applyIconDetail(iconDetails: VehicleIconDetail) {
        this.vehicleIconDetail = iconDetails
        truckMarker?.let { marker ->
            mapUtils.updateMarkerIcon(
                marker = marker,
                detail = iconDetails,
                markerRotation,
                8
            )
        }
    }
    private fun setSeekBarListener() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                val list=polylineList
                if (list == null || list.movements == null) return
                val movements = list.movements
                // Progress is used directly as the index; this relies on max having been set to
                // size minus 1 in resetPlayback.
                val movement = movements!![progress]
                // Writes back the value the bar already holds, so it does not fire another change.
                setState(progress)
                progress.toString()
                // A movement without coordinates leaves the marker where it is and skips the rest
                // of the update.
                val lat = movement.latitude ?: return
                val lng = movement.longitude ?: return

                currentMovement = movement
                val latLng = LatLng(lat.toDouble(), lng.toDouble())
                truckMarker?.setPosition(latLng)
                truckMarker?.setTag(MarkerTag(" truck tag", 0))

                // Custom icons are redrawn through mapUtils with the new bearing; standard icons
                // are simply rotated.
                movement.orientation?.let { truckBearing ->
                    markerRotation = truckBearing
                    truckMarker?.let { marker ->
                        vehicleIconDetail?.let { details ->
                        if (details.isCustom) {
                            mapUtils.updateMarkerIcon(
                                marker = marker,
                                detail = details,
                                markerRotation,
                                8
                            )
                        } else {
                            marker.setRotation(markerRotation)
                        }
                    }
                }
            }

                // The camera moves only when the new position falls outside the visible area.
                if (!mapUtils.isPositionVisible(latLng, googleMap)) mapUtils.animateCamera(latLng, googleMap, 50)

                val adapter = mapUtils.infoWindowAdapter
                // Refreshes the time and speed shown in the truck marker's info window, and sets
                // the adapter on the map again.
                val infoView = truckMarker?.let { adapter.getInfoWindow(it) }
                if (infoView != null) {
                    updateInfoWindow(infoView, movement.time, movement.speed)
                    if(googleMap!=null)googleMap?.setInfoWindowAdapter(adapter)

                }
                truckMarker?.getTag()?.let { tag ->
                    if ((tag as MarkerTag).label == " truck tag") {
                        truckMarker?.showInfoWindow()
                    }
                }
                // The listener is registered again on every step and captures this movement's lat
                // and lng, so a tap on the info window asks for the address of the position shown
                // last.
                googleMap?.setOnInfoWindowClickListener { marker ->
                    val tag = marker.getTag()
                    if (tag != null && (tag as MarkerTag).label == " truck tag") {
                        showCoordinateInfo(lat, lng)
                        AnalyticsTracker.logEvent(ReportStrings.truckTagClickEvent)
                    }
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                seekBar?.progress

                // Dragging the bar pauses the player, so the animation does not fight the user's
                // position.
                if (playbackController != null) pausePlayback()
                truckMarker?.showInfoWindow()
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                seekBar?.progress
                val progress = seekBar?.progress
                if (progress != null) {
                    // Reaching the last index (or size) counts as the end of the route, so the
                    // player is reset to the first movement; otherwise the new state is applied.
                    if(polylineList?.movements?.size ==progress) reset() else if(progress==polylineList?.movements?.size?.minus(
                            1
                        ))
                        reset()
                    else setState(progress)
                    // The animation restarts from the released index only if playing is still
                    // true. After reset() the player is null, so nothing restarts.
                    if (playbackController != null && playing) {
                        seekToMovement(progress)
                        playButton?.setImageResource(R.drawable.ic_pause)
                    }
                }
                truckMarker?.showInfoWindow()

            }

        })
    }




    private fun setupSpeedSpinner() {
        val speedAdapter = ArrayAdapter<String>(LocoApplication.getInstance().applicationContext, R.layout.playback_spinnerlist_item, speedFactors)
        speedAdapter.setDropDownViewResource(R.layout.playback_spinner_list)
        speedSpinner?.adapter = speedAdapter
        // Position 4 is the default speed; onItemSelected sets speedFactor 1 for it.
        speedSpinner?.setSelection(4)
        speedSpinner?.setOnTouchListener { view, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                spinnerTouched = true
                val selectedValue = (speedSpinner?.getChildAt(0) as? TextView)?.text
                logAnalytics(ReportStrings.speedTouchEvent, selectedValue.toString())
            }
            // Returning false lets the spinner still handle the touch and open its dropdown.
            false
        }

        speedSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedValue = speedSpinner?.selectedItemPosition
                setIgnoreSelection(false)
                speedSpinner?.setBackgroundColor(LocoApplication.getInstance().applicationContext.resources.getColor(R.color.white))
                // Spinner positions map to playback speed multipliers
                when (selectedValue) {
                    0 -> {
                        speedFactor = 50
                        speedLabel = speedFactors[0]
                    }
                    1 -> {
                        speedFactor = 10
                        speedLabel = speedFactors[1]
                    }
                    2 -> {
                        speedFactor = 5
                        speedLabel = speedFactors[2]
                    }
                    3 -> {
                        speedFactor = 2
                        speedLabel = speedFactors[3]
                    }
                    4 -> {
                        speedFactor = 1
                        speedLabel = speedFactors[4]
                    }
                }
                logAnalytics(ReportStrings.speedChangeEvent, speedLabel)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    /**
     * Animates from the movement at progress to the one after it, then starts the player. At the
     * last index there is no next movement: with size 10 and progress 9, the check 10 <= 10
     * returns early.
     */
    private fun seekToMovement(progress: Int?) {
        if (progress == null) {
            return
        }
        val controller = playbackController ?: return
        val currentMovements = polylineList?.movements ?: return
        if (currentMovements.size <= progress + 1) return
        val currentMovement = currentMovements[progress]
        val nextMovement = currentMovements[progress + 1]
        controller.animateBetween(currentMovement, nextMovement, progress)
        controller.start()
    }

    /**
     * Fills the injected fields mapUtils, cardsHttpApiService and vehicleIconDetailRepository. It
     * must run before any of them is used, which is why load calls it first.
     */
    private fun fetchIconDetails(vehicleId: Long) {
        val dataProvider = AppComponentHolder.instance.vehicleComponent(vehicleId, LocoApplication.getInstance().applicationContext)
        dataProvider.inject(this)
    }

    private fun logAnalytics(event: String, label: String?) {
        if (spinnerTouched) {
            AnalyticsTracker.trackWithCategory(event, ReportStrings.category, label)
        }
    }

    private fun setupPlayButton() {
        playButton?.setOnClickListener {
            val button = it as ImageButton
            val movements = polylineList?.movements
            // The player receives a copy of the movement list, not the list held by polylineList.
            togglePlayback(button, movements?.let { ArrayList(it) })
        }
    }

    /**
     * Creates the player the first time this runs, if a map and movements exist. On play, a paused
     * or stopped player jumps to the seek index when that index is above 1; otherwise it resumes
     * or starts from the beginning. For example, paused at index 1 resumes, while paused at index
     * 5 seeks.
     */
    private fun togglePlayback(
        button: ImageButton?,
        movements: ArrayList<PolyLineData>?
    ) {
        if (!playbackStarted) {
            playbackStartTime = System.currentTimeMillis()
            playbackStarted = true
        }
        val seekProgress = getSeekProgress()
        val percent = seekProgress?.let { calculateProgressPercent(it, movements) }
        // With no route this returns without toggling, but the start time has already been
        // recorded.
        if (movements == null) return
        if (playbackController == null && movements.isNotEmpty() && googleMap != null) {
            playbackController = HistoryPlayer(googleMap!!, movements, this@HistoryPlayerController)
        }

        var event: String?
        var label: String?
        if (!playing) {
            event = ReportStrings.playEvent
            label=getElapsedTime()
            button?.setImageResource(R.drawable.ic_pause)
            if (playbackController?.isPaused() == true && seekProgress != null && seekProgress > 1) {
                seekToMovement(seekProgress)
            } else if (playbackController?.isPaused() == true) {
                playbackController?.resume()
            } else if (playbackController?.isRunning() == false && seekProgress != null && seekProgress > 1) {
                seekToMovement(seekProgress)
            } else if (playbackController?.isRunning() == false) {
                playbackController?.start()
            }
            playing = true
        } else {
            event = ReportStrings.pauseEvent
            label=getElapsedTime()
            button?.setImageResource(R.drawable.ic_play_blue_button_circle)
            playbackController?.pause()
            playing = false
        }

        // Both branches set event, so each toggle logs the progress percentage and the elapsed
        // time.
        if (event != null) {
            val pause = EventProperties()
                .putString(ReportStrings.percentKey,percent.toString())
                .putString(ReportStrings.elapsedKey,label)
            AnalyticsTracker.logEventWithProperties(event, pause)
        }
    }

    override fun getSeekProgress(): Int? = seekBar?.progress

    /**
     * True only after load has stored both the map and the route.
     */
    fun isLoaded(): Boolean {
        return googleMap!=null && polylineList!=null
    }

    /**
     * Injection happens first because showTruckMarker and resetPlayback both use mapUtils.
     */
    fun load(googleMap: GoogleMap, polylineList: PolylineList, vehicleId: Long) {
        fetchIconDetails(vehicleId)
        this.googleMap = googleMap
        this.polylineList = polylineList
        this.vehicleId = vehicleId
        fetchVehicleIcon()
        showTruckMarker(currentLatLng)
        resetPlayback()
        setupPlayButton()
    }

    override fun pausePlayback() {
        playbackController?.pause()
        playButton?.setImageResource(R.drawable.ic_play_blue_button_circle)
    }

    fun register() {
        registerEventBus()
    }

    override fun isPlaying(): Boolean = playing

    // Resumes only if playback was running before the coordinate dialog opened.
    override fun resumePlayback() {
        if (playbackController == null) return
        if (wasPlaying) {
            playbackController?.resume()
            playing = true
            playButton?.setImageResource(R.drawable.ic_pause)
            wasPlaying = false
        } else {
            // When nothing was playing before the dialog, the player stays paused and the button
            // shows play.
            pausePlayback()
        }
    }

    override fun getMarker(): Marker? = truckMarker

    /**
     * Returns the speed multiplier, whereas setState sets the seek position; the two are not a
     * matching pair.
     */
    override fun getState(): Int = speedFactor

    override fun setState(state: Int) {
        seekBar?.progress = state
    }

    /**
     * Drops the player, so the next press of play builds a new HistoryPlayer from the start. It
     * also removes the route polyline stored through setRoutePolyline.
     */
    override fun reset() {
        resetPlayback()
        playing = false
        playbackController = null
        playButton?.setImageResource(R.drawable.ic_play_blue_button_circle)
        routePolyline?.let { mapUtils.removePolyline(it, googleMap) }
    }

    fun setRoutePolyline(latLng: Polyline?) {
        routePolyline = latLng
    }

    fun setIgnoreSelection(ignore: Boolean) {

    }

    /**
     * The time is in seconds and is multiplied by 1000, so 90 becomes 90000 ms. When the user is
     * logged in, the speed text and the info icon are hidden.
     */
    override fun updateInfoWindow(view: View, time: Long?, speed: UnitModel?) {
        val speedAndDistance = view.findViewById<TextView>(R.id.tv_info_window_speed)
        val timeIW = view.findViewById<TextView>(R.id.tv_info_window_date_time)
        val infoIcon = view.findViewById<FrameLayout>(R.id.info_icon_layout)
        time?.let {
            val timeInMillis = it * 1000
            val dateTime = DateFormatter.formatDateTime(timeInMillis)
            val timeFormat = DateFormats.getTimeFormat().format(Date(timeInMillis))
            val time = String.format(getString(R.string.str_comma_str), dateTime, timeFormat)
            timeIW.text = time
        }
        if (UserSession.PREFS.isLoggedIn) {
            speedAndDistance.hide()
            infoIcon.hide()
        } else {
            speedAndDistance.text = speed?.valueUptoOneDecimalWithUnit
        }
    }

    fun resetMovement() {
        playbackController?.cancelAnimation()
    }

    /**
     * Delivered on the main thread. On success the object is cast to GetCoordinateAddress; on
     * failure it is a message shown in a toast after the dialog is notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddressRecievedEvet(vehicleDetailEventBus: VehicleDetailEvent) {
        val message = vehicleDetailEventBus.message ?: return
        when (message) {
            "address_for_coordinate_success" -> {
                val address = vehicleDetailEventBus.`object` as GetCoordinateAddress
                applyResolvedAddress(address, currentMovement)
            }

            "address_for_coordinate_failure" -> {
                addressDialog?.onAddressFailure()
                val msg = vehicleDetailEventBus.`object` as String
                ToastUtils.showToast(msg)
            }
        }
    }

    /**
     * Runs when the observed lifecycle is destroyed. It releases the player and sets the
     * references to null so they are no longer held.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        playbackController?.release()
        playButton = null
        truckMarker = null
        googleMap = null
        addressDialog = null
        playbackController = null
        routePolyline = null
        seekBar = null
        speedSpinner = null
        this@HistoryPlayerController.binding = null
    }

    fun unregister() {
        unregisterEventBus()
    }

    /**
     * Handles two messages: the first carries VehicleDetails with iconDetails inside, and the
     * second carries a VehicleIconDetail directly. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(vehicleIconDetailsEventBus: IconEvent) {
        when (vehicleIconDetailsEventBus.message) {
            "vehicle_icon_received_success" -> {
            val vehicleDetails = vehicleIconDetailsEventBus.`object` as? VehicleDetails
            val details = vehicleDetails?.iconDetails ?: return
            applyIconDetail(details)
            }
            "icon_changed_success_event" -> {
                val msg = vehicleIconDetailsEventBus.`object`
                if(msg is VehicleIconDetail){
                    applyIconDetail(msg)
                }
          }
      }
    }


    /**
     * The returned polyline is not kept here; reset can remove only the polyline passed to
     * setRoutePolyline.
     */
    fun drawPolyline(
        polylineList: List<LatLng>,
        googleMap: GoogleMap,
    ): Polyline? {
        return mapUtils.drawPolyline(polylineList, googleMap)
    }
}
