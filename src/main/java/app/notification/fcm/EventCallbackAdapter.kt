package app.notification.fcm

import app.calls.Call
import app.common.ViewExtensions
import app.responses.ErrorBody
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Response

/**
 * Notifies the given [ViewExtensions] callback once the notification events were sent successfully.
 */
class EventCallbackAdapter(private val callback: ViewExtensions) : ServiceCallback<ErrorBody>() {
    override fun handleSuccess(call: Call<ErrorBody>, response: Response<ErrorBody>) {
        // Called only on success; failures never reach the callback.
        callback.onSuccess()
    }

    /**
     * Failures are dropped, so the caller gets no signal and cannot retry from here.
     */
    override fun handleFailure(call: Call<ErrorBody>, t: Throwable) {}
}
