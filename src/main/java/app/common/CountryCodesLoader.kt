package app.common

import api.ApiService
import api.CommonApi
import app.di.AppComponentHolder
import app.ui.UserSession
import com.ixlevio.common.eventbus.CountryCodesEvent
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.network.http.ServiceCallback
import javax.inject.Inject
import retrofit2.Response
import vp.c_2

class CountryCodesLoader(private val httpApiService: ApiService, private val unAuthHttpApiService: CommonApi) {

    @Inject
    lateinit var userUtil: UserSession

    init {
        AppComponentHolder.getInstance().provideComponent().inject(this)
    }

    fun fetchCountryCodes() {
        // Logged-in users use the authenticated service; others use the unauthenticated one.
        val callToMake = if (userUtil?.isLoggedIn() == true) {
            httpApiService.getCountryCodes()
        } else {
            unAuthHttpApiService.getCountryCodes()
        }
        callToMake.I0(CountryCodesCallback())
    }

    class CountryCodesCallback : ServiceCallback() {
        /**
         * Failure posts an event with null codes so listeners can stop waiting.
         */
        override fun handleFailure(call: dq.a_2<*>?, throwable: Throwable?) {
            c_2.c().l(CountryCodesEvent("failure", null))
        }

        override fun handleSuccess(call: dq.a_2<*>?, response: Response<*>?) {
            // The unchecked cast trusts the body to be a list of CountryCodesModel; a null body
            // posts null.
            val countryCodes = response?.body() as List<CountryCodesModel>?
            if(countryCodes != null) {
                // Every outcome posts the status "failure"; listeners can tell success only by a
                // non-null list.
                c_2.c().l(CountryCodesEvent("failure", countryCodes))
            } else {
                c_2.c().l(CountryCodesEvent("failure", null))
            }
        }
    }
}
