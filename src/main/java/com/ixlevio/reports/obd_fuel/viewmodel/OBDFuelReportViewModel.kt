/*
 * Keeps the current start, end and interval. updateInterval, updateStartEndTime and onRefresh each
 * store their change and call requestReport, which swaps in a new LiveData from the repository and
 * sets initRequestLiveData. init only fixes the times, so initRequestData returns null until one
 * of those calls is made. The screen should fetch that LiveData again each time
 * initRequestLiveData fires.
 */
package com.ixlevio.reports.obd_fuel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.time.SpeedTimeUtils
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import interval.TimeIntervalMapper
import javax.inject.Provider
import report.network.ReportRepository

/**
 * The OBD fuel report of one vehicle: its fuel readings between a start and an end time, one
 * every selected interval. Each request gives a new LiveData (initRequestData); initRequestLiveData
 * tells the screen that one was made.
 */
class OBDFuelReportViewModel(private val vehicle: Vehicle?) : ViewModel() {

    // Set by OBDFuelReportViewModel_MembersInjector.
    lateinit var httpReportRequest: ReportRepository

    lateinit var reportUtil: SpeedTimeUtils

    val intervalList = TimeIntervalMapper.asTimeIntervalList(listOf(1, 30, 15, 5))

    val initRequestLiveData = MutableLiveData<Boolean>()

    private var requestData: LiveData<ResultHolder<List<OBDReportResponse>>>? = null

    private var startTs: Long = 0
    private var endTs: Long = 0
    /**
     * Starts at the fourth entry of intervalList, which must be declared above so it exists when
     * this initializer runs.
     */
    private var interval: Int = intervalList[3].secondParam

    init {
        val component = AppComponentHolder.getInstance().reportComponent()
        // Fields are injected by hand here, before reportUtil is read below.
        OBDFuelReportViewModel_MembersInjector.create(
            Provider { component.reportRepository() },
            Provider { component.speedTimeUtils() }
        ).injectMembers(this)
        // The first report covers the current day up to now.
        startTs = reportUtil.startOfDayMillis()
        endTs = reportUtil.startTimeMillis()
    }

    fun initRequestData(): LiveData<ResultHolder<List<OBDReportResponse>>>? = requestData

    private fun requestReport() {
        requestData = httpReportRequest.requestObdFuelReport(
            vehicle?.vehicleDataModel?.id ?: 0L, startTs, endTs, interval
        )
        // setValue notifies even when the value is already true, so observers hear every request;
        // it must run on the main thread.
        initRequestLiveData.value = true
    }

    fun updateInterval(interval: Int) {
        this.interval = interval
        requestReport()
    }

    fun updateStartEndTime(startTs: Long, endTs: Long) {
        this.startTs = startTs
        this.endTs = endTs
        requestReport()
    }

    fun onRefresh() {
        requestReport()
    }
}
