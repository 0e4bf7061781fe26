/*
 * Posts the result of a service-record lookup to a LiveData through one ResultHolder: on failure
 * it holds the throwable, and on success it holds the body.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ServiceRecordCallback(private val holder: ResultHolder<ServiceRecordModel>, private val liveData: MutableLiveData<ResultHolder<ServiceRecordModel>>) : ServiceCallback<ServiceRecordModel?>() {
    override fun handleFailure(call: Call<ServiceRecordModel?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceRecordModel?>, response: Response<ServiceRecordModel?>?) {
        // An empty body still posts, with a null value and no error, so observers must check for
        // both being absent.
        holder.value = response?.body()
        liveData.postValue(holder)
    }
}
