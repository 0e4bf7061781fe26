/*
 * Fetches tracked vehicles asynchronously and reports the outcome through a new LiveData for each
 * call.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.vehicle.VehicleMarkerItem
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class VehicleRepository(
    private val httpApiService: ApiService
) {
    
    /**
     * The returned LiveData has no value until the enqueued call finishes. It then receives one
     * ResultHolder that holds either the response body, which may be null, or the error. postValue
     * lets the callback deliver from any thread.
     */
    fun fetchVehicles(): LiveData<ResultHolder<List<VehicleMarkerItem>>> {
        val data = MutableLiveData<ResultHolder<List<VehicleMarkerItem>>>()
        val result = ResultHolder<List<VehicleMarkerItem>>()

        httpApiService.getTrackedVehicles().enqueue(object : ServiceCallback<List<VehicleMarkerItem>>() {
            override fun handleSuccess(
                call: Call<List<VehicleMarkerItem>>,
                response: Response<List<VehicleMarkerItem>>
            ) {
                result.setValue(response.body())
                data.postValue(result)
            }

            override fun handleFailure(call: Call<List<VehicleMarkerItem>>, t: Throwable) {
                result.setError(t)
                data.postValue(result)
            }
        })

        return data
    }
}
