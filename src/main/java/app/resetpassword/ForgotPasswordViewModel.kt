/*
 * Checks the input for a forgotten-password request and then sends it. The repository is injected
 * in init from the shared app component. requestReset passes all three values to forgotPassword
 * unchanged and returns its LiveData. The screen is expected to call validateInput first.
 */
package app.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.password.PasswordRepository
import app.ui.PasswordValidator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class ForgotPasswordViewModel : ViewModel() {

    @Inject
    lateinit var resetPasswordRepository: PasswordRepository

    init {
        AppComponentHolder.getInstance().appComponent().inject(this)
    }

    fun requestReset(
        loginId: String?,
        primary: String?,
        secondary: String?
    ): LiveData<ResultHolder<ResetPasswordResponse>> = resetPasswordRepository.forgotPassword(loginId, primary, secondary)

    /**
     * With isEmail set, only loginId is checked, and a toast is shown when it fails. Otherwise
     * primary and secondary must both be non-blank, and failure is silent.
     */
    fun validateInput(loginId: String?, primary: String?, secondary: String?, isEmail: Boolean): Boolean {
        if (isEmail) {
            if (loginId.isNullOrBlank() || !PasswordValidator.isValid(loginId)) {
                ToastUtils.show(R.string.invalid_email)
                return false
            }
            return true
        }
        if (primary.isNullOrBlank() || secondary.isNullOrBlank()) {
            return false
        }
        return true
    }
}
