/*
 * Drives the one-time-code step. It requests a code through the repository and runs a 30-second
 * countdown whose callbacks the caller supplies. It also starts SMS Retriever listening and sends
 * the entered code to verifyAccount. The animator belongs to the ViewModel and outlives screen
 * rotations. onCleared stops it when the ViewModel is destroyed.
 */
package app.resetpassword

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.password.PasswordRepository
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import javax.inject.Inject

class OtpVerificationViewModel : ViewModel() {

    @Inject
    lateinit var resetPasswordRepository: PasswordRepository
    /**
     * Counts from 30 down to 0. With the linear interpolator and the 30000 ms duration set in
     * startTimer, the value drops by about one each second: for example, it is 15 at 15 s.
     */
    private val animator = ValueAnimator.ofInt(30, 0)

    init {
        AppComponentHolder.getInstance().appComponent().inject(this)
    }

    fun requestOtp(
        loginId: String?,
        primary: String?,
        secondary: String?
    ): LiveData<ResultHolder<ResetPasswordResponse>> = resetPasswordRepository.forgotPassword(loginId, primary, secondary)

    /**
     * Each call replaces the listeners from earlier calls, so only the latest set of callbacks
     * fires.
     */
    fun startTimer(animationListener: Animator.AnimatorListener, animatorUpdateListener: ValueAnimator.AnimatorUpdateListener) {
        animator.duration = 30000L
        animator.interpolator = LinearInterpolator()
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.addListener(animationListener)
        animator.addUpdateListener(animatorUpdateListener)
        animator.start()
    }

    fun startSmsListening(client: SmsRetrieverClient) {
        // The success handler does nothing, and a failure is only printed, so the caller is not
        // told whether listening started.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(::onSmsStarted)
        task.addOnFailureListener(::logException)
    }

    private fun logException(it: Exception) {
        it.printStackTrace()
    }

    private fun onSmsStarted(v: Void?) {}

    override fun onCleared() {
        cancelAnimation()
        super.onCleared()
    }

    private fun cancelAnimation() {
        // Update listeners are removed before end(), so the jump to 0 is not sent as an update.
        // Any AnimatorListener still added still receives the end callback.
        animator.removeAllUpdateListeners()
        animator.end()
    }

    fun verifyOtp(
        accountId: Int,
        otp: String
    ): LiveData<ResultHolder<ResetPasswordResponse>> = resetPasswordRepository.verifyAccount(accountId, otp)
}
