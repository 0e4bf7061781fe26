package app.passbook

import app.consent2.BasicSuccessResponse
import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import dq.a_2
import retrofit2.Response
import vp.c_2

class EmailResponseCallback : ServiceCallback<BasicSuccessResponse>() {
    override fun handleFailure(call: a_2<BasicSuccessResponse>?, throwable: Throwable?) {
        c_2.c().l(
            MessageEvent("response_failure_send_passbook_email", throwable?.message)
        )
    }

    override fun handleSuccess(
        call: a_2<BasicSuccessResponse>?,
        response: Response<BasicSuccessResponse>?
    ) {
        // An empty body posts nothing, so listeners only get a success event when a body was
        // parsed.
        response?.body()?.let {
            // The whole response body is posted, not a string; the dialog ignores it and shows its
            // own text.
            c_2.c().l(
                MessageEvent("response_success_send_passbook_email", it)
            )
        }
    }
}
