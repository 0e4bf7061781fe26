/*
 * Each method enqueues one request and returns LiveData that its callback fills. The expired and
 * expiring list uses one shared LiveData for every call, while unit and renewal results get a
 * fresh one per call. Failed list and unit requests leave their LiveData unset, so observers
 * simply hear nothing. A renewal always produces a value.
 */
package app.renewal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

/**
 * Expired and expiring vehicles, their unit data and the renewal request.
 */
class VehicleRenewalRepository @Inject constructor(private val httpApiService: ApiService) {

    // One source for every caller, so each fetch pushes its answer to the observers already
    // attached.
    private val expiredExpiringVehicles = MutableLiveData<ExpiredExpiringVehicleListModel>()

    fun getExpiredExpiringVehicles(): LiveData<ExpiredExpiringVehicleListModel> {
        httpApiService.getExpiredExpiringVehicles()
            .enqueue(object : ServiceCallback<ExpiredExpiringVehicleListModel>() {
                override fun handleFailure(call: Call<ExpiredExpiringVehicleListModel>, error: Throwable) {
                }

                override fun handleSuccess(
                    call: Call<ExpiredExpiringVehicleListModel>,
                    response: Response<ExpiredExpiringVehicleListModel>
                ) {
                    // An empty body, like a failure, leaves the previous list in place, so
                    // observers keep what they last saw.
                    response.body()?.let { expiredExpiringVehicles.value = it }
                }
            })
        return expiredExpiringVehicles
    }

    fun getUnitById(unitId: Long): LiveData<UnitModel> {
        // Every call gets its own LiveData, so two lookups of the same unit give independent
        // results.
        val liveData = MutableLiveData<UnitModel>()
        httpApiService.getUnit(unitId).enqueue(object : ServiceCallback<UnitModel>() {
            override fun handleFailure(call: Call<UnitModel>, error: Throwable) {
            }

            override fun handleSuccess(call: Call<UnitModel>, response: Response<UnitModel>) {
                response.body()?.let { liveData.value = it }
            }
        })
        return liveData
    }

    /**
     * Emits true with the reply when no vehicle failed, false with the reply (or an empty model
     * when the request itself failed) otherwise.
     */
    fun submitRenewal(
        name: String,
        countryCode: String,
        phoneNumber: String,
        vehicleIds: List<Long>
    ): MutableLiveData<Pair<Boolean, MessageSuccessErrorModel>> {
        val liveData = MutableLiveData<Pair<Boolean, MessageSuccessErrorModel>>()
        httpApiService.submitRenewal(RenewalRequest(name, countryCode, phoneNumber, vehicleIds))
            .enqueue(object : ServiceCallback<MessageSuccessErrorModel>() {
                override fun handleFailure(call: Call<MessageSuccessErrorModel>, error: Throwable) {
                    liveData.value = Pair(false, MessageSuccessErrorModel())
                }

                override fun handleSuccess(
                    call: Call<MessageSuccessErrorModel>,
                    response: Response<MessageSuccessErrorModel>
                ) {
                    // A null body becomes an empty model. The result counts as success when the
                    // reply's message, or that message's error, is null. For example, a body whose
                    // message carries an error gives false with that body.
                    val body = response.body() ?: MessageSuccessErrorModel()
                    liveData.value = Pair(body.message?.error == null, body)
                }
            })
        return liveData
    }
}
