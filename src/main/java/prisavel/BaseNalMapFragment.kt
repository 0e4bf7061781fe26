/*
 * Drives a map screen that shows the vehicles within a radius of a centre point. onCreate gets the
 * fragment-scoped NalViewModel and lets the subclass hook into it; onViewCreated observes
 * nearestVehicles and waits for the map before it calls setupViews. reloadVehicles asks the view
 * model for the vehicles around latLong within radius. Each result comes back through
 * showVehicles, which rebuilds the list, the circle and the markers. The map and the circle belong
 * to one view and are dropped in onDestroyView, while searchText, radius and the view model
 * outlive it.
 */
package prisavel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import app.ui.MapUtils
import app.user.UserSession
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.prisavel.model.VehicleLocation
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Nearest asset locator: a map with a circle of the chosen radius around a centre (latLong) and the list of
 * vehicles inside it, nearest first, from NalViewModel. Subclasses give the layout, where the centre comes
 * from (a searched place, the device, a vehicle) and how the screen reacts.
 */
abstract class BaseNalMapFragment : Fragment(), RadiusChangeListener {

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var mapUtil: MapUtils

    protected var _googleMap: GoogleMap? = null
    protected var latLong: LatLng? = null
    /**
     * Read once, when the fragment is built, and kept in the user's distance unit; radiusInMetres
     * converts it only for drawing.
     */
    protected var radius: Int = UserSession.PREFS.getRadiusLimit()
    /** The place text shown in the search box; empty until the user picks one (then the device location is used). */
    protected var searchText: String? = ""

    /**
     * Kept so that resetCircle can remove the old circle before drawing a new one.
     */
    private var circle: Circle? = null
    /**
     * Set in every onStart and handed to onStopTracking in the matching onStop.
     */
    private var startTime = 0L
    /**
     * Assigned in onCreate; reloadVehicles before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: NalViewModel

    /**
     * Id of the container that holds the child SupportMapFragment; if it holds anything else, the
     * map is never set up.
     */
    abstract fun getViewId(): Int
    abstract fun getScreenName(): String
    /**
     * Returned as the fragment's view by onCreateView, so the subclass must have inflated its
     * binding by then.
     */
    abstract fun getBindingRootView(): View?
    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun initViewModel()
    abstract fun onStopTracking(searchStartTime: Long)
    /**
     * Read in onDestroyView; a null here keeps the previous searchText.
     */
    abstract fun getSearchTextState(): String?
    abstract fun clearVehicles()
    abstract fun setRecyclerAdapter(nalRecyclerAdapter: NalRecyclerAdapter)
    /**
     * Runs in lifecycleScope with its own copy of the list, so it may suspend without blocking the
     * UI.
     */
    abstract suspend fun updateVehicleData(vehicleData: ArrayList<VehicleLocation>, mLatLng: LatLng)
    /**
     * Receives true when at least one vehicle came back.
     */
    abstract fun setEmptyState(isDataPopulate: Boolean)
    /**
     * Called before every load request, never when there is no centre.
     */
    abstract fun resetSearch()
    /**
     * Receives the error's message, or an empty string when there is no message or the list is
     * null.
     */
    abstract fun showError(errorMessage: String)
    abstract fun onLocationPermissionDenied()
    abstract fun onLocationPermissionGranted()
    /**
     * Called before the circle is redrawn and the vehicles are reloaded.
     */
    abstract fun onRadiusUpdated(radius: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view model exists, so this fragment is handed over first.
        AppComponentHolder.getInstance().getUserPropertyListener().onPrisaVelReady(this)
        // Scoped to this fragment, so the same view model and its last result survive view
        // recreation.
        viewModel = ViewModelProvider(this).get(NalViewModel::class.java)
        // Runs after viewModel is assigned, so the subclass may use it here.
        initViewModel()
    }

    /**
     * Returns the subclass's view; nothing is inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getBindingRootView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Tied to viewLifecycleOwner, so the observer goes with the view and is added again when
        // the view comes back; a null result is ignored.
        viewModel.nearestVehicles.observe(viewLifecycleOwner) { result -> result?.let { showVehicles(it.getValue(), it.getError()) } }
        (childFragmentManager.findFragmentById(getViewId()) as? SupportMapFragment)?.getMapAsync { map ->
            _googleMap = map
            // The map is set up first, so setupViews can rely on _googleMap and on the map's
            // settings.
            mapUtil.initMap(map, false)
            setupViews()
        }
    }

    /**
     * The list is cleared on every result; on an error nothing is redrawn on the map.
     */
    private fun showVehicles(vehicles: List<VehicleLocation>?, error: Throwable?) {
        clearVehicles()
        if (error != null || vehicles == null) {
            showError(error?.message ?: "")
            return
        }
        // Without a centre nothing is drawn, which leaves the list cleared.
        val centre = latLong ?: return
        // Tapping row i moves the camera to vehicles[i], so the adapter indices must match this
        // list.
        setRecyclerAdapter(NalRecyclerAdapter(vehicles) { index -> mapUtil.moveCamera(vehicles[index].getLatLng(), _googleMap) })
        setEmptyState(vehicles.isNotEmpty())
        // Removes the old markers and circle from the map; the circle field is replaced on the
        // next line.
        _googleMap?.clear()
        circle = mapUtil.addCircle(radiusInMetres(), centre, _googleMap)
        vehicles.forEach { mapUtil.addMarker(it.getLatLng(), _googleMap) }
        // The copy keeps later changes to the result list away from the coroutine.
        lifecycleScope.launch { updateVehicleData(ArrayList(vehicles), centre) }
    }

    /** True while the fragment has a view to work on. */
    fun isSafe(): Boolean = isAdded && view != null

    /** Draws the radius circle again around the current centre. */
    fun resetCircle() {
        circle?.remove()
        // Stays null when there is no centre, so the next resetCircle has nothing to remove.
        circle = latLong?.let { mapUtil.addCircle(radiusInMetres(), it, _googleMap) }
    }

    /**
     * The unit counts as miles when it starts with "mi" in any case. For example, a radius of 5 in
     * miles gives 5 × 1609 = 8045 m, and 5 with any other or no unit gives 5000 m.
     */
    private fun radiusInMetres(): Int =
        radius * if (UserSession.PREFS.getDistanceUnit()?.startsWith("mi", ignoreCase = true) == true) 1609 else 1000

    /** Asks for the vehicles within the radius of the current centre. */
    fun reloadVehicles() {
        // Nothing happens without a centre, not even resetSearch.
        val centre = latLong ?: return
        resetSearch()
        // The radius goes out in the user's unit, not in metres.
        viewModel.loadNearestVehicles(centre, radius)
    }

    fun checkPermissionTakePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted()
        } else {
            // The fragment form of the request sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers to other requests are left to other code.
        if (requestCode != LOCATION_REQUEST) return
        // An empty result, as when the request is cancelled, counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onLocationPermissionGranted() else onLocationPermissionDenied()
    }

    fun showRadiusDialog() {
        RadiusDialogFragment().show(childFragmentManager, "radius_dialog")
    }

    /**
     * The radius is stored first so that resetCircle and reloadVehicles both use the new value;
     * the circle changes at once, before any result arrives.
     */
    override fun onRadiusChanged(radius: Int) {
        this.radius = radius
        onRadiusUpdated(radius)
        resetCircle()
        reloadVehicles()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        onStopTracking(startTime)
    }

    override fun onDestroyView() {
        // Keeps the search text past this view, so a new view can restore it.
        searchText = getSearchTextState() ?: searchText
        // Both belong to the view being destroyed; getMapAsync sets the map again on the next
        // view.
        _googleMap = null
        circle = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Must match the code checked in onRequestPermissionsResult.
         */
        private const val LOCATION_REQUEST = 2781
    }
}
