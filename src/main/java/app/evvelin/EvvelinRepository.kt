/*
 * Sends a vehicle's password request through the API service and reports the outcome to the caller
 * through a single lambda. The Retrofit call is enqueued asynchronously, and the anonymous
 * ServiceCallback fills a ResultHolder with either the response body or the thrown error before
 * handing it back.
 */
package app.evvelin

import api.ApiService
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.evvelin.model.EvvelinRequest
import com.ixlevio.vehicle1.evvelin.model.RequestEvvelinResponse
import app.common.ResultHolder
import retrofit2.Call
import retrofit2.Response

class EvvelinRepository(private val httpApiService: ApiService) {
    fun requestEvvelin(
        vehicleId: Int,
        evvelinPassword: String,
        requestEvvelinCallback: (result: ResultHolder<RequestEvvelinResponse>) -> Unit
    ) {
        // A fresh holder per request, so a result carries either a value or an error from this
        // call only.
        val evvelinResult = ResultHolder<RequestEvvelinResponse>()
        val observer = object :
            ServiceCallback<RequestEvvelinResponse>() {
            override fun handleSuccess(
                call: Call<RequestEvvelinResponse>,
                response: Response<RequestEvvelinResponse>?
            ) {
                response?.body()?.let {
                    evvelinResult.value = it
                    requestEvvelinCallback(evvelinResult)
                }
            }

            override fun handleFailure(call: Call<RequestEvvelinResponse>, e: Throwable) {
                evvelinResult.error = e
                requestEvvelinCallback(evvelinResult)
            }
        }
        // The password travels in the request body, while the vehicle id is passed as a separate
        // argument.
        httpApiService.requestEvvelin(
            vehicleId,
            EvvelinRequest(evvelinPassword)
        ).enqueue(observer)
    }
}
