/*
 * Posts a created service task, or the failure, to a LiveData through one ResultHolder.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ServiceTaskCallback(
    private val holder: ResultHolder<ServiceTask>,
    private val liveData: MutableLiveData<ResultHolder<ServiceTask>>
) : ServiceCallback<ServiceTask?>() {
    override fun handleFailure(call: Call<ServiceTask?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceTask?>, response: Response<ServiceTask?>?) {
        // Unlike the record and schedule callbacks, a null body posts nothing here, so observers
        // of this LiveData never hear back in that case.
        response?.body()?.let {
            holder.value = it
            liveData.postValue(holder)
        }

    }
}
