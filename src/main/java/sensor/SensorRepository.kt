/*
 * Sends sensor and fuel requests through ApiService and delivers each result asynchronously,
 * either to a caller's lambda or through a fresh LiveData of ResultHolder made per call. Each
 * request is enqueued with its own ServiceCallback subclass, which turns the response into the
 * lambda call or the LiveData post. Two success paths also change shared state. A fuel-capacity
 * save for the OBD source rewrites the vehicle's cached sensor list in SensorDataManager, and a
 * sensor-details load posts a single-vehicle update on the default EventBus.
 */
package sensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.fuel.SensorUtil
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.sensor.model.FuelCapacityRequest
import com.ixlevio.sensor.model.FuelCapacityResponse
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.model.SensorAllVehicleResponse
import com.ixlevio.sensor.model.SensorData
import com.ixlevio.sensor.model.SensorsDataResponseModel
import com.ixlevio.sensor.model.VehicleSensorsModel
import retrofit2.Call
import org.json.JSONObject
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class SensorRepository(private val httpApiService: ApiService) {
    /**
     * Carries the original request and the sensor being configured, so the success path can find
     * and replace that sensor in the cached vehicle list.
     */
    class FuelCapacityCallback(
        val source: String,
        private val request: FuelCapacityRequest,
        val data: SensorData,
        private val addCapacityCallback: (Boolean, String?, FuelCapacityResponse?) -> Unit
    ) :
        ServiceCallback<FuelCapacityResponse>() {

        override fun handleFailure(call: Call<FuelCapacityResponse>?, throwable: Throwable?) {
            // The lambda gets false, the throwable's message (which may be null) and no response.
            addCapacityCallback.invoke(false, throwable?.message, null)
        }

        override fun handleSuccess(
            call: Call<FuelCapacityResponse>?,
            response: Response<FuelCapacityResponse>?
        ) {
            // A response without a body reaches neither branch, so the caller's lambda is not
            // invoked at all.
            response?.body()?.let {
                if ("source_obd_sensors" == source) {
                    val vehicleSensorsModel =
                        SensorDataManager.getInstance()
                            .getVehicleSensorData(request.deviceId.toString())
                    // The cached list is copied into a new ArrayList. A missing model, or data
                    // that is not an ArrayList, yields an empty list, where indexOf returns -1.
                    val sensorData = ArrayList<SensorData>()
                    sensorData.addAll(vehicleSensorsModel?.data as? ArrayList<SensorData> ?: listOf())
                    // indexOf relies on SensorData equality to find the sensor passed to
                    // addFuelCapacity.
                    val index = sensorData.indexOf(data)
                    it.data?.fuelSensorData?.let { fuelSensorData ->
                        fuelSensorData.sensorId = "fuel"
                        // Removing then inserting at the same index keeps the sensor's position in
                        // the list; a list that no longer holds the sensor (refreshed meanwhile) is left as it is.
                        if (index >= 0) {
                            sensorData.removeAt(index)
                            sensorData.add(index, fuelSensorData)
                        }
                        // Only an explicit false starts the fetch job. A value of null or true
                        // skips it, and so does a null deviceId.
                        if (fuelSensorData.isSummarized == false) {
                            request.deviceId?.let {
                                SensorDataManager.getInstance().startJobToFetchFuelSensor(
                                    it,
                                    fuelSensorData
                                )
                            }
                        }
                    }
                    // The rebuilt list is written back and pushed through applyVehicleSensorUpdate
                    // only when a cached model existed.
                    vehicleSensorsModel?.apply {
                        vehicleSensorsModel.data = sensorData
                        SensorDataManager.getInstance()
                            .applyVehicleSensorUpdate(vehicleSensorsModel)
                    }


                }
                // Reached for every non-null body whatever the source, after any cache update
                // above.
                addCapacityCallback.invoke(true, null, response.body())

            }
        }

    }


    fun addFuelCapacity(
        fuelSensorData: SensorData,
        fuelCapacityRequest: FuelCapacityRequest, source: String,
        addCapacityCallback: (Boolean, String?, FuelCapacityResponse?) -> Unit
    ) {
        // Returns at once, and the outcome arrives later through FuelCapacityCallback.
        httpApiService.createFuelTankConfiguration(fuelCapacityRequest).enqueue(
            FuelCapacityCallback(
                source,
                fuelCapacityRequest,
                fuelSensorData,
                addCapacityCallback
            )
        )

    }

    class SensorAllVehiclesCallback(
        private val callback: (SensorAllVehicleResponse?) -> Unit

    ) : ServiceCallback<SensorAllVehicleResponse>() {


        /**
         * A null argument means the request failed. A successful response with no body invokes
         * nothing.
         */
        override fun handleFailure(call: Call<SensorAllVehicleResponse>?, t: Throwable) {
            callback.invoke(null)
        }


        override fun handleSuccess(
            call: Call<SensorAllVehicleResponse>?,
            response: Response<SensorAllVehicleResponse>
        ) {
            response.body()?.let(callback::invoke)


        }
    }

    fun fetchSensorsForVehicles(
        ids: List<Long>, sensorResponseCallback: (SensorAllVehicleResponse?) -> Unit
    ) {
        httpApiService.getVehiclesSensorsData(ids, ids.size)
            .enqueue(SensorAllVehiclesCallback(sensorResponseCallback))
    }

    /**
     * The holder and LiveData belong to a single fetchSensorDetails call, and sensorId tags the
     * EventBus update.
     */
    class SensorDataCallback(
        val holder: ResultHolder<JSONObject>,
        val liveData: MutableLiveData<ResultHolder<JSONObject>>,
        private val sensorId: Long
    ) : ServiceCallback<SensorsDataResponseModel>() {


        override fun handleFailure(
            call: Call<SensorsDataResponseModel>?,
            throwable: Throwable?
        ) {
            "handle failure $throwable"
            // The error is set on the holder that is posted, and its value stays unset.
            holder.error = throwable
            liveData.postValue(holder)
        }

        /**
         * When the response, body or data is null, the holder is posted with neither value nor
         * error.
         */
        override fun handleSuccess(
            call: Call<SensorsDataResponseModel>?,
            response: Response<SensorsDataResponseModel>?
        ) {
            "handle success $response"
            // The data is turned into a string and parsed again, so its string form must be JSON
            // text. Otherwise the JSONObject constructor throws JSONException before anything is
            // posted.
            response?.body()?.data?.also {
                holder.value = JSONObject(it.toString())
                holder.value?.let {
                    // sensorId.toInt() keeps only the low 32 bits, so an id beyond the Int range
                    // gives a different id in the event.
                    EventBus.getDefault().post(
                        DataManagerEvent(
                            "single_vehicle_sensor_update",
                            VehicleSensorsModel(sensorId.toInt(), SensorUtil.parseSensors(it))
                        )
                    )
                }
            }
            liveData.postValue(holder)
        }
    }

    class FuelStatisticCallback(
        val holder: ResultHolder<FuelStatisticResponseData>,
        val liveData: MutableLiveData<ResultHolder<FuelStatisticResponseData>>
    ) : ServiceCallback<FuelStatisticResponseData>() {
        override fun handleSuccess(
            call: Call<FuelStatisticResponseData>?,
            response: Response<FuelStatisticResponseData>?
        ) {
            "handle success $response"
            // A null body stores null as the value, and the holder is still posted with no error.
            holder.value = response?.body()
            liveData.postValue(holder)
        }

        override fun handleFailure(
            call: Call<FuelStatisticResponseData>?,
            throwable: Throwable?
        ) {
            "handle failure $throwable"
            holder.error = throwable
            liveData.postValue(holder)
        }

    }

    /**
     * Each call builds its own LiveData and holder, so observers of one request never see another
     * request's result.
     */
    fun fetchFuelStatistics(fuelStatisticRequestModel: FuelStatisticRequestModel): LiveData<ResultHolder<FuelStatisticResponseData>> {
        val liveData: MutableLiveData<ResultHolder<FuelStatisticResponseData>> =
            MutableLiveData<ResultHolder<FuelStatisticResponseData>>()
        val holder = ResultHolder<FuelStatisticResponseData>()
        httpApiService.getFuelGraphData(fuelStatisticRequestModel)
            .enqueue(FuelStatisticCallback(holder, liveData))
        return liveData
    }

    fun fetchSensorDetails(sensorId: Long?): LiveData<ResultHolder<JSONObject>>? {
        // A null id returns null without sending a request, so callers must handle a null
        // LiveData.
        sensorId ?: return null
        "getSensorsDetails request send $sensorId"
        val liveData: MutableLiveData<ResultHolder<JSONObject>> =
            MutableLiveData<ResultHolder<JSONObject>>()
        val holder = ResultHolder<JSONObject>()
        httpApiService.getTruckSensorValues(sensorId)
            .enqueue(SensorDataCallback(holder, liveData, sensorId))
        return liveData
    }

}
