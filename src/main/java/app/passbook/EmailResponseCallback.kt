/*
 * Turns the outcome of the passbook email request into EventBus messages that
 * PassbookDownloadDialog subscribes to: a failure posts the throwable's message, and a success
 * posts the parsed body.
 */
package app.passbook

import app.consent2.BasicSuccessResponse
import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class EmailResponseCallback : ServiceCallback<BasicSuccessResponse>() {
    override fun handleFailure(call: Call<BasicSuccessResponse>?, throwable: Throwable?) {
        EventBus.getDefault().post(
            MessageEvent("response_failure_send_passbook_email", throwable?.message)
        )
    }

    override fun handleSuccess(
        call: Call<BasicSuccessResponse>?,
        response: Response<BasicSuccessResponse>?
    ) {
        // A null response or body posts no event at all, so the dialog gets no reply.
        response?.body()?.let {
            EventBus.getDefault().post(
                MessageEvent("response_success_send_passbook_email", it)
            )
        }
    }
}
