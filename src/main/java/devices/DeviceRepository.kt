/*
 * Wraps the device endpoints of ApiService; each method enqueues one asynchronous call and returns
 * the outcome inside a new ResultHolder. Install, uninstall, detail and assignable-device lookups
 * return a fresh LiveData per call that receives the holder through postValue, so callers must
 * observe the object they get back. Scan and list lookups pass the holder to a caller-supplied
 * lambda instead. Failures set the holder's error, successes set its value only when the response
 * body is non-null, and a null body delivers nothing at all.
 */
package devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.ixlevio.network.http.ServiceCallback
import app.common.ResultHolder
import retrofit2.Call
import models.AssignableDevice
import models.DeviceActionEvent
import models.DeviceAssignResult
import models.DeviceListResponse
import models.ScannedDevice
import retrofit2.Response

/**
 * Holds no state besides the API service; every call builds its own holder and LiveData, so
 * separate requests never share a result object.
 */
class DeviceRepository(private val httpApiService: ApiService) {

    /**
     * The returned LiveData stays empty until the callback posts, and stays empty if the server
     * answers without a body.
     */
    fun installDevice(deviceId: Int, vehicleId: Int): LiveData<ResultHolder<DeviceAssignResult>> {
        val resultHolder = ResultHolder<DeviceAssignResult>()
        val mutableLiveData = MutableLiveData<ResultHolder<DeviceAssignResult>>()
        // The device is installed on the vehicle; the result arrives asynchronously through
        // postValue.
        httpApiService.createInstallation(deviceId, vehicleId)
            .enqueue(object : ServiceCallback<DeviceAssignResult>() {
                override fun handleFailure(
                    call: Call<DeviceAssignResult>,
                    throwable: Throwable
                ) {
                    resultHolder.setError(throwable)
                    // postValue hands the holder to the main thread, so delivery does not depend
                    // on which thread runs the callback.
                    mutableLiveData.postValue(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<DeviceAssignResult>,
                    response: Response<DeviceAssignResult>?
                ) {
                    // A null response and an empty body both end here with no post, so observers
                    // see neither a value nor an error.
                    val data = response?.body()
                    if (data != null) {
                        resultHolder.setValue(data)
                        mutableLiveData.postValue(resultHolder)
                    }
                }
            })
        return mutableLiveData
    }

    /**
     * Fetches one device by id through getDevice, following the same holder-and-LiveData pattern
     * as installDevice.
     */
    fun getDeviceDetail(deviceId: Int): LiveData<ResultHolder<DeviceActionEvent>> {
        val resultHolder = ResultHolder<DeviceActionEvent>()
        val mutableLiveData = MutableLiveData<ResultHolder<DeviceActionEvent>>()
        httpApiService.getDevice(deviceId)
            .enqueue(object : ServiceCallback<DeviceActionEvent>() {
                override fun handleFailure(call: Call<DeviceActionEvent>, throwable: Throwable) {
                    resultHolder.setError(throwable)
                    mutableLiveData.postValue(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<DeviceActionEvent>,
                    response: Response<DeviceActionEvent>?
                ) {
                    val data = response?.body()
                    if (data != null) {
                        resultHolder.setValue(data)
                        mutableLiveData.postValue(resultHolder)
                    }
                }
            })
        return mutableLiveData
    }

    /**
     * Looks up a device by serial number and calls scanDeviceCallback straight from the network
     * callback, on whatever thread ServiceCallback uses.
     */
    fun scanDevice(
        serialNumber: String,
        scanDeviceCallback: (ResultHolder<ScannedDevice>) -> Unit
    ) {
        val resultHolder = ResultHolder<ScannedDevice>()
        httpApiService.searchDevice(serialNumber)
            .enqueue(object : ServiceCallback<ScannedDevice>() {
                override fun handleFailure(call: Call<ScannedDevice>, throwable: Throwable) {
                    resultHolder.setError(throwable)
                    scanDeviceCallback(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<ScannedDevice>,
                    response: Response<ScannedDevice>?
                ) {
                    val data = response?.body()
                    if (data != null) {
                        resultHolder.setValue(data)
                        scanDeviceCallback(resultHolder)
                    }
                }
            })
    }

    /**
     * page, pageSize, status and searchQuery pass unchanged to getDevices; the method does no
     * paging arithmetic of its own.
     */
    fun fetchDeviceList(
        page: Int,
        pageSize: Int,
        status: String,
        searchQuery: String,
        deviceListCallback: (ResultHolder<DeviceListResponse>) -> Unit
    ) {
        val resultHolder = ResultHolder<DeviceListResponse>()
        httpApiService.getDevices(page, pageSize, status, searchQuery)
            .enqueue(object : ServiceCallback<DeviceListResponse>() {
                override fun handleFailure(call: Call<DeviceListResponse>, throwable: Throwable) {
                    resultHolder.setError(throwable)
                    deviceListCallback(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<DeviceListResponse>,
                    response: Response<DeviceListResponse>?
                ) {
                    // With an empty body deviceListCallback is never invoked, so a caller waiting
                    // on it gets no signal.
                    val data = response?.body()
                    if (data != null) {
                        resultHolder.setValue(data)
                        deviceListCallback(resultHolder)
                    }
                }
            })
    }

    /**
     * The getPortableInstallationVehicles body is typed here as List<AssignableDevice> and
     * delivered through a new LiveData.
     */
    fun getAssignableDevices(): LiveData<ResultHolder<List<AssignableDevice>>> {
        val resultHolder = ResultHolder<List<AssignableDevice>>()
        val mutableLiveData = MutableLiveData<ResultHolder<List<AssignableDevice>>>()
        httpApiService.getPortableInstallationVehicles()
            .enqueue(object : ServiceCallback<List<AssignableDevice>>() {
                override fun handleFailure(
                    call: Call<List<AssignableDevice>>,
                    throwable: Throwable
                ) {
                    resultHolder.setError(throwable)
                    mutableLiveData.postValue(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<List<AssignableDevice>>,
                    response: Response<List<AssignableDevice>>?
                ) {
                    // ?.let applies the same null check as the other methods, so an empty list is
                    // still delivered and only a null body is dropped.
                    response?.body()?.let {
                        resultHolder.setValue(it)
                        mutableLiveData.postValue(resultHolder)
                    }
                }
            })
        return mutableLiveData
    }

    /**
     * Uninstalls the device from its vehicle (updateInstallation with the device id).
     */
    fun uninstallDevice(deviceId: Int): LiveData<ResultHolder<DeviceAssignResult>> {
        val resultHolder = ResultHolder<DeviceAssignResult>()
        val mutableLiveData = MutableLiveData<ResultHolder<DeviceAssignResult>>()
        // Only deviceId is sent; the vehicle is not named in the request, unlike installDevice.
        httpApiService.updateInstallation(deviceId)
            .enqueue(object : ServiceCallback<DeviceAssignResult>() {
                override fun handleFailure(
                    call: Call<DeviceAssignResult>,
                    throwable: Throwable
                ) {
                    resultHolder.setError(throwable)
                    mutableLiveData.postValue(resultHolder)
                }

                override fun handleSuccess(
                    call: Call<DeviceAssignResult>,
                    response: Response<DeviceAssignResult>?
                ) {
                    val data = response?.body()
                    if (data != null) {
                        resultHolder.setValue(data)
                        mutableLiveData.postValue(resultHolder)
                    }
                }
            })
        return mutableLiveData
    }
}
