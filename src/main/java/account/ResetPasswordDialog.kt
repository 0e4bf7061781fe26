/*
 * Shows a dialog that cannot be dismissed by an outside touch, with two buttons. Continue passes
 * the stored user id to the change-password view model's repository and then dismisses. Cancel
 * only dismisses. The binding is inflated in onCreate, before the view exists, so
 * inflateContentView and the listeners set in onCreateView work on the same instance.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.DialogLogoutChangePasswordBinding
import app.resetpassword.ChangePasswordViewModel
import com.ixlevio.R
import dialog2.BaseDialogFragment
import preferences.PreferenceManager

/**
 * Shown on the profile after a password change: continue logs out the account's other sessions,
 * cancel keeps them.
 */
class ResetPasswordDialog : BaseDialogFragment() {

    /**
     * viewModels() scopes this to the fragment, so it lives only as long as the dialog does.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    private lateinit var binding: DialogLogoutChangePasswordBinding

    override fun getLayoutResId() = R.layout.dialog_logout_change_password

    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogLogoutChangePasswordBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.cancelText.setOnClickListener { dismiss() }
        binding.continueButton.setOnClickListener(::onContinueClick)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onContinueClick(view: View) {
        // A user id missing from preferences reads as the default 0, which is passed on unchanged.
        val userId = PreferenceManager.getInstance().getInt("user_id", 0)
        viewModel.resetPasswordRepository.logoutAccount(userId)
        dismiss()
    }
}
