/*
 * Lets a screen check a password change and then submit it. The repository is field-injected from
 * the shared app component in init, so it is set before either method can run. changePassword
 * returns the repository's LiveData unchanged, and validatePasswords only delegates to
 * PasswordValidator.
 */
package app.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.password.PasswordRepository
import app.ui.PasswordValidator
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import javax.inject.Inject

class ChangePasswordViewModel : ViewModel() {

    @Inject
    lateinit var resetPasswordRepository: PasswordRepository

    init {
        AppComponentHolder.getInstance().appComponent().inject(this)
    }

    fun changePassword(
        loginId: String,
        password: String,
        currentPass: String
    ): LiveData<ResultHolder<ChangePasswordResponse>> = resetPasswordRepository.changePassword(
        loginId,
        password,
        currentPass
    )

    fun validatePasswords(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Boolean = PasswordValidator.validate(currentPassword, newPassword, confirmPassword)
}
