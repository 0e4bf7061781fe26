/*
 * Runs an asset report screen that shows a chart and a list for one asset over a chosen time
 * range. Construction injects dependencies, shows a loading status and maps reportKey to a numeric
 * type code. A date-range event from the bus calls requestReport, which stores the range so reload
 * can repeat it and then asks the repository for data. Bus messages then either feed the returned
 * rows to both the chart and the list, or show an error status. Picking a chart point scrolls the
 * list to the matching row, and registerBus and unregisterBus bracket the period in which these
 * bus events are handled.
 */
package app.report.asset

import javax.inject.Inject

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixlevio.R
import com.ixlevio.reports.asset.model.AssetInputResponse
import app.databinding.AssetReportFragmentBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.show
import app.extensions.ViewUtils
import app.extensions.unregisterEventBus
import app.reports.adapter.ReportAdapter
import app.time.SpeedTimeUtils
import datefilter.DatePickerEvent
import daterange.DateRange
import events.ReportEvent
import fuel.chart.FuelChartBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import assetinput.AssetInputResponseData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.network.ReportRepository
import ui2.BaseController
import utils.AssetReportUtil

class AssetReportController(
    val reportKey: String?,
    val binding: AssetReportFragmentBinding,
    manager: FragmentManager?,
    private val assetId: Long?
) : BaseController(binding.root), OnChartValueSelectedListener {

    /**
     * The last requested range is kept so reload can repeat it. Both values stay 0 until the first
     * request is made for a non-null assetId.
     */
    private var startTimestamp: Long = 0
    private var endTimestamp: Long = 0
    /**
     * This is set once during init. For example, "temperature_report" gives 2 and any other key
     * gives 0.
     */
    private var reportType: Int = 0

    /**
     * The adapter is created on the first non-empty list and reused after that through setData.
     */
    private var adapter: ReportAdapter? = null

    private val labelStep = 4
    private val valueStep = 6

    @Inject
    lateinit var speedTimeUtils: SpeedTimeUtils
    @Inject
    lateinit var mContext: Context
    @Inject
    lateinit var httpReportRequest: ReportRepository
    @Inject
    lateinit var chartBuilder: FuelChartBuilder
    @Inject
    lateinit var assetReportUtil: AssetReportUtil

    init {
        // Injection must run first, because the lateinit fields such as mContext are read in the
        // next lines and would throw if still unset.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        initView(binding.root)
        statusView.show(
            mContext.getString(R.string.hrs),
            mContext.getString(R.string.vehicle_report_display),
            mContext.getString(R.string.connect_internet_to_view)
        )
        showLoading()
        // The type code must be set here, before any date event can trigger requestReport.
        setReportTypeCode()
        validateReportType()
    }

    override fun onNothingSelected() {
        /*no-op*/
    }

    private fun initChartData(data: List<AssetInputResponseData>) {
        // A new coroutine on the main thread builds the chart data. The controller is passed as
        // the selection listener, so chart taps reach onValueSelected.
        CoroutineScope(Dispatchers.Main).launch {
            val xAxisMap = assetReportUtil.loadChartData(reportKey, data)
            chartBuilder.prepareAssetLineChart(
                mContext,
                binding.partialAssetReport.assetChart,
                this@AssetReportController,
                xAxisMap
            )
        }
    }

    private fun validateReportType() = when (reportKey) {
        "fuel_report" -> { /*no-op*/
        }
        "temperature_report" -> { /*no-op*/
        }
        else -> { /*no-op*/
        }
    }

    // type code sent with the asset report request
    private fun setReportTypeCode() {
        reportType = when (reportKey) {
            "temperature_report" -> 2
            "fuel_report" -> 0
            else -> 0
        }
    }

    private fun updateReportList(list: List<AssetInputResponseData>) {
        // An empty list shows the no-data message in the status view and hides the recycler.
        if (list.isEmpty()) {
            statusView.show(
                mContext.getString(R.string.no_data_avl),
                mContext.getString(R.string.stoppage_report),
                ""
            )
            binding.partialAssetReport.assetReportRecycler.hide()
        } else {
            // If an adapter already exists, only its data is replaced. Otherwise the adapter and
            // the vertical layout manager are created once.
            adapter?.setData(list) ?: run {
                adapter = ReportAdapter(list, reportKey)
                val layoutManager = LinearLayoutManager(mContext, LinearLayout.VERTICAL, false)
                binding.partialAssetReport.assetReportRecycler.layoutManager = layoutManager
            }
            binding.partialAssetReport.assetReportRecycler.adapter = adapter
            statusView.showContent()
            binding.partialAssetReport.assetReportRecycler.show()
        }
        // The progress indicator is hidden for both empty and filled lists.
        hideProgress()
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // In RTL the chart's x positions are mirrored, so the row is counted back from the last x.
        val x = if (ViewUtils.isRtl(this)) binding.partialAssetReport.assetChart.data.xMax - entry.getX() else entry.getX()
        binding.partialAssetReport.assetReportRecycler.scrollToPosition(
            x.toInt()
        )
    }

    override fun reload() {
        // Before any date event this requests the range 0 to 0.
        requestReport(startTimestamp, endTimestamp)
    }

    private fun requestReport(startTs: Long, endTs: Long) {
        // With a null assetId, nothing is requested and the stored range is not changed.
        assetId?.let {
            setTimeRange(startTs, endTs)
            // Nothing is returned here. The screen updates only when getMovementReport receives a
            // ReportEvent.
            httpReportRequest.requestAssetReport(it, reportType, startTs, endTs)
        }
    }

    private fun handleReportResponse(response: AssetInputResponse?) {
        // A null response is handled here too. A non-null list hides progress later, inside
        // updateReportList.
        if (response?.assetInputResponseDataList == null) hideProgress()
        if (response != null) {
            // A null data list leaves the chart and list untouched, and the progress indicator
            // is hidden.
            response.assetInputResponseDataList?.let {
                // The chart is cleared before rebuilding so that entries from the previous range
                // do not remain.
                binding.partialAssetReport.assetChart.clear()
                initChartData(it)
                updateReportList(it)
            }
        }
    }

    private fun setTimeRange(startTs: Long, endTs: Long) {
        startTimestamp = startTs
        endTimestamp = endTs
    }

    fun registerBus() {
        registerEventBus()
    }

    fun unregisterBus() {
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMovementReport(reportEventBus: ReportEvent) {
        // Messages other than these two are ignored.
        when (reportEventBus.message) {
            "asset_report_received" -> {
                statusView.showContent()
                binding.partialAssetReport.parentLayout.show()
                handleReportResponse(reportEventBus.`object` as AssetInputResponse?)
            }
            "asset_report_failed" -> {
                hideProgress()
                binding.partialAssetReport.parentLayout.hide()
                statusView.show(
                    mContext.getString(R.string.some_err_occ),
                    mContext.getString(R.string.vehicle_report_display),
                    mContext.getString(R.string.connect_internet_to_view)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        (datePickerBus.getObject() as? DateRange<*, *>)?.let {
            val startTs = it.firstParam as Long
            val endTs = it.secondParam as Long
            showLoading()
            requestReport(startTs, endTs)
        }
    }
}
