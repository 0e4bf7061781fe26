/*
 * Turns each password-related API call into a LiveData that the caller observes for a single
 * ResultHolder outcome. Every public method creates a fresh ResultHolder and MutableLiveData,
 * enqueues a Retrofit call, and returns the still-empty LiveData at once. The callback later fills
 * in either error or value and assigns the holder to the LiveData. A successful response with no
 * body emits nothing. forgotPassword picks the authenticated or unauthenticated service from
 * UserSession state, and its unauthenticated path also changes the ServerConfig endpoint.
 */
package app.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import api.CommonApi
import app.common.ResultHolder
import app.common.ServerConfig
import app.di.AppComponentHolder
import app.user.UserSession
import com.ixlevio.network.http.HttpCallbackAdapter
import com.ixlevio.network.http.ServiceCallback
import com.ixlevio.user.resetPassword.model.ChangePasswordRequest
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import com.ixlevio.user.resetPassword.model.ForgotPasswordRequest
import com.ixlevio.user.resetPassword.model.LogoutAccountRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import com.ixlevio.user.resetPassword.model.UnAuthResetPasswordResponse
import com.ixlevio.user.resetPassword.model.VerifyAccountRequest
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

class PasswordRepository(
    private val httpApiService: ApiService,
    private val unAuthHttpApiService: CommonApi
) {
    /**
     * Field-injected during init rather than passed in; only forgotPassword reads it, to choose
     * which service sends the OTP request.
     */
    @Inject
    lateinit var userUtil: UserSession

    init {
        // Runs in init so userUtil is set before any method can run; the two API services come
        // from the caller instead.
        AppComponentHolder.instance.appComponent.inject(this)
    }

    /**
     * Arguments go into the request in the order login id, new password, current password, so
     * callers must not swap the two passwords.
     */
    fun changePassword(loginId: String, password: String, currentPassword: String): LiveData<ResultHolder<ChangePasswordResponse>> {
        val result = ResultHolder<ChangePasswordResponse>()
        val liveData = MutableLiveData<ResultHolder<ChangePasswordResponse>>()

        val changePasswordRequest = ChangePasswordRequest(loginId, password, currentPassword)

        httpApiService.changeUserPassword(changePasswordRequest).enqueue(
            object : ServiceCallback<ChangePasswordResponse>() {
                override fun handleFailure(call: Call<ChangePasswordResponse>, t: Throwable) {
                    // Only error is set, so value stays null and an observer checking value first
                    // falls through to the error case.
                    result.error = t
                    liveData.value = result
                }

                override fun handleSuccess(call: Call<ChangePasswordResponse>, response: Response<ChangePasswordResponse>?) {
                    // A response without a body sets nothing and never updates the LiveData, so an
                    // observer waiting on it sees no result.
                    response?.body()?.let {
                        result.value = it
                        liveData.value = result
                    }
                }
            })

        return liveData
    }

    /**
     * Same single-shot pattern as changePassword, sending only the user id in a
     * LogoutAccountRequest.
     */
    fun logoutAccount(userId: Int): LiveData<ResultHolder<ResetPasswordResponse>> {
        val result = ResultHolder<ResetPasswordResponse>()
        val liveData = MutableLiveData<ResultHolder<ResetPasswordResponse>>()

        val request = LogoutAccountRequest(userId)
        httpApiService.logoutAccount(request).enqueue(object : ServiceCallback<ResetPasswordResponse>() {
            override fun handleFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                result.error = t
                liveData.value = result
            }

            override fun handleSuccess(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>?) {
                response?.body()?.let {
                    result.value = it
                    liveData.value = result
                }
            }
        })

        return liveData
    }

    /**
     * Sets a new password by user id without the current password, using the service's
     * changePassword endpoint with a ResetPasswordRequest.
     */
    fun resetPassword(userId: Int, password: String): LiveData<ResultHolder<ResetPasswordResponse>> {
        val result = ResultHolder<ResetPasswordResponse>()
        val liveData = MutableLiveData<ResultHolder<ResetPasswordResponse>>()

        val request = ResetPasswordRequest(userId, password)
        httpApiService.changePassword(request).enqueue(object : ServiceCallback<ResetPasswordResponse>() {
            override fun handleFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                result.error = t
                liveData.value = result
            }

            override fun handleSuccess(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>?) {
                response?.body()?.let {
                    result.value = it
                    liveData.value = result
                }
            }
        })

        return liveData
    }

    fun forgotPassword(email: String?, countryCode: String?, mobile: String?): LiveData<ResultHolder<ResetPasswordResponse>> {
        val result = ResultHolder<ResetPasswordResponse>()
        val liveData = MutableLiveData<ResultHolder<ResetPasswordResponse>>()

        // Mobile is passed before countryCode here, unlike the method's parameter order; any of
        // the three values may be null.
        val request = ForgotPasswordRequest(email, mobile, countryCode)
        // Logged-in users request the OTP through the authenticated ApiService; everyone else goes
        // through CommonApi.
        if(userUtil.isLoggedIn()) {
            httpApiService.generateOtp(request).enqueue(object: ServiceCallback<ResetPasswordResponse>() {
                override fun handleFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                    result.error = t
                    liveData.value = result
                }

                override fun handleSuccess(
                    call: Call<ResetPasswordResponse>,
                    response: Response<ResetPasswordResponse>?
                ) {
                    response?.body()?.let {
                        result.value = it
                        liveData.value = result
                    }
                }
            })
        } else {
            // The unauthenticated call returns a wrapper type, so the result this method emits is
            // unwrapped from dataBody below.
            unAuthHttpApiService.requestPasswordOtp(request).enqueue(object : HttpCallbackAdapter<UnAuthResetPasswordResponse>() {
                override fun handleFailure(call: Call<UnAuthResetPasswordResponse>, t: Throwable) {
                    result.error = t
                    liveData.value = result
                }
                override fun handleSuccess(call: Call<UnAuthResetPasswordResponse>, response: Response<UnAuthResetPasswordResponse>?) {
                    // The endpoint is set and components reloaded before the payload is checked,
                    // so this happens even when dataBody is missing and nothing is emitted.
                    ServerConfig.getInstance().setServerEndpoint(response?.body()?.clusterUrl)
                    ServerConfig.getInstance().reloadComponents()
                    response?.body()?.dataBody?.let {
                        result.value = it
                        liveData.value = result
                    }
                }

            })
        }

        return liveData
    }

    /**
     * Sends the user id and OTP in a VerifyAccountRequest, reporting the outcome through the same
     * single-shot LiveData pattern.
     */
    fun verifyAccount(userId: Int, otp: String): LiveData<ResultHolder<ResetPasswordResponse>> {
        val result = ResultHolder<ResetPasswordResponse>()
        val liveData = MutableLiveData<ResultHolder<ResetPasswordResponse>>()

        val request = VerifyAccountRequest(userId, otp)
        httpApiService.verifyOtp(request).enqueue(object : ServiceCallback<ResetPasswordResponse>() {
            override fun handleFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                result.error = t
                liveData.value = result
            }

            override fun handleSuccess(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>?) {
                response?.body()?.let {
                    result.value = it
                    liveData.value = result
                }
            }
        })

        return liveData
    }

}
