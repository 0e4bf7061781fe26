/*
 * Creates a ViewModel by reflection, calling its public single-Vehicle constructor with the
 * vehicle that VehicleFragmentDataManager returns for vehicleId; a class without that constructor
 * makes getConstructor throw NoSuchMethodException.
 */
package app.vehicle.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleViewModelFactory(private val vehicleId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(Vehicle::class.java)
            .newInstance(VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId))

    }
}
