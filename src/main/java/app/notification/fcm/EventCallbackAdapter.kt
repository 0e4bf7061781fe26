package app.notification.fcm

import retrofit2.Call
import app.common.ViewExtensions
import okhttp3.ResponseBody
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Response

/**
 * Notifies the given [ViewExtensions] callback once the notification events were sent successfully.
 */
class EventCallbackAdapter(private val callback: ViewExtensions) : ServiceCallback<ResponseBody>() {
    override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Called only on success; failures never reach the callback.
        callback.onSuccess()
    }

    /**
     * Failures are dropped, so the caller gets no signal and cannot retry from here.
     */
    override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {}
}
