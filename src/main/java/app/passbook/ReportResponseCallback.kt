package app.passbook

import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.PassbookReportResponse
import dq.a_2
import retrofit2.Response
import vp.c_2

class ReportResponseCallback : ServiceCallback<PassbookReportResponse>() {
    /**
     * Failure posts the throwable message, which may be null.
     */
    override fun handleFailure(call: a_2<PassbookReportResponse>?, throwable: Throwable?) {
        c_2.c().l(
            MessageEvent("response_failure_create_passbook_report", throwable?.message)
        )
    }

    override fun handleSuccess(
        call: a_2<PassbookReportResponse>?,
        response: Response<PassbookReportResponse>?
    ) {

        response?.body()?.let {
            // A null scheduled flag counts as not scheduled, so the errors are posted as a partial
            // failure.
            if (it.scheduled == true) {
                c_2.c().l(
                    MessageEvent("response_success_create_passbook_report", it.token)
                )
            } else {
                c_2.c().l(
                    MessageEvent("response_partial_failure_create_passbook_report", it.errors)
                )
            }

        }
    }
}
