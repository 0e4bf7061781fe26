/*
 * Declares Retrofit endpoints for the update check, country codes, locales, token validation,
 * email, phone and third-party login, and requesting a password-reset OTP. Each method returns an
 * unexecuted Call, which the caller must enqueue or execute. Paths resolve against the Retrofit
 * base URL.
 */
package api

import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.landing.updater.model.UpdateResponse
import com.ixlevio.language.model.LanguageResponseModel
import com.ixlevio.user.data.model.ValidateNumberResponse
import com.ixlevio.user.login.model.Credentials
import com.ixlevio.user.login.model.LoginResponseData
import com.ixlevio.user.login.model.TrueCallerLoginModel
import com.ixlevio.user.resetPassword.model.ForgotPasswordRequest
import com.ixlevio.user.resetPassword.model.UnAuthResetPasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApi {

    /**
     * The installed app version goes out as the current_version query parameter.
     */
    @GET("version_info")
    fun getVersionInfo(@Query("current_version") currentAppVersion: Int): Call<UpdateResponse>


    @GET("country_codes")
    fun getCountryCodes(): Call<List<CountryCodesModel>>

    @POST("truecaller_login")
    fun loginWithTrueCaller(@Body trueCallerLoginModel: TrueCallerLoginModel): Call<LoginResponseData>

    /**
     * The token travels in the URL query string as authentication_token.
     */
    @GET("token_exists")
    fun validateToken(@Query("authentication_token") authToken: String): Call<LoginResponseData>


    @POST("email_login")
    fun loginWithEmail(@Body credentials: Credentials?): Call<LoginResponseData>

    /**
     * Country code and number are sent as query parameters rather than a body, and Retrofit leaves
     * out a null query parameter.
     */
    @POST("phone_login")
    fun loginWithPhone(
        @Query("country_code") countryCode: String?,
        @Query("phone_number") phoneNumber: String?
    ): Call<ValidateNumberResponse>

    @POST("forgot_password/generate_otp")
    fun requestPasswordOtp(@Body request: ForgotPasswordRequest): Call<UnAuthResetPasswordResponse>

    @GET("locales")
    fun getLocales(): Call<List<LanguageResponseModel>>

}
