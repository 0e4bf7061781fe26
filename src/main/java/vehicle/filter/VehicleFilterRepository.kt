/*
 * Sends three kinds of report-filter autocomplete requests through Retrofit callbacks and
 * republishes each outcome as a Result on a shared flow for that kind. Each fetch method enqueues
 * its call. The callback then launches a coroutine on the injected dispatcher and emits Success
 * for a non-null body, RandomFailure for a null body, or ServerFailure with the error message. The
 * flows have no replay, so a collector must already be subscribed when a reply lands, or that
 * result is lost. Nothing in a Result ties it to the request that produced it.
 */
package vehicle.filter

import api.ApiService
import app.network.Result
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicleFilter.model.FilterSubUserResponse
import com.ixlevio.vehicleFilter.model.FilterVehicleGroupResponse
import com.ixlevio.vehicleFilter.model.FilterVehiclesResponse
import com.ixlevio.vehicleFilter.model.AlroVanRequestModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class VehicleFilterRepository(
    httpApiService: ApiService,
    ioDispatcher: CoroutineDispatcher
) {

    private var apiService: ApiService = httpApiService

    /**
     * Public so callers can see which dispatcher every emitting coroutine below runs on.
     */
    val dispatcher = ioDispatcher

    /**
     * A default MutableSharedFlow has no replay and no buffer. So emit suspends until each current
     * collector takes the value, and with no collectors the value is simply dropped.
     */
    private val subUserEvents = MutableSharedFlow<Result<FilterSubUserResponse>>()
    /**
     * Callers get a read-only view, so only this class can emit.
     */
    val subUserFlow: SharedFlow<Result<FilterSubUserResponse>> =
        subUserEvents

    private val vehicleGroupEvents = MutableSharedFlow<Result<FilterVehicleGroupResponse>>()
    val vehicleGroupFlow: SharedFlow<Result<FilterVehicleGroupResponse>> =
        vehicleGroupEvents

    private val vehiclesEvents = MutableSharedFlow<Result<FilterVehiclesResponse>>()
    val vehiclesFlow: SharedFlow<Result<FilterVehiclesResponse>> =
        vehiclesEvents

    fun fetchAutoCompleteSubUserValues(companyId:Int,autoCompleteEntity:String,filtersRequest: AlroVanRequestModel){
        apiService.getReportSubUserAutoComplete(companyId,autoCompleteEntity,filtersRequest).enqueue(object : ServiceCallback<FilterSubUserResponse>(){
            override fun handleFailure(call: Call<FilterSubUserResponse>?, error: Throwable?) {
                // The callback is not a coroutine, but emit is a suspend function, so a throwaway
                // scope is built to call it; nothing keeps or cancels that scope.
                CoroutineScope(dispatcher).launch {
                    // A null error gives a ServerFailure with a null message.
                    subUserEvents.emit(Result.ServerFailure(message = error?.message))
                }
            }

            override fun handleSuccess(
                call: Call<FilterSubUserResponse>?,
                response: Response<FilterSubUserResponse>?
            ) {
                CoroutineScope(dispatcher).launch {
                    // A missing response or a null body becomes RandomFailure, so a Success always
                    // carries a non-null payload.
                    val body = response?.body()
                    if(body != null)
                        subUserEvents.emit(Result.Success(body))
                    else
                        subUserEvents.emit(Result.RandomFailure())
                }
            }
        })
    }

    /**
     * Same callback-to-flow pattern as the sub-user lookup, publishing to vehicleGroupFlow.
     */
    fun fetchAutoCompleteVehicleGroupValues(companyId:Int,autoCompleteEntity:String,filtersRequest: AlroVanRequestModel){
        apiService.getReportVehicleGroupAutoComplete(companyId,autoCompleteEntity,filtersRequest).enqueue(object : ServiceCallback<FilterVehicleGroupResponse>(){
            override fun handleFailure(
                call: Call<FilterVehicleGroupResponse>?,
                error: Throwable?
            ) {
                CoroutineScope(dispatcher).launch {
                    vehicleGroupEvents.emit(Result.ServerFailure(message = error?.message))
                }
            }

            override fun handleSuccess(
                call: Call<FilterVehicleGroupResponse>?,
                response: Response<FilterVehicleGroupResponse>?
            ) {
                CoroutineScope(dispatcher).launch {
                    val body = response?.body()
                    if(body != null)
                        vehicleGroupEvents.emit(Result.Success(body))
                    else
                        vehicleGroupEvents.emit(Result.RandomFailure())
                }
            }
        })
    }

    /**
     * Same pattern again for vehicles, using getReportAlroVan and publishing to vehiclesFlow.
     */
    fun fetchAutoCompleteVehiclesValues(companyId:Int,autoCompleteEntity:String,filtersRequest: AlroVanRequestModel){
        apiService.getReportAlroVan(companyId,autoCompleteEntity,filtersRequest).enqueue(object : ServiceCallback<FilterVehiclesResponse>(){
            override fun handleFailure(
                call: Call<FilterVehiclesResponse>?,
                error: Throwable?
            ) {
                CoroutineScope(dispatcher).launch {
                    vehiclesEvents.emit(Result.ServerFailure(message = error?.message))
                }
            }

            override fun handleSuccess(
                call: Call<FilterVehiclesResponse>?,
                response: Response<FilterVehiclesResponse>?
            ) {
                CoroutineScope(dispatcher).launch {
                    val body = response?.body()
                    if(body != null)
                        vehiclesEvents.emit(Result.Success(body))
                    else
                        vehiclesEvents.emit(Result.RandomFailure())
                }
            }
        })
    }

}
