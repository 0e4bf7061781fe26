/*
 * Injects a fault repository at construction and passes each fault request, by vehicle id, to it,
 * returning the repository's LiveData of results.
 */
package app.vehicledetail

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.vehicle2.VehicleFaultRepository
import com.ixlevio.vehicle1.model.VehicleDtcFaultsResponse

class VehicleFaultsViewModel : ViewModel() {

    @Inject
    lateinit var vehicleFaultRepository: VehicleFaultRepository

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun getVehicleFaults(vehicleId: Long): LiveData<ResultHolder<VehicleDtcFaultsResponse>> {
        return vehicleFaultRepository.fetchDtcFaults(vehicleId)
    }
}
