/*
 * Lists recently generated reports page by page and turns row and menu actions into LiveData that
 * a screen can observe. Each page load cancels the previous collection of the repository's
 * recent-reports flow and starts a new RecentReportsFlowCollector. It then asks the repository for
 * the page. Results reach the ViewModel only through that collector, which posts a
 * PaginatedResponse to pagedReports and stores the page size in totalItems for isLastPage. The
 * lazily built adapter sends menu picks to reportsAdapterCallback, which emits a format and report
 * pair, and sends row actions to RecentReportsListener, which sets the other LiveData fields.
 */
package app.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import menu.ActionEventSource
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.newReports.model.RecentGeneratedReportModel
import com.ixlevio.newReports.model.RecentReportsResponse
import app.di.AppComponentHolder
import generatedreports.GeneratedReportsAdapter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.common.EventLiveData
import menu.MenuItemModel
import app.network.Result
import app.reports.recent.RecentReportActionListener
import report.network.ReportRepository
import assetinput.ToastUtils

class RecentGeneratedReportsViewModel : BasePagedViewModel<RecentGeneratedReportModel>() {
    private val selectedReport = MutableLiveData<RecentGeneratedReportModel>()
    val selectedReportLive: LiveData<RecentGeneratedReportModel> = selectedReport
    private val sharedReport = MutableLiveData<RecentGeneratedReportModel>()
    val sharedReportLive: LiveData<RecentGeneratedReportModel> = sharedReport
    private val downloadedReport = MutableLiveData<RecentGeneratedReportModel>()
    val downloadedReportLive: LiveData<RecentGeneratedReportModel> = downloadedReport
    /**
     * The first element is a lowercase format name, pdf, csv or xlsx, as set by
     * reportsAdapterCallback, and the second is the report to export.
     */
    private val exportFormatRequest = MutableLiveData<Pair<String, RecentGeneratedReportModel>>()
    val exportFormatLive: LiveData<Pair<String, RecentGeneratedReportModel>> = exportFormatRequest
    /**
     * Declared read-only, but RecentReportsFlowCollector writes it through a cast to
     * MutableLiveData, so the instance created here must be a MutableLiveData.
     */
    val pagedReports: LiveData<PaginatedResponse<RecentGeneratedReportModel>> =
        EventLiveData<PaginatedResponse<RecentGeneratedReportModel>>()
    @Inject
    lateinit var reportsRepository: ReportRepository

    init {
        // Runs during construction, so reportsRepository is set before any caller can reach
        // loadItems.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    private var recentReportsJob: Job? = null

    private fun observeRecentReportsFlow(isFirstCall: Boolean) {
        recentReportsJob?.cancel()
        recentReportsJob = viewModelScope.launch {
            // Collection suspends here until the next load cancels this job or viewModelScope
            // ends. Every emission in between is handled with the same isFirstCall.
            reportsRepository.recentReportsFlow.collect(RecentReportsFlowCollector(this@RecentGeneratedReportsViewModel, isFirstCall))
        }
    }

    /**
     * Handles each repository result for the ViewModel. It keeps the isFirstCall value of the load
     * that created it and puts it on every page it posts.
     */
    class RecentReportsFlowCollector(
        private val viewModel: RecentGeneratedReportsViewModel,
        private val isFirstCall: Boolean,
    ) : FlowCollector<Result<RecentReportsResponse>> {
        override suspend fun emit(value: Result<RecentReportsResponse>) {
            when (value) {
                is Result.Success -> {
                    val recentReportsResponse = value.value
                    val recentReports = recentReportsResponse.data
                    // A success with null data posts nothing and leaves totalItems at its previous
                    // value.
                    if (recentReports != null) {
                        // Stores the size of this page only, not a running total. With pageSize
                        // 50, a page of 50 items keeps isLastPage false, and a page of 37 makes it
                        // true.
                        viewModel.totalItems = recentReports.size
                        (viewModel.pagedReports as MutableLiveData).value = PaginatedResponse(
                            isFirstCall,
                            recentReports
                        )
                    }
                }
                is Result.ServerFailure -> {
                    val serverError = value.message
                    val throwable = value.throwable
                    // The server message is shown as a toast, and nothing is posted to
                    // pagedReports on failure.
                    ToastUtils.showToast(serverError)
                }
                is Result.RandomFailure -> {
                    val message = value.message
                    // A failure without a message is dropped without any toast.
                    if (message != null) {
                        ToastUtils.showToast(message)
                    }
                }
            }
        }
    }

    // Maps the chosen menu entry to an export format for the report selected in the adapter.
    private val reportsAdapterCallback = ActionEventSource<MenuItemModel> { _: Int, menuItem: MenuItemModel? ->
        adapter.dismissPowerMenu()
        // If the adapter has no selected report, the menu is still dismissed but no export request
        // is emitted.
        val selectedReport = adapter.getSelectedReport()
        selectedReport?.let { report ->
            when {
                "REPORT_PDF".equals(menuItem!!.id, ignoreCase = true) -> {
                    exportFormatRequest.value = Pair("pdf", report)
                }
                "REPORT_CSV".equals(menuItem!!.id, ignoreCase = true) -> {
                    exportFormatRequest.value = Pair("csv", report)
                }
                "REPORT_XLSX".equals(menuItem!!.id, ignoreCase = true) -> {
                    exportFormatRequest.value = Pair("xlsx", report)
                }
            }
        }
    }

    /**
     * Created on first access, which lets it take reportsAdapterCallback even though that callback
     * reads adapter back to dismiss the menu and get the selection.
     */
    override val adapter: GeneratedReportsAdapter by lazy {
        GeneratedReportsAdapter(
            onIconMenuItemClickListener = reportsAdapterCallback,
            generatedReportsNavigationListener = RecentReportsListener(this)
        )
    }

    /**
     * Returns the same lazy adapter under its base type, creating it on first call.
     */
    fun getListAdapter(): BasePaginatedListAdapter<RecentGeneratedReportModel> = adapter

    override val pageSize: Int
        get() = 50

    /**
     * True once a fetched page holds fewer than pageSize items, because totalItems holds only the
     * latest page's size.
     */
    override val isLastPage: Boolean
        get() = totalItems < pageSize

    override fun loadItems(pageNumber: Int, pageEnd: Int, isFirstCall: Boolean) {
        // Each page fetch launches a new collector in viewModelScope and cancels the previous one,
        // so only one collector, with the latest isFirstCall, receives later emissions.
        observeRecentReportsFlow(isFirstCall)
        // The collector is launched before fetchRecentReports is called. The page comes back only
        // through that collector, not as a return value.
        reportsRepository.fetchRecentReports(pageNumber, pageSize)
    }

    /**
     * Forwards adapter row actions to the ViewModel by setting its private LiveData fields, which
     * this nested class is allowed to reach.
     */
    class RecentReportsListener(
        private val viewModel: RecentGeneratedReportsViewModel
    ) : RecentReportActionListener{

        override fun onOpen(recentGeneratedReportModel: RecentGeneratedReportModel) {
            viewModel.selectedReport.value = recentGeneratedReportModel
        }

        override fun onShare(recentGeneratedReportModel: RecentGeneratedReportModel) {
            viewModel.sharedReport.value = recentGeneratedReportModel
        }

        override fun onDelete(recentGeneratedReportModel: RecentGeneratedReportModel) {
            viewModel.downloadedReport.value = recentGeneratedReportModel
        }
    }
}
