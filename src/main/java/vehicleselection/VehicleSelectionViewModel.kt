/*
 * Builds the vehicle selection list off the main thread and publishes it through LiveData; the
 * repository is injected from the app component at construction. vehicleNumbers comes from
 * VehicleFragmentDataManager. Each model's selected flag comes from the selectAll flag or from the
 * previously selected numbers.
 */
package vehicleselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import com.ixlevio.wallet.vehicleSelection.model.VehicleSearchableSelectionModel
import app.common.ResultHolder
import dashboard.service.DashboardRepository
import app.di.AppComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vehicle.manager.VehicleFragmentDataManager

class VehicleSelectionViewModel : ViewModel() {

    @Inject
    lateinit var dashboardHttpService: DashboardRepository

    /**
     * Injection runs in init so that dashboardHttpService is set before any getter uses it.
     * Reading the lateinit field earlier would throw.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private val vehicles = MutableLiveData<List<VehicleSearchableSelectionModel>>()

    val vehiclesLiveData: MutableLiveData<List<VehicleSearchableSelectionModel>>
        get() = vehicles

    /**
     * Each read calls getTaltazoVehicles() again and returns a new LiveData rather than a cached
     * one.
     */
    val taltazoVehicles: LiveData<ResultHolder<TaltazoVehicles>>
        get() = dashboardHttpService.getTaltazoVehicles()

    val vehicleNumbers: List<String>
        get() = VehicleFragmentDataManager.getInstance().getVehicleNumbers()

    fun computeVehicleSearchableList(
        vehicleList: List<String>,
        selected: List<String>?,
        selectAll: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val searchableModelList = arrayListOf<VehicleSearchableSelectionModel>()
            // selectAll overrides the selected list. With selectAll false and a null selected
            // list, every vehicle starts unselected. For example, vehicles A and B with selected
            // [B] give A false and B true.
            vehicleList.forEach {
                searchableModelList.add(
                    VehicleSearchableSelectionModel(
                        it,
                        if (selectAll) true else selected?.contains(it) == true
                    )
                )
            }
            // postValue is needed because this block runs on Dispatchers.Default, not on the main
            // thread.
            vehiclesLiveData.postValue(searchableModelList)
        }
    }
}
