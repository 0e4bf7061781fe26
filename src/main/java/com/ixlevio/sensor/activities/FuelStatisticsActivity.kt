/*
 * Shows fuel statistics for one vehicle, taking the vehicle id from a deep link or an intent extra
 * and passing spinner and date-picker input to the view model. Each value of the view model's
 * request LiveData starts a fetch, and only the latest request's response is stored and used to
 * rebuild the alerts dialog and the chart. The vehicle id is set in onCreate before any observer
 * is attached. One alerts dialog instance is kept for the activity's whole life, and a deep-link
 * fuel event opens it once.
 */
package com.ixlevio.sensor.activities

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import spinner.IntervalSpinnerAdapter
import app.fuel.FuelStatisticsAlertsDialog
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel
import app.databinding.FuelChartLegendItemBinding
import app.databinding.FuelStatisticsBinding
import app.dateformat.DateFormats
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import app.extensions.observeOnce
import app.extensions.showIf
import app.extensions.toMillis
import fueltank.FuelTankSpinnerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class FuelStatisticsActivity : LocoBaseActivity() {

    private lateinit var binding: FuelStatisticsBinding
    private val viewModel: FuelStatisticsViewModel by viewModels()
    private lateinit var fuelTankAdapter: FuelTankSpinnerAdapter
    /**
     * Filled only from a deep link's fuel_event parameter; populateEventList passes it to
     * showRefuelDialog as the tab position to select.
     */
    private var fuelEventId: Int? = null
    /**
     * populateEventList runs after every accepted response, so this flag keeps the deep-link
     * dialog from opening again on later responses.
     */
    private var eventHandled = false
    /**
     * The same dialog is refilled and reshown each time; showRefuelDialog checks isAdded before
     * showing it.
     */
    private val refuelAlertDialog = FuelStatisticsAlertsDialog()
    /**
     * A date range longer than this many hours switches the interval from 5 to 30 in
     * handleDateRangeChanged.
     */
    private val thresholdHours = 48

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_statistics)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)

        setToolbarTitle(getString(R.string.fuel_statistics), true)
        binding.layoutFuelStatisticChart.fuelDistanceAverageHeader.setDrawableEnd(R.drawable.ic_change_orientation_landscape)
        binding.layoutFuelStatisticChart.fuelDistanceAverageHeader.setOnClickListener {
            openFuelHistory()
        }

        // Runs before the observers below are attached, so the view model has its vehicle id
        // before any request is observed.
        handleIntent()

        initDatePicker()
        initIntervalSpinner()
        initFuelTankSpinner()
        observeEventList()
        initClickListeners()
        observeStatisticRequest()
        observeLoader()
        observeFailure()
        observeViewModel()
        observeRefreshRequest()
        initReloadButton()

        setFuelChartLegends()
    }

    /**
     * The response to the latest request is handed to the view model before the event list and
     * chart are rebuilt from it. A response to any earlier request is dropped.
     */
    private fun fetchStatistics(request: FuelStatisticRequestModel) {
        // Every call attaches a new observer to the LiveData that fetchFuelStatistics returns, so
        // each request or reload fires its own callback. Responses may arrive in any order, so one
        // whose request is no longer requestLiveData's value (by identity, as requests share the
        // selectedSensorIds list) is ignored. Reload sends that same latest request again.
        viewModel.fetchFuelStatistics(request).observe(this, {
            if (request !== viewModel.requestLiveData.value) return@observe
            viewModel.onFuelStatisticsResponse(it)
            populateEventList()
        })
    }

    private fun handleIntent() {
        val uri = intent.data
        // The host only has to contain the deep-link host string. Any other URI, or no URI, falls
        // back to the intent extra.
        if (uri?.host != null && uri.host!!.contains(getString(R.string.ixlevio_deeplink_host))) {
            handleDeeplinkUri(intent.data)
        } else {
            getVehicleId()
        }
    }

    private fun getVehicleId() {
        // A missing extra gives 0.
        val vehicleId = intent.getLongExtra("vehicle_id", 0)
        viewModel.vehicleId = vehicleId
    }

    private fun handleDeeplinkUri(uri: Uri?) {
        uri?.let {
            // If the host matches but the path lacks the fuel statistics segment, neither the
            // deep-link values nor the intent extra are read, so the view model's vehicleId is
            // left unset.
            val deepLinkPath = uri.path?.contains(getString(R.string.deeplink_fuel_statistics)) == true
            if (deepLinkPath) {
                // toInt throws NumberFormatException on a non-numeric fuel_event. A missing
                // parameter, or a non-numeric vehicle_id, leaves the field null.
                fuelEventId = uri.getQueryParameter("fuel_event")?.toInt()
                val vehicleId = uri.getQueryParameter("vehicle_id")?.toLongOrNull()
                viewModel.vehicleId = vehicleId
            }
        }
    }

    private fun initDatePicker() {
        getDatePickerFragment()?.setHost(DatePickerFragment.Host.FUEL_STATISTICS)
    }

    private fun initFuelTankSpinner() {
        // Starts empty and is filled by observeEventList whenever fuelSensorsLiveData emits.
        fuelTankAdapter = FuelTankSpinnerAdapter(this, ArrayList())

        val spinner = binding.layoutFuelDetail.layoutFuelTankSpinner.fuelTankSpinner

        spinner.adapter = fuelTankAdapter

        spinner.setSelection(0)

        // Tank selection changes go directly to the view model's listener and not through this
        // activity.
        spinner.onItemSelectedListener = viewModel.sensorListener
    }

    private fun initReloadButton() {
        binding.layoutApiFailure.btnReload.setOnClickListener {
            // If no request has been made yet, the button does nothing.
            viewModel.requestLiveData.value?.let { statisticRequest ->
                fetchStatistics(statisticRequest)
            }
        }
    }

    private fun initIntervalSpinner() {
        val adapter = IntervalSpinnerAdapter(this, viewModel.intervalList)
        val spinner = binding.layoutIntervalSpinner.intervalSpinner
        spinner.adapter = adapter
        // Starts on the 5 interval, the same default that handleDateRangeChanged falls back to.
        spinner.setSelection(viewModel.findIntervalIndex(5))
        binding.layoutIntervalSpinner.intervalSpinner.onItemSelectedListener = viewModel.intervalListener
    }

    private fun observeRefreshRequest() {
        // observeOnce replaces any handler this activity already has on it; every date-change
        // event then reaches it.
        viewModel.dateChangedEvent.observeOnce(this) { refresh ->
            if (refresh) {
                handleDateRangeChanged()
            }
        }
    }
    @Suppress("MagicNumber")
    private fun handleDateRangeChanged() {
        val timeRange = viewModel.timeRange
        val startTime = timeRange?.startTimeRange
        val endTime = timeRange?.endTimeRange
        // Times are in seconds. For example, start 0 and end 259200 give 72 hours, which is over
        // 48, so the interval is 30. A range of exactly 172800 seconds gives 48 hours, which is
        // not over 48, so the interval stays 5. A missing range or a missing end also keeps 5.
        var selectedInterval = 5 // Default interval

        timeRange?.let {
            if (startTime != null && endTime != null) {
                val diffInSeconds = endTime - startTime
                val diffInHours = TimeUnit.SECONDS.toHours(diffInSeconds)
                selectedInterval = when {
                    diffInHours > thresholdHours -> 30
                    else -> 5
                }
            }
        }

        // If the interval is already correct, a spinner change would not happen, so the request is
        // made here. Otherwise, changing the selection passes the update to
        // viewModel.intervalListener.
        if (viewModel.interval == selectedInterval) {
            viewModel.requestFuelStatistics()
        } else {
            binding.layoutIntervalSpinner.intervalSpinner.setSelection(viewModel.findIntervalIndex(selectedInterval))
        }
    }

    private fun observeViewModel() {
        viewModel.graphDataLiveData.observe(this) { data ->
            binding.layoutFuelDetail.fuelCapacityTv.text = data?.fuelCapacity?.valueWithFullUnit
            binding.layoutFuelDetail.fuelConsumptionTv.text = data?.fuelConsumption?.valueWithUnit
            binding.layoutFuelDetail.distanceTravelledTv.text = data?.distanceTravelled?.valueWithUnit
            binding.layoutFuelDetail.fuelEfficiencyTv.text = data?.fuelEfficiency?.valueWithUnit
            binding.layoutFuelDetail.averageSpeedTv.text = data?.averageSpeed?.valueWithUnit

            val timeRange = viewModel.timeRange
            val startTimeRange = timeRange?.startTimeRange
            val endTimeRange = timeRange?.endTimeRange

            // If either end of the range is unknown, the installation disclaimer and the capacity
            // icon keep their earlier state.
            if (startTimeRange != null && endTimeRange != null) {
                // A null installation time also leaves the disclaimer's visibility and text as
                // they were.
                data?.installationTs?.let { installTs ->

                    binding.installationDisclaimerTv.showIf(installTs in startTimeRange..endTimeRange)

                    binding.installationDisclaimerTv.text =
                        getString(
                            R.string.fuel_install_disclaimer,
                            DateFormats.getFullDateTimeFormat().format(Date(installTs.toMillis()))
                        )
                }
                updateInfoDrawable(data?.fuelCapacityUpdatedTs, startTimeRange, endTimeRange)
            }

            updateFuelConsumptionInfoDrawable(data?.showCanData == true)
        }

        viewModel.totalRefuelLiveData.observe(this) { rangeStartLabel ->
            binding.layoutFuelDetail.rangeTwoTv.text = rangeStartLabel
        }

        viewModel.totalFuelTheftLiveData.observe(this) { rangeEndLabel ->
            binding.layoutFuelDetail.rangeThreeTv.text = rangeEndLabel
        }

        viewModel.extremeTimestampsLiveData.observeOnce(this) { dateRange ->
            getDatePickerFragment()?.setMaxAndMinDateInDatePickerDialog(dateRange)
        }
    }

    private fun updateInfoDrawable(
        fuelCapacityUpdatedTs: Long?,
        startTimeRange: Long,
        endTimeRange: Long
    ) {
        // The info icon and both click listeners are set only when the capacity changed inside the
        // selected range. Otherwise the listeners are cleared, so an outdated timestamp cannot be
        // shown.
        if (fuelCapacityUpdatedTs != null) {

            binding.layoutFuelDetail.fuelCapacityTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (fuelCapacityUpdatedTs in startTimeRange..endTimeRange) {
                    R.drawable.ic_info_grey
                } else {
                    0
                },
                0
            )

            // The listener keeps this timestamp, so the dialog shows the date from the response
            // that set it.
            val onClickListener = View.OnClickListener {
                showFuelCapacityDisclaimer(
                    fuelCapacityUpdatedTs,
                    it
                )
            }

            if (fuelCapacityUpdatedTs in startTimeRange..endTimeRange) {
                binding.layoutFuelDetail.fuelCapacityTv.setOnClickListener(onClickListener)
                binding.layoutFuelDetail.fuelCapacityLabelTv.setOnClickListener(onClickListener)
            } else {
                binding.layoutFuelDetail.fuelCapacityTv.setOnClickListener(null)
                binding.layoutFuelDetail.fuelCapacityLabelTv.setOnClickListener(null)
            }
        } else {
            binding.layoutFuelDetail.fuelCapacityTv.setOnClickListener(null)
            binding.layoutFuelDetail.fuelCapacityLabelTv.setOnClickListener(null)
        }
    }

    private fun updateFuelConsumptionInfoDrawable(showCanData: Boolean) {
        binding.layoutFuelDetail.fuelConsumptionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (showCanData) R.drawable.ic_info_grey else 0,
            0
        )

        // The whole consumption row is clickable, not just the value text. Passing null removes an
        // earlier listener.
        binding.layoutFuelDetail.consumptionLayout.setOnClickListener(
            if (showCanData) View.OnClickListener {
                showFuelConsumptionDisclaimer(it)
            } else {
                null
            }
        )
    }

    private fun showFuelCapacityDisclaimer(timestamp: Long, view: View) {
        val title = getString(R.string.fuel_capacity_title)
        val disclaimer = getString(
            R.string.fuel_capacity_disclaimer,
            DateFormats.getDateTimeFormat().format(Date(timestamp.toMillis()))
        )

        showDisclaimerDialog(title, disclaimer)
    }

    private fun showFuelConsumptionDisclaimer(view: View) {
        val title = getString(R.string.fuel_consumption_title)
        val disclaimer = getString(R.string.fuel_consumption_disclaimer)

        showDisclaimerDialog(title, disclaimer)
    }

    private fun observeStatisticRequest() {
        viewModel.requestLiveData.observe(this) {
            fetchStatistics(it)
        }
    }

    private fun observeEventList() {
        viewModel.fuelSensorsLiveData.observe(this) {
            // The tank spinner is shown only when there are more than two sensor entries. The
            // adapter is updated in every case.
            binding.layoutFuelDetail.layoutFuelTankSpinner.root.showIf(it.size > 2)
            fuelTankAdapter.setList(it)
        }
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this) {
            binding.progressView.root.showIf(it)
        }
    }

    private fun observeFailure() {
        viewModel.errorLiveData.observe(this) {
            binding.layoutApiFailure.root.showIf(it)
            // The failure layout and the scrollable content are always toggled opposite to each
            // other.
            binding.scrollableLayout.showIf(!it)
        }
    }

    private fun openFuelHistory() {
        // Passes the view model's stored response as it is, which may be from an earlier request
        // if a newer one is still loading.
        getNavigator().openFuelChart(this, viewModel.responseData)
    }

    private fun getDatePickerFragment(): DatePickerFragment? {
        return supportFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment
    }

    private fun initClickListeners() {
        binding.layoutFuelDetail.firstTab.setOnClickListener {
            // Tab positions 0 and 1 select the dialog's first and second tab. These are the same
            // positions a deep-link fuel_event value is used as.
            showRefuelDialog(0)
        }

        binding.layoutFuelDetail.secondTab.setOnClickListener {
            showRefuelDialog(1)
        }
    }

    private fun setFuelChartLegends() {
        // Clearing the container first stops legend items from being added twice if this runs
        // again.
        binding.layoutFuelStatisticChart.fuelLegendContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        viewModel.chartBuilder.createLegendModels(this).forEach { legendModel ->

            FuelChartLegendItemBinding.inflate(inflater, binding.layoutFuelStatisticChart.fuelLegendContainer, false).apply {
                legendText.text = legendModel.chartName
                legendText.setCompoundDrawablesRelativeWithIntrinsicBounds(legendModel.legendDrawable, null, null, null)
                binding.layoutFuelStatisticChart.fuelLegendContainer.addView(root)
            }
        }
    }

    private fun showRefuelDialog(selectedTabPosition: Int) {
        // If the dialog is already showing, the call is ignored, including the requested tab.
        if (!refuelAlertDialog.isAdded) {
            refuelAlertDialog.setSelectedTab(selectedTabPosition)
            refuelAlertDialog.show(supportFragmentManager, "refuel_alert_dialog")
        }
    }

    private fun showDisclaimerDialog(title: String, description: String) {
        // The second button text is empty, and both callbacks are empty, so this dialog only gives
        // information.
        ConfirmDialog(
            this,
            title,
            description,
            getString(R.string.got_it),
            "",
            object : ConfirmationListener {
                override fun onConfirm() {}
                override fun onCancel() {}
            }
        )
    }

    private fun drawFuelChart() {
        // Draws from the entry lists and timestamp map that setFuelData just filled in
        // populateEventList.
        viewModel.chartBuilder.drawCombinedChart(
            context = this,
            fuelEntries = viewModel.fuelEntries,
            refuelEntries = viewModel.refuelEntries,
            fuelTheftEntries = viewModel.fuelTheftEntries,
            allEventsMap = viewModel.entryTimestamps,
            combinedChart = binding.layoutFuelStatisticChart.fuelChart
        )
    }

    private fun populateEventList() {
        // The fuel data is set on Main (it sets live data), and the dialog and chart are updated
        // only after it completes, so they never read half-built lists.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.setFuelData()

            // The totals are read from the LiveData's current values, which the observers in
            // observeViewModel also show.
            refuelAlertDialog.setAlertData(
                viewModel.refuelingAlerts,
                viewModel.fuelTheftAlerts,
                viewModel.totalRefuelLiveData.value,
                viewModel.totalFuelTheftLiveData.value
            )

            // A fuel event from a deep link opens its tab only once
            if (!eventHandled && fuelEventId != null) {
                showRefuelDialog(fuelEventId!!)
                eventHandled = true
            }

            drawFuelChart()
        }
    }
}
