/*
 * Converts the report request result into EventBus messages for PassbookDownloadDialog. A
 * scheduled report posts its token as success, and any other body posts the response's errors as a
 * partial failure. A transport failure posts the throwable's message.
 */
package app.passbook

import app.events.message.MessageEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.wallet.model.PassbookReportResponse
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class ReportResponseCallback : ServiceCallback<PassbookReportResponse>() {
    override fun handleFailure(call: Call<PassbookReportResponse>?, throwable: Throwable?) {
        EventBus.getDefault().post(
            MessageEvent("response_failure_create_passbook_report", throwable?.message)
        )
    }

    override fun handleSuccess(
        call: Call<PassbookReportResponse>?,
        response: Response<PassbookReportResponse>?
    ) {

        response?.body()?.let {
            // scheduled is compared with true, so false and null both take the partial-failure
            // branch; a missing body posts nothing.
            if (it.scheduled == true) {
                EventBus.getDefault().post(
                    MessageEvent("response_success_create_passbook_report", it.token)
                )
            } else {
                EventBus.getDefault().post(
                    MessageEvent("response_partial_failure_create_passbook_report", it.errors)
                )
            }

        }
    }
}
