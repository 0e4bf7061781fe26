/*
 * Sends vehicle and device update and lookup requests through ApiService and reports each outcome
 * to the caller, mostly as a ResultHolder inside a newly created MutableLiveData. Methods that
 * take a nullable id return null and send nothing when that id is null. Several success paths also
 * broadcast IconEvent messages on the default EventBus, keyed by plain strings. A display-number
 * change additionally asks VehicleFragmentDataManager to refetch the vehicle. fetchVehicleIcons
 * reports through a callback instead of LiveData.
 */
package app.vehicle2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.icon.model.VehicleIconResponse
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel
import com.ixlevio.vehicle1.model.DeviceDetailResponseModel
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel
import com.ixlevio.vehicle1.model.VehicleDetails
import com.ixlevio.vehicle1.model.VehicleIconResponseModel
import retrofit2.Call
import events.IconEvent
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class VehicleRepository(private val httpApiService: ApiService) {

    /**
     * On success the holder reports the requested iconKind rather than anything read from the
     * response. The success event, however, is posted only when the body is non-null, so a null
     * body produces a successful LiveData result with no broadcast.
     */
    fun changeVehicleIcon(icon: VehicleIconDetail): LiveData<ResultHolder<String?>> {
        val request = ChangeVehicleIconRequestModel(
            icon.iconKind, icon.vehicleIconId,
            icon.isCustom
        )
        val vehicleIconUpdateLiveData = MutableLiveData<ResultHolder<String?>>()
        val vehicleIconUpdateUIResultHolder = ResultHolder<String?>()
        httpApiService.updateVehicleIcon(request).enqueue(object : ServiceCallback<VehicleIconResponseModel>(){
            override fun handleFailure(
                call: Call<VehicleIconResponseModel>,
                throwable: Throwable
            ) {
                vehicleIconUpdateUIResultHolder.error = throwable
                vehicleIconUpdateLiveData.value = vehicleIconUpdateUIResultHolder
                // The failure event carries only the iconKind string, whereas the success event
                // carries the whole VehicleIconDetail.
                EventBus.getDefault().post(IconEvent("icon_changed_failure_event", request.iconKind))
            }

            override fun handleSuccess(
                call: Call<VehicleIconResponseModel>,
                response: Response<VehicleIconResponseModel>?
            ) {
                vehicleIconUpdateUIResultHolder.value = request.iconKind
                vehicleIconUpdateLiveData.value = vehicleIconUpdateUIResultHolder
                response?.body()?.let {
                    EventBus.getDefault().post(IconEvent("icon_changed_success_event", icon))
                }
            }
        })
        return vehicleIconUpdateLiveData
    }

    /**
     * Returns null without sending a request when vehicleId is null. On success the steps run in
     * order: the LiveData is set, then the refetch is requested, then the broadcast is posted.
     */
    fun changeDisplayNumber(
        vehicleId: Long?,
        displayNumberEditRequestModel: DisplayNumberEditRequestModel
    ): LiveData<ResultHolder<String?>>? {
        if (vehicleId == null) {
            return null
        }
        val displayNameLiveData = MutableLiveData<ResultHolder<String?>>()
        val uiHolder = ResultHolder<String?>()
        httpApiService.updateDisplayNumber(vehicleId, displayNumberEditRequestModel)
            .enqueue(object : ServiceCallback<SuccessMessageResponse?>() {
                override fun handleFailure(
                    call: Call<SuccessMessageResponse?>,
                    throwable: Throwable
                ) {
                    uiHolder.error = throwable
                    displayNameLiveData.value = uiHolder
                }

                override fun handleSuccess(
                    call: Call<SuccessMessageResponse?>,
                    response: Response<SuccessMessageResponse?>?
                ) {
                    // The value is the displayNumber that was sent; the response body is not read.
                    uiHolder.value = displayNumberEditRequestModel.displayNumber
                    displayNameLiveData.value = uiHolder
                    // vehicleId is a non-null parameter at this point, so toString yields its
                    // decimal form; for example, 42 becomes "42".
                    VehicleFragmentDataManager.getInstance().getAndFetch(vehicleId.toString())
                    EventBus.getDefault().post(
                        IconEvent(
                            "vehicle_display_name_change_success",
                            displayNumberEditRequestModel.displayNumber
                        )
                    )
                }

            })
        return displayNameLiveData
    }


    /**
     * Builds the same request shape as changeVehicleIcon but sends it per id through
     * updateTruckIcon. Unlike that method, it posts the success event without checking the
     * response body and posts no event on failure.
     */
    fun changeDeviceIcon(
        id: Long?, icon: VehicleIconDetail
    ): LiveData<ResultHolder<String?>>? {
        if (id == null) {
            return null
        }
        val changeDeviceIconRequest =
            ChangeVehicleIconRequestModel(
                icon.iconKind, icon.vehicleIconId,
                icon.isCustom
            )
        val deviceIconUpdateLiveData = MutableLiveData<ResultHolder<String?>>()
        val deviceIconUpdateUIResultHolder = ResultHolder<String?>()
        httpApiService.updateTruckIcon(id, changeDeviceIconRequest)
            .enqueue(object : ServiceCallback<VehicleIconResponseModel>() {
                override fun handleFailure(
                    call: Call<VehicleIconResponseModel>,
                    throwable: Throwable
                ) {
                    deviceIconUpdateUIResultHolder.error = throwable
                    deviceIconUpdateLiveData.value = deviceIconUpdateUIResultHolder
                }

                override fun handleSuccess(
                    call: Call<VehicleIconResponseModel>,
                    response: Response<VehicleIconResponseModel>?
                ) {
                    deviceIconUpdateUIResultHolder.value = changeDeviceIconRequest.iconKind
                    deviceIconUpdateLiveData.value = deviceIconUpdateUIResultHolder
                    EventBus.getDefault().post(IconEvent("icon_changed_success_event", icon))
                }
            })
        return deviceIconUpdateLiveData
    }

    /**
     * Reports through the lambda: null means the request failed, while a missing body or data list
     * yields an empty list, so callers can tell a failure from an empty result. The data is copied
     * into a new java.util.ArrayList, so the receiver may modify it without touching the response
     * object.
     */
    fun fetchVehicleIcons(vehicleIconList: (ArrayList<VehicleIconDetail>?) -> Unit) {
        httpApiService.getVehicleIcons()
            .enqueue(object : ServiceCallback<VehicleIconResponse>() {
                override fun handleFailure(call: Call<VehicleIconResponse>, throwable: Throwable) {
                    vehicleIconList.invoke(null)
                }

                override fun handleSuccess(
                    call: Call<VehicleIconResponse>,
                    response: Response<VehicleIconResponse>?
                ) {
                    vehicleIconList.invoke(
                        java.util.ArrayList(response?.body()?.data ?: listOf())
                    )
                }
            })
    }

    /**
     * Returns null without sending a request when vehicleId is null. Otherwise the holder's value
     * is the response body's data field, which is null if the response, body or data is missing.
     */
    fun fetchDeviceDetails(vehicleId: Long?): LiveData<ResultHolder<DeviceDetails?>>? {
        if (vehicleId == null) {
            return null
        }
        val deviceDetailsLiveData = MutableLiveData<ResultHolder<DeviceDetails?>>()
        val deviceDetailsResultHolder = ResultHolder<DeviceDetails?>()
        httpApiService.getDeviceDetails(vehicleId)
            .enqueue(object : ServiceCallback<DeviceDetailResponseModel>() {
                override fun handleFailure(
                    call: Call<DeviceDetailResponseModel>,
                    throwable: Throwable
                ) {
                    deviceDetailsResultHolder.error = throwable
                    deviceDetailsLiveData.value = deviceDetailsResultHolder
                }

                override fun handleSuccess(
                    call: Call<DeviceDetailResponseModel>,
                    response: Response<DeviceDetailResponseModel>?
                ) {
                    deviceDetailsResultHolder.value = response?.body()?.data
                    deviceDetailsLiveData.value = deviceDetailsResultHolder
                }

            })
        return deviceDetailsLiveData
    }

    /**
     * Returns null without sending a request when vehicleId is null. A null response or body sets
     * value to null with no error.
     */
    fun fetchVehicleDetails(vehicleId: Long?): LiveData<ResultHolder<VehicleDetails>>? {
        if (vehicleId == null) {
            return null
        }
        val vehicleDetailsLiveData = MutableLiveData<ResultHolder<VehicleDetails>>()
        val vehicleDetailsResultHolder = ResultHolder<VehicleDetails>()
        httpApiService.getVehicleDetails(vehicleId)
            .enqueue(object : ServiceCallback<VehicleDetails>() {
                override fun handleFailure(call: Call<VehicleDetails>, throwable: Throwable) {
                    vehicleDetailsResultHolder.error = throwable
                    vehicleDetailsLiveData.value = vehicleDetailsResultHolder
                }

                override fun handleSuccess(
                    call: Call<VehicleDetails>,
                    response: Response<VehicleDetails>?
                ) {
                    vehicleDetailsResultHolder.value = response?.body()
                    vehicleDetailsLiveData.value = vehicleDetailsResultHolder
                    // The vehicle_icon_received_success event carries the whole VehicleDetails and
                    // is posted only for a non-null body, after the LiveData has already been set.
                    response?.body()?.let {
                        val iconEvent = IconEvent("vehicle_icon_received_success", it)
                        EventBus.getDefault().post(iconEvent)
                    }
                }
            })
        return vehicleDetailsLiveData
    }

}
