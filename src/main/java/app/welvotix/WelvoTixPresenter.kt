/*
 * Drives the hourly report screen. It requests report data for a time range through
 * ReportRepository and renders results that arrive later as ReportEvent messages on the event bus.
 * The constructor starts the first request, so results are asynchronous and are handled only while
 * the bus is registered. startTs and endTs hold the last requested range so a refresh can repeat
 * it. The adapter is created on the first result and reused afterwards.
 */
package app.welvotix

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WelvoTixBinding
import app.di.AppComponentHolder
import app.extensions.setGone
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import app.extensions.setVisible
import app.time.SpeedTimeUtils
import app.ui.MapUtils
import com.ixlevio.R
import com.ixlevio.reports.hourly.WelvoTixRequestResponse
import datefilter.DatePickerEvent
import daterange.DateRange
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.ReportEvent
import report.network.ReportRepository
import ui2.BaseController

class WelvoTixPresenter(
    private val binding: WelvoTixBinding,
    private val fragmentManager: FragmentManager,
    private val vehicleId: Long
) :
    BaseController(binding.root) {

    /**
     * These hold the last requested range in milliseconds for onRefresh, and both stay 0 until the
     * first requestReport in init.
     */
    private var startTs: Long = 0
    private var endTs: Long = 0

    @Inject
    lateinit var httpReportRequest: ReportRepository

    @Inject
    lateinit var reportUtil: SpeedTimeUtils

    @Inject
    lateinit var mapUtils: MapUtils

    private var reportAdapter: WelvoTixAdapter? = null

    init {
        AppComponentHolder.getInstance().reportComponent().injectWelvoTixPresenter(this)
        initViews(binding.root)
        errorView.setMessages(
            binding.root.context.getString(R.string.no_internet),
            binding.root.context.getString(R.string.hourly_report_display),
            binding.root.context.getString(R.string.connect_internet_to_view)
        )
        showLoading()
        // The first load covers the current day up to now. The progress state is already set by
        // showLoading, so the result event must clear it.
        requestReport(reportUtil.startOfDayMillis(), reportUtil.startTimeMillis())
    }

    private fun setTimeRange(start: Long, end: Long) {
        startTs = start
        endTs = end
    }

    private fun updateReportList(list: List<WelvoTixRequestResponse>?) {
        // A null list is treated as empty. The first call creates the adapter and a vertical
        // layout manager, and later calls pass the new list to the existing adapter via setData.
        val reportList = list ?: ArrayList()

        if (reportAdapter == null) {
            reportAdapter = WelvoTixAdapter(mapUtils, reportList, fragmentManager)
            binding.partialWelvoTix.welvoTixRecyclerview.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        } else {
            reportAdapter?.setData(reportList)
        }

        binding.partialWelvoTix.welvoTixRecyclerview.adapter = reportAdapter
        // An empty result shows the no_data_avl error view with an empty third message. It also
        // hides the list that the caller had just made visible.
        if (reportList.isEmpty()) {
            errorView.setMessages(
                binding.root.context.getString(R.string.no_data_avl),
                binding.root.context.getString(R.string.hourly_report_display),
                ""
            )
            errorView.show()
            binding.partialWelvoTix.welvoTixRecyclerview.setGone()
        }

        binding.partialWelvoTix.distanceUnit.text = reportAdapter?.distanceUnit
        binding.partialWelvoTix.speedUnit.text = reportAdapter?.speedUnit
    }

    private fun requestReport(start: Long, end: Long) {
        // The range is stored before the request, so a refresh repeats this exact range even if no
        // result has arrived yet.
        setTimeRange(start, end)
        httpReportRequest.requestWelvoTix(vehicleId, start, end)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWelvoTixData(reportEvent: ReportEvent) {
        // Events are told apart by their message string, and any other message is ignored. The
        // payload is cast unchecked to a list of responses.
        if (reportEvent.message == "hourly_report_received") {
            errorView.hide()
            binding.partialWelvoTix.welvoTixRecyclerview.setVisible()
            updateReportList(reportEvent.`object` as List<WelvoTixRequestResponse>?)
            hideProgress()
        } else {
            if (reportEvent.message == "hourly_report_failed") {
                hideProgress()
                errorView.setMessages(
                    binding.root.context.getString(R.string.some_err_occ),
                    binding.root.context.getString(R.string.hourly_report_display),
                    binding.root.context.getString(R.string.pull_to_refresh)
                )
                errorView.show()
                binding.partialWelvoTix.welvoTixRecyclerview.setGone()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        @Suppress("UNCHECKED_CAST")
        val dateRange = datePickerBus.getObject() as? DateRange<Long, Long>
        dateRange?.let { range ->
            val (start, end) = range
            showProgress()
            requestReport(start, end)
        }
    }

    override fun onRefresh() {
        // Re-requests the last stored range without changing it.
        requestReport(startTs, endTs)
    }

    fun registerBus() {
        registerEventBus()
    }

    fun unregisterBus() {
        unregisterEventBus()
    }
}
