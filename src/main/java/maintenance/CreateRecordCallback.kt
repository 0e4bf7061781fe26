/*
 * Turns the outcome of a create-record request into one ResultHolder and posts it to the given
 * LiveData. Failures store the throwable; successes store the response body.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class CreateRecordCallback(private val holder: ResultHolder<ServiceRecordModel>, private val liveData: MutableLiveData<ResultHolder<ServiceRecordModel>>) : ServiceCallback<ServiceRecordModel?>() {
    override fun handleFailure(call: Call<ServiceRecordModel?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceRecordModel?>, response: Response<ServiceRecordModel?>?) {
        // A success without a body still posts, with a null value and no error set here, so
        // observers must handle that case.
        holder.value = response?.body()
        liveData.postValue(holder)
    }

}
