/*
 * Fetches a vehicle's trip report and trace route over HTTP and publishes each result through
 * LiveData. Both fetch methods convert their millisecond bounds to seconds, enqueue the call and
 * return their LiveData at once, while the value arrives later from the callback. Each kind keeps
 * one ResultHolder that is mutated and posted again on every response. A later call therefore
 * writes into the same object as the earlier one.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.vehicle1.history.HistoryData
import retrofit2.Call
import retrofit2.Response

class MovementHistoryViewModel(
    private val httpApiService: ApiService
) {

    /**
     * The private set keeps reassignment inside this class, but callers still receive the mutable
     * LiveData itself.
     */
    var movementLiveData = MutableLiveData<ResultHolder<List<MovementRequestResponse>>>()
        private set
    var historyLiveData = MutableLiveData<ResultHolder<HistoryData>>()
        private set

    var historyResult: ResultHolder<HistoryData> = ResultHolder()
        private set
    var movementResult : ResultHolder<List<MovementRequestResponse>> = ResultHolder()
        private set

    fun fetchMovements(vehicleId:Long, startMillis: Long, endMillis: Long): MutableLiveData<ResultHolder<List<MovementRequestResponse>>> {
        // Integer division truncates, so 1,500,999 ms becomes 1500 s.
        httpApiService.getTripReport(vehicleId, startMillis / 1000, endMillis / 1000).enqueue(object : ServiceCallback<List<MovementRequestResponse>>() {
            override fun handleFailure(call: Call<List<MovementRequestResponse>>?, throwable: Throwable?) {
                movementResult.error = throwable
                movementLiveData.value = movementResult
            }

            override fun handleSuccess(call: Call<List<MovementRequestResponse>>?, response: Response<List<MovementRequestResponse>>?) {
                // Only value is written here, and error keeps whatever an earlier failure set on
                // this holder.
                movementResult.value = response?.body()
                movementLiveData.value = movementResult
            }
        })
        return movementLiveData
    }

    fun fetchHistory(vehicleId: Long?, startMillis: Long, endMillis:Long): MutableLiveData<ResultHolder<HistoryData>> {
        httpApiService.getTraceRoute(vehicleId, startMillis / 1000, endMillis / 1000).enqueue(object : ServiceCallback<HistoryData>() {
            override fun handleFailure(call: Call<HistoryData>, t: Throwable) {
                historyResult.error = t
                historyLiveData.value = historyResult
            }

            override fun handleSuccess(call: Call<HistoryData>, response: Response<HistoryData>) {
                historyResult.value = response.body()
                historyLiveData.value = historyResult
            }
        })
        return historyLiveData
    }

}
