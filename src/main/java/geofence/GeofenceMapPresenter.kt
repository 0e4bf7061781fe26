/*
 * Runs the create and edit geofence map. A draggable marker follows the camera centre, a circle
 * shows the radius, and the address field is filled from the marker position once the camera
 * stops. For a new geofence it posts a location check and waits for "on_loc_fetch_success"; for an
 * existing one it fills in the name, position and radius. Radius edits come back as
 * "on_circle_radius_change" events that resize the circle and rezoom the camera. saveGeofence
 * sends a create or update through GeofenceHttpApiService, and the outcome returns as bus messages
 * that show a toast and hide the progress bar.
 */
package geofence

import android.location.Location
import android.view.View
import app.databinding.CreateGeofenceBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.MapUtils
import assetinput.ToastUtils
import app.user.UserEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.geofence.model.GeofenceBuilder
import geofencing.GeofenceHttpApiService
import com.ixlevio.common.eventbus.MessageEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class GeofenceMapPresenter(
    private val binding: CreateGeofenceBinding,
    private val geofence: Geofence?,
    private val googleMap: GoogleMap
) {

    @Inject
    lateinit var mapUtils: MapUtils

    @Inject
    lateinit var geofenceHttpApiService: GeofenceHttpApiService

    private var marker: Marker? = null
    private var circle: Circle? = null
    /**
     * Assigned in init after the marker and circle exist and before the map listeners are set,
     * because onCameraIdle and moveMarkerTo read its radius.
     */
    private val radiusHelper: RadiusInputController

    init {
        AppComponentHolder
            .getInstance()
            .appComponent
            .inject(this)
        // The initialization order matters: initLocation runs last because it uses the marker, the
        // circle, radiusHelper and the recenter button.
        mapUtils.initMapSettings(googleMap, false)
        ViewUtils.registerEventBus(this)
        addMarker()
        addRadiusCircle()
        radiusHelper = RadiusInputController(binding)
        setupMapListeners()
        setupLocationCheck()
        setupPlacePicker()
        initLocation()
    }


    private fun setupMapListeners() {
        googleMap.setOnCameraMoveListener { onCameraMove() }
        googleMap.setOnCameraIdleListener { onCameraIdle() }
    }

    private fun onCameraMove() {
        // While the camera moves, the marker is kept at the camera target.
        marker?.position = googleMap.cameraPosition.target
        // The radius drops to 0 during movement and is restored from radiusHelper in onCameraIdle.
        circle?.radius = 0.0
        // If there is no marker, the method returns before re-centring the circle.
        circle?.center = marker?.position ?: return
    }

    private fun onCameraIdle() {
        val position = marker?.position
        // Without a marker, the address is null and the field is given null.
        val address = if (marker != null && position != null) {
            mapUtils.getAddressFromLatLng(position, true)
        } else null
        binding.addressInput.setText(address)
        // Puts back the radius that was zeroed in onCameraMove.
        circle?.radius = radiusHelper.radius.toDouble()
    }

    private fun addRadiusCircle() {
        // The circle starts at the default location with radius 0 and stays hidden until the first
        // moveMarkerTo.
        circle = mapUtils.addCircle(
            radius = 0,
            position = MapUtils.getDefaultLatLng(),
            googleMap = googleMap
        )
        circle?.isVisible = false
    }

    private fun addMarker() {
        marker = mapUtils.createMarker(
            position = MapUtils.getDefaultLatLng(),
            resId = R.drawable.ic_geofence_pointer,
            googleMap = googleMap
        )
        marker?.isDraggable = true
        // Hidden until a real position arrives through moveMarkerTo.
        marker?.isVisible = false
    }

    private fun populateGeofence() {
        geofence?.let {
            binding.geofenceNameInput.setText(it.name)
            // Moves the cursor to the end of the name. The !! here and on radius require an
            // existing geofence to have both a name and a radius, and they throw otherwise.
            binding.geofenceNameInput.setSelection(it.name!!.length)
            moveMarkerTo(it.latLng)
            radiusHelper.setRadius(it.radius!!)
            binding.recenterButton.stopRecentering()
        }
    }

    private fun requestLocation() {
        EventBus.getDefault().post(MessageEvent("check_loc_per"))
        binding.recenterButton.startRecentering()
        // A new geofence starts at RadiusInputController.DEFAULT_RADIUS.
        radiusHelper.setRadius(RadiusInputController.DEFAULT_RADIUS)
    }

    private fun initLocation() {
        if (geofence == null) {
            requestLocation()
        } else {
            populateGeofence()
        }
    }

    private fun updateRadius(radius: Int) {
        // Takes focus away from the name field, then sets the circle radius and zooms the camera
        // to the level mapUtils computes for that circle.
        binding.geofenceNameInput.clearFocus()
        circle?.let {
            it.radius = radius.toDouble()
            val zoomLevel = mapUtils.getZoomLevelForCircle(it)
            mapUtils.moveCamera(googleMap, zoomLevel)
        }
    }

    private fun moveMarkerTo(latLng: LatLng) {
        marker?.position = latLng
        // The marker and circle start hidden, so the first call to this method reveals them.
        if (marker?.isVisible == false) {
            marker?.isVisible = true
        }
        mapUtils.animateCamera(
            latLng = latLng,
            map = googleMap,
            zoom = MapUtils.defaultZoom
        )
        circle?.let {
            it.center = latLng
            if (!it.isVisible) {
                it.isVisible = true
            }
        }
        // Runs after the animation to the default zoom is started, so the final zoom is the one
        // fitted to the current radius.
        updateRadius(radiusHelper.radius)
    }

    private fun setupLocationCheck() {
        binding.recenterButton.setOnClickListener {
            // The recenter button only posts the location check; the resulting fix arrives later
            // as "on_loc_fetch_success".
            requestLocationPermission(it)
        }
    }

    private fun requestLocationPermission(v: View) {
        EventBus.getDefault().post(
            MessageEvent("check_loc_per")
        )
    }

    private fun setupPlacePicker() {
        // The address field cannot be focused, so a tap opens the place picker instead of a
        // keyboard.
        binding.addressInput.isFocusable = false
        binding.addressInput.setOnClickListener {
            openPlacePicker(it)
        }
    }

    private fun openPlacePicker(v: View) {
        EventBus.getDefault().post(
            MessageEvent("open_place_picker_activity")
        )
    }

    fun onDestroy() {
        // Pending radius work is cancelled before the presenter stops receiving events.
        radiusHelper.cancelPending()
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(event: MessageEvent) {
        when (event.message) {
            "on_loc_fetch_success" -> {
                // The payload must be a Location; any other type throws ClassCastException. The
                // same holds for the String and Int casts below.
                val location = event.`object` as Location
                val latLng = LatLng(location.latitude, location.longitude)
                moveMarkerTo(latLng)
            }

            "on_loc_fetch_failure" -> {
                ToastUtils.showToast(binding.root.context.getString(R.string.loc_not_found_search_above))
            }

            "on_create_geofence_failure", "on_geofence_update_failure" -> {
                val error = event.`object` as String
                ToastUtils.showErrorToast(error)
                ViewUtils.hide(binding.centerProgress)
            }

            "on_circle_radius_change" -> {
                val radius = event.`object` as Int
                updateRadius(radius)
            }

            "on_geofence_update_success" -> {
                ToastUtils.showToast(binding.root.context.getString(R.string.geo_updated_success))
                // Both success paths post the same UserEvent, so listeners do not tell create
                // apart from update.
                EventBus.getDefault().post(UserEvent("geofence_successfully_updated"))
                ViewUtils.hide(binding.centerProgress)
            }

            "on_create_geofence_success" -> {
                ToastUtils.showToast(binding.root.context.getString(R.string.geo_saved_success))
                EventBus.getDefault().post(UserEvent("geofence_successfully_updated"))
                ViewUtils.hide(binding.centerProgress)
            }
        }
    }

    fun saveGeofence() {
        val currentCircle = circle
        // The check uses the circle's current radius. Because onCameraMove sets it to 0, saving
        // while the camera is moving fails; for example, a radius of 5.0 shows the 10–50 error and
        // returns.
        if (currentCircle == null || currentCircle.radius < 10.0) {
            ToastUtils.showErrorToast(
                binding.root.context.getString(R.string.enter_value_between_10_50)
            )
            return
        }
        val marker = marker ?: return
        val name = binding.geofenceNameInput.text.toString()
        // The request sends radiusHelper's value, not the circle's radius.
        val radius = radiusHelper.radius
        val position = marker.position
        val builder = GeofenceBuilder(
            name = name,
            radius = radius,
            latLng = position
        )
        // The progress bar is shown before the request and hidden by the matching success or
        // failure event.
        ViewUtils.show(binding.centerProgress)
        if (geofence == null) {
            geofenceHttpApiService.createGeofence(builder)
        } else {
            // An existing geofence with no id returns here without sending a request.
            val id: Int = geofence.id ?: return
            geofenceHttpApiService.updateGeofence(
                id,
                builder
            )
        }
    }

    fun onPlaceSelected(place: Place) {
        // The picked address is shown first. When the camera move that moveMarkerTo starts comes
        // to rest, onCameraIdle sets the field again from the marker position.
        binding.addressInput.setText(place.address)
        place.latLng?.let {
            moveMarkerTo(it)
        }
    }

}
