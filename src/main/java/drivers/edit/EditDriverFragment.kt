/*
 * Hosts the add and edit driver screen: a null "driver_model" argument gives add mode, and
 * otherwise the screen edits that driver. setupController builds two PhoneNumberControllers and a
 * DriverFormController inside a lifecycleScope coroutine. The fragment then answers
 * EventBusException messages: it opens the vehicle picker, finishes the activity on success and
 * shows a toast on failure. The time between onStart and onStop is logged as an analytics event,
 * and onDestroy releases the form controller and unregisters from the bus.
 */
package drivers.edit

import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentEditDriversBinding
import app.di.AppComponentHolder
import app.eventbus.EventBusException
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.drivers.model.base.DriverModel
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditDriverFragment : BaseFragment3() {

  /**
   * Read from the arguments in setupController; it picks the title, the analytics screen name and
   * create or update.
   */
  private var driverModel : DriverModel ?= null
  private var phoneController: PhoneNumberController? = null

  private var guarantorPhoneController: PhoneNumberController? = null

  private var driverFormController: DriverFormController? = null

  private lateinit var binding: FragmentEditDriversBinding

  @Inject
  lateinit var activityNavigator: AppNavigator

  companion object {
    @JvmStatic
    fun newInstance(driverModel: DriverModel?) : EditDriverFragment {
      val editDriverFragment = EditDriverFragment()
      val bundle = Bundle()
      bundle.putParcelable("driver_model", driverModel)
      editDriverFragment.arguments = bundle
      return editDriverFragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    ViewUtils.registerEventBus(this)
    AppComponentHolder.getInstance().appComponent.inject(this)
    // Inflated before setupUI so that getBindingRootView already has a binding to return.
    binding = FragmentEditDriversBinding.inflate(inflater, container, false)
    return setupUI(inflater, container, R.layout.fragment_edit_drivers)
  }

  override fun getBindingRootView() = binding.root

  override fun onDestroy() {
    super.onDestroy()
    // Releasing unregisters the form controller, so it stops getting vehicle events once the
    // fragment is destroyed.
    driverFormController?.release()
    driverFormController = null
    guarantorPhoneController = null
    phoneController = null
    ViewUtils.unregisterEventBus(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(driversEventBus: EventBusException) {
    // Messages that match no branch are ignored.
    when (driversEventBus.message) {
      "select_vehicle_for_first_time" -> {
        activityNavigator.openDashboardWithVehicleList(
          activity,
          null,
          true
        )
      }
      "select_vehicle_not_for_first_time" -> {
        // The payload is the form's current vehicleId, posted by
        // DriverFormController.openVehicleSelection.
        activityNavigator.openDashboardWithVehicleList(
          activity,
          driversEventBus.`object` as Long?,
          true
        )
      }
      "create_driver_success",
      "update_driver_success",
      "change_vehicle_success" -> {
        activity?.finish()
      }
      "create_driver_failure",
      "update_driver_failure",
      "change_vehicle_failure" -> {
        // Failure payloads are expected to be a String message; any other type throws
        // ClassCastException here.
        val msg = driversEventBus.`object` as String?
        ToastUtils.showToast(msg)
      }
    }
  }

  private var screenStartTime: Long = 0L
  override fun onStart() {
    super.onStart()
    // Reset on each start, so every visible stretch is timed separately: started at 10000 ms and
    // stopped at 25000 ms logs 15000.
    screenStartTime = System.currentTimeMillis()
  }

  override fun onStop() {
    super.onStop()
    logScreenDuration()
  }

  private fun logScreenDuration() {
    val screenName: String
    val analyticsSessionValue: String
    if (driverModel != null) {
      screenName = AnalyticsEvents.editDriverScreen()
      analyticsSessionValue = "Edit Driver"
    } else {
      screenName = AnalyticsEvents.addDriverScreen()
      analyticsSessionValue = "Add Driver"
    }
    // The event is logged with the sessionId that was current before this screen. It is then
    // replaced with this screen's label, so the next screen's event carries "Add Driver" or "Edit
    // Driver".
    AnalyticsEvents2.logEventWithSuperProperties(
        screenName, AnalyticsTracker.sessionId,
        EventProperties()
            .putLong(
                AnalyticsEvents.timeSpentKey(), (System.currentTimeMillis() - screenStartTime)
            )
    )
    AnalyticsTracker.sessionId = analyticsSessionValue
  }

  override fun setupController(view: View) {
    super.setupController(view)
    driverModel = arguments?.getParcelable("driver_model")
    if (driverModel != null) setTitle(getString(R.string.edit_driver))
    else setTitle(getString(R.string.add_driver))
    // Launched in lifecycleScope, so the work is cancelled if the fragment is destroyed before it
    // runs. Until it runs, driverFormController is null and saving has no handler.
    lifecycleScope.launch {
      phoneController = PhoneNumberController(
        childFragmentManager, driverModel?.phoneNumber, driverModel?.driverCountryCode,
        R.string.phone_number_title, binding.driverPhoneLayout).apply { lifecycle.addObserver(this) }
      guarantorPhoneController = PhoneNumberController(
        childFragmentManager,
        driverModel?.guarantorPhoneNumebr,
        driverModel?.guarantorCountryCode,
        R.string.guarantor_phone_number_optional, binding.guarantorPhoneLayout
      ).apply { lifecycle.addObserver(this) }

      if (phoneController != null && guarantorPhoneController != null)
        driverFormController = DriverFormController(
            binding, driverModel, phoneController!!, guarantorPhoneController!!
        )
    }
  }

  override fun getScreenName(): String? = null
  override fun initSearch(searchView: SearchView) {}
}
