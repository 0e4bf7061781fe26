/*
 * Collects a phone number through a PhoneNumberController and, on the verify button, either
 * registers it or requests an OTP through LoginRepository. Results come back as OtpResultEvent
 * over EventBus, which the fragment listens to only between onStart and onStop. Each result hides
 * the progress bar, then either opens the OTP entry screen or shows a toast. onCreateView must run
 * first, because the controller and the click listener both use the binding it inflates.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.user.data.model.AddNumberResponse
import app.databinding.VerifyPhoneNoBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import preferences.PreferenceManager
import assetinput.ToastUtils
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerifyPhoneFragment : BaseFragment3() {

  @Inject
  lateinit var httpService: LoginRepository

  @Inject
  lateinit var activityNavigator: AppNavigator

  private lateinit var binding: VerifyPhoneNoBinding
  private val preferences: PreferenceManager? = PreferenceManager.getInstance()
  private var phoneNumberController: PhoneNumberController? = null

  init {
    // Injection runs in the constructor, so the injected fields are set before any lifecycle
    // callback uses them.
    AppComponentHolder.getInstance().appComponent.inject(this)
  }

  companion object {

    fun newInstance(source: String): VerifyPhoneFragment {
      val args = Bundle()
      args.putString("source", source)
      val fragmentTwo =
        VerifyPhoneFragment()
      fragmentTwo.arguments = args
      return fragmentTwo
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The controller must exist before clicks arrive, because onVerifyClick returns early while
    // phoneNumberController is null.
    initPhoneController()
    setupClickListeners()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = VerifyPhoneNoBinding.inflate(inflater, container, false)
    return setupUI(inflater, container, R.layout.fragment_verify_phone_no)
  }

  override fun getBindingRootView(): View {
    return binding.root
  }

  override fun getScreenName(): String? {
    return null
  }

  override fun initSearch(view: SearchView?) {

  }

  private fun setupClickListeners() {
    binding.verifyButton.setOnClickListener(::onVerifyClick)
  }

  override fun onStart() {
    super.onStart()
    ViewUtils.registerEventBus(this)
  }

  override fun onStop() {
    super.onStop()
    ViewUtils.unregisterEventBus(this)
  }

  private fun onVerifyClick(v:View) {
    // A stored id of 0 means no number has been saved yet.
    val userPhoneId = preferences?.getLong("user_phone_id", 0L)
    // first is the validity flag, second holds country_code and third is the national number; a
    // null controller or result ends the click.
    val phoneNumberInfo = phoneNumberController?.validatePhoneNumber(false) ?: return

    if (!phoneNumberInfo.first) return

    // A new or changed number is added; otherwise an OTP is sent for the saved one
    if (userPhoneId == 0L || isNumberChanged("+${phoneNumberInfo.second?.country_code}${phoneNumberInfo.third}")) {
      // The verified flag is cleared first because the number being added has not been confirmed.
      preferences?.putBoolean("is_phone_no_verified", false)
      ViewUtils.show(binding.progressBar)
      httpService.addNumber(true, phoneNumberInfo.second?.country_code ?: "", phoneNumberInfo.third)
    } else {
      ViewUtils.show(binding.progressBar)
      httpService.sendOtp(userPhoneId)
    }
  }

  private fun isNumberChanged(s: String): Boolean {
    val userNum = preferences?.getString("user_number", "")
    // With no saved number the default "" never matches, so the number counts as changed.
    return userNum != s
  }

  private fun initPhoneController() {
    val controller =
      PhoneNumberController(childFragmentManager, null, null, R.string.enter_phone_number, binding.phoneNumberLayout)
    lifecycle.addObserver(controller)
    phoneNumberController = controller
  }

  private fun navigateToVerify(data: AddNumberResponse) {
    activityNavigator.openEnterOtp(requireActivity(), data.number, data.id, "verify_phone_num")
    // Finishing the host activity means leaving the OTP screen does not return here.
    requireActivity().finish()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun verifyEvents(events: OtpResultEvent) {
    // Messages outside the four cases are ignored after hiding the progress bar; the casts throw
    // if a payload has a different type.
    ViewUtils.hide(binding.progressBar)
    when (events.message) {
      "otp_request_sent_success" -> navigateToVerify(events.`object` as AddNumberResponse)
      "otp_request_sent_failure" -> ToastUtils.showToast(events.`object` as String)
      "number_added_failure" -> ToastUtils.showToast(events.`object` as String)
      "number_added_success" -> navigateToVerify(events.`object` as AddNumberResponse)
    }
  }


}
