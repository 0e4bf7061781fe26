/*
 * Posts the result of a schedule request addressed by id to a LiveData, through one ResultHolder
 * that carries either the throwable or the body.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ScheduleByIdCallback(private val holder: ResultHolder<ServiceSchedule>, private val liveData: MutableLiveData<ResultHolder<ServiceSchedule>>) : ServiceCallback<ServiceSchedule?>() {
    override fun handleFailure(call: Call<ServiceSchedule?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceSchedule?>, response: Response<ServiceSchedule?>?) {
        // The body may be null, and it is still posted with no error, so observers see neither a
        // value nor an error.
        holder.value = response?.body()
        liveData.postValue(holder)
    }
}
