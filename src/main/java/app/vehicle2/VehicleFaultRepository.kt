/*
 * Requests vehicle fault data from ApiService and returns each outcome wrapped in a ResultHolder,
 * either through a replaying SharedFlow or through LiveData. Both methods create one holder per
 * call and enqueue the request. On failure they fill the holder's error, on success its value, and
 * then publish it once. The Flow variant publishes from repositoryCoroutineScope because
 * SharedFlow.emit suspends and the callbacks are plain functions.
 */
package app.vehicle2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.extensions.ViewUtils
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.model.VehicleDtcFaultsResponse
import retrofit2.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response

class VehicleFaultRepository(
    private val httpApiService: ApiService
) {
    /**
     * Shared by every fetchDtcFaultEvents call and bound to Dispatchers.Default, so emissions run
     * independently of any caller's lifecycle.
     */
    private val repositoryCoroutineScope = CoroutineScope(Dispatchers.Default)
    fun fetchDtcFaultEvents(
        truckId: Long,
        startTime: Long,
        endTime: Long
    ): Flow<ResultHolder<GeofenceHistory?>> {
        // A fresh holder per call keeps the results of separate requests apart. Only one of error
        // or value is set, so the other keeps whatever ResultHolder starts with.
        val resultHolder = ResultHolder<GeofenceHistory?>()
        // The single result is replayed, so collectors that subscribe after the response arrives
        // still receive it.
        val dataSharedFlow = MutableSharedFlow<ResultHolder<GeofenceHistory?>>(replay = 1)
        // Both time bounds pass through ViewUtils.formatTimestamp before sending, so callers
        // supply raw Long times rather than formatted strings.
        httpApiService.getTruckDtcAlerts(
            truckId = truckId,
            startDate = ViewUtils.formatTimestamp(startTime),
            endTime = ViewUtils.formatTimestamp(endTime)
        )
            .enqueue(object : ServiceCallback<GeofenceHistory>() {
                override fun handleFailure(call: Call<GeofenceHistory>, throwable: Throwable) {
                    // launch is needed because emit is a suspend function. The SharedFlow never
                    // completes, so a collector keeps waiting after the single emission unless it
                    // cancels or takes only the first item.
                    repositoryCoroutineScope.launch {
                        resultHolder.error = throwable
                        dataSharedFlow.emit(resultHolder)
                    }
                }

                override fun handleSuccess(
                    call: Call<GeofenceHistory>,
                    response: Response<GeofenceHistory>?
                ) {
                    repositoryCoroutineScope.launch {
                        // A null response or a null body still counts as success: value becomes
                        // null and error stays unset.
                        resultHolder.value = response?.body()
                        dataSharedFlow.emit(resultHolder)
                    }
                }
            })
        return dataSharedFlow
    }

    /**
     * Follows the same request-and-wrap pattern but publishes by assigning LiveData.value, which
     * LiveData accepts only on the main thread. Exactly one holder is published per call, whether
     * the request fails or succeeds.
     */
    fun fetchDtcFaults(vehicleId: Long): LiveData<ResultHolder<VehicleDtcFaultsResponse>> {
        val resultHolder = ResultHolder<VehicleDtcFaultsResponse>()
        val data = MutableLiveData<ResultHolder<VehicleDtcFaultsResponse>>()
        httpApiService.getVehicleDtcFaults(vehicleId).
            enqueue(object : ServiceCallback<VehicleDtcFaultsResponse>() {
            override fun handleFailure(call: Call<VehicleDtcFaultsResponse>, throwable: Throwable) {
                resultHolder.error = throwable
                data.value = resultHolder
            }

            override fun handleSuccess(
                call: Call<VehicleDtcFaultsResponse>,
                response: Response<VehicleDtcFaultsResponse>?
            ) {
                // A null response or body leaves value null with no error, so observers see a
                // success that carries null.
                resultHolder.value = response?.body()
                data.value = resultHolder
            }
        })
        return data
    }
}
