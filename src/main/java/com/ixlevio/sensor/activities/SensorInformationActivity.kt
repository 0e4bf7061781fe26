/*
 * Shows a vehicle's sensor list in a grid, with pull-to-refresh, a loader and an info dialog per
 * sensor, all driven through SensorInformationViewModel. onCreate first applies any deep-link
 * vehicle, then quits if the view model has no vehicle id, and otherwise wires observers and
 * starts the first fetch. Two boolean LiveData flags (true while loading) share the loading state,
 * and the loader hides only after both turn false. A fetched JSON response is parsed into the view
 * model's sensor list, which then fills the adapter when the vehicle number is updated.
 */
package com.ixlevio.sensor.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.sensors.SensorAnalytics
import analytics3.AnalyticsEvents
import app.common.ResultHolder
import app.databinding.SensorInformationBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.fuel.SensorUtil
import assetinput.ToastUtils
import app.vehicle.factory.VehicleViewModelFactory
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.sensor.viewmodels.SensorInformationViewModel
import dialogs.InfoDialogFragment
import org.json.JSONObject

class SensorInformationActivity : LocoBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Reset on every onStart, so each visible span of the screen is reported separately when
     * onStop fires the screen event.
     */
    private var screenStartTime: Long = 0

    /**
     * The factory reads vehicle_id from the launching intent, defaulting to 0 when the extra is
     * absent.
     */
    private val viewModel: SensorInformationViewModel by viewModels {
        VehicleViewModelFactory(vehicleId = intent.getLongExtra("vehicle_id", 0L))
    }

    lateinit var binding: SensorInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_information)
        binding.lifecycleOwner = this
        // Runs before the null check below, so a valid deep link can supply the vehicle before the
        // screen decides to close.
        handleDeeplink()
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        if (viewModel.vehicleId == null) {
            ToastUtils.showVehicleMissingError()
            finish()
            return
        }
        binding.refreshLayout.setOnRefreshListener(this)
        setToolbarTitle(getString(R.string.more_information), true)
        observeViewModel()
        observeLoader()
        observeSensorIconClick()
        setupRecyclerView()
        fetchSensorDetails(true)
        updateVehicleNumber()
        viewModel.setSensorAdapterFragmentManager(supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        screenStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        viewModel.fireScreenEvent(screenStartTime)
    }

    private fun observeViewModel() {
        viewModel.lastUpdatedLiveData.observe(this,{ sensorInfo->
            updateLoadingState(sensorInfo,viewModel.sensorDataLiveData.value)
        })
        // Both flags are observed so that whichever finishes last triggers the check with the
        // current value of the other.
        viewModel.sensorDataLiveData.observe(this,{
            updateLoadingState(viewModel.lastUpdatedLiveData.value,it)
        })
    }

    // Hides the loader only once both the last-updated and sensor data loads are done
    private fun updateLoadingState(lastUpdated: Boolean?, sensorDataLoaded: Boolean?) {
        // Null counts as not done: after a refresh sets both flags to true, the loader stays until
        // the response sets sensorDataLiveData to false and lastUpdatedLiveData has also become
        // false.
        if (lastUpdated == false && sensorDataLoaded == false) {
            viewModel.showLoaderLiveData.value = false
            updateVehicleNumber()
        }
    }


    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(this, { showLoader ->
            binding.llLoader.setVisible(showLoader)
            if (!showLoader) {
                // Hiding the loader also stops the pull-to-refresh spinner, so a refresh ends
                // through this observer rather than directly.
                binding.refreshLayout.isRefreshing = false
            }
        })
    }

    private fun observeSensorIconClick() {
        viewModel.sensorIconClickedLiveData.observe(this, { show ->
            if (show) {
                showSensorInfoDialog()
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = viewModel.getGridLayoutManager(0)
        binding.recyclerView.adapter = viewModel.vehicleSensorAdapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun fetchSensorDetails(shouldShowLoader: Boolean) {
        binding.lastUpdatedTv.text = getString(R.string.refreshing)
        // If the view model returns null, nothing is observed and the flags never get reset by
        // this path.
        viewModel.fetchSensorsDetails(shouldShowLoader)?.observe(
            this,
            Observer { vehicleResponse ->
                binding.lastUpdatedTv.hide()
                handleSensorResponse(vehicleResponse)
                // Set after parsing so the list is ready when updateLoadingState calls
                // updateVehicleNumber.
                viewModel.sensorDataLiveData.value = false
            }
        )
    }

    private fun handleSensorResponse(response: ResultHolder<JSONObject>?) {
        // On error the previous sensor list is kept, and a null response changes nothing.
        if (response?.error != null) {
            ToastUtils.showGenericError()
        } else {
            response?.value?.let {
                viewModel.sensorDataList = SensorUtil.parseSensors(it)
            }
        }
    }

    private fun updateVehicleNumber() {
        binding.vehicleNumber.text = viewModel.vehicle?.vehicleNumber
        updateSensorList()
    }

    private fun updateSensorList() {
        // The layout manager is rebuilt from the list size before the items are set, and nothing
        // happens until a list has been parsed.
        viewModel.sensorDataList?.let { sensorList ->
                binding.recyclerView.layoutManager =
                    viewModel.getGridLayoutManager(sensorList.size)
                viewModel.vehicleSensorAdapter.setItems(sensorList)
        }
    }

    override fun onRefresh() {
        SensorAnalytics.logMoreInfoEvent(AnalyticsEvents.moreInfoEventName())
        // Marks both loads as pending, so the loader cannot hide until both are reported done
        // again.
        viewModel.lastUpdatedLiveData.value = true
        viewModel.sensorDataLiveData.value = true
        binding.lastUpdatedTv.show()
        fetchSensorDetails(false)
    }

    private fun showSensorInfoDialog() {
        viewModel.sensorData?.apply {
            val sensorName = this.getSensorName()
            val description = this.getDescription()
            // The dialog and its analytics event happen only when the sensor has both a name and a
            // description.
            if (sensorName != null && description != null) {
                InfoDialogFragment.newInstance(sensorName, description).show(
                    supportFragmentManager,
                    "sensor_info_dialog"
                )
                viewModel.fireInfoIconCLickEvent(sensorName)
            }
        }
    }

    private fun handleDeeplink() {
        // Host and path are matched with contains, not equality, so both only need to include the
        // configured strings.
        val validDeeplink = intent.data?.host?.contains(getString(R.string.ixlevio_deeplink_host)) ?: false
        val uri = if (validDeeplink && (intent.data?.path?.contains(getString(R.string.deeplink_vehicle_sensor_info)) == true)) intent.data else null
        when {
            uri != null -> {
                // A missing or non-numeric vehicle_id parameter falls back to 0.
                viewModel.updateVehicleOnDeeplink(uri.getQueryParameter(VEHICLE_ID_PARAM)?.toLongOrNull()?:0)
            }
        }
    }

    companion object {
        private const val VEHICLE_ID_PARAM = "vehicle_id"
    }

}
