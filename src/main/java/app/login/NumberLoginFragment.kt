/*
 * Shows the phone-number login screen and requests an OTP for the number the user enters. After
 * inflation, the fragment fills the language label, wires the three buttons, creates the phone
 * controller and sets the background. Submitting validates the number through the controller and
 * calls the view model. The reply arrives as an OtpResultEvent on the event bus, which is
 * registered only between onStart and onStop. The numberSubmitted flag blocks repeat requests
 * until a reply arrives or the fragment stops, and the time between onStart and onStop is logged
 * as time spent.
 */
package app.login

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ConsentSheetBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import dagger.Lazy
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import app.prefs.PreferenceStore
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.user.data.model.ValidateNumberResponse
import javax.inject.Inject
import login.viewmodel.PhoneLoginViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumberLoginFragment : BaseFragment2() {
    /**
     * Assigned in initViewBindingWithView; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ConsentSheetBinding
    /**
     * Stays null until setupPhoneController runs, and submitPhoneNumber does nothing while it is
     * null.
     */
    private var phoneNumberController : PhoneNumberController? = null
    private val viewModel: PhoneLoginViewModel by viewModels()
    /**
     * Set in onStart and read in onStop, so the logged duration covers one started period: a start
     * at 10000 and a stop at 25000 log 15000 ms.
     */
    private var startTimeMillis: Long = 0
    /**
     * True from a sent OTP request until a result event or onStop, and any submit while it is true
     * is ignored.
     */
    private var numberSubmitted = false

    @Inject
     lateinit var activityNavigator: AppNavigator

    @Inject
     lateinit var sharedPrefNonDeleting: Lazy<PreferenceStore>

    init {
        // Injection runs at construction, so both injected fields are filled before any lifecycle
        // callback reads them.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        fun newInstance(): NumberLoginFragment = NumberLoginFragment()
    }

    override fun setupComponents() = Unit

    override fun initViewBindingWithView(view: View) {
        // The view is inflated plainly, so its binding is made here unless one already exists.
        (DataBindingUtil.getBinding<ConsentSheetBinding>(requireView()) ?: DataBindingUtil.bind(requireView()))?.let {
            binding = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    /**
     * Each of these steps reads binding.
     */
    override fun onFragmentViewInflated() {
        updateLanguageLabel()
        bindClickListeners()
        setupPhoneController()
        applyLoginBackground()

    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
        // Paired with the unregister in onStop, so OTP results are received only while the
        // fragment is started.
        ViewUtils.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        // The time spent is sent before the fragment unregisters and resets its request state.
        sendSignUpAnalytics()
        ViewUtils.unregisterEventBus(this)
        // A result arriving while unregistered is not delivered, so a pending request is released.
        numberSubmitted = false
        ViewUtils.hide(binding.progressBar)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpResultEvent) {
        when (events.message) {
            "number_received_success" -> handleNumberReceivedSuccess(events)
            "number_received_failure" -> handleNumberReceivedFailure(events)
        }
    }
    override fun getScreenName(): String? = null

    override fun setViewId(): Int =
        R.layout.fragment_number_login

    /**
     * The language name comes from preferences, or "English" when the key is absent, and is
     * formatted into the language_string template.
     */
    private fun updateLanguageLabel() {
        binding.contentBinding.textView.text = String.format(
            getString(R.string.language_string),
            sharedPrefNonDeleting.get()
                .getString("user_language_name", "English")
        )
    }

    private fun setupPhoneController() {
        val controller = PhoneNumberController(
            supportFragmentManager, null, null,
            R.string.enter_phone_number, binding.headerBinding
        )
        // As a lifecycle observer, the controller is driven by this fragment's lifecycle events.
        lifecycle.addObserver(controller)
        phoneNumberController = controller
    }

    private fun sendSignUpAnalytics() {
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTimeMillis
        // The event carries the previous sessionId, and sessionId is then set to "Sign-Up" for
        // whatever logs next.
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.signUpScreen(),
            AnalyticsTracker.sessionId,
            EventProperties()
                .putLong(AnalyticsEvents.timeSpent(), duration)
        )
        AnalyticsTracker.sessionId = "Sign-Up"
    }

    private fun submitPhoneNumber() {
        if(numberSubmitted) return
        phoneNumberController?.let {
            // A null result or an invalid number ends here without a request; first is the
            // validity flag, second carries the country code and third the number.
            val validationResult = it.validatePhoneNumber(false)?: return
            if (!validationResult.first) return

            if (!NetworkUtils.isInternetAvailable()) {
                ToastUtils.showToast(R.string.no_internet)
                return
            }

            binding.progressBar.visibility = View.VISIBLE
            // An empty country code is sent when the country data or its code is null.
            val countryCode = validationResult.second?.country_code ?: ""
            viewModel.sendPhoneOtp(countryCode, validationResult.third)
            numberSubmitted = true
        }
    }

    private fun handleNumberReceivedSuccess(events: OtpResultEvent) {
        ViewUtils.hide(binding.progressBar)
        numberSubmitted = false
        // The safe cast yields null for any other object type, so the message, number and phoneId
        // sent on can all be null.
        val response = events.`object` as? ValidateNumberResponse
        // A missing response passes null here.
        viewModel.applyServerUrls(response)
        ToastUtils.showMessage(response?.validateNumberData?.message)

        val number = response?.validateNumberData?.number
        val phoneId = response?.validateNumberData?.phoneId
        // Opens OTP entry in the "sign_in" mode with the number and phone id from the reply.
        activityNavigator.openEnterOtp(requireActivity(), number, phoneId, "sign_in")
    }

    private fun handleNumberReceivedFailure(events: OtpResultEvent) {
        // The failure event carries its message as a String; any other type makes this cast throw.
        ToastUtils.showMessage(events.`object` as String)
        ViewUtils.hide(binding.progressBar)
        numberSubmitted = false
    }

    private fun applyLoginBackground() {
        try {
            // If loading the drawable throws, the container falls back to a plain colour.
            binding.container.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_bg)
        } catch (e: Exception) {
            binding.container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_06))
        }
    }

    private fun bindClickListeners() {
        // The primary button submits, the secondary opens support, and the content row opens
        // language selection.
        binding.primaryButton.setOnClickListener {
            onSubmitClicked(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSupportClicked(it)
        }
        binding.contentBinding.root.setOnClickListener {
            navigateToLogin(it)
        }
    }

    private fun onSubmitClicked(view: View) {
        // Shows a toast and stops when there is no connection; otherwise it hands over to
        // submitPhoneNumber.
        if (!NetworkUtils.isInternetAvailable()) {
            ToastUtils.showToast(R.string.no_internet)
            return
        }
        submitPhoneNumber()
    }

    private fun onSupportClicked(view: View) {
        AppNavigator.openSupport(activity)
    }

    private fun navigateToLogin(it: View) {
        // Language selection is opened with "login" as its source.
        activityNavigator.openLanguageSelection(requireContext() , "login")
    }
}
