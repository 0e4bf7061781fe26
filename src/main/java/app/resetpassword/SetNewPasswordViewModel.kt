/*
 * Sends the final new password for a user. The repository is injected from the shared app
 * component in init, before resetPassword can be called. resetPassword returns the repository's
 * LiveData unchanged.
 */
package app.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.password.PasswordRepository
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class SetNewPasswordViewModel : ViewModel() {

    @Inject
    lateinit var resetPasswordRepository: PasswordRepository

    init {
        AppComponentHolder.getInstance().appComponent().inject(this)
    }

    fun resetPassword(
        userId: Int,
        password: String
    ):
            LiveData<ResultHolder<ResetPasswordResponse>> = resetPasswordRepository.resetPassword(userId, password)
}
