/*
 * Converts the download-URL request result into EventBus messages: a failure posts the throwable's
 * message, and a success posts the URL only when performed is true.
 */
package app.passbook

import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.PassbookDownloadUrlResponse
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class UrlResponseCallback : ServiceCallback<PassbookDownloadUrlResponse>() {
    override fun handleFailure(
        call: Call<PassbookDownloadUrlResponse>?,
        throwable: Throwable?
    ) {
        EventBus.getDefault().post(
            MessageEvent("response_failure_get_passbook_url",throwable?.message)

        )
    }

    override fun handleSuccess(
        call: Call<PassbookDownloadUrlResponse>?,
        response: Response<PassbookDownloadUrlResponse>?
    ) {
        response?.body()?.let {
            // With performed false or null, or with no body, no event is posted at all.
            if (it.performed == true) {
                EventBus.getDefault().post(
                    MessageEvent("response_success_get_passbook_url", it.url)
                )
            }
        }
    }
}
