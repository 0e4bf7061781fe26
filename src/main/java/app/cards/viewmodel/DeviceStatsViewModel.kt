/*
 * Thin view model, injected from the shared view-model component on construction, that returns the
 * repository's LiveData unchanged for each call.
 */
package app.cards.viewmodel

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import devices.DeviceRepository
import models.AssignableDevice
import models.DeviceAssignResult

/**
 * Passes installation and assignable-device queries straight to the repository.
 */
class DeviceStatsViewModel : ViewModel() {
    /**
     * The repository below is lateinit with no initializer, so the value set by injection here is
     * kept and every method can use it once construction ends.
     */
    init {
        AppComponentHolder.getInstance().viewModelComponent.inject(this)
    }

    @Inject
    lateinit var repository: DeviceRepository

    /**
     * Installs the device on the vehicle.
     */
    fun installDevice(deviceId: Int, vehicleId: Int): LiveData<ResultHolder<DeviceAssignResult>> {
        return repository.installDevice(deviceId, vehicleId)
    }

    fun getDeviceList(): LiveData<ResultHolder<List<AssignableDevice>>> {
        return repository.getAssignableDevices()
    }
}
