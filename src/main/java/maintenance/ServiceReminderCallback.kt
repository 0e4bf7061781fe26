/*
 * Posts the result of a single service-reminder request to a LiveData through one ResultHolder
 * that holds the failure or the body.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ServiceReminderCallback(private val holder: ResultHolder<ServiceReminder>, private val liveData: MutableLiveData<ResultHolder<ServiceReminder>>) : ServiceCallback<ServiceReminder?>() {
    override fun handleFailure(call: Call<ServiceReminder?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceReminder?>, response: Response<ServiceReminder?>?) {
        // A success without a body posts a holder whose value is null and whose error is unset.
        holder.value = response?.body()
        liveData.postValue(holder)
    }
}
