package app.passbook

import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.PassbookDownloadUrlResponse
import dq.a_2
import retrofit2.Response
import vp.c_2

class UrlResponseCallback : ServiceCallback<PassbookDownloadUrlResponse>() {
    override fun handleFailure(
        call: a_2<PassbookDownloadUrlResponse>?,
        throwable: Throwable?
    ) {
        // Failure posts the throwable message, which may be null.
        c_2.c().l(
            MessageEvent("response_failure_get_passbook_url",throwable?.message)

        )
    }

    override fun handleSuccess(
        call: a_2<PassbookDownloadUrlResponse>?,
        response: Response<PassbookDownloadUrlResponse>?
    ) {
        response?.body()?.let {
            // A reply whose performed flag is false or null posts nothing, as does an empty body.
            if (it.performed == true) {
                c_2.c().l(
                    MessageEvent("response_success_get_passbook_url", it.url)
                )
            }
        }
    }
}
