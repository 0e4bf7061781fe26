/*
 * Hands the body of a reminders-count response to a plain listener. It has no holder or LiveData,
 * and the listener is the only output.
 */
package maintenance

import com.ixlevio.maintenanceReminders.models.RemindersCountModel
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class RemindersCountCallback(private val listener: (RemindersCountModel) -> Unit) : ServiceCallback<RemindersCountModel?>() {
    override fun handleSuccess(call: Call<RemindersCountModel?>, response: Response<RemindersCountModel?>?) {
        // The listener runs only for a non-null body; failures and empty bodies give the caller no
        // signal at all.
        response?.body()?.let {
            listener.invoke(it)
        }
    }

    override fun handleFailure(call: Call<RemindersCountModel?>, e: Throwable) {}
}
