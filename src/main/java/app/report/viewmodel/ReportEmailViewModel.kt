/*
 * Sends a report email through the repository and exposes that repository's result LiveData, so
 * the outcome is read by observing emailResult, not from sendReportEmail.
 */
package app.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.newReports.model.ReportEmailRequestModel
import com.ixlevio.newReports.model.ReportEmailResponseModel
import app.di.AppComponentHolder
import javax.inject.Inject
import app.network.Result
import report.network.ReportRepository

class ReportEmailViewModel : ViewModel() {
    /**
     * Evaluated on every read, so it returns whatever LiveData the repository currently holds.
     */
    val emailResult: LiveData<Result<ReportEmailResponseModel>>
        get() = reportRepository.reportEmailResult
    @Inject lateinit var reportRepository: ReportRepository
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }


    fun sendReportEmail(requestBody: ReportEmailRequestModel){
        reportRepository.sendReportEmail(requestBody)
    }
}
