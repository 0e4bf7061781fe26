/*
 * Reports a delete-record request as a Boolean ResultHolder on a LiveData. Any failure posts the
 * throwable, and any success posts true.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.DeleteRecordResponse
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class DeleteRecordCallback(private val holder: ResultHolder<Boolean>, private val liveData: MutableLiveData<ResultHolder<Boolean>>) : ServiceCallback<DeleteRecordResponse?>() {
    override fun handleFailure(call: Call<DeleteRecordResponse?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<DeleteRecordResponse?>, response: Response<DeleteRecordResponse?>?) {
        // True is set without reading the DeleteRecordResponse, so its contents never change the
        // outcome.
        holder.value = true
        liveData.postValue(holder)
    }
}
