/*
 * Holds the chosen category, subcategory and vehicle as read-only LiveData that only this class
 * can write, plus a free `pending` flag. `clearValues` sets all three to null synchronously, which
 * LiveData allows only on the main thread. `loadVehicle` posts the vehicle that
 * `VehicleFragmentDataManager` finds for an id, from any thread.
 */
package app.helpdesk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventLiveData
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.helpdesk.models.IssueCategoryModel
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class IssueSelectionViewModel : ViewModel() {
    var categoryLiveData: LiveData<IssueCategoryModel?> = EventLiveData()
        private set

    var subCategoryLiveData: LiveData<IssueCategoryModel?> = EventLiveData()
        private set
    var vehicleLiveData: LiveData<Vehicle?> = EventLiveData()
        private set

    var pending: Boolean = false

    fun clearValues() {
        (categoryLiveData as? MutableLiveData<IssueCategoryModel>)?.value = null
        (subCategoryLiveData as? MutableLiveData<IssueCategoryModel>)?.value = null
        (vehicleLiveData as? MutableLiveData<Vehicle>)?.value = null
    }

    fun loadVehicle(id: Long?) {
        (vehicleLiveData as MutableLiveData<Vehicle>).postValue(
            VehicleFragmentDataManager.getInstance().getVehicleByLongId(id)
        )
    }
}
