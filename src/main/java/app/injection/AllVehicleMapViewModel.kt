/*
 * Drives a clustered map of tracked vehicles. Lists from the repository's LiveData go through
 * setVehicleLocationOnMap, which indexes the items, labels each with a formatted time, copies
 * positions into the shared VehicleFragmentDataManager vehicles and fits the camera around them.
 * The owner must assign googleMap, clusterManager and renderer first: the cluster listener setters
 * and camera moves act through null-safe calls and do nothing while these are null. Marker clicks
 * and scheduleVehicleRefresh open info windows through updateMarker. clearMap drops all three
 * references, and reset then posts fitBoundsTrigger so an observer can rebuild the view.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dateformat.DateFormats
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.secondsToMillis
import app.map.MarkerInfoWindowHelper
import app.ui.MapUtils
import app.vehicle.VehicleMarkerItem
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import marker.MarkerTag
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllVehicleMapViewModel : ViewModel() {
    
    /**
     * Both injected fields are filled by the init block while the view model is constructed.
     */
    @Inject
    lateinit var httpService: VehicleRepository
    
    @Inject
    lateinit var mapUtils: MapUtils
    
    private val iconProvider by lazy { MarkerInfoWindowHelper() }
    /**
     * Assigned by the map's owner. Camera moves and showInfoWindow are skipped while these are
     * null, and clearMap sets them back to null.
     */
    var googleMap: GoogleMap? = null
    var renderer: VehicleClusterRenderer? = null
    var clusterManager: ClusterManager<VehicleMarkerItem>? = null
    /**
     * Read by moveToSelectedVehicle and scheduleVehicleRefresh. A marker click sets it to null.
     */
    var selectedVehicle: Vehicle? = null
    val fitBoundsTrigger = MutableLiveData<Boolean>()
    val loadingStatus = MutableLiveData<Boolean>()
    
    /**
     * Keyed by vehicleId. A later item with the same id replaces the earlier one, and nothing in
     * this class removes entries, not even clearMap.
     */
    private val vehicleMarkersById = HashMap<Long, VehicleMarkerItem>()
    
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }
    
    /**
     * Returning true consumes the cluster click. The camera animates to the smallest bounds that
     * hold every item of the cluster, with 100 pixels of padding.
     */
    private fun fitCameraBounds(viewModel: AllVehicleMapViewModel, cluster: Cluster<VehicleMarkerItem>?): Boolean {
        val builder = LatLngBounds.builder()
        cluster?.let {
            for (item in it.items) {
                builder.include(item.position)
            }
        }
        val latLngBounds = builder.build()
        viewModel.googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100))
        return true
    }
    
    /**
     * Returning false leaves the click unconsumed, so the map's default marker handling still runs
     * after the info window is prepared.
     */
    private fun onMarkerClicked(viewModel: AllVehicleMapViewModel, item: VehicleMarkerItem?): Boolean {
        viewModel.selectedVehicle = null
        item?.let { viewModel.updateMarker(it) }
        return false
    }
    
    /**
     * Builds a MarkerTag from the item's title, the address text from mapUtils when a position
     * exists, and the time label, then hands it to iconProvider. The info window opens only if the
     * renderer currently has a marker drawn for this item.
     */
    private fun updateMarker(item: VehicleMarkerItem) {
        val marker = renderer?.getMarker(item)
        MarkerTag().apply {
            setTitle(item.title)
            item.location?.latLng?.let { setDescription(mapUtils.getLocationText(it, false)) }
            setSubTitle(item.label)
            iconProvider.bindMarkerTag(this)
        }
        marker?.showInfoWindow()
    }
    
    fun fitMapToVehicles() {
        clusterManager?.setOnClusterClickListener { cluster -> fitCameraBounds(this, cluster) }
    }
    
    fun registerMarkerClick() {
        clusterManager?.setOnClusterItemClickListener { item -> onMarkerClicked(this, item) }
    }
    
    fun setInfoWindowClickListener(listener: ClusterManager.OnClusterItemInfoWindowClickListener<VehicleMarkerItem>) {
        iconProvider.bindClusterManager(clusterManager, listener)
    }
    
    /**
     * Posts false to loadingStatus before any work. The loop runs on Dispatchers.Default, and
     * fitBounds runs afterwards on the caller's dispatcher.
     */
    suspend fun setVehicleLocationOnMap(list: List<VehicleMarkerItem>) {
        loadingStatus.postValue(false)
        val boundBuilder = LatLngBounds.Builder()
        var hasPosition = false
        
        withContext(Dispatchers.Default) {
            for (vehicle in list) {
                vehicleMarkersById[vehicle.vehicleId] = vehicle
                
                vehicle.location?.latLng?.let {
                    boundBuilder.include(it)
                    hasPosition = true
                }
                
                // receivedTs is passed through secondsToMillis before formatting, so it is not
                // treated as milliseconds directly.
                vehicle.location?.receivedTs?.let { ts ->
                    vehicle.label = DateFormats.getDisplayDateFormat().format(Date(secondsToMillis(ts)))
                }
                
                // If the shared manager knows this vehicle, it gets a new Location when it has
                // none. It then takes this item's latitude, longitude, receivedTs and orientation,
                // with a null orientation stored as 0.
                var matchingVehicle = VehicleFragmentDataManager
                    .getInstance()
                    .getVehicleByLongId(vehicle.vehicleId)
                
                matchingVehicle = matchingVehicle?.apply {
                    location = location ?: Location()
                }
                
                matchingVehicle?.location?.apply {
                    latitude = vehicle.location?.latitude
                    longitude = vehicle.location?.longitude
                    receivedTs = vehicle.location?.receivedTs
                    orientation = vehicle.location?.orientation ?: 0F
                }
            }
        }
        
        // Built only if some item had a position. An empty builder cannot produce bounds, so the
        // camera is left as it is when no vehicle is located.
        if (hasPosition) {
            val bounds = boundBuilder.build()
            mapUtils.fitBounds(googleMap, bounds)
        }
    }
    
    fun getVehicles(): LiveData<ResultHolder<List<VehicleMarkerItem>>> {
        return httpService.fetchVehicles()
    }
    
    fun moveToSelectedVehicle() {
        selectedVehicle?.location?.let {
            // When the camera move finishes, the items are re-clustered and the info-window
            // refresh is scheduled. A cancelled move does neither.
            mapUtils.moveCamera(googleMap, it.latLng, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    clusterManager?.cluster()
                    scheduleVehicleRefresh()
                }
                
                override fun onCancel() {}
            })
        }
    }
    
    /**
     * Markers and items are cleared before the map itself. The references are then nulled, so
     * later calls on this view model cannot reach the old map.
     */
    fun clearMap() {
        clusterManager?.markerCollection?.clear()
        clusterManager?.clearItems()
        googleMap?.clear()
        googleMap = null
        renderer = null
        clusterManager = null
    }
    
    fun triggerFitBounds() {
        fitBoundsTrigger.postValue(true)
    }
    
    /**
     * selectedVehicle is read only after the 500 ms wait, so its value at that moment decides
     * which marker is refreshed. The lookup converts uniqueId to Long and skips vehicles missing
     * from vehicleMarkersById.
     */
    fun scheduleVehicleRefresh() {
        viewModelScope.launch {
            delay(500)
            selectedVehicle?.let { vehicle ->
                vehicleMarkersById[vehicle.uniqueId.toLong()]?.apply {
                    updateMarker(this)
                }
            }
        }
    }
    
    fun reset() {
        clearMap()
        triggerFitBounds()
    }
}
