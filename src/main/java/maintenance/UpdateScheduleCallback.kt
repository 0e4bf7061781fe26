/*
 * Posts the outcome of a schedule update to a LiveData through one ResultHolder that holds the
 * failure or the returned schedule.
 */
package maintenance

import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class UpdateScheduleCallback(
    private val holder: ResultHolder<ServiceSchedule>,
    private val liveData: MutableLiveData<ResultHolder<ServiceSchedule>>
) : ServiceCallback<ServiceSchedule?>() {
    override fun handleFailure(call: Call<ServiceSchedule?>, e: Throwable) {
        holder.error = e
        liveData.postValue(holder)
    }

    override fun handleSuccess(call: Call<ServiceSchedule?>, response: Response<ServiceSchedule?>?) {
        // A missing body yields a posted holder with neither a value nor an error set.
        holder.value = response?.body()
        liveData.postValue(holder)
    }
}
