/*
 * Exposes a single unit lookup by id, returning the injected repository's LiveData unchanged;
 * injection happens during construction.
 */
package renewal2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import app.renewal.VehicleRenewalRepository
import com.ixlevio.user.data.model.UnitModel
import javax.inject.Inject

class UnitViewModel : ViewModel() {
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }
    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository
    fun getUnitById(unitId:Long):LiveData<UnitModel>  =vehicleRenewalRepository.getUnitById(unitId)
}
