/*
 * Turns the repository's expired and expiring vehicle ids into one list of display rows, exposed
 * as LiveData. getRenewalList creates a single MediatorLiveData on its first call and subscribes
 * it to the repository. Each emission rebuilds the whole list in populateRenewalList and replaces
 * the mediator's value. Later calls return that same mediator, so all observers share it.
 */
package renewal2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import app.renewal.VehicleRenewalRepository
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import com.ixlevio.vehicle1.model.RenewalDataModel
import javax.inject.Inject

class RenewalListViewModel : ViewModel() {

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    @Inject
    lateinit var vehicleRenewalRepository: VehicleRenewalRepository

    /**
     * This is null until the first getRenewalList call; after that the same instance is kept for
     * the ViewModel's lifetime.
     */
    private var renewalLiveData: MediatorLiveData<ArrayList<RenewalDataModel>>? = null

    fun getRenewalList(): LiveData<ArrayList<RenewalDataModel>> {
        if (renewalLiveData == null) {
            val renewalLiveDataRef = MediatorLiveData<ArrayList<RenewalDataModel>>()
            renewalLiveData = renewalLiveDataRef
            renewalLiveDataRef.addSource(vehicleRenewalRepository.getExpiredExpiringVehicles()) { expiredExpiringVehicleListModel ->
                populateRenewalList(this, expiredExpiringVehicleListModel)
            }
        } else {
            vehicleRenewalRepository.getExpiredExpiringVehicles()
        }
        return renewalLiveData!!
    }

    companion object {
        /**
         * This lives in the companion, so the target ViewModel is passed in explicitly to reach
         * its private mediator.
         */
        private fun populateRenewalList(
            viewModel: RenewalListViewModel,
            expiredExpiringVehicleListModel: ExpiredExpiringVehicleListModel
        ) {
            // Expired rows come first, then expiring ones, each in the repository's order, and ids
            // with no vehicle in VehicleFragmentDataManager are skipped. For example, with expired
            // 3 and expiring 5 and 8, where 8 is unknown, the list is 3 marked expired, then 5
            // marked not expired.
            val list = java.util.ArrayList<RenewalDataModel>()

            // Handle expired vehicles
            expiredExpiringVehicleListModel.expired_vehicles_ids?.forEach { vehId ->
                val id = vehId.toLong()
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(id)?.let { vehicle ->
                    list.add(
                        RenewalDataModel(
                            id,
                            vehicle.vehicleNumber,
                            isExpired = true
                        )
                    )
                }
            }

            // Handle expiring vehicles
            expiredExpiringVehicleListModel.expiring_next_week_ids?.forEach { vehId ->
                val id = vehId.toLong()
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(id)?.let { vehicle ->
                    list.add(RenewalDataModel(id, vehicle.vehicleNumber, isExpired = false))
                }
            }
            viewModel.renewalLiveData?.value = list
        }
    }
}
