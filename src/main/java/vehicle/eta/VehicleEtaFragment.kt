/*
 * Shows a map with a vehicle's ETA to a chosen destination. onViewCreated injects dependencies and
 * requests the map asynchronously. onMapReady stores the map, wires the click, touch and back-key
 * handlers, and posts any destination passed in the arguments. Every destination, from the
 * arguments or from the place picker, goes through the EventBus "on_place_selected" branch, which
 * places a marker and calls fetchEta. Response events then draw the route and fill in the text and
 * vehicle marker. googleMap, the markers and routePolyline are state shared between the map
 * callback and the event handler.
 */
package vehicle.eta

import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.widget.TouchSupportMapFragment
import com.ixlevio.vehicle1.eta.model.ETAResponse
import com.ixlevio.vehicle1.eta.model.LocoPlace
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import app.databinding.FragmentEtaBinding
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.di.AppComponentHolder
import app.ui.DateFormatter
import app.ui.MapUtils
import app.vehicle.status.VehicleStatusHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class VehicleEtaFragment : BaseFragment2(), View.OnClickListener, OnMapReadyCallback, MapProvider {

    private lateinit var binding: FragmentEtaBinding
    /**
     * Null only when the fragment has no arguments, because Bundle.getLong returns 0 for a missing
     * key.
     */
    var vehicleId: Long? = null

    @Inject
    lateinit var mapUtils: MapUtils

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var etaHttpApiService: EtaHttpApiService
    /**
     * The place marker and route are removed on each new destination; the vehicle marker is
     * created once and then reused.
     */
    private var vehicleMarker: Marker? = null
    private var placeMarker: Marker? = null
    private var routePolyline: Polyline? = null

    private var mapFragment: TouchSupportMapFragment? = null
    private var mapConfigFragment: MapConfigFragment? = null

    private var googleMap: GoogleMap? = null

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long, place: LocoPlace?, vehicleIconDetail: VehicleIconDetail?): Fragment {
            val fragment = VehicleEtaFragment()

            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            bundle.putParcelable("place", place)
            bundle.putSerializable("vehicle_icon_details", vehicleIconDetail)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getScreenName() = "Vehicle_Item_ETA"

    override fun setupComponents() {
        val vehicleIds: Long? = arguments?.getLong("vehicle_id")
        vehicleId = vehicleIds
        val appComponentHolder = AppComponentHolder.getInstance()
        // Injection has to finish before the map callback and events use mapUtils or
        // etaHttpApiService; onDestroyView clears this component.
        appComponentHolder.getVehicleComponent(vehicleIds, this.context).inject(this@VehicleEtaFragment)
    }

    override fun onFragmentViewInflated() {
        initMapFragment()
    }

    override fun setViewId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before map setup so the injected fields exist by the time onMapReady fires.
        setupComponents()
        onFragmentViewInflated()
    }

    private fun initMapFragment() {
        // If no map fragment with this id is found, getMapAsync is never called, so onMapReady,
        // the initial place and the config fragment never happen.
        var mapFragmentTemp = childFragmentManager.findFragmentById(R.id.eta_map) as? TouchSupportMapFragment?
        mapFragmentTemp?.getMapAsync(this)
        mapFragment = mapFragmentTemp
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        bindClickListeners()
        // The on_place_selected branch it reaches adds markers to googleMap, so it is posted only
        // after googleMap is assigned.
        val place = requireArguments().getParcelable<Parcelable>("place") as? LocoPlace?
        if (place != null) {
            EventBus.getDefault().post(PrisaVelEvent("on_place_selected", place))
        }
        // Each press-down on the map collapses the config fragment's floating button.
        mapFragment?.setTouchListener(object : TouchSupportMapFragment.TouchListener {
            override fun onTouch(motionEvent: MotionEvent): Boolean {
                if (motionEvent!=null) {
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        mapConfigFragment?.collapseFloatingButton()
                    }
                }
                return true
            }
        })
        initMapConfigFragment()
    }

    private fun initMapConfigFragment() {
        // The config fragment instance is kept across calls; the isAdded check keeps a repeated
        // map-ready callback from replacing it or adding a second key listener.
        lifecycleScope.launch {
            if(mapConfigFragment == null){
                mapConfigFragment = MapConfigFragment.newInstance()
            }
            // The config fragment is only attached once; the back key listener is set up along with it
            mapConfigFragment?.takeIf { it.isAdded.not() }?.run {
                this@VehicleEtaFragment.childFragmentManager.beginTransaction().replace(R.id.map_config_container, this).commit()
                setupBackKeyListener()
            }
        }
    }

    private fun setupBackKeyListener() {
        // A View only receives key events when it has focus, so the root is made focusable in
        // touch mode and asked for focus first.
        val rootView = binding.root
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener(
                View.OnKeyListener { view, keyCode, event ->
                    return@OnKeyListener handleBackKey(
                            view,
                            keyCode,
                            event
                    )
                }
        )
    }

    /**
     * Returns the collapse result, so Back is consumed only when the config fragment reports it
     * collapsed something. It returns false when that fragment is null, and for ACTION_UP or other
     * keys, letting them pass on.
     */
    private fun handleBackKey(view: View?, keycode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_BACK) {
            return mapConfigFragment?.collapseFloatingButton() ?: false
        }
        return false
    }

    override fun getGoogleMap() = googleMap

    private fun bindClickListeners() {
        binding.changeLocationText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.change_location) {
            activityNavigator.openGooglePlaces(requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Place chosen in the picker opened from the change location button
        if (requestCode == 2779 && resultCode == Activity.RESULT_OK && data?.hasExtra("selected_place_model") == true) {
            // A Place without latLng yields a LocoPlace with null coordinates. That clears the old
            // marker and route in the event branch but fetches nothing.
            val selectedPlace = data.getParcelableExtra<Place>("selected_place_model") ?: return
            val locoPlace = LocoPlace(
                selectedPlace.address,
                selectedPlace.latLng?.latitude,
                selectedPlace.latLng?.longitude
            )
            EventBus.getDefault().post(PrisaVelEvent("on_place_selected", locoPlace))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding exists only from here on; setupBackKeyListener and the event handler both
        // dereference it.
        binding = FragmentEtaBinding.inflate(inflater, container, false)
        return binding.root
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrisaVelEventsReceived(prisaVelEvent: PrisaVelEvent) {
        // Dispatches on the event's message string; unknown messages are ignored.
        when (prisaVelEvent.message) {
            "on_nal_response_success" -> {
                val etaResponse = prisaVelEvent.`object` as? ETAResponse?
                etaResponse?.let {
                    etaResponse.polylinePoints?.let {
                        // The encoded points are decoded, drawn on the map, and the camera zooms
                        // to the result only if a polyline was created.
                        val polyline = mapUtils.addPolyline(mapUtils.decodePolyline(etaResponse.polylinePoints), googleMap)
                        polyline?.let {
                            mapUtils.zoomToPolyline(polyline, googleMap)
                        }
                        this.routePolyline = polyline
                    }
                    // Updated whenever the response is non-null, even if it had no polyline
                    // points.
                    binding.timeText.text = DateFormatter.format(etaResponse.eta, context)
                    binding.distanceText.text = etaResponse.distance?.valueUptoOneDecimalWithUnit
                }
                // The vehicle location is looked up by id on each success. The marker is added at
                // that position the first time only, then rotated with angle 0F and the vehicle's
                // current movement status.
                val vehicleLocation= vehicleId?.let { VehicleStatusHelper.getVehicleLocation(it) }
                vehicleLocation?.let {
                    if (requireArguments().containsKey("vehicle_icon_details")) {
                        val vehicleIconDetail = requireArguments().getSerializable("vehicle_icon_details") as? VehicleIconDetail
                        if (vehicleMarker == null) {
                            vehicleMarker = mapUtils.addMarker(it.latLng, googleMap)
                        }
                        vehicleMarker?.let { marker ->
                            vehicleIconDetail?.let {
                                vehicleId?.let { vehicleId ->
                                    mapUtils.rotateMarker(
                                        marker,
                                        vehicleIconDetail,
                                        0F,
                                        VehicleStatusHelper.getMovementStatus(vehicleId)
                                    )
                                }
                            }
                        }
                    }
                }

            }
            "on_place_selected" -> {
                // Clears the previous destination and route before reading the new place, even if
                // that place later turns out to lack coordinates.
                placeMarker?.remove()
                routePolyline?.remove()
                val locoPlace = prisaVelEvent.`object` as? LocoPlace?
                locoPlace?.run {
                    if (latitude != null && longitude != null) {
                        val latLng = LatLng(this.latitude, longitude)
                        placeMarker = mapUtils.addMarker(latLng, R.drawable.ic_location_pointer_red, googleMap)
                        binding.destinationText.text = address
                        // vehicleId may be null here if the fragment had no arguments.
                        etaHttpApiService.fetchEta(vehicleId, latLng)
                    }
                }
            }
            "on_nal_response_failure" -> {
                // The payload must be a String or null; any other type throws a ClassCastException
                // from this cast.
                val responseMessage = prisaVelEvent.`object` as String?
                Toast.makeText(this.context, responseMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Events are received from attach until detach, a span that also covers times when no view
        // or map exists.
        ViewUtils.registerEventBus(this)
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the vehicle component created in setupComponents; the next onViewCreated builds it
        // again.
        AppComponentHolder.getInstance().clearVehicleComponent()
    }

}
