/*
 * Wraps the driver endpoints of `ApiService`. Each action enqueues a Retrofit call and reports its
 * outcome by posting to the default EventBus instead of returning it. Assign, create, update and
 * remove post `EventBusException` with a private tag string. Refresh, single fetch and batch fetch
 * post `DataManagerEvent` with public tags that subscribers can match. Failure events carry the
 * throwable's message. Success events carry the response body, except `changeDriver`, which
 * carries the request's driver id. `getDrivers` is the only call that returns its data directly.
 */
package drivers2

import api.ApiService
import app.eventbus.EventBusException
import retrofit2.Call
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import com.ixlevio.drivers.model.creation.DriverCreateResponse
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.network.http.ServiceCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class DriverManager(private val httpApiService: ApiService) {

    /**
     * `id!!` throws `NullPointerException` before any request is made when `id` is null. The
     * success payload is `changeDriverRequest.driverId`, not the response body.
     */
    fun changeDriver(id: Long?, changeDriverRequest: ChangeDriverRequest) {
        httpApiService.assignDriver(id!!, changeDriverRequest)
            .enqueue(object : ServiceCallback<DriverCreateResponse>() {
                override fun handleFailure(call: Call<DriverCreateResponse>?, t: Throwable?) {
                    EventBus.getDefault().post(EventBusException(CHANGE_VEHICLE_FAILURE, t?.message))
                }

                override fun handleSuccess(
                    call: Call<DriverCreateResponse>?,
                    response: Response<DriverCreateResponse>?
                ) {
                    EventBus.getDefault()
                        .post(EventBusException(CHANGE_VEHICLE_SUCCESS, changeDriverRequest.driverId))
                }
            })
    }

    /**
     * On success the body is posted as it is, so a missing response or body yields a null payload.
     */
    fun createDriver(request: DriverCreateRequest?) {
        httpApiService.createDriver(request)
            .enqueue(object : ServiceCallback<DriverCreateResponse>() {
                override fun handleFailure(call: Call<DriverCreateResponse>?, t: Throwable?) {
                    EventBus.getDefault().post(EventBusException(CREATE_DRIVER_FAILURE, t?.message))
                }

                override fun handleSuccess(
                    call: Call<DriverCreateResponse>?,
                    response: Response<DriverCreateResponse>?
                ) {
                    EventBus.getDefault().post(EventBusException(CREATE_DRIVER_SUCCESS, response?.body()))
                }
            })
    }

    /**
     * Suspends until the list arrives; any exception reaches the caller and no event is posted.
     */
    suspend fun getDrivers(): List<DriverModel> {
        return httpApiService.getDrivers()
    }

    /**
     * Success posts only when both the response and its body are non-null; otherwise no event of
     * either kind is posted.
     */
    fun refreshDrivers() {
        httpApiService.getAllDrivers().enqueue(object: ServiceCallback<List<DriverModel>>() {
            override fun handleFailure(call: Call<List<DriverModel>>?, t: Throwable?) {
                EventBus.getDefault().post(DataManagerEvent(DATA_DRIVER_MANAGER_REFRESHED_FAILURE, t?.message))
            }

            override fun handleSuccess(call: Call<List<DriverModel>>, response: Response<List<DriverModel>>?) {
                if(response != null) {
                    response.body()?.let {
                        EventBus.getDefault().post(DataManagerEvent(DATA_DRIVER_MANAGER_REFRESHED_SUCCESS, it))
                    }
                }
            }
        })
    }

    /**
     * A null id returns at once, with no request and no event.
     */
    fun fetchDriver(id: Long?) {
        if (id == null) return

        httpApiService.getDriver(id)
            .enqueue(object : ServiceCallback<DriverModel>() {
                override fun handleFailure(call: Call<DriverModel>?, t: Throwable?) {
                    EventBus.getDefault().post(
                        DataManagerEvent(DATA_SINGLE_DRIVER_UPDATED_FAILURE, t?.message)
                    )
                }

                override fun handleSuccess(call: Call<DriverModel>?, response: Response<DriverModel>?) {
                    EventBus.getDefault().post(
                        DataManagerEvent(DATA_SINGLE_DRIVER_UPDATED_SUCCESS, response?.body())
                    )
                }
            })
    }

    /**
     * The id list goes to `getDriversByIds` unchanged, null included.
     */
    fun batchUpdateDrivers(ids: List<Long>?) {
        httpApiService.getDriversByIds(ids)
            .enqueue(object : ServiceCallback<List<DriverModel>>() {
                override fun handleFailure(call: Call<List<DriverModel>>?, t: Throwable?) {
                    EventBus.getDefault().post(
                        DataManagerEvent(DATA_DRIVER_BATCH_UPDATED_FAILURE, t?.message)
                    )
                }

                override fun handleSuccess(
                    call: Call<List<DriverModel>>?,
                    response: Response<List<DriverModel>>?
                ) {
                    EventBus.getDefault().post(
                        DataManagerEvent(DATA_DRIVER_BATCH_UPDATED_SUCCESS, response?.body())
                    )
                }
            })
    }

    /**
     * Like `changeDriver`, a null `id` throws before the request, while a null `request` is passed
     * through.
     */
    fun removeDriver(id: Long?, request: ChangeDriverRequest?) {
        httpApiService.unassignDriver(id!!, request)
            .enqueue(object : ServiceCallback<DriverCreateResponse>() {
                override fun handleFailure(call: Call<DriverCreateResponse>?, t: Throwable?) {
                    EventBus.getDefault().post(EventBusException(REMOVE_DRIVER_FAILURE, t?.message))
                }

                override fun handleSuccess(
                    call: Call<DriverCreateResponse>?,
                    response: Response<DriverCreateResponse>?
                ) {
                    EventBus.getDefault().post(EventBusException(REMOVE_DRIVER_SUCCESS, response?.body()))
                }
            })
    }

    /**
     * Unlike assign and remove, a null id is passed on to `updateDriver` without a check.
     */
    fun updateDriver(id: Long?, request: DriverCreateRequest?) {
        httpApiService.updateDriver(id, request)
            .enqueue(object : ServiceCallback<DriverCreateResponse>() {
                override fun handleFailure(call: Call<DriverCreateResponse>?, t: Throwable?) {
                    EventBus.getDefault().post(EventBusException(UPDATE_DRIVER_FAILURE, t?.message))
                }

                override fun handleSuccess(
                    call: Call<DriverCreateResponse>?,
                    response: Response<DriverCreateResponse>?
                ) {
                    EventBus.getDefault().post(EventBusException(UPDATE_DRIVER_SUCCESS, response?.body()))
                }
            })
    }


    /**
     * Private tags can't be referenced outside this class, so subscribers must match those events
     * by their literal string values; the `DATA_*` tags are public.
     */
    companion object {
        private const val CHANGE_VEHICLE_SUCCESS = "change_vehicle_success"
        private const val CHANGE_VEHICLE_FAILURE = "change_vehicle_failure"

        private const val CREATE_DRIVER_SUCCESS = "create_driver_success"
        private const val CREATE_DRIVER_FAILURE = "create_driver_failure"

        private const val UPDATE_DRIVER_SUCCESS = "update_driver_success"
        private const val UPDATE_DRIVER_FAILURE = "update_driver_failure"

        private const val REMOVE_DRIVER_SUCCESS = "remove_driver_success"
        private const val REMOVE_DRIVER_FAILURE = "remove_driver_failure"

        const val DATA_DRIVER_MANAGER_REFRESHED_SUCCESS = "data_driver_manager_refreshed_success"
        const val DATA_DRIVER_MANAGER_REFRESHED_FAILURE = "data_driver_manager_refreshed_failure"

        const val DATA_SINGLE_DRIVER_UPDATED_SUCCESS = "data_single_driver_updated_success"
        const val DATA_SINGLE_DRIVER_UPDATED_FAILURE = "data_single_driver_updated_failure"

        const val DATA_DRIVER_BATCH_UPDATED_SUCCESS = "data_driver_batch_updated_success"
        const val DATA_DRIVER_BATCH_UPDATED_FAILURE = "data_driver_batch_updated_failure"

    }
}
