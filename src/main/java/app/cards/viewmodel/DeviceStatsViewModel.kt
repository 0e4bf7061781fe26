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
 * Passes paging and assignable-device queries straight to the repository.
 */
class DeviceStatsViewModel : ViewModel() {
    /**
     * Injection on construction means repository is set before any call.
     */
    init {
        AppComponentHolder.getInstance().viewModelComponent.inject(this)
    }

    @Inject
    lateinit var repository: DeviceRepository

    /**
     * offset and limit are handed over to the repository unchanged.
     */
    fun getStats(offset: Int, limit: Int): LiveData<ResultHolder<DeviceAssignResult>> {
        return repository.getDevicesPage(offset, limit)
    }

    fun getDeviceList(): LiveData<ResultHolder<List<AssignableDevice>>> {
        return repository.getAssignableDevices()
    }
}
