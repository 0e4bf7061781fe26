/*
 * Starts the three passbook requests asynchronously; none returns a result, and each callback
 * posts its outcome to EventBus instead. A null email sends nothing, so no reply event follows.
 */
package app.passbook

import api.ApiService

class PassbookDownloadRepository(private val httpApiService: ApiService) {

    fun fetchDownloadUrl(token: String) {
        httpApiService.getPassbookDownloadUrl(token).enqueue(UrlResponseCallback())
    }

    fun requestPassbookReport(filters: HashMap<String, String>, filter: MutableList<String>?) {
        httpApiService.downloadPassbookReport(filters, filter).enqueue(ReportResponseCallback())
    }

    fun sendPassbookEmail(token: String, email: String?) {
        if (email == null) return
        httpApiService.sendWalletTxnsEmail(token, email).enqueue(EmailResponseCallback())
    }
}
