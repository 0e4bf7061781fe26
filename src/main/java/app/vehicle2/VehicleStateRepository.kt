/*
 * Fetches the vehicle states by delegating straight to the API service.
 */
package app.vehicle2

import api.ApiService
import com.ixlevio.vehicle1.model.VehicleStateResponseModel

class VehicleStateRepository(private var httpApiService: ApiService) {

    suspend fun fetchVehicleState(): VehicleStateResponseModel {
        return httpApiService.getVehicleStates()
    }
}
