/*
 * Draws the selected geofence on a GoogleMap as a marker and a circle, and fills an info window
 * with its name, radius and location text. Construction pads the map, injects MapUtils, prepares
 * the map, registers on the EventBus and creates both overlays hidden. Injection must come before
 * setupMap and setupOverlays because both use mapUtils. A set_data_on_map event, or a direct
 * showGeofence call, moves both overlays onto the geofence, fits the camera to the circle and
 * opens the info window. A no_search_result_found event hides the overlays, and onDestroy
 * unregisters from the bus.
 */
package geofence

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.location.mapdialog.CheckOnMapsDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.map.MarkerInfoWindowHelper
import app.ui.MapUtils
import app.ui.dpToPx
import marker.MarkerTag
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class GeofenceMapView(private val context: Context, private val googleMap: GoogleMap) {
    @Inject
    lateinit var mapUtils: MapUtils

    /**
     * Placeholder position for the overlays until showGeofence moves them.
     */
    private val origin = LatLng(0.0, 0.0)
    private val cameraHelper = MarkerInfoWindowHelper()
    /**
     * A single MarkerTag is reused for every geofence shown: updateInfoWindow overwrites its
     * fields and showNavigateDialog reads them back.
     */
    private val infoWindow = MarkerTag()

    /**
     * Created once in setupOverlays and after that only moved, shown or hidden.
     */
    private var marker: Marker? = null
    private var circle: Circle? = null

    init {
        setMapPadding()
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        mapUtils.setupMap(googleMap, defaultLine = false)
        ViewUtils.registerEventBus(this)

        setupOverlays()
    }

    private fun addCircle() {
        circle = mapUtils.drawCircle(STROKE_WIDTH, origin, googleMap)
    }

    private fun addMarker() {
        marker = mapUtils.drawMarker(origin, R.drawable.ic_geofence_pointer, googleMap)
    }

    // Overlays start hidden at the origin until a geofence is shown
    private fun setupOverlays() {
        addMarker()
        addCircle()
        hideOverlays()
        cameraHelper.attachToMap(googleMap)
        // A tap on the shown geofence's window offers to navigate there in a maps app
        googleMap.setOnInfoWindowClickListener { tapped -> if (tapped == marker) showNavigateDialog() }
    }

    private fun showNavigateDialog() {
        var host: Context? = context
        // Unwraps the ContextWrapper chain until it reaches a FragmentActivity, whose
        // supportFragmentManager the dialog needs; if none is found, no dialog is shown.
        while (host is ContextWrapper && host !is FragmentActivity) host = host.baseContext
        // Until a geofence has been shown, the info window has no position and the tap is ignored.
        val latLng = infoWindow.latLng ?: return
        (host as? FragmentActivity)?.let {
            CheckOnMapsDialog.newInstance(latLng, infoWindow.title).show(it.supportFragmentManager, "check_on_maps_dialog")
        }
    }

    private fun hideOverlays() {
        marker?.setVisible(false)
        circle?.setVisible(false)
    }

    private fun showOverlays() {
        marker?.setVisible(true)
        circle?.setVisible(true)
    }

    private fun updateInfoWindow(geofence: Geofence) {
        infoWindow.setLatLng(geofence.latLng)
        infoWindow.setTitle(geofence.name)
        // R.string.radius acts as the format pattern, taking the radius value and the units
        // string.
        val radiusLine = String.format(
            context.getString(R.string.radius),
            geofence.radius,
            context.getString(R.string.metres)
        )
        infoWindow.setSubTitle(radiusLine)
        infoWindow.setDescription(mapUtils.getLocationText(geofence.latLng, isGeofenceMap = true))
    }

    private fun setMapPadding() {
        // 200 dp is converted to pixels so that map controls and camera fits keep clear of the
        // bottom of the map.
        googleMap.setPadding(0, 0, 0, MAP_PADDING_BOTTOM.dpToPx().toInt())
    }

    fun onDestroy() = ViewUtils.unregisterEventBus(this)

    fun showGeofence(geofence: Geofence) {
        showOverlays()
        marker?.setPosition(geofence.latLng)
        circle?.run {
            setCenter(geofence.latLng)
            setRadius(geofence.radius!!.toDouble())
            // Runs after the centre and radius are set, so the bounds cover the whole new
            // geofence.
            mapUtils.moveCameraToBounds(googleMap, mapUtils.getCircleBounds(this))
        }
        updateInfoWindow(geofence)
        // The tag is filled before binding and before showInfoWindow, so the window opens with
        // this geofence's data.
        cameraHelper.bindMarkerTag(infoWindow)
        marker?.showInfoWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        when (event.message) {
            "set_data_on_map" -> showGeofence(event.`object` as Geofence)
            "no_search_result_found" -> hideOverlays()
        }
    }

    companion object {
        private const val MAP_PADDING_BOTTOM = 200f
        /**
         * Passed to drawCircle as the circle's outline width.
         */
        private const val STROKE_WIDTH = 0
    }
}
