/*
 * Lets the user enter a four-character SMS code for the phone number and phone id passed in the
 * arguments, and submits it as soon as four characters are present. Verification results arrive on
 * the event bus as OtpResultEvent, while the view model's LiveData drives the progress bar, error
 * toasts and the final navigation. The "source" argument picks the layout, the change-number
 * action, the resend request and what happens after success. The event bus is only registered
 * between onStart and onStop, and the SMS Retriever is started on every resume and on every
 * resend.
 */
package app.login

import javax.inject.Inject

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.common.ServerConfig
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import app.ui.KeyboardHelper
import app.ui.PermissionHelper
import assetinput.ToastUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.BaseFragmentContainerActivity
import com.ixlevio.user.login.model.SignInOtpResponse
import com.ixlevio.common.eventbus.MessageEvent
import login.viewmodel.EnterOtpViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterOtpFragment : BaseFragment2() {

    init {
        // Injection runs in the constructor, so activityNavigator is set before any lifecycle
        // callback or click handler uses it.
        AppComponentHolder.getInstance().activityLoginFragmentComponent.inject(this)
    }

    @Inject
    lateinit var activityNavigator: AppNavigator

    private lateinit var numberText: TextView

    lateinit var etOtp: EditText

    private lateinit var changeNumber: TextView

    lateinit var progressBar: ProgressBar

    lateinit var resendSms: TextView

    lateinit var time: TextView

    private var otpSigningSubRootCl: ConstraintLayout? = null

    private val viewModel: EnterOtpViewModel by viewModels()

    /**
     * Assigned in onFragmentViewInflated; the click handlers and verifyEvents read it, so they
     * rely on the view having been inflated first.
     */
    lateinit var source: String

    /**
     * Set in onStart and read in onStop, so the tracked duration covers one started period of the
     * screen.
     */
    private var startTimeMillis: Long = 0

    companion object {
        /**
         * The keys "number", "phone_id" and "source" must match the keys read back in setViewId,
         * onFragmentViewInflated, requestOtp and the text watcher.
         */
        fun newInstance(
            phoneNumber: String,
            phoneId: Long,
            source: String
        ): EnterOtpFragment {
            val bundle = Bundle()
            bundle.putString("number", phoneNumber)
            bundle.putLong("phone_id", phoneId)
            bundle.putString("source", source)

            val fragment = EnterOtpFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private fun observeErrorMessages() = viewModel.errorMessage.observe(this) {
        showErrorToast(it)
    }

    private fun showErrorToast(it: String) = ToastUtils.showToast(it)

    private fun observeLoading() {
        viewModel.loadingState.observe(this) {
            updateLoading(it)
        }
    }

    private fun updateLoading(it: Boolean) {
        ViewUtils.setVisible(progressBar, it)
    }

    private fun observeLoginSuccess() {
        viewModel.successState.observe(this) {
            handleLoginSuccess(it)
        }
    }

    /**
     * Navigation happens only for true and only when no permissions still need requesting. In that
     * case the splash is restarted and this activity is finished; otherwise the fragment stays
     * where it is.
     */
    private fun handleLoginSuccess(it: Boolean) {
        if (it) {
            if (!PermissionHelper.shouldRequestPermissions(
                    requireActivity()
                )
            ) {
                activityNavigator.restartSplash(requireActivity())
                requireActivity().finish()
            }
        }
    }

    /**
     * The observers are attached here with the fragment as owner, so updates from the view model
     * can already arrive before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeErrorMessages()
        observeLoading()
        observeLoginSuccess()
    }

    /**
     * Only "read_otp" messages are handled. Setting the text fires the watcher below, so a
     * four-character code read from the SMS is submitted without any typing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseOTP(event: MessageEvent) {
        if (event.message == "read_otp") {
            val otpCommonString = event.`object` as String
            etOtp.setText(otpCommonString)
        }
    }

    private fun initViews() {
        numberText = requireView().findViewById(R.id.number_text)
        etOtp = requireView().findViewById(R.id.et_otp)
        changeNumber = requireView().findViewById(R.id.change_number)
        progressBar = requireView().findViewById(R.id.progress_bar)
        resendSms = requireView().findViewById(R.id.resend_sms)
        time = requireView().findViewById(R.id.time)
        otpSigningSubRootCl = requireView().findViewById(R.id.otp_signing_sub_root_cl)
    }

    override fun onFragmentViewInflated() {
        initViews()
        // A missing source becomes an empty string, which falls into the else branch of every when
        // on source.
        source = requireArguments().getString("source") ?: ""
        configureChangeNumber()
        changeNumber.setOnClickListener { onChangeNumberClicked(it) }
        resendSms.setOnClickListener { onResendClicked(it) }
        (requireActivity() as BaseFragmentContainerActivity).setToolbarTitle(
            resources.getString(R.string.enter_otp)
        )
        KeyboardHelper.showKeyboard(context, etOtp)
        numberText.text = arguments?.getString("number")

        etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Verification fires on each change that leaves exactly four characters. Typing the
            // fourth digit submits the code; a fifth digit, or deleting back to three, sends
            // nothing.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.length == 4) {
                    ViewUtils.show(progressBar)
                    viewModel.verifyOtp(arguments?.getLong("phone_id"), etOtp.text.toString())
                }
            }
        })
        // Fall back to a plain colour if the background drawable can't be loaded
        try {
            otpSigningSubRootCl?.background = ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_login_bg
            )
        } catch (ex: Exception) {
            otpSigningSubRootCl?.setBackgroundColor(ContextCompat.getColor(requireContext(),
                R.color.primary_06
            ))
        }
    }

    /**
     * The layout is picked from the raw argument. For example, "sign_in" and "forgot_sign_in" get
     * the sign-in layout, while "verify" or a missing value (nullable equals gives false) gets the
     * default one.
     */
    override fun setViewId(): Int {
        var layout = R.layout.fragment_enter_otp
        if (arguments?.getString("source").equals("sign_in") || arguments?.getString(
                "source"
            ).equals("forgot_sign_in")
        ) {
            layout = R.layout.fragment_enter_otp_signin
        }
        return layout
    }

    override fun setupComponents() {
    }

    /**
     * The retriever is started again on each resume, which keeps listening for the SMS after the
     * user returns to the screen.
     */
    override fun onResume() {
        super.onResume()
        startSmsRetriever()
    }


    /**
     * For sign_in, the screen goes back (only when isSafe) and the server config is reset. Any
     * other source opens phone verification in a new screen and finishes this activity.
     */
    private fun onChangeNumberClicked(view: View) {
        when (source) {
            "sign_in" -> {
                if (isSafe) requireActivity().onBackPressed()
                ServerConfig.getInstance().resetServerIfNeeded()
            }
            else -> {
                activityNavigator.openVerifyPhone(requireActivity())
                requireActivity().finish()
            }
        }
    }

    /**
     * With a connection, a new code is requested, the retriever is restarted to catch its SMS, and
     * the button is locked by the countdown. With no connection, only a toast is shown.
     */
    private fun onResendClicked(view: View) {
        if (NetworkUtils.isConnected()) {
            requestOtp()
            startSmsRetriever()
            startResendTimer()
        } else {
            ToastUtils.showToast(R.string.no_internet)
        }
    }

    /**
     * For forgot_sign_in the view model's sendOtp is used; every other source uses resendOtp. Both
     * receive the phone id from the arguments.
     */
    private fun requestOtp() {
        when (source) {
            "forgot_sign_in" -> {
                viewModel.sendOtp(arguments?.getLong("phone_id"))
            }
            else -> {
                viewModel.resendOtp(arguments?.getLong("phone_id"))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpResultEvent) {
        when (events.message) {
            OtpResultEvent.VERIFY_SUCCESS -> {
                when (source) {
                    "sign_in",
                    "forgot_sign_in"
                    -> {
                        (events.`object` as? SignInOtpResponse)?.let {
                            viewModel.handleSignInResponse(it)
                        }
                    }
                    else -> {
                        ToastUtils.showToast(R.string.number_verified_successfully)
                        ViewUtils.hide(progressBar)
                        activity?.finish()
                    }
                }
                AnalyticsTracker.logEvent("login_success",
                    EventProperties().putString("Source",
                        "Phone_number"
                    ), AnalyticsTracker.AnalyticsService.FIREBASE
                )
            }
            OtpResultEvent.VERIFY_FAILURE -> {
                ViewUtils.hide(progressBar)
                ToastUtils.showToast(events.`object` as String)

                AnalyticsTracker.logEvent("login_failed",
                    EventProperties().putString("Source",
                        "Phone_number"
                    ), AnalyticsTracker.AnalyticsService.FIREBASE
                )
            }
        }
    }

    private fun configureChangeNumber() {
        // In the forgot flow the number cannot be changed, so the link is hidden.
        if (source == "forgot_sign_in") {
            ViewUtils.hide(changeNumber)
            numberText.text = arguments?.getString("number")
        }
    }

    private fun startResendTimer() {

        // The value falls linearly from 0.6 to 0.0 over 60000 ms. Halfway through, 0.3 is shown as
        // "0.30". Resend is disabled at the start and enabled again, with the label hidden, at the
        // end; cancel changes nothing.
        ValueAnimator.ofFloat(0.6f, 0.0f).apply {
            duration = 60000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    //nothing to do
                }

                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.hide(time)
                    resendSms.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    //nothing to do
                }

                override fun onAnimationStart(animation: Animator) {
                    resendSms.isEnabled = false
                    ViewUtils.show(time)
                }

            })
            addUpdateListener {
                time.text = "%02.02f".format(it.animatedValue)
            }

            start()
        }


    }

    private fun startSmsRetriever() {
        // This starts the Play services SMS Retriever, which delivers a matching SMS by broadcast
        // rather than to these listeners. A start failure is only printed.
        val client = SmsRetriever.getClient(requireContext())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            // Successfully started retriever, expect broadcast intent
        }

        task.addOnFailureListener {
            // Failed to start retriever, inspect Exception for more details
            it.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means OTP results and read_otp
        // messages are only received while the fragment is started.
        ViewUtils.registerEventBus(this)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
        trackOtpDuration()
    }

    private fun trackOtpDuration() {
        // The duration is the time from onStart to now. It is logged under the current session id,
        // and then the session id is set to "OTP" for the events that follow.
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.OTP_DURATION_TIME,
            AnalyticsTracker.sessionId,
            EventProperties().putLong(AnalyticsEvents.DURATION,
                System.currentTimeMillis() - startTimeMillis
            )
        )
        AnalyticsTracker.sessionId = "OTP"
    }

    /**
     * A null screen name is returned here.
     */
    override fun getScreenName(): String? = null

}
