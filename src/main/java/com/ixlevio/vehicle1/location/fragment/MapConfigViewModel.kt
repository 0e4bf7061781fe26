/*
 * Holds the map type and traffic choices for one GoogleMap and applies them to it. The companion
 * flags outlive instances, so a new view model applies the previous choice as each LiveData is
 * first read. funChangeMapView and toggleTraffic update the map, the LiveData and the flags
 * together.
 */
package com.ixlevio.vehicle1.location.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.GoogleMap

class MapConfigViewModel(val googleMap: GoogleMap): ViewModel() {
    // Map settings are kept across view model instances
    companion object {
        private var SATELLITE_ENABLED = false
        private var TRAFFIC_ENABLED = false
        private var TERRAIN_ENABLED = true
        private var SHOW_VEHICLE_NUMBER = true

        fun isSatelliteEnabled() = SATELLITE_ENABLED

        fun isShowVehicleNumber() = SHOW_VEHICLE_NUMBER

        fun isTerrainEnabled() = TERRAIN_ENABLED

        fun isTrafficEnabled() = TRAFFIC_ENABLED

        fun setShowVehicleNumber(isShowVehicleNumber:Boolean){
            SHOW_VEHICLE_NUMBER = isShowVehicleNumber
        }
    }

    /**
     * Lazy, so the saved map type is applied when the fragment first observes the value rather
     * than at construction.
     */
    private val terrainEnabledData: MutableLiveData<Boolean> by lazy {
        // The terrain option is shown with the normal map type
        if (isTerrainEnabled()) {
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        MutableLiveData(isTerrainEnabled())
    }

    private val satelliteEnabledData: MutableLiveData<Boolean> by lazy {
        if (isSatelliteEnabled()) {
            googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        }

        MutableLiveData(isSatelliteEnabled())
    }

    private val trafficEnabledData: MutableLiveData<Boolean> by lazy {
        // Applies the saved traffic setting to the map on first read.
        googleMap.isTrafficEnabled = (isTrafficEnabled())
        MutableLiveData(isTrafficEnabled())
    }

    val terrainEnabled: MutableLiveData<Boolean>
        get() = terrainEnabledData

    val satelliteEnabled: MutableLiveData<Boolean>
        get() = satelliteEnabledData

    val trafficEnabled: MutableLiveData<Boolean>
        get() = trafficEnabledData

    private fun toggleFeature(feature: MutableLiveData<Boolean>) {
        // false becomes true, while true or null becomes false.
        feature.value = feature.value == false
    }

    /**
     * Both flags are reset before the matching one is set. A type other than normal or hybrid
     * changes the map but leaves both flags false and the LiveData unchanged.
     */
    fun funChangeMapView(mapType: Int){
        googleMap.mapType = mapType
        MapConfigViewModel.TERRAIN_ENABLED = false
        MapConfigViewModel.SATELLITE_ENABLED = false
        when(mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                terrainEnabled.value = true
                satelliteEnabled.value = false
                MapConfigViewModel.TERRAIN_ENABLED = true
            }
            GoogleMap.MAP_TYPE_HYBRID  -> {
                satelliteEnabled.value = true
                terrainEnabled.value = false
                MapConfigViewModel.SATELLITE_ENABLED = true
            }
        }
    }

    fun toggleTraffic() {
        toggleFeature(trafficEnabled)
        // The map, the LiveData and the companion flag end up agreeing on the new traffic state.
        googleMap.isTrafficEnabled = trafficEnabled.value == true
        TRAFFIC_ENABLED = trafficEnabled.value == true
    }
}
