/*
 * Holds the state behind a fuel statistics screen: the chosen vehicle, time range, interval and
 * sensor, and the chart series built from a server response. The spinner listeners and date picker
 * events update that state, and requestFuelStatistics publishes it as a request model on
 * requestLiveData. fetchFuelStatistics turns the loader on and returns the repository's result.
 * onFuelStatisticsResponse then stores the response, and setFuelData must run after that because
 * it reads the stored responseData to fill totals, the sensor list and the chart entry lists.
 * Event bus delivery works only between onStart and onStop, so the class must observe a lifecycle.
 */
package com.ixlevio.sensor.viewmodels

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.sensor.model.AlertsDataModel
import com.ixlevio.sensor.model.FuelGraphDataModel
import com.ixlevio.sensor.model.FuelSensor
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.model.SensorValue
import com.ixlevio.sensor.model.TimeRange
import app.common.EventLiveData
import app.common.ResultHolder
import datefilter.DatePickerEvent
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import filter.IntervalFilter
import fuel.chart.FuelChartBuilder
import interval.TimeIntervalMapper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import daterange.DateRange
import sensor.SensorRepository
import assetinput.ToastUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FuelStatisticsViewModel : ViewModel(), LifecycleObserver {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    /**
     * Sent as-is in every request, so it must be set before the first requestFuelStatistics call.
     */
    var vehicleId: Long? = null
    var timeRange: TimeRange? = null
    /**
     * Set by setFuelData and reused as the lower bound whenever the date picker asks for fresh
     * extreme timestamps; it stays null until a response carrying installationTs arrives.
     */
    private var installationTimestamp: Long? = null
    var responseData: FuelStatisticResponseData? = null
    /**
     * An empty list means the overall view; sensorListener never leaves more than one id in it.
     */
    val selectedSensorIds = ArrayList<Long>()

    var chartBuilder: FuelChartBuilder = FuelChartBuilder()

    var refuelingAlerts: List<AlertsDataModel>? = emptyList()
    var fuelTheftAlerts: List<AlertsDataModel>? = emptyList()
    var fuelEntries = ArrayList<ChartEntry>()
    var refuelEntries = ArrayList<ChartEntry>()
    var fuelTheftEntries = ArrayList<ChartEntry>()
    /**
     * Keeps each entry's exact Long timestamp, because a Float x loses precision at epoch scale:
     * near 1,700,000,000 a Float can only step by 128.
     */
    var entryTimestamps: MutableMap<ChartEntry, Long> = mutableMapOf()

    val graphDataLiveData = MutableLiveData<FuelGraphDataModel>()
    val requestLiveData = MutableLiveData<FuelStatisticRequestModel>()
    val errorLiveData = MutableLiveData<Boolean>()
    val showLoaderLiveData = MutableLiveData<Boolean>()
    var totalRefuelLiveData = MutableLiveData<String>()
    var totalFuelTheftLiveData = MutableLiveData<String>()
    var fuelSensorsLiveData = MutableLiveData<ArrayList<FuelSensor>>()
    var extremeTimestampsLiveData = MutableLiveData<DateRange<Long?, Long>>()

    val dateChangedEvent = EventLiveData<Boolean>()

    var interval: Int = IntervalFilter.DEFAULT.value()

    private val timeIntervals by lazy { listOf(1, 30, 15, 5) }
    /**
     * Positions in this list are the positions used by both spinner callbacks and by
     * findIntervalIndex.
     */
    val intervalList = TimeIntervalMapper.asTimeIntervalList(timeIntervals)

    val intervalListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
            // A spinner reports its first selection as well, so this can send a request as soon as
            // it is laid out.
            interval = intervalList[position].secondParam
            requestFuelStatistics()
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {

        }
    }

    val sensorListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

            // Nothing to change when 'overall' is already selected
            if (position == 0 && selectedSensorIds.isEmpty()) {
                return
            }
            // The overall entry is built with a null sensorId, so choosing it leaves the list
            // empty and the request covers all sensors.
            selectedSensorIds.clear()
            fuelSensorsLiveData.value?.get(position)?.sensorId?.let {
                selectedSensorIds.add(it.toLong())
            }
            requestFuelStatistics()
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {

        }
    }

    /**
     * Linear search by interval value that falls back to index 0 when nothing matches, e.g. a
     * value of 10 against 1, 30, 15 and 5 gives 0.
     */
    fun findIntervalIndex(value: Int): Int {
        for (intervalIndex in 0 until intervalList.size) {
            if (intervalList[intervalIndex].secondParam == value) {
                return intervalIndex
            }
        }
        return 0
    }

    /**
     * Publishes totals, alerts, graph data and bounds even when data is null, so observers receive
     * nulls rather than stale values.
     */
    fun setFuelData() {

        val data = responseData?.data
        var sensors: List<SensorValue>? = emptyList()
        val dataSensors = data?.sensors

        // With no sensor readings the fuel series is rebuilt from an empty list, which clears the
        // chart, and a toast is shown.
        if (data == null || dataSensors == null || dataSensors.isEmpty()) {
            viewModelScope.launch {
                ToastUtils.showToast(ViewUtils.getString(this, R.string.data_not_available))
            }
        } else {
            sensors = dataSensors
        }

        refuelingAlerts = data?.alerts?.refuelingAlert
        fuelTheftAlerts = data?.alerts?.possibleFuelTheftAlert

        addOverallSensorOption(data?.fuelSensors)

        totalRefuelLiveData.value = data?.totalRefuel?.valueWithUnit
        totalFuelTheftLiveData.value = data?.totalFuelTheft?.valueWithUnit

        graphDataLiveData.value = data

        buildChartEntries(sensors, refuelingAlerts, fuelTheftAlerts)

        // The upper bound is the current time, so the allowed date range always ends at the moment
        // it is computed.
        installationTimestamp = data?.installationTs?.let { ViewUtils.toMillis(it) }
        extremeTimestampsLiveData.value = DateRange(installationTimestamp, System.currentTimeMillis())
    }

    private fun addOverallSensorOption(fuelSensors: List<FuelSensor>?) {

        // True only for a null list or one with two or more sensors. Null gives just the overall
        // option, and three sensors give four options. An empty or single-sensor list leaves
        // fuelSensorsLiveData unchanged.
        if (!(fuelSensors != null && fuelSensors.isEmpty()) && fuelSensors?.size != 1) {

            val sensorList = ArrayList<FuelSensor>()
            val overallFuelSensor =
                FuelSensor(
                    null,
                    ViewUtils.getString(this, R.string.overall),
                    null,
                    null
                )
            sensorList.add(overallFuelSensor)
            if (fuelSensors != null) {
                sensorList.addAll(fuelSensors)
            }

            fuelSensorsLiveData.value = sensorList
        }
    }

    private fun buildChartEntries(
        sensors: List<SensorValue>?,
        refuelingAlerts: List<AlertsDataModel>?,
        fuelTheftAlerts: List<AlertsDataModel>?
    ) {
        // All four collections are cleared first so repeated responses replace the series instead
        // of appending to them.
        fuelEntries.clear()
        refuelEntries.clear()
        fuelTheftEntries.clear()
        entryTimestamps.clear()

        // Readings are sorted by timestamp, and any reading missing a timestamp or value is
        // skipped; the outer let only runs when timeStamp is non-null.
        sensors?.sortedWith(SensorTimeComparator())?.forEach {
            it.timeStamp?.toFloat()?.let { x ->
                it.value?.toFloat()?.let { y ->
                    val entry = ChartEntry(x, y, ViewUtils.getString(this, R.string.fuel_text))
                    entryTimestamps[entry] = it.timeStamp!!
                    fuelEntries.add(entry)
                }
            }
        }
        // Same conversion for refuel alerts, each entry labelled with the refuel string.
        refuelingAlerts?.sortedWith(AlertTimeComparator())?.forEach {
            it.timeStamp?.toFloat()?.let { x ->
                it.value?.toFloat()?.let { y ->
                    val entry = ChartEntry(x, y, ViewUtils.getString(this, R.string.refuel))
                    entryTimestamps[entry] = it.timeStamp!!
                    refuelEntries.add(entry)
                }
            }
        }
        // Same conversion for theft alerts, labelled with the fuel theft string.
        fuelTheftAlerts?.sortedWith(AlertTimeComparatorAlt())?.forEach {
            it.timeStamp?.toFloat()?.let { x ->
                it.value?.toFloat()?.let { y ->
                    val entry = ChartEntry(x, y, ViewUtils.getString(this, R.string.fuel_theft))
                    entryTimestamps[entry] = it.timeStamp!!
                    fuelTheftEntries.add(entry)
                }
            }
        }
    }

    fun onFuelStatisticsResponse(dataWrapper: ResultHolder<FuelStatisticResponseData>) {
        // The loader is hidden on success and on failure alike. After an error, responseData keeps
        // its previous value.
        showLoaderLiveData.value = false
        if (dataWrapper.error != null) {
            errorLiveData.value = true
            return
        }
        errorLiveData.value = false
        // A result with neither an error nor a value also leaves the previous responseData in
        // place.
        dataWrapper.value?.let {
            responseData = it
        }
    }

    fun requestFuelStatistics() {
        // Sends a snapshot of the current fields; nothing is fetched until something observing
        // requestLiveData acts on it.
        requestLiveData.value = FuelStatisticRequestModel(
            timeRange,
            vehicleId,
            interval,
            selectedSensorIds
        )
    }

    fun fetchFuelStatistics(fuelStatisticRequestModel: FuelStatisticRequestModel): LiveData<ResultHolder<FuelStatisticResponseData>> {
        // The error flag is cleared as well, so a new fetch hides any earlier error state.
        showLoaderLiveData.value = true
        errorLiveData.value = false
        return sensorsRepository.fetchFuelStatistics(fuelStatisticRequestModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // Events from other date picker hosts are ignored.
        if (datePickerBus.listener == DatePickerFragment.Host.FUEL_STATISTICS) {
            if (datePickerBus.message == "update_extreme_timestamps") {
                // The bound is rebuilt with the current time and the stored installation time.
                extremeTimestampsLiveData.postValue(
                    DateRange(
                        installationTimestamp,
                        System.currentTimeMillis()
                    )
                )
            } else {
                // The safe cast checks only that the object is a DateRange; its type arguments are
                // not checked at runtime.
                val dateRange = datePickerBus.`object` as? DateRange<Long, Long>
                if (dateRange != null) {
                    val startTs = dateRange.firstParam
                    val endTs = dateRange.secondParam
                    // Milliseconds are truncated to seconds, e.g. 1,700,000,000,999 ms becomes
                    // 1,700,000,000 s.
                    timeRange = TimeRange(
                        TimeUnit.MILLISECONDS.toSeconds(startTs),
                        TimeUnit.MILLISECONDS.toSeconds(endTs)
                    )
                    // The new range is only stored here, and no request is sent from this method.
                    dateChangedEvent.postValue(true)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Registration is paired with unregistering in onStop, so events sent while the screen is
        // stopped are not delivered.
        ViewUtils.registerEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ViewUtils.unregisterEventBus(this)
    }

    // Compares SensorValue by the time stamp
    private class SensorTimeComparator : Comparator<SensorValue> {
        override fun compare(left: SensorValue, right: SensorValue): Int {
            return compareValues(left.timeStamp, right.timeStamp)
        }
    }

    /**
     * Orders alerts by ascending timestamp, and compareValues puts null timestamps first.
     */
    private class AlertTimeComparator : Comparator<AlertsDataModel> {
        override fun compare(left: AlertsDataModel, right: AlertsDataModel): Int {
            return compareValues(left.timeStamp, right.timeStamp)
        }
    }

    /**
     * Uses the same ordering as AlertTimeComparator.
     */
    private class AlertTimeComparatorAlt : Comparator<AlertsDataModel> {
        override fun compare(left: AlertsDataModel, right: AlertsDataModel): Int {
            return compareValues(left.timeStamp, right.timeStamp)
        }
    }

    init {
        // Fills sensorsRepository. It runs after the property initializers, none of which use the
        // repository.
        AppComponentHolder.instance.appComponent.inject(this)
    }

}
