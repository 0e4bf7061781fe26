/*
 * Every request is enqueued with an EventCallback bound to a fixed success and failure message,
 * and subscribers tell replies apart only by that message. Login, number validation and the token
 * check go through the unauthenticated client, while adding a number and the OTP calls use the
 * authenticated one. Two callbacks write preferences before the event is posted, so a subscriber
 * reacting to the event already reads the stored values. fetchCluster is the exception: it answers
 * through a function argument instead of the bus.
 */
package app.login

import api.ApiService
import api.CommonApi
import app.common.ServerConfig
import app.user.UserSession
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.data.model.AddNumberResponse
import com.ixlevio.user.data.model.ValidateNumberResponse
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginResponseData
import com.ixlevio.user.login.model.SignInOtpResponse
import com.ixlevio.user.login.model.TrueCallerLoginModel
import com.truecaller.android.sdk.TrueProfile
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import preferences.PreferenceManager
import retrofit2.Call
import retrofit2.Response

/**
 * Login, phone number and OTP requests. Each answer is posted on the bus as an [OtpResultEvent]:
 * the body on success, the error text on failure.
 */
class LoginRepository @Inject constructor(
    private val httpApiService: ApiService,
    private val unAuthHttpApiService: CommonApi
) {

    /**
     * Posts "login_success" with the response body, which is null when the body is empty, or
     * "login_failure" with the error text, which is what LoginFragment listens for.
     */
    fun login(credentials: Credentials) {
        unAuthHttpApiService.loginWithEmail(credentials)
            .enqueue(EventCallback<LoginResponseData>("login_success", "login_failure"))
    }

    fun loginWithTrueCaller(phoneNumber: String, profile: TrueProfile) {
        // From the profile only the country code is sent, alongside the phone number passed in.
        unAuthHttpApiService.loginWithTrueCaller(TrueCallerLoginModel(phoneNumber, profile.countryCode))
            .enqueue(EventCallback<LoginResponseData>("TRUECALLER_LOGIN_SUCCESS", "TRUECALLER_LOGIN_FAILURE"))
    }

    fun validateNumber(countryCode: String, phoneNumber: String) {
        unAuthHttpApiService.loginWithPhone(countryCode, phoneNumber)
            .enqueue(EventCallback<ValidateNumberResponse>("number_received_success", "number_received_failure"))
    }

    /** Adds a number to the signed-in user; the OTP for it is sent by the server. */
    fun addNumber(isPrimary: Boolean, countryCode: String, phoneNumber: String) {
        httpApiService.addPhoneNumber(isPrimary, countryCode, phoneNumber)
            .enqueue(object : EventCallback<AddNumberResponse>("number_added_success", "number_added_failure") {
                // The id and number are stored before the success event is posted. A missing id is
                // stored as 0, and with no body nothing is stored but the event still goes out.
                override fun handleSuccess(call: Call<AddNumberResponse>, response: Response<AddNumberResponse>?) {
                    // The saved number and id make the next verification send an OTP to it.
                    response?.body()?.let {
                        PreferenceManager.getInstance()?.putLong("user_phone_id", it.id ?: 0L)
                        PreferenceManager.getInstance()?.putString("user_number", it.number)
                    }
                    super.handleSuccess(call, response)
                }
            })
    }

    /**
     * sendOtp and resendOtp post the same pair of messages, so a subscriber cannot tell which
     * request answered.
     */
    fun sendOtp(phoneId: Long?) {
        httpApiService.sendPhoneOtp(phoneId)
            .enqueue(EventCallback<AddNumberResponse>("otp_request_sent_success", "otp_request_sent_failure"))
    }

    fun resendOtp(phoneId: Long?) {
        httpApiService.resendPhoneOtp(phoneId)
            .enqueue(EventCallback<AddNumberResponse>("otp_request_sent_success", "otp_request_sent_failure"))
    }

    fun validateOtp(phoneId: Long?, otp: String) {
        httpApiService.validatePhoneOtp(phoneId, otp)
            .enqueue(object : EventCallback<SignInOtpResponse>(OtpResultEvent.VERIFY_SUCCESS, OtpResultEvent.VERIFY_FAILURE) {
                override fun handleSuccess(call: Call<SignInOtpResponse>, response: Response<SignInOtpResponse>?) {
                    // The verified flag is set before the event is posted, so subscribers already
                    // read it as true.
                    PreferenceManager.getInstance()?.putBoolean("is_phone_no_verified", true)
                    super.handleSuccess(call, response)
                }
            })
    }

    /**
     * Asks which cluster serves the signed-in user and points the app at it. [onResult] gets false
     * when no cluster comes back.
     */
    fun fetchCluster(onResult: (Boolean) -> Unit) {
        unAuthHttpApiService.validateToken(UserSession.PREFS.authToken ?: "")
            .enqueue(object : ServiceCallback<LoginResponseData>() {
                override fun handleFailure(call: Call<LoginResponseData>, error: Throwable) {
                    onResult(false)
                }

                override fun handleSuccess(call: Call<LoginResponseData>, response: Response<LoginResponseData>?) {
                    val data = response?.body()
                    val clusterUrl = data?.clusterUrl
                    // A missing or empty cluster URL answers false and leaves the server config
                    // untouched.
                    if (clusterUrl.isNullOrEmpty()) {
                        onResult(false)
                        return
                    }
                    // The endpoint is always replaced, while the socket and web URLs are replaced
                    // only when the reply carries them, otherwise the old values stay.
                    // reloadComponents runs after all three, and onResult(true) runs only after
                    // the reload.
                    ServerConfig.getInstance().apply {
                        setServerEndpoint(clusterUrl)
                        data.webSocketUrl?.let { setWebSocketUrl(it) }
                        data.vahaanWebUrl?.let { setVahaanWebUrl(it) }
                        reloadComponents()
                    }
                    onResult(true)
                }
            })
    }

    /**
     * Open so that addNumber and validateOtp can add work to handleSuccess and then call super to
     * post. A failure always posts a String, which is empty when the error has no message.
     */
    private open class EventCallback<T>(
        private val successMessage: String,
        private val failureMessage: String
    ) : ServiceCallback<T>() {
        override fun handleSuccess(call: Call<T>, response: Response<T>?) {
            EventBus.getDefault().post(OtpResultEvent(successMessage, response?.body()))
        }

        override fun handleFailure(call: Call<T>, error: Throwable) {
            EventBus.getDefault().post(OtpResultEvent(failureMessage, error.message ?: ""))
        }
    }
}
