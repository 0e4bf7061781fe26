/*
 * Wraps the report endpoints of ApiService and returns each answer through one of four channels.
 * The list, detail, filter, generate and recent-reports calls each use a SharedFlow. The email
 * result goes to a one-shot LiveData, the hourly, asset, input, MI and OBD card requests post
 * EventBus events, and the OBD fuel calls use a callback or a fresh LiveData. Every method except
 * getReportDownloadUrl only enqueues its call and returns, and the answer arrives later in the
 * Retrofit callback. For the Result-based channels, a missing body becomes Result.RandomFailure
 * and a thrown error becomes Result.ServerFailure with its message. The SharedFlows have no replay
 * or buffer, so a collector must already be subscribed when an answer is emitted, and an answer
 * emitted while none collects is dropped.
 */
package report.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.network.Result
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.newReports.model.FilterResponse
import com.ixlevio.newReports.model.GenerateReportRequestModel
import com.ixlevio.newReports.model.GenerateRequestResponse
import com.ixlevio.newReports.model.RecentReportsResponse
import com.ixlevio.newReports.model.ReportDetailModel
import com.ixlevio.newReports.model.ReportDownloadFileResponse
import com.ixlevio.newReports.model.ReportEmailRequestModel
import com.ixlevio.newReports.model.ReportEmailResponseModel
import com.ixlevio.newReports.model.ReportListModel
import com.ixlevio.reports.asset.model.AssetInputResponse
import com.ixlevio.reports.hourly.WelvoTixRequestResponse
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import app.common.EventLiveData
import app.common.ResultHolder
import events.ReportEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.Response

/**
 * ioDispatcher is used only for the SharedFlow emissions; Retrofit queues the network calls
 * itself, and getReportDownloadUrl switches to Dispatchers.IO instead.
 */
class ReportRepository constructor(
    val httpApiService: ApiService,
    val ioDispatcher: CoroutineDispatcher
) {

    /*ReportList API*/
    private val _reportListState = MutableSharedFlow<Result<ReportListModel>>()
    val exchangeRatesFlow: SharedFlow<Result<ReportListModel>>
        get() = _reportListState

    /**
     * Each call issues a new request and emits once per answer: Success with the body,
     * RandomFailure when the response or its body is null, or ServerFailure with the throwable's
     * message, which is null when the throwable or its message is null.
     */
    fun fetchReportList() {
        val reportListRequest = httpApiService.getReports()
        reportListRequest.enqueue(object : ServiceCallback<ReportListModel>() {

            override fun handleSuccess(call: Call<ReportListModel>?, response: Response<ReportListModel>?) {
                // emit suspends and this callback does not, so each result is emitted from a fresh
                // coroutine on ioDispatcher.
                CoroutineScope(ioDispatcher).launch {
                    val responseModel = response?.body()
                    // The let block returns the Unit from emit, so the run branch is taken only
                    // when the body is null, never after a successful emit.
                    responseModel?.let {
                        _reportListState.emit(Result.Success(it))
                    } ?: run {
                        _reportListState.emit(Result.RandomFailure())
                    }
                }
            }

            override fun handleFailure(call: Call<ReportListModel>?, throwable: Throwable?) {
                // Each answer is emitted from its own coroutine, so with a multi-threaded
                // ioDispatcher the results of overlapping requests may reach collectors in either
                // order; emit also suspends until every current collector has taken the value.
                CoroutineScope(ioDispatcher).launch {
                    _reportListState.emit(Result.ServerFailure(throwable?.message))
                }
            }
        })
    }

    /*ReportDetail API*/
    private val _reportDetailState = MutableSharedFlow<Result<ReportDetailModel>>()
    val reportDetailFlow: SharedFlow<Result<ReportDetailModel>>
        get() = _reportDetailState

    /**
     * Unlike the ServiceCallback methods, this uses Retrofit's Callback directly, and Retrofit
     * calls onResponse for every HTTP response. body() is null for a non-2xx status, so an error
     * status surfaces as RandomFailure, not ServerFailure.
     */
    fun fetchReportDetails(reportId: Int) {
        val reportDetailsRequest = httpApiService.getReportHeaders(reportId)

        reportDetailsRequest.enqueue(object : Callback<ReportDetailModel> {
            override fun onResponse(
                call: Call<ReportDetailModel>,
                response: Response<ReportDetailModel>
            ) {
                CoroutineScope(ioDispatcher).launch {
                    response.body()?.let {
                        _reportDetailState.emit(Result.Success(it))
                    } ?: run {
                        _reportDetailState.emit(Result.RandomFailure())
                    }
                }
            }

            // onFailure covers errors such as a lost connection or a body that could not be
            // converted; t is non-null here, unlike the ServiceCallback variants.
            override fun onFailure(call: Call<ReportDetailModel>, t: Throwable) {
                CoroutineScope(ioDispatcher).launch {
                    _reportDetailState.emit(Result.ServerFailure(t.message))
                }
            }
        })
    }

    /*Filters API*/
    private val _filter = MutableSharedFlow<Result<FilterResponse>>()
    val filterFlow: SharedFlow<Result<FilterResponse>>
        get() = _filter

    /**
     * Answers for every reportId share one flow and Result carries no id, so a collector that
     * asked for two reports can tell the answers apart only by their content.
     */
    fun fetchReportFilters(reportId: Int) {
        val filterRequest = httpApiService.getReportFilters(reportId)

        filterRequest.enqueue(object : Callback<FilterResponse> {
            override fun onResponse(call: Call<FilterResponse>, response: Response<FilterResponse>) {
                CoroutineScope(ioDispatcher).launch {
                    val responseModel = response.body()
                    responseModel?.let {
                        _filter.emit(Result.Success(it))
                    } ?: run {
                        _filter.emit(Result.RandomFailure())
                    }
                }
            }

            override fun onFailure(call: Call<FilterResponse>, t: Throwable) {
                CoroutineScope(ioDispatcher).launch {
                    _filter.emit(Result.ServerFailure(t.message))
                }
            }
        })
    }

    /*Generate Report Request API*/
    private val _generateReportFlow = MutableSharedFlow<Result<GenerateRequestResponse>>()
    val generateReportFlow: SharedFlow<Result<GenerateRequestResponse>>
        get() = _generateReportFlow

    fun generateReport(reportRequest: GenerateReportRequestModel) {
        val generateRequest = httpApiService.generateReport(reportRequest)

        generateRequest.enqueue(object : ServiceCallback<GenerateRequestResponse>() {
            override fun handleSuccess(call: Call<GenerateRequestResponse>?, response: Response<GenerateRequestResponse>?) {
                CoroutineScope(ioDispatcher).launch {
                    // Here the elvis operand is the emit call itself rather than a run block; it
                    // behaves the same way, because the let block yields Unit after emitting.
                    response?.body()?.let {
                        _generateReportFlow.emit(Result.Success(it))
                    } ?: _generateReportFlow.emit(Result.RandomFailure())
                }
            }

            override fun handleFailure(call: Call<GenerateRequestResponse>?, throwable: Throwable?) {
                CoroutineScope(ioDispatcher).launch {
                    _generateReportFlow.emit(Result.ServerFailure(throwable?.message))
                }
            }
        })
    }

    /*Recent Reports API*/
    private val _recentReportsFlow = MutableSharedFlow<Result<RecentReportsResponse>>()
    val recentReportsFlow: SharedFlow<Result<RecentReportsResponse>>
        get() = _recentReportsFlow

    /**
     * page and page_size go unchanged to getCustomDaysReportData with no bounds check, and each
     * page requested back to back arrives as a separate emission on the same flow.
     */
    fun fetchRecentReports(page: Int, page_size: Int) {
        val recentReportCall = httpApiService.getCustomDaysReportData(page, page_size)
        recentReportCall.enqueue(object : ServiceCallback<RecentReportsResponse>() {

            override fun handleSuccess(call: Call<RecentReportsResponse>?, response: Response<RecentReportsResponse>?) {
                CoroutineScope(ioDispatcher).launch {
                    response?.body()?.let {
                        _recentReportsFlow.emit(Result.Success(it))
                    } ?: _recentReportsFlow.emit(Result.RandomFailure())
                }
            }

            override fun handleFailure(call: Call<RecentReportsResponse>?, throwable: Throwable?) {
                CoroutineScope(ioDispatcher).launch {
                    _recentReportsFlow.emit(Result.ServerFailure(throwable?.message))
                }
            }
        })
    }

    /**
     * Returns the raw Response, or null when execute throws, because every Exception is caught and
     * dropped. The caller therefore cannot tell a network error from any other exception, and must
     * still check isSuccessful and body() on a non-null result.
     */
    suspend fun getReportDownloadUrl(reportRunId: String?, fileType: String?) =
        withContext(Dispatchers.IO) {
            var downloadReportCall: Response<ReportDownloadFileResponse>? = null

            try {
                // execute blocks the thread until the answer arrives, which is why the whole block
                // runs under withContext(Dispatchers.IO) instead of using enqueue.
                downloadReportCall =
                    httpApiService.getReportRunFile(reportRunId, fileType).execute()
            } catch (e: java.lang.Exception) {
            }

            downloadReportCall
        }


    /*Send report to email*/
    private val _reportEmailResult = EventLiveData<Result<ReportEmailResponseModel>>()
    /**
     * Each email result is delivered once: an observer that attaches later, on a turned or a newly
     * opened email screen, does not receive an earlier result again.
     */
    val reportEmailResult: LiveData<Result<ReportEmailResponseModel>>
        get() = _reportEmailResult

    /**
     * Unlike the flow-based calls, this writes to the LiveData straight from the Retrofit
     * callback. setValue must run on the main thread, which holds on Android because Retrofit's
     * default callback executor delivers there.
     */
    fun sendReportEmail(requestBody: ReportEmailRequestModel) {
        val rEmailRequest = httpApiService.sendReportEmail(requestBody)

        rEmailRequest.enqueue(object : Callback<ReportEmailResponseModel> {
            override fun onResponse(call: Call<ReportEmailResponseModel>, response: Response<ReportEmailResponseModel>) {
                // A non-2xx reply has a null body and is therefore reported as RandomFailure.
                response.body()?.let {
                    _reportEmailResult.value = Result.Success(it)
                }  ?: run {
                    _reportEmailResult.value = Result.RandomFailure()
                }
            }

            override fun onFailure(call: Call<ReportEmailResponseModel>, t: Throwable) {
                _reportEmailResult.value = Result.ServerFailure(t.message)
            }
        })
    }

    /**
     * The vehicle's hourly report for start..end; answered on the event bus with
     * ReportEvent("hourly_report_received", rows) or ReportEvent("hourly_report_failed").
     */
    fun requestWelvoTix(vehicleId: Long, start: Long, end: Long) {
        // A null body is posted as it is, so receivers of hourly_report_received must allow a null
        // list.
        httpApiService.requestWelvoTix(vehicleId, start, end)
            .enqueue(object : ServiceCallback<List<WelvoTixRequestResponse>>() {
                override fun handleSuccess(call: Call<List<WelvoTixRequestResponse>>?, response: Response<List<WelvoTixRequestResponse>>?) {
                    EventBus.getDefault().post(ReportEvent("hourly_report_received", response?.body()))
                }

                override fun handleFailure(call: Call<List<WelvoTixRequestResponse>>?, throwable: Throwable?) {
                    EventBus.getDefault().post(ReportEvent("hourly_report_failed"))
                }
            })
    }

    /**
     * The asset's input report (reportType: the report's type code) for start..end; answered on the
     * event bus with ReportEvent("asset_report_received", response) or ReportEvent("asset_report_failed").
     */
    fun requestAssetReport(assetId: Long, reportType: Int, start: Long, end: Long) {
        // reportType goes to the server unchecked; as with the hourly report, a missing body
        // arrives as a null payload on the received event.
        httpApiService.requestAssetReport(assetId, reportType, start, end)
            .enqueue(object : ServiceCallback<AssetInputResponse>() {
                override fun handleSuccess(call: Call<AssetInputResponse>?, response: Response<AssetInputResponse>?) {
                    EventBus.getDefault().post(ReportEvent("asset_report_received", response?.body()))
                }

                override fun handleFailure(call: Call<AssetInputResponse>?, throwable: Throwable?) {
                    EventBus.getDefault().post(ReportEvent("asset_report_failed"))
                }
            })
    }

    /** The input report asked last: a new one cancels it, so its late answer cannot replace the new one's. */
    private var inputReportCall: Call<List<app.inputreport.InputRequestResponseData>>? = null

    /**
     * The periods in which the vehicle's input (type: the input report's name) was on, for
     * start..end; answered on the event bus with InputRequestEvent("input_report_received", periods)
     * or InputRequestEvent("input_report_failed", null).
     */
    fun requestInputReport(vehicleId: Long, type: String, start: Long, end: Long) {
        // On the first call inputReportCall is null and nothing is cancelled; after that,
        // cancelling first leaves only the newest request active.
        inputReportCall?.cancel()
        // The call is stored before enqueue, so a following requestInputReport can cancel it even
        // while it is still running.
        httpApiService.requestInputReport(vehicleId, type, start, end).also { inputReportCall = it }
            .enqueue(object : ServiceCallback<List<app.inputreport.InputRequestResponseData>>() {
                override fun handleSuccess(call: Call<List<app.inputreport.InputRequestResponseData>>?, response: Response<List<app.inputreport.InputRequestResponseData>>?) {
                    // A null body is replaced by an empty list, so a received event never carries
                    // null. As a result, an empty reply looks the same as a span with no input
                    // periods.
                    EventBus.getDefault().post(app.inputreport.InputRequestEvent("input_report_received", response?.body() ?: emptyList<app.inputreport.InputRequestResponseData>()))
                }

                override fun handleFailure(call: Call<List<app.inputreport.InputRequestResponseData>>?, throwable: Throwable?) {
                    // Only the failure event carries a null payload, so receivers can use null to
                    // tell a failure from an answer.
                    EventBus.getDefault().post(app.inputreport.InputRequestEvent("input_report_failed", null))
                }
            })
    }

    /**
     * The vehicle's report cards; answered with ReportEvent("mi_report_received", cards, vehicleId)
     * or ReportEvent("mi_report_failed", null, vehicleId).
     */
    fun requestMiReport(vehicleId: Long) {
        httpApiService.requestMiReport(vehicleId)
            .enqueue(object : ServiceCallback<ArrayList<ReportCardData>>() {
                override fun handleSuccess(call: Call<ArrayList<ReportCardData>>?, response: Response<ArrayList<ReportCardData>>?) {
                    // vehicleId is attached to both events so receivers can match an answer to its
                    // vehicle when requests for several vehicles overlap; a null body becomes an
                    // empty ArrayList.
                    EventBus.getDefault().post(ReportEvent("mi_report_received", response?.body() ?: ArrayList<ReportCardData>(), vehicleId))
                }

                override fun handleFailure(call: Call<ArrayList<ReportCardData>>?, throwable: Throwable?) {
                    EventBus.getDefault().post(ReportEvent("mi_report_failed", null, vehicleId))
                }
            })
    }

    /**
     * The vehicle's input cards: its OBD fuel sensor card, answered with
     * ReportEvent("obd_input_card_data_received", response, vehicleId); a failure sends nothing
     * (the card is optional).
     */
    fun requestInputCards(vehicleId: Long) {
        // Built on requestObdFuelCard: the callback posts only a non-null card, so a success with
        // an empty body sends nothing, just like a failure.
        requestObdFuelCard(vehicleId) { response ->
            response?.let {
                EventBus.getDefault().post(ReportEvent("obd_input_card_data_received", it, vehicleId))
            }
        }
    }

    /** The vehicle's OBD fuel sensor card; onResult gets null on a failure. */
    fun requestObdFuelCard(vehicleId: Long, onResult: (OBDFuelSensorCardResponse?) -> Unit) {
        httpApiService.requestObdFuelCard(vehicleId)
            .enqueue(object : ServiceCallback<OBDFuelSensorCardResponse>() {
                override fun handleSuccess(call: Call<OBDFuelSensorCardResponse>?, response: Response<OBDFuelSensorCardResponse>?) {
                    // onResult runs on the thread that delivers the Retrofit callback, and a null
                    // body looks the same to the caller as a failure.
                    onResult(response?.body())
                }

                override fun handleFailure(call: Call<OBDFuelSensorCardResponse>?, throwable: Throwable?) {
                    onResult(null)
                }
            })
    }

    /**
     * The vehicle's OBD fuel readings for start..end, one every interval minutes; the returned
     * LiveData gets a ResultHolder with the rows, or with the error (value null) on a failure.
     */
    fun requestObdFuelReport(vehicleId: Long, start: Long, end: Long, interval: Int): LiveData<ResultHolder<List<OBDReportResponse>>> {
        // A new LiveData is made for each call and set by its callback, so each caller observes
        // only its own request; it holds no value until the answer arrives.
        val result = MutableLiveData<ResultHolder<List<OBDReportResponse>>>()
        httpApiService.requestObdFuelReport(vehicleId, start, end, interval)
            .enqueue(object : ServiceCallback<List<OBDReportResponse>>() {
                override fun handleSuccess(call: Call<List<OBDReportResponse>>?, response: Response<List<OBDReportResponse>>?) {
                    // A success with a null body yields a holder whose value is null and whose
                    // error is not set here, a case that observers have to handle alongside data
                    // and failure.
                    result.value = ResultHolder<List<OBDReportResponse>>().apply { value = response?.body() }
                }

                override fun handleFailure(call: Call<List<OBDReportResponse>>?, throwable: Throwable?) {
                    // The whole throwable is kept, so observers can inspect its type as well as
                    // its message; value is not set on this path.
                    result.value = ResultHolder<List<OBDReportResponse>>().apply { error = throwable }
                }
            })
        return result
    }
}
