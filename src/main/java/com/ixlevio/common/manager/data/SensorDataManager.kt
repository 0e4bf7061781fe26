/*
 * Keeps per-vehicle sensor models in the base manager's store, read back by a string id, and posts
 * "update_vehicle_ui" on EventBus whenever they change. Batch replies from the sensor repository
 * become VehicleSensorsModel entries in processSensorResponse. Single updates come in through a
 * DataManagerEvent or a direct call to applyVehicleSensorUpdate. startJobToFetchFuelSensor polls
 * the report repository's fuel card every two minutes and swaps a summarized reply into the
 * vehicle's "fuel" entry. One shared instance comes from getInstance: its constructor registers it
 * on the bus and injects the repositories, and destroyManager unregisters it and drops the
 * instance.
 */
package com.ixlevio.common.manager.data

import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.sensor.model.SensorAllVehicleResponse
import com.ixlevio.sensor.model.SensorData
import com.ixlevio.sensor.model.VehicleSensorsModel
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.fuel.SensorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import report.network.ReportRepository
import sensor.SensorRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SensorDataManager : BaseDataManager<VehicleSensorsModel>() {

    companion object {
        @Volatile
        private var instance: SensorDataManager? = null

        fun getInstance(): SensorDataManager {
            return instance ?: synchronized(SensorDataManager::class.java) {
                instance ?: SensorDataManager().also { instance = it }
            }
        }
    }

    @Inject
    lateinit var sensorsRepository: SensorRepository

    @Inject
    lateinit var httpReportRequest: ReportRepository

    /**
     * Injection has to finish here, because reading either lateinit repository before it is set
     * throws UninitializedPropertyAccessException.
     */
    init {
        ViewUtils.registerEventBus(this)
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun onInit(): Boolean =
        true

    /**
     * The id is parsed with toLong, so a non-numeric id throws NumberFormatException; the method
     * returns whatever model is stored now, not a value taken from the fetch call.
     */
    override fun getAndFetch(uniqueId: String): VehicleSensorsModel? {
        sensorsRepository.fetchSensorDetails(uniqueId.toLong())
        return getVehicleSensorData(uniqueId)
    }

    /**
     * With instance cleared, the next getInstance call builds a fresh, re-registered manager.
     */
    override fun destroyManager() {
        instance = null
        unRegisterEventBus()
    }

    override fun provideDependencies(): List<ManagerDependency> = emptyList()

    /**
     * A null response changes nothing and posts nothing. Entries without a truckID are skipped, so
     * a reply with truckIDs 12 and null yields one model, for truck 12. Each entry's data is
     * turned back into text and reparsed as a JSONObject for SensorUtil.
     */
    private fun processSensorResponse(response: SensorAllVehicleResponse?) {
        if (response != null) {
            val sensorsModels = arrayListOf<VehicleSensorsModel>()

            response.data?.forEach { datum ->
                datum.truckID?.let {
                    sensorsModels.add(
                        VehicleSensorsModel(
                            truckId = it.toInt(),
                            data = SensorUtil.parseSensors(JSONObject(datum.data.toString()))
                        )
                    )
                }
            }
            // The whole batch is stored at once and followed by a single UI notification.
            updateData(sensorsModels)
            // Post the update to EventBus
            EventBus.getDefault().post(VehicleManagerNotifier("update_vehicle_ui"))
        }
    }

    fun requestSensorData(objectUniqueIds: List<Long>) {
        sensorsRepository.fetchSensorsForVehicles(objectUniqueIds) { response ->
            processSensorResponse(response)
        }
    }

    /**
     * Retrieves the sensor data for a specific vehicle by its object unique ID.
     */
    fun getVehicleSensorData(id: String): VehicleSensorsModel? {
        return getDataObject(id)
    }

    /**
     * Starts a coroutine job to periodically fetch fuel sensor data.
     *
     * @param id Unique ID of the vehicle.
     */
    fun startJobToFetchFuelSensor(id: Long, fuelSensorData: SensorData) {
        // The coroutine and the fuel card callback both use count and list.
        var count = 0
        val list = ArrayList<SensorData>()
        CoroutineScope(Dispatchers.Default).launch {
            // count rises on every fuel card reply with data, so at most eleven such replies end
            // the loop, each poll two minutes apart.
            while (count <= 10) {
                // The stored model is read again on each pass, so each poll starts from the latest
                // stored data.
                val vehicleSensorData = getVehicleSensorData(id.toString())
                // Ensures the list always contains the latest sensor data.
                if (list != vehicleSensorData?.data) {
                    list.clear()
                    list.addAll(
                        vehicleSensorData?.data as? ArrayList<SensorData> ?: emptyList()
                    )
                }
                // On a summarized reply, the reply is tagged "fuel", put in place of the list's
                // "fuel" entry, stored through applyVehicleSensorUpdate, and the job is cancelled.
                // A list with no "fuel" entry gets no change. A null response or null data cancels
                // the job at once.
                httpReportRequest.requestObdFuelCard(id) { response ->
                        response?.data?.let { data ->
                            if (data.isSummarized == true) {
                                data.sensorId = "fuel"
                                list.forEachIndexed { index, sensor ->
                                    if (sensor.sensorId == "fuel") {
                                        list[index] = data
                                        vehicleSensorData?.let {
                                            it.data = list
                                            getInstance().applyVehicleSensorUpdate(vehicleSensorData = it)
                                            cancel()
                                        }
                                    }
                                }
                                count++
                            } else
                                count++
                        } ?: cancel()
                }
                // delay can be cancelled, so a cancel() issued from the callback takes effect at
                // this point.
                delay(TimeUnit.MINUTES.toMillis(2))
            }
            cancel()
        }
    }

    /**
     * Updates sensor data and notifies listeners.
     *
     * @param vehicleSensorData Updated sensor data for a vehicle.
     */
    fun applyVehicleSensorUpdate(vehicleSensorData: VehicleSensorsModel) {
        // Stores a single vehicle's model, unlike the list overload used for batches, and then
        // posts the same UI notice.
        updateData(vehicleSensorData)
        EventBus.getDefault().post(VehicleManagerNotifier("update_vehicle_ui"))
    }

    /**
     * Only "single_vehicle_sensor_update" is handled and other messages are ignored. The cast
     * throws ClassCastException if the event's object is not a VehicleSensorsModel.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDataReceivedEvents(dataManagerEvent: DataManagerEvent) {
        when (dataManagerEvent.message) {
            "single_vehicle_sensor_update" -> {
                // Process single sensor update.
                applyVehicleSensorUpdate(vehicleSensorData = dataManagerEvent.`object` as VehicleSensorsModel)
            }
        }
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent? = null
}
