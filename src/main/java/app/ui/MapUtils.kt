/*
 * Wraps the Google Maps calls the map screens repeat. Every method that takes a GoogleMap treats
 * null as nothing to do, and returns null where it returns an object. Vehicle icons from
 * VehicleIconManager reach markers through setVehicleIcon, which the single-marker and cluster
 * paths share. Routes come from an encoded string through decodePolyline or from a PolylineList
 * through routePoints; drawPolyline draws them and fitPolyline frames them. Many methods are
 * aliases of one base method, so changing the base changes all of them. The address methods call
 * the synchronous Geocoder and wait for its answer.
 */
package app.ui

import android.app.Activity
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import app.databinding.MarkerInfoWindowBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import javax.inject.Inject
import kotlin.math.cos
import kotlin.math.ln
import vehicle.icon.VehicleIconManager

/**
 * Map drawing helpers, injected where a screen shows a map: markers, circles and routes, camera
 * moves, and addresses of map points (through the injected Geocoder).
 */
class MapUtils @Inject constructor(private val geocoder: Geocoder) {

    /** Zoom of a map that follows one vehicle. */
    val defaultMapZoom = 15f

    /**
     * Returns the follow-one-vehicle zoom 15, not the companion's country-wide defaultZoom 4.
     */
    fun getDefaultZoom(): Float = defaultMapZoom

    // Map setup

    /** Plain controls: no zoom buttons, compass or map toolbar; [trafficEnabled] shows traffic. */
    fun initMapSettings(map: GoogleMap?, trafficEnabled: Boolean) {
        map ?: return
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        map.uiSettings.setMapToolbarEnabled(false)
        map.isTrafficEnabled = trafficEnabled
    }

    fun initMap(map: GoogleMap?, trafficEnabled: Boolean) = initMapSettings(map, trafficEnabled)

    fun setupMap(map: GoogleMap?, defaultLine: Boolean) = initMapSettings(map, defaultLine)

    // Markers and shapes

    fun addMarker(position: LatLng, resId: Int, map: GoogleMap?): Marker? =
        map?.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(resId)))

    /**
     * A null position gives no marker; without an icon the map shows its default pin.
     */
    fun addMarker(position: LatLng?, map: GoogleMap?): Marker? =
        position?.let { map?.addMarker(MarkerOptions().position(it)) }

    /** The nearest-asset screens put the centre's marker and bring the camera to it when [moveCameraTo] is set. */
    fun addMarker(position: LatLng, resId: Int, map: GoogleMap?, moveCameraTo: Boolean): Marker? =
        addMarker(position, resId, map).also { if (moveCameraTo) moveCamera(position, map) }

    fun createMarker(position: LatLng, resId: Int, googleMap: GoogleMap?): Marker? = addMarker(position, resId, googleMap)

    fun drawMarker(position: LatLng, resId: Int, map: GoogleMap?): Marker? = addMarker(position, resId, map)

    /**
     * Only the icon changes; position, rotation and title stay.
     */
    fun setMarkerIcon(marker: Marker, resId: Int) = marker.setIcon(BitmapDescriptorFactory.fromResource(resId))

    /** Turns the marker to the vehicle's heading in degrees; a missing heading leaves it as it is. */
    fun rotateMarker(orientation: Float?, marker: Marker?) {
        // Rotation turns about the marker's anchor, which is the icon centre for
        // addVehicleMarker's markers.
        if (orientation != null) marker?.rotation = orientation
    }

    // Vehicle markers

    /**
     * The vehicle's icon for its movement status: VehicleIconManager keeps each standard icon in the status colours
     * it downloads (3 running, 5 awaiting data, 1 stopped, 6 offline, 10 idle, 8 default) and a custom icon once;
     * null while the icons are not downloaded yet, and the marker then keeps the icon it has.
     */
    private fun vehicleIcon(detail: VehicleIconDetail?, movementStatus: Int?): BitmapDescriptor? =
        detail?.let { VehicleIconManager.getInstance().getBitmap(it, movementStatus ?: 8) }
            ?.let { BitmapDescriptorFactory.fromBitmap(it) }

    /** The vehicle's icon for its status on [marker], turned to its heading. */
    fun setVehicleIcon(marker: Marker, detail: VehicleIconDetail?, orientation: Float?, movementStatus: Int?) {
        // With no icon (no detail, or icons not yet downloaded) the current icon stays, but the
        // heading is still applied below.
        vehicleIcon(detail, movementStatus)?.let { marker.setIcon(it) }
        rotateMarker(orientation, marker)
    }

    fun rotateMarker(marker: Marker, detail: VehicleIconDetail?, orientation: Float?, movementStatus: Int?) =
        setVehicleIcon(marker, detail, orientation, movementStatus)

    fun updateMarkerIcon(marker: Marker, detail: VehicleIconDetail?, rotation: Float?, movementStatus: Int?) =
        setVehicleIcon(marker, detail, rotation, movementStatus)

    /**
     * Uses default status 8 and no heading change, for a marker that only needs its vehicle's
     * picture.
     */
    fun setMarkerIcon(marker: Marker, detail: VehicleIconDetail) = setVehicleIcon(marker, detail, null, 8)

    /**
     * A clustered vehicle's marker: icon for its status, heading and title; [flat] keeps the turned icon flat on the
     * map. The icon set has no variant for a vehicle with faults, so [hasFaults] shows the same status icon.
     */
    fun setIconOptions(
        options: MarkerOptions, detail: VehicleIconDetail?, orientation: Float?, movementStatus: Int?,
        title: String?, flat: Boolean, hasFaults: Boolean
    ) {
        // Without an icon the options keep whatever icon they already carry.
        vehicleIcon(detail, movementStatus)?.let { options.icon(it) }
        // A null orientation leaves the options' rotation as set before.
        if (orientation != null) options.rotation(orientation)
        // A null title is set too, which leaves the marker without one.
        options.title(title).flat(flat)
    }

    /** The same on a marker already on the map (a cluster item that was updated). */
    fun setIconOnMarker(
        marker: Marker, detail: VehicleIconDetail?, orientation: Float?, movementStatus: Int?,
        title: String?, flat: Boolean, hasFaults: Boolean
    ) {
        setVehicleIcon(marker, detail, orientation, movementStatus)
        // The title is replaced even when null, and getSpeedInfoWindowAdapter then shows it as
        // empty.
        marker.title = title
    }

    /** A translucent primary-coloured circle of [radius] metres. */
    fun addCircle(radius: Int, position: LatLng, googleMap: GoogleMap?): Circle? =
        googleMap?.addCircle(
            CircleOptions().center(position).radius(radius.toDouble())
                .strokeColor(ColorUtils.getPrimaryColor()).fillColor(ColorUtils.getPrimaryTranslucentColor())
        )

    /**
     * The circle starts at radius 0, so it is invisible until a radius is set on the returned
     * Circle. strokeWidth is in screen pixels.
     */
    fun drawCircle(strokeWidth: Number, center: LatLng, map: GoogleMap?): Circle? =
        map?.addCircle(
            CircleOptions().center(center).radius(0.0).strokeWidth(strokeWidth.toFloat())
                .strokeColor(ColorUtils.getPrimaryColor()).fillColor(ColorUtils.getPrimaryTranslucentColor())
        )

    // Routes

    fun drawPolyline(points: List<LatLng>, map: GoogleMap?): Polyline? =
        map?.addPolyline(PolylineOptions().addAll(points).width(8f).color(ColorUtils.getPrimaryColor()))

    fun addPolyline(points: List<LatLng>, map: GoogleMap?): Polyline? = drawPolyline(points, map)

    fun buildPolyline(points: List<LatLng>, map: GoogleMap?): Polyline? = drawPolyline(points, map)

    fun removePolyline(polyline: Polyline, map: GoogleMap?) = polyline.remove()

    /** The points of an encoded polyline (the format route services return). */
    fun decodePolyline(encoded: String?): List<LatLng> {
        val points = ArrayList<LatLng>()
        // Null and empty input both give an empty list.
        encoded ?: return points
        var index = 0
        // Running sums in 1e-5 degree units, because each encoded pair is a delta from the
        // previous point.
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            var result = 0
            var shift = 0
            var b: Int
            do {
                // Each character minus 63 is a 6-bit chunk. Bit 0x20 says another chunk follows,
                // and the low five bits are data, least significant group first.
                b = encoded[index++].code - 63
                // For example, chunks 0x21 then 0x01 give 1 or (1 shl 5) = 33.
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20 && index < encoded.length)
            // Zigzag sign: an odd result is negative, so 3 gives (1).inv() = -2 and 4 gives 2.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Reset for the longitude value, which follows the latitude in the same pair.
            result = 0
            shift = 0
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20 && index < encoded.length)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // For example, a running lat of 3850000 becomes 38.5 degrees.
            points.add(LatLng(lat / 1E5, lng / 1E5))
        }
        return points
    }

    // Camera

    fun moveCamera(map: GoogleMap?, zoom: Float) = map?.moveCamera(CameraUpdateFactory.zoomTo(zoom))

    fun moveCamera(latLng: LatLng, map: GoogleMap?) = zerothLayerSetMapCenter(latLng, map)

    /**
     * Always lands at defaultMapZoom 15; the callback hears whether the animation finished or was
     * cancelled.
     */
    fun moveCamera(map: GoogleMap?, latLng: LatLng, callback: GoogleMap.CancelableCallback?) =
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultMapZoom), callback)

    /** Keeps map content clear of the given padding (pixels). */
    fun moveCamera(map: GoogleMap?, left: Int, top: Int, right: Int, bottom: Int) = map?.setPadding(left, top, right, bottom)

    fun animateCamera(latLng: LatLng, map: GoogleMap?, zoom: Float) =
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

    /**
     * newLatLng keeps the zoom; durationMs sets the animation length.
     */
    fun animateCamera(latLng: LatLng, map: GoogleMap?, durationMs: Int) =
        map?.animateCamera(CameraUpdateFactory.newLatLng(latLng), durationMs, null)

    fun animateCameraTo(latLng: LatLng, map: GoogleMap?, zoom: Float) = animateCamera(latLng, map, zoom)

    /**
     * Jumps there without animation.
     */
    fun moveCameraToLocation(latLng: LatLng, map: GoogleMap?, zoom: Float) =
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

    /** Animates to the point at [zoom], then runs [onDone]. */
    fun animateCameraToLocation(latLng: LatLng, zoom: Float, map: GoogleMap?, onDone: () -> Unit) =
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), object : GoogleMap.CancelableCallback {
            // onDone runs only when the animation completes. A gesture or another camera move
            // cancels it, and onCancel drops the call.
            override fun onFinish() = onDone()
            override fun onCancel() {}
        })

    /**
     * Whether the point is on screen, from the camera's centre and zoom (256 px tiles, the screen's
     * size; close to the equator it matches the map's own visible region).
     */
    fun isPositionVisible(latLng: LatLng, map: GoogleMap?): Boolean {
        // Without a map the point is reported as not visible.
        val camera = map?.cameraPosition ?: return false
        // The world is 256 * 2^zoom pixels wide, so at zoom 15 one pixel spans 360 / 8,388,608 ≈
        // 0.0000429 degrees.
        val degreesPerPixel = 360.0 / (256.0 * Math.pow(2.0, camera.zoom.toDouble()))
        // A screen width of 1080 gives 540 × 0.0000429 ≈ 0.0232 degrees on each side of the
        // centre.
        val halfWidth = AppConfig.getScreenWidth() / 2 * degreesPerPixel
        val halfHeight = AppConfig.getScreenHeight() / 2 * degreesPerPixel * cos(Math.toRadians(camera.target.latitude))
        // Both offsets from the camera target must be inside for the point to count as visible.
        return Math.abs(latLng.longitude - camera.target.longitude) <= halfWidth &&
            Math.abs(latLng.latitude - camera.target.latitude) <= halfHeight
    }

    fun isVisible(latLng: LatLng, map: GoogleMap?): Boolean = isPositionVisible(latLng, map)

    /**
     * Recentres without animation and keeps the current zoom. moveCamera(latLng, map) and
     * addMarker with moveCameraTo both land here.
     */
    fun zerothLayerSetMapCenter(latLng: LatLng, map: GoogleMap?) = map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))

    /**
     * BOUNDS_PADDING keeps the box 100 px inside the map's edges. This jumps, while fitBounds
     * animates.
     */
    fun moveCameraToBounds(map: GoogleMap?, bounds: LatLngBounds) =
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING))

    fun fitBounds(map: GoogleMap?, bounds: LatLngBounds) =
        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING))

    /** Moves the camera so the whole route shows. */
    fun fitPolyline(polyline: Polyline?, map: GoogleMap?) {
        val points = polyline?.points ?: return
        // LatLngBounds.Builder.build throws when nothing was included, so an empty route has to
        // stop here.
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        // The bounds grow to the smallest box holding every point.
        points.forEach { builder.include(it) }
        fitBounds(map, builder.build())
    }

    fun showPolyline(polyline: Polyline?, map: GoogleMap?) = fitPolyline(polyline, map)

    fun zoomToPolyline(polyline: Polyline?, map: GoogleMap?) = fitPolyline(polyline, map)

    /** The square around the circle. */
    fun getCircleBounds(circle: Circle): LatLngBounds {
        val center = circle.center
        // For example, a radius of 1113.2 m gives 0.01 degrees of latitude.
        val latDelta = circle.radius / METRES_PER_DEGREE
        // Longitude degrees shrink with cos(latitude), so at 60 degrees the same radius spans 0.02
        // degrees.
        val lngDelta = circle.radius / (METRES_PER_DEGREE * cos(Math.toRadians(center.latitude)))
        return LatLngBounds(
            LatLng(center.latitude - latDelta, center.longitude - lngDelta),
            LatLng(center.latitude + latDelta, center.longitude + lngDelta)
        )
    }

    /** The zoom at which the circle fills the screen width. */
    fun getZoomLevelForCircle(circle: Circle): Float {
        // The scale is 1.5 radii over 500 m, so a radius of 1000 gives scale 3.
        val scale = (circle.radius + circle.radius / 2) / 500
        // 16 minus log2(scale) gives one zoom step per doubling: scale 3 gives about 14.42, and a
        // radius of 333.3 m gives exactly 16.
        return (16 - ln(scale) / ln(2.0)).toFloat()
    }

    // Addresses

    /** The first address line of the point, or null when the geocoder knows none. */
    @Suppress("DEPRECATION")
    fun getAddressFromLatLng(latLng: LatLng, fullAddress: Boolean): String? = try {
        // Asks for one result and keeps the first; an empty or null list gives null.
        geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()?.let {
            // A full address gives the first address line; otherwise the locality, or the first
            // line when there is no locality.
            if (fullAddress) it.getAddressLine(0) else it.locality ?: it.getAddressLine(0)
        }
    } catch (e: java.io.IOException) {
        // Geocoder throws IOException when its service cannot be reached. That counts as no
        // address, so getLocationText falls back to coordinates.
        null
    }

    /** The point's address, or its coordinates when it has none. */
    fun getLocationText(latLng: LatLng, isGeofenceMap: Boolean): String =
        getAddressFromLatLng(latLng, isGeofenceMap) ?: "${latLng.latitude}, ${latLng.longitude}"

    // Vehicle screens

    /** A vehicle's marker at [position], turned to [orientation]; its status icon comes with setVehicleIcon. */
    fun addVehicleMarker(position: LatLng, orientation: Int, map: GoogleMap?): Marker? =
        map?.addMarker(MarkerOptions().position(position).rotation(orientation.toFloat()).anchor(0.5f, 0.5f).flat(true))

    /** The route of a vehicle's movements (points without both coordinates are skipped). */
    fun drawPolyline(polylineList: PolylineList, map: GoogleMap?): Polyline? =
        drawPolyline(routePoints(polylineList), map)

    /** The trip-start marker at the route's first point; null for an empty route. */
    fun addStartMarker(polylineList: PolylineList, map: GoogleMap?): Marker? =
        routePoints(polylineList).firstOrNull()?.let { addMarker(it, R.drawable.ic_trip_start_green, map) }

    /**
     * drawPolyline and addStartMarker both use this, so they skip the same points.
     */
    private fun routePoints(polylineList: PolylineList): List<LatLng> =
        polylineList.movements.orEmpty().mapNotNull { point ->
            val lat = point.latitude?.toDoubleOrNull()
            val lng = point.longitude?.toDoubleOrNull()
            // For example, "12.97" and "77.59" make a point. A null, empty or non-numeric
            // coordinate drops the movement, with no gap marked.
            if (lat != null && lng != null) LatLng(lat, lng) else null
        }

    /** Info window of a moving vehicle's marker: the speed the screen puts in the marker's title. */
    fun getSpeedInfoWindowAdapter(activity: Activity): GoogleMap.InfoWindowAdapter =
        textInfoWindow(activity) { it.title }

    /** Info window of a vehicle whose state is unknown: the prompt to report an issue. */
    fun getReportIssueInfoWindowAdapter(activity: Activity): GoogleMap.InfoWindowAdapter =
        textInfoWindow(activity) { activity.getString(R.string.report_an_issue) }

    /**
     * Info window of the history player's vehicle marker: one view (history_info_window) that the
     * player fills with the time and speed of the current point before showing it.
     */
    val infoWindowAdapter: GoogleMap.InfoWindowAdapter by lazy {
        // Created on first access, then the one adapter for every map and marker that uses it.
        object : GoogleMap.InfoWindowAdapter {
            /**
             * Inflated once, without a parent, from the application context. Every marker gets
             * this same view, so any window shows whatever the player filled in last.
             */
            private val window: View =
                LayoutInflater.from(LocoApplication.getInstance()).inflate(R.layout.history_info_window, null)

            /**
             * A view from getInfoWindow replaces the whole default frame, so getInfoContents is
             * not consulted.
             */
            override fun getInfoWindow(marker: Marker): View = window

            override fun getInfoContents(marker: Marker): View? = null
        }
    }

    /** The default window frame around one line of text (marker_info_window's title). */
    private fun textInfoWindow(activity: Activity, text: (Marker) -> String?) = object : GoogleMap.InfoWindowAdapter {
        // Null here makes the map draw its default frame and ask getInfoContents for the inside.
        override fun getInfoWindow(marker: Marker): View? = null

        // A fresh binding is inflated each time a window opens.
        override fun getInfoContents(marker: Marker): View =
            MarkerInfoWindowBinding.inflate(activity.layoutInflater).apply {
                title.text = text(marker)
                // Both extra rows are hidden so only the title line shows.
                subTitle.visibility = View.GONE
                description.visibility = View.GONE
            }.root
    }

    companion object {
        /** Zoom that shows a whole country. */
        const val defaultZoom = 4f

        /**
         * Pixels between the fitted bounds and the map's edges.
         */
        private const val BOUNDS_PADDING = 100
        /**
         * Metres in one degree of latitude; longitude uses it after scaling by cos(latitude).
         */
        private const val METRES_PER_DEGREE = 111_320.0

        /** The centre of India, where a map opens before it has anything to show. */
        @JvmStatic
        fun getDefaultLatLng(): LatLng = LatLng(20.5937, 78.9629)
    }
}
