/*
 * Starts the vehicle search request and exposes its outcome as a flow. A fresh MutableSharedFlow
 * and ResultHolder are made on each call and handed to VehicleResponseCallback, which fills the
 * holder and emits it when the enqueued call finishes.
 */
package prisavel

import api.ApiService
import app.common.ResultHolder
import com.ixlevio.prisavel.model.VehicleLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class VehicleRepository(private val httpApiService: ApiService) {

    // Returns null when either coordinate is missing
    fun fetchNearestVehicles(lat: Double?, lng: Double?, radius : Int): Flow<ResultHolder<List<VehicleLocation>>>? {
        return if (lat != null && lng != null) {
            val flow = MutableSharedFlow<ResultHolder<List<VehicleLocation>>>()
            val holder = ResultHolder<List<VehicleLocation>>()
            httpApiService.getPrisaVelVehicles(lat, lng, radius)
                .enqueue(VehicleResponseCallback(holder, flow))
            return flow
        } else null
    }
}
