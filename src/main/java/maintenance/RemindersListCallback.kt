/*
 * Delivers one page of reminders to a listener. A failure calls it with null, and a success calls
 * it with the list.
 */
package maintenance

import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class RemindersListCallback(private val listener: (List<ServiceReminder>?) -> Unit) : ServiceCallback<List<ServiceReminder>?>() {
    override fun handleFailure(call: Call<List<ServiceReminder>?>, e: Throwable) {
        listener.invoke(null)
    }

    override fun handleSuccess(call: Call<List<ServiceReminder>?>, response: Response<List<ServiceReminder>?>?) {
        // A success with a null body calls nothing, so a null argument always means failure, never
        // an empty page.
        response?.body()?.let {
            listener.invoke(it)
        }
    }
}
