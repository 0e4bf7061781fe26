/*
 * OTP view model: sendOtp, verifyOtp and resendOtp pass the number straight to the login
 * repository, and handleSignInResponse takes the resulting sign-in data into the shared consent
 * flow. The sign-up flag from that response drives session saving, the region step and which
 * analytics event requestOtp logs.
 */
package login.viewmodel

import analytics.SignupTracker
import analytics3.ReportStrings
import androidx.lifecycle.viewModelScope
import app.common.ResultHolder
import app.consent2.BasicSuccessResponse
import app.extensions.ViewUtils
import com.ixlevio.R
import com.ixlevio.user.login.model.SignInOtpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EnterOtpViewModel : BaseLoginViewModel() {
    private var isSignUp = false


    fun handleSignInResponse(response: SignInOtpResponse) {
        // Set first because fetchConsentAgreement reads isSignUp() when saving the session and
        // again in requestOtp.
        isSignUp = response.isSignUp

        val userData = response.userDataResponse
        if (userData == null) {
            showError(ViewUtils.getString(this, R.string.some_err_occ))
        } else {
            // Runs on Dispatchers.Default, and each emitted result is handed to
            // handleResponseDataWrapper, whose LiveData updates use postValue.
            viewModelScope.launch(Dispatchers.Default) {
                fetchConsentAgreement(userData)
                    .collect(EnterOtpResponseCollector(this@EnterOtpViewModel))
            }
        }
    }

    fun sendOtp(mobileNumber: Long?) {
        loginHttpApiService.sendOtp(mobileNumber)
    }

    fun verifyOtp(mobileNumber: Long?, otp: String) {
        loginHttpApiService.validateOtp(mobileNumber, otp)
    }

    fun resendOtp(mobileNumber: Long?) {
        loginHttpApiService.resendOtp(mobileNumber)
    }

    override fun isSignUp(): Boolean {
       return isSignUp
    }

    /**
     * Sign-ups log a signup success and logins a source event, both tagged with the OTP login
     * source.
     */
    override fun requestOtp(loginId: String) {
        if(isSignUp)
        {
            SignupTracker.logSignupSuccess(loginId, ReportStrings.otpLoginSource())
        }
        else{
            SignupTracker.logSourceEvent(loginId, ReportStrings.otpLoginSource())
        }
    }

    private class EnterOtpResponseCollector(
        private val viewModel: EnterOtpViewModel
    ) : FlowCollector<ResultHolder<BasicSuccessResponse?>> {
        override suspend fun emit(value: ResultHolder<BasicSuccessResponse?>) {
            viewModel.handleResponseDataWrapper(value)
        }
    }
}
