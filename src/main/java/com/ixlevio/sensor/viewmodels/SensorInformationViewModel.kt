/*
 * Backs the sensor information screen for one vehicle. It holds the vehicle and its id and owns
 * the grid adapter, whose icon taps store sensorData and post true to sensorIconClickedLiveData.
 * It asks the repository for sensor details as LiveData. While the observing lifecycle is started,
 * it listens on the event bus to replace the vehicle or reload sensorDataList, posting false to
 * lastUpdatedLiveData either way. Injection in init must happen before fetchSensorsDetails, which
 * reads the lateinit repository. A deep link can switch vehicles later through
 * updateVehicleOnDeeplink.
 */
package com.ixlevio.sensor.viewmodels

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import adapter.GridSpanLookup
import adapter.ViewExtensions
import app.vehicle.manager.VehicleFragmentDataManager
import analytics.sensors.SensorAnalytics
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.sensor.model.SensorData
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sensor.SensorRepository

/** Sensor information screen's viewmodel. */
class SensorInformationViewModel(
    var vehicle: Vehicle?
) : ViewModel(), LifecycleObserver {

    /**
     * Read once at construction. Replacing vehicle from a bus event leaves it unchanged, and only
     * updateVehicleOnDeeplink reassigns it. A null vehicle or uniqueId leaves it null, and then
     * fetchSensorsDetails returns null.
     */
    var vehicleId: Long? = vehicle?.uniqueId?.toLong()
    var sensorData: SensorData? = null
    var sensorDataList: List<SensorData>? = null
    /**
     * Listener reacting to a sensor icon press.
     * Stores the selected sensor and signals the click as LiveData.
     */
    private val selectedSensorListener: (SensorData) -> Unit = {
        sensorData = it
        sensorIconClickedLiveData.value = true
    }

    /**
     * The adapter is built with the vehicleId value held at construction and an empty list.
     * Reassigning sensorDataList later does not reach this adapter; updateVehicleOnDeeplink hands
     * it the vehicle id it applies.
     */
    val vehicleSensorAdapter =
        ViewExtensions(
            sensorDataList = listOf(),
            vehicleId = vehicleId,
            selectedSensorListener = selectedSensorListener
        )

    /**
     * Set to the showLoader flag on every fetchSensorsDetails call, even one that returns null.
     */
    val showLoaderLiveData = MutableLiveData<Boolean>()

    val sensorIconClickedLiveData = MutableLiveData<Boolean>()

    /**
     * Receives false whenever a matching bus event replaces the vehicle or reloads the sensor
     * list.
     */
    val lastUpdatedLiveData = MutableLiveData<Boolean>()

    val sensorDataLiveData = MutableLiveData<Boolean>()

    @Inject
    lateinit var sensorsRepository: SensorRepository
    var fragmentManager: FragmentManager? = null

    init {
        AppComponentHolder.getInstance().getAppComponent().injectSensorInformationViewModel(this)
    }


    /**
     * Fetches the sensors data of the vehicle.
     */
    fun fetchSensorsDetails(showLoader: Boolean): LiveData<ResultHolder<JSONObject>>? {
        showLoaderLiveData.value = showLoader
        // With an id, the vehicle manager is asked to fetch that vehicle by its id as text, and
        // the repository's LiveData is returned. Without an id, nothing is requested.
        return vehicleId?.let { vehicleIdValue ->
            VehicleFragmentDataManager.getInstance().getAndFetch(vehicleIdValue.toString())
            sensorsRepository.fetchSensorDetails(vehicleIdValue)
        }
    }

    /**
     * For tracking the Sensors Screen.
     */
    fun fireScreenEvent(excessTimeInScreen: Long) {
        // Logs the time as now minus the given value: a current time of 10000 and a passed 4000
        // give 6000. The screen name property carries whatever AnalyticsTracker.sessionId holds at
        // that moment.
        val time = System.currentTimeMillis() - excessTimeInScreen
        val sessionId = AnalyticsTracker.sessionId
        SensorAnalytics.logSensorEvent(
            AnalyticsEvents.SCREEN_VISIT,
            EventProperties()
                .putLong(AnalyticsEvents.TIME_SPENT, time)
                .putString(AnalyticsEvents.SCREEN_NAME, sessionId)
        )
    }

    /**
     * Returns a two-column GridLayoutManager whose span sizes depend on the given index.
     */
    fun getGridLayoutManager(index: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(LocoApplication.getInstance(), 2)
        layoutManager.spanSizeLookup = GridSpanLookup(index)
        return layoutManager
    }

    fun setSensorAdapterFragmentManager(fragManager: FragmentManager) {
        vehicleSensorAdapter.setFragmentManager(fragManager)
    }

    /**
     * Refreshes the vehicle or its sensors list on bus events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveVehicleData(event: BusEvent) {
        if (event.message == "notify_single_vehicle_updated_success") {
            // Only an update for the vehicle already held is taken, and vehicleId is not changed
            // here. Updates for other vehicles, or a payload that is not a Vehicle, are dropped.
            val vehicle = (event.`object` as? Vehicle)?.takeIf {
                it.uniqueId == this.vehicle?.uniqueId
            }
            if (vehicle != null) {
                this.vehicle = vehicle
                lastUpdatedLiveData.value = false
            }
        } else if (event.message == "update_vehicle_ui") {
            // To refresh sensors list with latest data
            sensorDataList = SensorDataManager.getInstance()
                .getVehicleSensorData(vehicleId.toString())?.data

            // The list is looked up by vehicleId as text, so a null id becomes the key "null".
            // False is posted whether or not a list was found.
            lastUpdatedLiveData.value = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Bus events reach this object only between start and stop. Events posted while the screen
        // is stopped are not delivered here.
        ViewUtils.registerToEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ViewUtils.unregisterFromEventBus(this)
    }

    /**
     * Fire sensor info icon clicked
     */
    fun fireInfoIconCLickEvent(name: String) {
        SensorAnalytics.logSensorEvent(
            AnalyticsEvents.SENSOR_INFO,
            EventProperties().putString(AnalyticsEvents.STATUS, name)
        )
    }

    fun updateVehicleOnDeeplink(id: Long) {
        // The adapter keeps its own copy of the id, so both must be set. From here on, the bus
        // filter in onReceiveVehicleData compares against the vehicle looked up below.
        vehicleId = id
        vehicleSensorAdapter.vehicleId = id
        vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(id)
    }
}
