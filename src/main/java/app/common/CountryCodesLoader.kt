/*
 * Fetches the country code list, using the authenticated API when a user is logged in and the
 * unauthenticated one otherwise. The result is not returned: it is reported by posting a
 * CountryCodesEvent on the default EventBus. The event carries the list when the body is non-null,
 * and null on failure or when the body is null.
 */
package app.common

import api.ApiService
import api.CommonApi
import app.di.AppComponentHolder
import app.user.UserSession
import com.ixlevio.common.eventbus.CountryCodesEvent
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.network.http.ServiceCallback
import javax.inject.Inject
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class CountryCodesLoader(private val httpApiService: ApiService, private val unAuthHttpApiService: CommonApi) {

    @Inject
    lateinit var userUtil: UserSession

    /**
     * Injection runs in the constructor, so userUtil is set before fetchCountryCodes can read it;
     * reading the lateinit earlier would throw.
     */
    init {
        AppComponentHolder.getInstance().provideComponent().inject(this)
    }

    fun fetchCountryCodes() {
        val callToMake = if (userUtil?.isLoggedIn() == true) {
            httpApiService.getCountryCodes()
        } else {
            unAuthHttpApiService.getCountryCodes()
        }
        callToMake.enqueue(CountryCodesCallback())
    }

    class CountryCodesCallback : ServiceCallback<List<CountryCodesModel>>() {
        override fun handleFailure(call: retrofit2.Call<List<CountryCodesModel>>?, throwable: Throwable?) {
            EventBus.getDefault().post(CountryCodesEvent("failure", null))
        }

        override fun handleSuccess(call: retrofit2.Call<List<CountryCodesModel>>?, response: Response<List<CountryCodesModel>>?) {
            // A null body posts null.
            val countryCodes = response?.body()
            if(countryCodes != null) {
                EventBus.getDefault().post(CountryCodesEvent("failure", countryCodes))
            } else {
                EventBus.getDefault().post(CountryCodesEvent("failure", null))
            }
        }
    }
}
