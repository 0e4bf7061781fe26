/*
 * Backs the vehicle icon screen. vehicleRepository is injected at construction. The fetch methods
 * return repository LiveData for the vehicle and device details, which the caller stores in
 * vehicleDetails and deviceDetails. arrangeIconList then reorders iconList around the current
 * icon. The change methods return repository LiveData, and each one raises showLoader first.
 */
package com.ixlevio.vehicle1.viewModels

import adapters.VehicleIconAdapter
import analytics3.AnalyticsEvents
import analytics3.EventProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.vehicle2.VehicleRepository
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel
import com.ixlevio.vehicle1.model.VehicleDetails
import tracking.VehicleDetailTracker
import javax.inject.Inject

/**
 * State of the vehicle icon screen: the icon list with the vehicle's current icon first, the
 * vehicle's and its device's details, and the icon and display number changes.
 */
class VehicleIconDetailsActivityViewModel(val vehicle: Vehicle?) : ViewModel() {

    /**
     * Injected in init, so it is set before any fetch or change method can run.
     */
    @Inject
    lateinit var vehicleRepository: VehicleRepository

    val showLoader = MutableLiveData<Boolean>()
    val iconChangeData = MutableLiveData<ResultHolder<String?>?>()
    /**
     * Must be set before arrangeIconList is called, since that method does nothing while this is
     * null.
     */
    var vehicleDetails: VehicleDetails? = null
    var deviceDetails: DeviceDetails? = null
    var currentCustomIconData: VehicleIconDetail? = null
    /**
     * Reordered in place by arrangeIconList, so it must be filled before that call.
     */
    var iconList: ArrayList<VehicleIconDetail> = ArrayList()
    var selectIconAdapter: VehicleIconAdapter? = null

    /**
     * If the vehicle or its id is null, this stays null and is passed as is to every repository
     * call.
     */
    private val vehicleId: Long? = vehicle?.uniqueId?.toLong()

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * Moves the vehicle's current icon to the front of the list, where the adapter marks the
     * selected position, and keeps it as the current icon.
     */
    fun arrangeIconList() {
        val details = vehicleDetails ?: return
        // Matches by serviceUrl when the vehicle has icon details, and otherwise by icon kind. The
        // first match wins. Example: with icon details whose serviceUrl is "a/b", the first listed
        // icon with serviceUrl "a/b" is chosen even if its kind differs.
        val current = iconList.firstOrNull { icon ->
            details.iconDetails?.let { it.serviceUrl == icon.serviceUrl }
                ?: (icon.iconKind == details.iconKind)
        } ?: return
        // Reached only on a match. Without one, the list order and currentCustomIconData stay as
        // they were.
        iconList.remove(current)
        iconList.add(0, current)
        currentCustomIconData = current
    }

    fun fetchVehicleDetailsData(): LiveData<ResultHolder<VehicleDetails>>? {
        // Setting value needs the main thread. Nothing in this class sets showLoader back to
        // false, so observers of the result must hide the loader.
        showLoader.value = true
        return vehicleRepository.fetchVehicleDetails(vehicleId)
    }

    fun fetchDeviceDetailsData(): LiveData<ResultHolder<DeviceDetails?>>? {
        showLoader.value = true
        return vehicleRepository.fetchDeviceDetails(vehicleId)
    }

    /**
     * Changes the icon of this vehicle only.
     */
    fun changeVehicleIconById(icon: VehicleIconDetail): LiveData<ResultHolder<String?>>? {
        showLoader.value = true
        // Goes through the repository's changeDeviceIcon with this vehicle's id.
        return vehicleRepository.changeDeviceIcon(vehicleId, icon)
    }

    /**
     * Changes the icon of every vehicle of the user.
     */
    fun changeAllVehicleIcon(icon: VehicleIconDetail): LiveData<ResultHolder<String?>> {
        showLoader.value = true
        // Unlike the other calls, no vehicle id is passed.
        return vehicleRepository.changeVehicleIcon(icon)
    }

    fun changeVehicleDisplayNumber(displayNumber: String): LiveData<ResultHolder<String?>>? {
        showLoader.value = true
        // Wraps the new number in the request body the repository sends.
        return vehicleRepository.changeDisplayNumber(vehicleId, DisplayNumberEditRequestModel(displayNumber))
    }

    /**
     * Reports the time spent on the screen since startTimeMillis.
     */
    fun fireScreenEvent(startTimeMillis: Long) {
        // Example: a start of 10000 and a current time of 25000 report 15000 ms spent.
        VehicleDetailTracker.trackVehicleDetailEventWithProperties(
            AnalyticsEvents.SCREEN_VISIT,
            EventProperties().putLong(AnalyticsEvents.TIME_SPENT, System.currentTimeMillis() - startTimeMillis)
        )
    }

    /**
     * Where the icon list is shown: on the vehicle's own icon screen or on the profile.
     */
    enum class ViewType {
        VEHICLE_ICON,
        PROFILE
    }
}
