/*
 * Fetches one device's details and uninstalls a device by id, returning the repository's LiveData
 * directly. The repository comes from the shared view-model component at construction.
 */
package app.cards.viewmodel

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import devices.DeviceRepository
import models.DeviceActionEvent
import models.DeviceAssignResult

class DeviceViewModel : ViewModel() {
    /**
     * The lateinit repository below has no initializer, so this injection is not overwritten.
     */
    init {
        AppComponentHolder.getInstance().viewModelComponent.inject(this)
    }

    @Inject
    lateinit var repository: DeviceRepository

    fun getDevice(deviceId: Int): LiveData<ResultHolder<DeviceActionEvent>> {
        return repository.getDeviceDetail(deviceId)
    }

    fun uninstallDevice(deviceId: Int): LiveData<ResultHolder<DeviceAssignResult>> {
        return repository.uninstallDevice(deviceId)
    }
}
