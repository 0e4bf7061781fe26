/*
 * Truecaller login: a shared profile's phone number is checked with libphonenumber and, if valid,
 * its national number and the profile are sent to the repository's loginWithTrueCaller.
 * handleLoginSignUpResponse then stores the sign-up flag and feeds the user data into the shared
 * consent flow, and requestOtp logs a signup-success or source event tagged with the Truecaller
 * source.
 */
package login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.AppComponentHolder
import app.common.ResultHolder
import app.consent2.BasicSuccessResponse
import app.extensions.ViewUtils
import analytics.SignupTracker
import analytics3.ReportStrings
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.user.data.model.UserDataResponse
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TrueCallerLoginViewModel : BaseLoginViewModel() {

    /**
     * Built once, on first use, from the application instance.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(LocoApplication.getInstance())
    }

    init {
        object : ITrueCallback {
            override fun onSuccessProfileShared(profile: TrueProfile) {
                try {
                    // The profile's country code is passed as the region for numbers without an
                    // international prefix; an unparsable number throws and ends in the catch.
                    val numberProto = phoneNumberUtil.parse(profile.phoneNumber, profile.countryCode)
                    if (phoneNumberUtil.isValidNumber(numberProto)) {
                        (loadingState as MutableLiveData<Boolean>).postValue(true)
                        // nationalNumber holds only the digits after the country calling code, as
                        // a Long turned into a string.
                        loginHttpApiService.loginWithTrueCaller(numberProto.nationalNumber.toString(), profile)
                    } else {
                        (errorMessage as MutableLiveData<String>).postValue(ViewUtils.getString(this, R.string.some_err_occ))
                    }
                } catch (e: Exception) {
                    (errorMessage as MutableLiveData<String>).postValue(ViewUtils.getString(this, R.string.some_err_occ))
                }
            }

            override fun onFailureProfileShared(error: TrueError) {}

            override fun onVerificationRequired(trueError: TrueError?) {}
        }
        // Injects the dependencies again after the base class init has already done so.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun isSignUp(): Boolean {
        return signUp
    }

    override fun requestOtp(loginId: String) {
        if (signUp) {
            SignupTracker.logSignupSuccess(
                loginId, ReportStrings.trueCallerLoginSource()
            )
        } else {
            SignupTracker.logSourceEvent(
                loginId, ReportStrings.trueCallerLoginSource()
            )
        }
    }

    private var signUp = false

    private class TrueCallerResponseCollector(
        private val viewModel: TrueCallerLoginViewModel
    ) : FlowCollector<ResultHolder<BasicSuccessResponse?>> {
        override suspend fun emit(value: ResultHolder<BasicSuccessResponse?>) {
            viewModel.handleResponseDataWrapper(value)
        }
    }

    fun handleLoginSignUpResponse(data: UserDataResponse?, isSignUp: Boolean) {
        // Stored before the consent flow starts, since session saving, the region step and
        // requestOtp all read it.
        signUp = isSignUp

        if (data == null) {
            showError(ViewUtils.getString(this, R.string.some_err_occ))
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                fetchConsentAgreement(data)
                    .collect(TrueCallerResponseCollector(this@TrueCallerLoginViewModel))
            }
        }
    }
}
