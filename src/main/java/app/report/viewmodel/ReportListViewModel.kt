/*
 * Loads report details through the repository, publishes the usable ones on reportDetail and shows
 * failures as toasts. loadReportDetails restarts collection of the repository's detail flow and
 * then requests the item, and ReportDetailFlowCollector filters each result. reset and the two
 * flow getters pass straight through to the repository without touching reportDetail.
 */
package app.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlevio.newReports.model.ReportDetailModel
import app.di.AppComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.network.Result
import report.network.ReportRepository
import assetinput.ToastUtils

class ReportListViewModel: ViewModel() {
    private var reportDetailMutable = MutableLiveData<ReportDetailModel>()
    val reportDetail: LiveData<ReportDetailModel> = reportDetailMutable
    @Inject lateinit var reportRepository: ReportRepository
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    private var reportDetailsJob: Job? = null

    private fun observeReportDetails() {
        reportDetailsJob?.cancel()
        reportDetailsJob = viewModelScope.launch {
            reportRepository.reportDetailFlow.collect(ReportDetailFlowCollector(this@ReportListViewModel))
        }
    }

    fun reset() {
        // Only requests the report list, and this ViewModel collects nothing from that request.
        reportRepository.fetchReportList()
    }

    /**
     * Each call replaces the previous collector in viewModelScope, so repeated loads leave one
     * collector, posting each detail once.
     */
    fun loadReportDetails(itemId: Int) {
        observeReportDetails()
        reportRepository.fetchReportDetails(itemId)
    }

    fun getReportListFlow() = reportRepository.exchangeRatesFlow
    fun getReportDetailFlow() = reportRepository.reportDetailFlow

    /**
     * Applies to every emission while the job that created it is running.
     */
    class ReportDetailFlowCollector(private val viewModel: ReportListViewModel) :
        FlowCollector<Result<ReportDetailModel>> {
        override suspend fun emit(value: Result<ReportDetailModel>) {
            if (value is Result.Success) {
                val vehicleDetailResponse = value.value
                // Posts only when success is true and the label list is present and non-empty. A
                // successful response with an empty list leaves reportDetail at its last value.
                if (vehicleDetailResponse.success == true && vehicleDetailResponse.data?.reportLabelList?.isNotEmpty() == true) {
                    viewModel.reportDetailMutable.value = vehicleDetailResponse
                }
            }
            if (value is Result.ServerFailure) {
                val serverError = value.message
                val throwable = value.throwable
                // Shows the server message and leaves reportDetail unchanged.
                ToastUtils.showToast(serverError)
            }

            if (value is Result.RandomFailure) {
                val runTimeError = value.message
                // A failure with a null message shows nothing.
                if (runTimeError != null) {
                    ToastUtils.showToast(runTimeError)
                }
            }
        }
    }
}
