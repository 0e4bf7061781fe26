/*
 * Collects the driver form, validates it and sends a create or update request through
 * DriverManager: a null driverModel means create, otherwise the driver's uniqueId is updated. The
 * init block has a required order: it registers on the event bus, then injects, then fills the
 * fields, then attaches listeners. Tapping the vehicle field posts an EventBusException that asks
 * the host to open vehicle selection. An ObjectEvent that comes back sets vehicleId, which goes
 * into the next request. The owner must call release() to unregister from the bus.
 */
package drivers.edit

import android.view.View
import app.databinding.FragmentEditDriversBinding
import app.di.AppComponentHolder
import app.eventbus.EventBusException
import app.extensions.ViewUtils
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import drivers2.DriverManager
import app.events.payload.ObjectEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class DriverFormController(
    private val binding: FragmentEditDriversBinding,
    private val driverModel: DriverModel?,
    private val driverPhoneController: PhoneNumberController,
    private val guarantorPhoneController: PhoneNumberController
) {

  @Inject lateinit var httpApiService: DriverManager
  private val context = binding.root.context
  /**
   * Starts as the existing driver's vehicle and is replaced on each selection event; it is sent
   * as-is, so it stays null when no vehicle was ever chosen.
   */
  private var vehicleId: Long? = driverModel?.vehicleId

  init {
    ViewUtils.registerEventBus(this)
    // Injection runs before bindListeners, so httpApiService is set before any save tap can use
    // it.
    AppComponentHolder.getInstance().getControllerComponent().inject(this)
    populateFields(driverModel)
    bindListeners()
  }

  private fun bindListeners() {
    with(binding) {
      // The save action sends nothing when validateInput fails; its toast is the only feedback.
      actionLayout.countryIcon.setOnClickListener {
        if (validateInput()) {
          if (driverModel == null) {
            httpApiService.createDriver(buildRequest())
          } else {
            httpApiService.updateDriver(driverModel.uniqueId.toLong(), buildRequest())
          }
        }
      }
      vehicleNumberInput.setOnClickListener { openVehicleSelection() }
      // Opening on focus as well as click means the picker also opens when focus moves into the
      // field without a tap.
      vehicleNumberInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean -> if (hasFocus) openVehicleSelection() }
    }
  }

  private fun buildRequest() = DriverCreateRequest().apply {
    name = binding.driverNameInput.text.toString()
    // The validator's result is read positionally: second supplies the country code, and third
    // supplies the number that is sent.
    driverPhoneController.validatePhoneNumber(false).run {
      phoneNumber = third
      driverCountryCode = second?.country_code
    }
    guarantorName = binding.guarantorNameInput.text.toString()
    guarantorPhoneController.validatePhoneNumber(true).run {
      guarantorPhoneNumber = third
      guarantorCountryCode = second?.country_code
    }
    licenseNumber = binding.licenseNumberInput.text.toString()
    vehicleId = this@DriverFormController.vehicleId
  }

  /**
   * Checks stop at the first failure, so only one toast shows; the licence number, guarantor name
   * and vehicle are not checked.
   */
  private fun validateInput(): Boolean = with(binding) {
    if (driverNameInput.text.toString().isEmpty()) {
      ToastUtils.showToast(context.getString(R.string.enter_driver_name))
      false
    } else if (!driverPhoneController.validatePhoneNumber(false).first) {
      ToastUtils.showToast(context.getString(R.string.enter_driver_phone))
      false
    } else if (!guarantorPhoneController.validatePhoneNumber(true).first) {
      ToastUtils.showToast(context.getString(R.string.enter_guarantor_phone))
      false
    } else {
      true
    }
  }

  private fun openVehicleSelection() {
    if (driverModel == null) {
      // These message strings must match the cases in EditDriverFragment.onEventMainThread, or
      // nothing happens.
      EventBus.getDefault().post(EventBusException("select_vehicle_for_first_time"))
    } else {
      EventBus.getDefault()
        .post(EventBusException("select_vehicle_not_for_first_time", vehicleId))
    }
  }

  private fun populateFields(driverModel: DriverModel?) {
    driverModel?.run {
      binding.driverNameInput.setText(name)
      binding.licenseNumberInput.setText(licenseNumber)
      binding.guarantorNameInput.setText(guarantorName)
      // Inside run, vehicleId resolves to the DriverModel property, not this class's field. If the
      // vehicle can't be found locally, the field is disabled and the vehicle can't be changed.
      if (vehicleId != null) {
        val vehicle =
          VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
        if (vehicle == null) binding.vehicleNumberInput.isEnabled = false
        else binding.vehicleNumberInput.setText(vehicle.vehicleNumber)
      }
    }
  }

  fun release() = ViewUtils.unregisterEventBus(this)

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(vehicleNameListEventBus: ObjectEvent) {
    if (vehicleNameListEventBus.message.equals("vehicle_name_finalised_for_crud")) {
      // A payload that isn't a Long throws ClassCastException. If the lookup then fails, the
      // field's text is set to null.
      vehicleId = vehicleNameListEventBus.`object` as Long?
      binding.vehicleNumberInput.setText(VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)?.vehicleNumber)
    }
  }

}
