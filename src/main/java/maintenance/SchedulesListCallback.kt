/*
 * Delivers one page of schedules to a listener. A failure passes null, and a successful body
 * passes the list.
 */
package maintenance

import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class SchedulesListCallback(private val listener: (List<ServiceSchedule>?) -> Unit) : ServiceCallback<List<ServiceSchedule>?>() {
    override fun handleFailure(call: Call<List<ServiceSchedule>?>, e: Throwable) {
        listener.invoke(null)
    }

    override fun handleSuccess(call: Call<List<ServiceSchedule>?>, response: Response<List<ServiceSchedule>?>?) {
        // A null body on success invokes nothing, so the caller only ever hears null from a
        // failure.
        response?.body()?.let {
            listener.invoke(it)
        }
    }
}
