package app.password

import account.LogoutDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.ResultHolder
import app.databinding.ChangePasswordBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.resetpassword.ChangePasswordViewModel
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import javax.inject.Inject
import preferences.PreferenceManager

/**
 * Screen for changing the logged-in user's password.
 * - Uses ChangePasswordViewModel for validation and the API call
 */
class ChangePasswordFragment : BaseFragment2() {

    private lateinit var binding: ChangePasswordBinding

    @Inject lateinit var activityNavigator: AppNavigator
    
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up dependency injection
        setupComponents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up click listeners
        setupClickListeners()
        
        // Set the toolbar title when opened from the profile screen
        val source = arguments?.getString("source")
        // Only the "profile" source sets the title. It also needs a BaseActivity host, otherwise
        // the title is left as it is.
        if (source == "profile") {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                activity.setToolbarTitle(getString(R.string.change_password))
            }
        }
    }

    override fun setupComponents() {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun getScreenName(): String = "Change Password"
    override fun setViewId(): Int = 0

    /**
     * Sets up click listeners for UI elements
     * Uses View Binding for type-safe view access
     */
    private fun setupClickListeners() {
        with(binding) {
            forgotPassword.setOnClickListener { onForgotPasswordClick(it) }
            imgShowCurrentPass.setOnClickListener { toggleCurrentPasswordVisibility(it) }
            imgShowPassword.setOnClickListener { togglePasswordVisibility(it) }
            imgShowConfirmPass.setOnClickListener { toggleConfirmPasswordVisibility(it) }
            submitButton.setOnClickListener { onSubmitClick(it) }
            backButton.setOnClickListener { onBackClick(it) }
        }
    }

    /**
     * Toggles password visibility for new password field
     */
    private fun togglePasswordVisibility(view: View) {
        ViewUtils.togglePasswordVisibility(binding.password, binding.imgShowPassword)
    }

    /**
     * Toggles password visibility for confirm password field
     */
    private fun toggleConfirmPasswordVisibility(view: View) {
        ViewUtils.togglePasswordVisibility(binding.confirmPassword, binding.imgShowConfirmPass)
    }

    /**
     * Toggles password visibility for current password field
     */
    private fun toggleCurrentPasswordVisibility(view: View) {
        ViewUtils.togglePasswordVisibility(binding.currPassword, binding.imgShowCurrentPass)
    }

    /**
     * Handles forgot password navigation, passing on this fragment's arguments
     */
    private fun onForgotPasswordClick(view: View) {
        // requireArguments throws if the fragment was made without arguments. newInstance always
        // supplies them.
        activityNavigator.openResetPassword(
            requireActivity(),
            "forgot_password",
            requireArguments()
        )
    }

    /**
     * Handles submit button click using ViewModel
     * - Validates input using ViewModel
     * - Calls API through ViewModel
     */
    private fun onSubmitClick(view: View) {
        val username = PreferenceManager.instance.getString("username", "")
        // Nothing is sent unless a stored username exists and all three fields pass validation. A
        // missing username makes the tap do nothing, with no message.
        if (!username.isNullOrEmpty() && 
            viewModel.validatePasswords(binding.currPassword.text.toString(), 
                                      binding.password.text.toString(), 
                                      binding.confirmPassword.text.toString())) {

            // The button is disabled while the request runs, which stops double submits. It is
            // enabled again only when a result arrives. If no result is ever posted, the button
            // stays disabled.
            binding.submitButton.isEnabled = false
            ViewUtils.showView(binding.progressBar)

            // Delegate to ViewModel for password change
            val resultLiveData = viewModel.changePassword(
                username,
                binding.password.text.toString(),
                binding.currPassword.text.toString()
            )

            // Observe the result
            resultLiveData.observe(viewLifecycleOwner) { result ->
                onChangePasswordResult(result)
            }
        }
    }

    /**
     * Processes change password result from ViewModel
     * Handles success and error cases
     */
    private fun onChangePasswordResult(result: ResultHolder<ChangePasswordResponse>) {
        binding.submitButton.isEnabled = true
        ViewUtils.hideView(binding.progressBar)

        when {
            // A value counts as success before error is checked. If both are set, success wins.
            result.value != null -> {
                // Success - show logout dialog
                val source = requireArguments().getString("source") ?: ""
                LogoutDialog.newInstance(source)
                    .show(childFragmentManager, "success_change_password_dialog_tag")
            }
            result.error != null -> {
                // Error - show toast
                ToastUtils.showToast(result.error!!.message)
            }
        }
    }

    /**
     * Handles back button click
     */
    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Factory method for creating ChangePasswordFragment
     */
    companion object Factory {
        /**
         * Creates ChangePasswordFragment with the given source argument
         * 
         * @param source Screen that opened this fragment (e.g., "profile")
         */
        fun newInstance(source: String?): ChangePasswordFragment {
            // The source is stored under "source", the same key read in onViewCreated and after a
            // successful change. A null source is stored as null.
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                }
            }
        }
    }
}
