/*
 * Lets a user ask for a password reset using either an email address or a phone number, one at a
 * time. The emailMode flag picks the input: toggling it calls updateModeViews, which swaps the
 * visible field and clears the hidden one. Continue collects only the active input and lets the
 * view model validate it. Only then does it start the reset request and observe the result with
 * the view's lifecycle owner. On success the response data and the entered values are bundled for
 * the navigator to open the reset screen; on failure the error is toasted.
 */
package app.password

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.ResultHolder
import app.databinding.ForgotPasswordBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.resetpassword.ForgotPasswordViewModel
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse

class ForgotPasswordFragment : BaseFragment2() {

    private lateinit var binding: ForgotPasswordBinding

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Stays null until setupPhoneController runs in onViewCreated, which is why every use goes
     * through a safe call.
     */
    private var phoneNumberController: PhoneNumberController? = null
    private val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * False means phone mode. The flag is not written to savedInstanceState, so a recreated
     * fragment starts in phone mode again.
     */
    private var emailMode = false

    /**
     * Injection runs at construction, so activityNavigator is set before any lifecycle callback or
     * click handler can use it.
     */
    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun onFragmentViewInflated() = Unit

    override fun setViewId(): Int = 0

    override fun setupComponents() = Unit

    override fun getScreenName() = "Forgot Password"

    companion object {
        /**
         * The "source" value stored here is read in onViewCreated and copied into the bundle for
         * the next screen.
         */
        fun newInstance(source: String?): ForgotPasswordFragment = ForgotPasswordFragment().apply {
            arguments = Bundle().apply {
                putString("source", source)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before setupPhoneController, so the controller is still null here. With
        // emailMode false, only the email branch runs, and it does not touch the controller.
        updateModeViews()
        setupClickListeners()
        setupPhoneController()

        val source = arguments?.getString("source")
        // Only the exact string "profile" changes the header. A null or any other source keeps the
        // in-screen back arrow and heading.
        if (source == "profile") {
            (requireActivity() as? BaseActivity)?.setToolbarTitle(
                getString(R.string.title_forgot_password),
            )
            ViewUtils.hide(binding.backArrowIv)
            ViewUtils.hide(binding.forgotPwdHeading)
        }
    }

    fun setupClickListeners() {
        with(binding) {
            continueButton.setOnClickListener { onContinueClicked(it) }
            modeToggleButton.setOnClickListener { onToggleModeClicked(it) }
            backArrowIv.setOnClickListener { onBackClicked(it) }
        }
    }

    private fun setupPhoneController() {
        // Registering the controller as a lifecycle observer ties its callbacks to this fragment's
        // lifecycle.
        phoneNumberController = PhoneNumberController(
            childFragmentManager,
            null,
            null,
            R.string.enter_phone_number,
            binding.phoneLayout,
        ).also { lifecycle.addObserver(it) }
    }

    /**
     * emailMode true shows the email input and hides the phone widget.
     * Switching clears the field that becomes hidden, so stale input is never submitted.
     */
    private fun updateModeViews() {
        ViewUtils.setVisible(binding.phoneLayout.root, !emailMode)
        ViewUtils.setVisible(binding.inputLayout, emailMode)
        // The button label names the mode you would switch to: in email mode it offers phone, and
        // in phone mode it offers email.
        binding.modeToggleButton.text = if (emailMode) {
            phoneNumberController?.clearPhoneNumber()
            getString(R.string.continue_phone)
        } else {
            binding.emailInput.setText(null)
            getString(R.string.continue_email)
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private fun onContinueClicked(view: View) {
        val email: String?
        val phone: String?
        val countryCode: String?

        if (emailMode) {
            phone = null
            countryCode = null
            email = binding.emailInput.text.toString()
        } else {
            // An empty number does not pass; the view model's validation decides whether the
            // request goes out.
            val result = phoneNumberController?.validatePhoneNumber(false)
            email = null
            // The phone is kept only when the result exists and its first value is true; the third
            // value is the number and the second holds the country code. Otherwise both stay null,
            // and validateInput sees an empty phone.
            if (result != null && result.first) {
                phone = result.third
                countryCode = result.second?.country_code
            } else {
                phone = null
                countryCode = null
            }
        }

        // The button is disabled and the spinner shown only after validation passes. If
        // requestReset returns null, no observer is attached.
        if (viewModel.validateInput(email, countryCode, phone, emailMode)) {
            binding.continueButton.isEnabled = false
            ViewUtils.show(binding.progressBar)
            viewModel.requestReset(email, countryCode, phone)
                ?.observe(viewLifecycleOwner) { result ->
                    onResetResult(email, phone, countryCode, result)
                }
        }
    }

    private fun onResetResult(
        email: String?,
        phone: String?,
        countryCode: String?,
        result: ResultHolder<ResetPasswordResponse>,
    ) {
        // These controls are restored on every result, success or failure, undoing what
        // onContinueClicked set.
        binding.continueButton.isEnabled = true
        ViewUtils.hide(binding.progressBar)
        val body = result.value
        // A non-null value counts as success. Otherwise a toast appears only if the error is
        // non-null, so a result with neither just restores the controls.
        if (body != null) {
            // Carries both the server's user ID and phone and the values the user typed. In email
            // mode "phone_no" and "country_code" are null, and in phone mode "email_id" is null.
            val newBundle = Bundle().apply {
                putString("source", arguments?.getString("source"))
                putString("USER_ID", body.data?.userID)
                putString("PHONE", body.data?.phoneNumber)
                putString("email_id", email)
                putString("phone_no", phone)
                putString("country_code", countryCode)
            }
            // The mode string "verify_phone" is passed for email and phone requests alike.
            activityNavigator.openResetPassword(requireActivity(), "verify_phone", newBundle)
        } else {
            result.error?.let {
                ToastUtils.showToast(it.message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    private fun onToggleModeClicked(view: View) {
        emailMode = !emailMode
        updateModeViews()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }
}
