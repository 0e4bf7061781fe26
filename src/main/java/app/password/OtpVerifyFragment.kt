/*
 * Runs the code-entry step of a password reset or account verification flow. The factory stores
 * the user id, destination and contact fields as arguments, and later calls read them back by the
 * same keys. When the view is created, the fragment wires its listeners, starts a countdown
 * through the view model and starts SMS listening. Verification runs when a code arrives over the
 * event bus or when the field reaches four characters. Success opens the reset password screen,
 * and each successful resend restarts the countdown and the SMS listening.
 */
package app.password

import javax.inject.Inject

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import app.databinding.FragmentVerifyOtpBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.show
import app.extensions.unregisterEventBus
import app.common.ResultHolder
import app.navigation2.AppNavigator
import app.resetpassword.OtpVerificationViewModel
import assetinput.ToastUtils
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtpVerifyFragment : BaseFragment2() {
    private val viewModel: OtpVerificationViewModel by viewModels()

    @Inject
    lateinit var activityNavigator: AppNavigator
    private lateinit var binding: FragmentVerifyOtpBinding
    /**
     * Counts resend taps, including ones whose request fails; it is read only when a countdown
     * ends.
     */
    private var resendCount: Int = 0


    /**
     * The keys written here must match the ones read in onViewCreated, onResendClicked, verifyOtp
     * and onVerifyResult; "PHONE" holds otpSendTo, not phoneNumber.
     */
    companion object Factory {
        fun newInstance(
            source: String?,
            userIdForPhone: String?,
            otpSendTo: String?,
            emailId: String?,
            phoneNumber: String?,
            countryCode: String?
        ): OtpVerifyFragment {
            return OtpVerifyFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("USER_ID", userIdForPhone)
                    putString("PHONE", otpSendTo)
                    putString("email_id", emailId)
                    putString("phone_no", phoneNumber)
                    putString("country_code", countryCode)
                }
            }
        }
    }

    /**
     * Injection runs in the constructor, so activityNavigator is set before any lifecycle callback
     * can use it.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVerifyOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return "Verify Password"
    }

    override fun setupComponents() {

    }

    override fun setViewId(): Int {
        return 0
    }

    override fun onFragmentViewInflated() {

    }

    /**
     * Registration is tied to onStart and onStop, so parseOTP receives codes only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        startResendTimer()
        startSmsRetriever()
        // Only the "profile" source retitles the host toolbar and hides the back arrow and
        // heading; other sources keep the default layout.
        if (arguments?.getString("source") == "profile") {
            (requireActivity() as? BaseActivity)?.apply {
                setToolbarTitle(getString(R.string.verify_account))
            }
            hide(binding.backArrowIv)
            hide(binding.verifyAccHeading)
        }
        arguments?.getString("PHONE")
            ?.let { binding.enterOtpText.text = String.format(getString(R.string.enter_otp_to), it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun parseOTP(messageEvent: MessageEvent) {
        // Setting the text fires the TextWatcher, so a four-character code from the SMS starts
        // verification with no tap; the cast throws if the payload is not a String.
        if (messageEvent.message == "read_otp") {
            // Update OTP field here
            binding.etOtp.setText(messageEvent.`object` as String)
        }
    }

    fun setupListeners() {
        binding.btnVerify.setOnClickListener { onVerifyClicked(it) }
        binding.resendText.setOnClickListener { onResendClicked(it) }
        binding.backArrowIv.setOnClickListener { onBackClicked(it) }
        binding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Verification fires on every change that leaves exactly four characters, so
                // editing one digit of a full code verifies again.
                if (s?.length == 4) {
                    verifyOtp()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onVerifyClicked(v: View) {
        // The button ignores taps unless exactly four characters are present, matching the
        // TextWatcher rule.
        if (binding.etOtp.text?.length == 4)
            verifyOtp()
    }

    private fun onResendClicked(v: View) {
        resendCount++
        show(binding.progressBar)
        // requestOtp can return null, in which case nothing observes and the progress bar shown
        // above stays visible.
        viewModel.requestOtp(
            arguments?.getString("email_id"),
            arguments?.getString("country_code"),
            arguments?.getString("phone_no")
        )?.observe(viewLifecycleOwner) { result ->
            onResendResult(result)
        }
    }

    private fun onResendResult(result: ResultHolder<ResetPasswordResponse>) {
        hide(binding.progressBar)
        // The countdown and SMS listening restart only on success; a failed resend leaves the
        // resend link showing.
        result.value?.let {
            startResendTimer()
            startSmsRetriever()
        }
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun startSmsRetriever() {
        viewModel.startSmsListening(SmsRetriever.getClient(requireContext()))
    }

    private fun startResendTimer() {
        viewModel.startTimer(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                hide(binding.resendText)
                show(binding.otpTimer)
            }

            override fun onAnimationEnd(animation: Animator) {
                hide(binding.otpTimer)
                show(binding.resendText)
                // Example: the first countdown ends with a count of 0, and after one resend the
                // next ends with 1, both leaving the link active; once a second resend has been
                // tapped, the next countdown end turns the link grey.
                if (resendCount >= 2) {
                    binding.resendText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.smalltext_lightgrey_54
                        )
                    )
                    // Clearing the listener makes the disable permanent for this view; no code
                    // path sets it again.
                    binding.resendText.setOnClickListener(null)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}


        },
            ValueAnimator.AnimatorUpdateListener { updateTimerText(it) }
        )
    }

    /**
     * The animator can tick after the view is gone, so the text is written only when isSafe()
     * returns true.
     */
    private fun updateTimerText(it: ValueAnimator) {
        if (isSafe()) binding.otpTimer.text =
            String.format(requireContext().getString(R.string.request_in), it.animatedValue)
    }


    private fun verifyOtp() {
        // USER_ID must be a numeric string; a missing value fails the cast and a non-numeric value
        // fails toInt, both by throwing.
        val userId = arguments?.getString("USER_ID")?.toInt() as Int
        // The button stays disabled until onVerifyResult runs, which blocks duplicate taps while a
        // request is pending.
        binding.btnVerify.isEnabled = false
        show(binding.progressBar)
        viewModel.verifyOtp(userId, binding.etOtp.text.toString()).observe(viewLifecycleOwner) {
            onVerifyResult(it)
        }
    }

    private fun onVerifyResult(result: ResultHolder<ResetPasswordResponse>) {
        binding.btnVerify.isEnabled = true
        hide(binding.progressBar)
        // On success, only source and USER_ID go forward, under the same keys this fragment was
        // created with.
        result.value?.let {
            val bundle = Bundle().apply {
                putString("source", arguments?.getString("source"))
                putString("USER_ID", arguments?.getString("USER_ID"))
            }
            activityNavigator.openResetPassword(requireActivity(), "reset_password", bundle)
        } ?: run {
            // When the result carries neither a value nor an error, the only visible change is the
            // re-enabled button and the hidden progress bar.
            result.error?.let { ToastUtils.showToast(it.message) }
        }
    }

}
