/*
 * Sets a new password for the account whose ID arrives as the "USER_ID" argument. Submit first
 * checks that both password fields match, then disables the button, shows the spinner and observes
 * viewModel.resetPassword. onResetPasswordResult restores those controls. On success it shows
 * LogoutDialog with the source and stores the returned user ID; on failure it toasts the error. A
 * "profile" source moves the title to the activity toolbar and hides the in-screen back arrow and
 * heading.
 */
package app.password

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.ResultHolder
import app.databinding.ResetPasswordBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.prefs.PreferenceStore
import app.resetpassword.SetNewPasswordViewModel
import app.ui.PasswordValidator
import assetinput.ToastUtils
import account.LogoutDialog
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import dagger.Lazy

class ResetPasswordFragment : BaseFragment2() {

    private lateinit var binding: ResetPasswordBinding

    /**
     * Lazy delays creating the store until get() is called, which happens only after a successful
     * reset.
     */
    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    private val viewModel: SetNewPasswordViewModel by viewModels()

    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun setupComponents() = Unit

    override fun getScreenName() = "Reset Password"

    companion object {
        fun newInstance(source: String?, userId: String?): ResetPasswordFragment =
            ResetPasswordFragment().apply {
                // These keys are the ones onViewCreated and onSubmitClicked read back.
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("USER_ID", userId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // setupComponents is a no-op here, so this call has no effect.
        setupComponents()

        val source = arguments?.getString("source")
        if (source == "profile") {
            (requireActivity() as? BaseActivity)?.setToolbarTitle(
                getString(R.string.reset_password),
            )
            ViewUtils.hide(binding.backArrowIv)
            ViewUtils.hide(binding.resetPwdHeading)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            imgShowPass.setOnClickListener { onTogglePasswordClicked(it) }
            imgShowConfirmPass.setOnClickListener { onToggleConfirmPasswordClicked(it) }
            submitButton.setOnClickListener { onSubmitClicked(it) }
            backArrowIv.setOnClickListener { onHeaderBackClicked(it) }
            footerBackButton.setOnClickListener { onFooterBackClicked(it) }
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private fun onTogglePasswordClicked(view: View) {
        // Each eye icon toggles visibility only for its own field.
        ViewUtils.togglePasswordVisibility(binding.password, binding.imgShowPass)
    }

    private fun onToggleConfirmPasswordClicked(view: View) {
        ViewUtils.togglePasswordVisibility(binding.confirmPassword, binding.imgShowConfirmPass)
    }

    private fun onSubmitClicked(view: View) {
        // The only check here is that the two fields match. PasswordValidator decides what counts
        // as a match.
        val isValid = PasswordValidator.passwordsMatch(
            binding.password.text.toString(),
            binding.confirmPassword.text.toString(),
        )
        if (isValid) {
            ViewUtils.show(binding.progressBar)
            binding.submitButton.isEnabled = false
            // The ID is stored in the arguments as a string and converted to Int for the view
            // model.
            val userId = arguments?.getString("USER_ID")?.toInt()!!
            viewModel.resetPassword(userId, binding.password.text.toString())
                .observe(viewLifecycleOwner, ::onResetPasswordResult)
        }
    }

    private fun onResetPasswordResult(result: ResultHolder<ResetPasswordResponse>) {
        ViewUtils.hide(binding.progressBar)
        binding.submitButton.isEnabled = true
        val body = result.value
        if (body != null) {
            val opensFrom = requireArguments().getString("source").orEmpty()
            // The dialog gets the same source this screen was opened with.
            LogoutDialog.newInstance(opensFrom)
                .show(childFragmentManager, "success_change_password_dialog_tag")
            // If the response has no user ID, 0 is written under "user_id"; for example, a null
            // data object stores 0.
            sharedPref.get().putInt("user_id", body.data?.userID?.toInt() ?: 0)
        } else {
            // The error message is passed as is, with no fallback string.
            result.error?.let { ToastUtils.showToast(it.message) }
        }
    }

    private fun onHeaderBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * The footer button does the same thing as the header back arrow.
     */
    private fun onFooterBackClicked(view: View) {
        requireActivity().onBackPressed()
    }
}
