/*
 * Looks up a device by serial number and publishes each scan result to one shared result LiveData,
 * instead of returning it.
 */
package app.cards.viewmodel

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventLiveData
import app.common.ResultHolder
import app.di.AppComponentHolder
import devices.DeviceRepository
import models.ScannedDevice

class SerialNumberViewModel : ViewModel() {
    init {
        AppComponentHolder.getInstance().viewModelComponent.inject(this)
    }

    val result: LiveData<ResultHolder<ScannedDevice>> = EventLiveData()
    @Inject
    lateinit var repository: DeviceRepository

    fun fetchBySerialNumber(serialNumber: String) {
        // Because of the safe cast, nothing is posted if result is not mutable. Each new scan
        // replaces the previously posted value.
        repository.scanDevice(serialNumber) { (result as? MutableLiveData<ResultHolder<ScannedDevice>>)?.postValue(it) }
    }
}
