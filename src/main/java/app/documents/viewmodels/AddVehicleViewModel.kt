/*
 * Backs the add-vehicle form by injecting a document repository and a device repository.
 * getRepository feeds document search in the base class. installDevice forwards straight to the
 * device repository and returns its LiveData result, and isValidVehicleNumber checks the entered
 * number.
 */
package app.documents.viewmodels

import javax.inject.Inject

import androidx.lifecycle.LiveData
import app.common.ResultHolder
import app.documents.DocumentsRepository
import app.documents.DocumentSearchViewModel
import app.di.AppComponentHolder
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.documents.models.AddVehicleRequest
import devices.DeviceRepository
import models.DeviceAssignResult

class AddVehicleViewModel : DocumentSearchViewModel<AddVehicleRequest>() {

    @Inject
    lateinit var documentRepository: DocumentsRepository
    /**
     * Used only by installDevice; like the field above, it is set by the injection call in init.
     */
    @Inject
    lateinit var deviceRepository: DeviceRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun getRepository() = documentRepository

    /**
     * Installs the device on the newly added vehicle through the device repository.
     */
    fun installDevice(
        deviceId: Int,
        vehicleId: Int
    ): LiveData<ResultHolder<DeviceAssignResult>> = deviceRepository.installDevice(deviceId, vehicleId)

    fun isValidVehicleNumber(vehicleNumber: String?): Boolean {
        // Null, empty or whitespace-only input shows a toast and returns false; any other text
        // passes.
        return if (vehicleNumber.isNullOrBlank()) {
            ToastUtils.showToastRes(R.string.vehicle_number_cannot_be_empty)
            false
        } else {
            true
        }
    }
}
