/*
 * Fetches the list of available languages and sends encoded device info to the user-language
 * endpoint, both as asynchronous Retrofit calls. fetchLanguages chooses the authenticated or
 * unauthenticated API based on login state. It returns LiveData that LanguageListCallback fills
 * when the response arrives. The user session is injected in init, so it is set before any method
 * uses it.
 */
package language.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import api.CommonApi
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.ui.DeviceUtils
import app.user.UserSession
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.language.model.LanguageResponseModel
import com.ixlevio.language.model.UserLanguageModel
import com.ixlevio.network.http.ServiceCallback
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class LanguageRepository(private val httpApiService: ApiService,private val unAuthHttpApiService: CommonApi) {
    @Inject
    lateinit var userUtil: UserSession


    fun fetchLanguages(): LiveData<ResultHolder<List<LanguageResponseModel>>> {
        val languageDataResponse = MutableLiveData<ResultHolder<List<LanguageResponseModel>>>()
        val resultHolder = ResultHolder<List<LanguageResponseModel>>()

        // Logged-in users go through the authenticated service, and everyone else uses the
        // unauthenticated one, so the list can be loaded before sign-in.
        val call = if(userUtil.isLoggedIn()) httpApiService.getLocales()
                   else unAuthHttpApiService.getLocales()

        call.enqueue(LanguageListCallback(resultHolder, languageDataResponse))

        // Returned empty. Observers get a value only when the callback publishes one, and get none
        // if the success response or its body is null.
        return languageDataResponse
    }

    fun updateUserLanguage(){
        val info=DeviceUtils.getDeviceInfo(LocoApplication.getInstance())
        val userLanguageModel = UserLanguageModel(ViewUtils.encodeForRequest(info))
        // NoOpCallback ignores both the response and any error.
        httpApiService.updateUserLanguage(userLanguageModel).enqueue(NoOpCallback())
    }

    init {
        AppComponentHolder.getInstance().languageComponent.inject(this)
    }


    private class LanguageListCallback(private val resultHolder: ResultHolder<List<LanguageResponseModel>>, private val languageDataResponse: MutableLiveData<ResultHolder<List<LanguageResponseModel>>>) : ServiceCallback<List<LanguageResponseModel>>() {
        override fun handleFailure(call: Call<List<LanguageResponseModel>>, error: Throwable) {
            // On failure, the holder carries the error and is still published, so observers must
            // check it for an error.
            resultHolder.setError(error)
            languageDataResponse.value = resultHolder
        }

        override fun handleSuccess(call: Call<List<LanguageResponseModel>>, response: Response<List<LanguageResponseModel>>?) {
            if(response==null) return
            val languages=response.body()
            // A null response or body returns without publishing anything, which leaves the
            // LiveData unset.
            if(languages==null) return
            // Only codes containing a "-" separator are converted
            languages.forEach {
                // A null code fails the == true check and is left as is. Items are changed in
                // place inside the received list before it is published.
                if (it.languageCode?.contains("-") == true) {
                    it.languageCode = it.languageCode?.let { it1 ->
                        ViewUtils.convertLanguageCode(it1)
                    }
                }
            }
            resultHolder.setValue(languages)
            // LiveData.setValue must be called on the main thread, so this callback has to be
            // delivered there.
            languageDataResponse.setValue(resultHolder)
        }
    }


    private class NoOpCallback : ServiceCallback<ResponseBody>() {
        override fun handleFailure(call: Call<ResponseBody>, error: Throwable) {
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        }

    }


}
