/*
 * Shared login flow for the login screens' view models: once a server call yields user data, the
 * subclass passes it to fetchConsentAgreement, which saves the session, stores the login id, calls
 * the subclass's requestOtp hook and returns the consent-posting flow. Each result from that flow
 * goes to handleResponseDataWrapper, which on success fetches and stores regions for sign-ups
 * before the dashboard step, or goes straight to fetchFeatureGating otherwise, ending in
 * markSuccess. Failures go through showError. Results reach the UI through three LiveData fields
 * exposed read-only and cast back to MutableLiveData inside, so postValue works from background
 * coroutines.
 */
package login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.common.ServerConfig
import app.common.SessionListener
import app.consent.ConsentAgreementRepository
import app.consent2.BasicSuccessResponse
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.login.LoginRepository
import app.prefs.PreferenceStore
import app.session.SessionStore
import app.user.EndpointConfig
import app.user.UserRepository
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.user.data.model.UserDataResponse
import dashboard.service.DashboardRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dagger.Lazy

abstract class BaseLoginViewModel : ViewModel() {

    /**
     * Read when saving the session and when choosing between the region and dashboard fetches, so
     * subclasses set their flag before starting the consent flow.
     */
    abstract fun isSignUp() : Boolean

    /**
     * Hook run once a login id is stored; each subclass shown either logs an analytics event here
     * or does nothing.
     */
    abstract fun requestOtp(loginId : String)

    @Inject
    lateinit var loginHttpApiService: LoginRepository

    @Inject
    lateinit var userHttpApiService: Lazy<UserRepository>

    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    @Inject
    lateinit var consentAgreementRepository: Lazy<ConsentAgreementRepository>

    @Inject
    lateinit var dashboardHttpService: Lazy<DashboardRepository>


    init {
        registerEventBus()
    }

    /**
     * Passed to ServerConfig.reinitialize so the dependencies are injected again after the server
     * endpoints change.
     */
    private val m_SessionListener = SessionRefreshListener()


    // Re-injects the dependencies once the server configuration has been reinitialized.
    private inner class SessionRefreshListener : SessionListener {
        override fun onSessionRefresh() {
            registerEventBus()
        }
    }

    // Injects the dependencies through the application component.
    private fun registerEventBus() {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }



    /**
     * A null list means failure: the error message, or the generic text, is shown and no dashboard
     * fetch happens.
     */
    private fun saveRegions(result: ResultHolder<*>) {
        val regions = result.value as List<*>?
        if (regions != null) {
            sharedPref.get().putObject(regions, "KEY_REGIONS")
            fetchDashboard()
        } else {
            showError(result.error?.message ?: ViewUtils.getString(this, R.string.some_err_occ))
        }
    }


    val successState: LiveData<Boolean> = MutableLiveData()
    val errorMessage: LiveData<String> = MutableLiveData()

    val loadingState: LiveData<Boolean> = MutableLiveData()

    private fun proceedAfterLogin() {
        if (isSignUp()) {
            fetchRegions()
        } else {
            fetchDashboard()
        }
    }

    private fun fetchRegions() {
        userHttpApiService.get().fetchRegions { result -> saveRegions(result) }
    }


    private fun fetchDashboard() {
        dashboardHttpService.get().fetchFeatureGating { markSuccess() }
    }

    protected fun markSuccess() {
        Thread.currentThread().name
        (loadingState as MutableLiveData<Boolean>).postValue(false)
        (successState as MutableLiveData<Boolean>).postValue(true)
    }

    private fun handleUserData(response: UserDataResponse) {
        UserSession.saveSession(response, isSignUp())
        val loginId = response.loginId
        if (loginId != null) {
            SessionStore.PREFS.setLoginId(loginId)
            requestOtp(loginId)
        }
    }


    private fun observeUserData(): LiveData<ResultHolder<UserDataResponse>> {
        return userHttpApiService.get().fetchUserData()
    }

    /**
     * setServerEndpoint is called even with a null config, while the web socket and web URLs keep
     * their previous values unless provided; reinitialize then triggers re-injection through the
     * listener.
     */
    fun applyServerUrls(response: EndpointConfig?) {
        ServerConfig.getInstance().apply {
            setServerEndpoint(response?.clusterUrl)
            response?.webSocketUrl?.let { url -> setWebSocketUrl(url) }
            response?.vahaanWebUrl?.let { url -> setVahaanWebUrl(url) }
            reinitialize(m_SessionListener)
        }
    }

    protected fun showError(message: String) {
        (loadingState as MutableLiveData<Boolean>).postValue(false)
        (errorMessage as MutableLiveData<String>).postValue(message)
    }

    /**
     * Value and error are checked separately, so a holder carrying both continues the flow and
     * also shows the error, while one with neither does nothing.
     */
    fun handleResponseDataWrapper(dataWrapper: ResultHolder<BasicSuccessResponse?>) {
        val result = dataWrapper.value
        if (result != null) {
            proceedAfterLogin()
        }
        if (dataWrapper.error != null) {
            showError(dataWrapper.error?.message ?: ViewUtils.getString(this, R.string.some_err_occ))
        }
    }


    suspend fun fetchConsentAgreement(userDataResponse: UserDataResponse): Flow<ResultHolder<BasicSuccessResponse?>> {
        handleUserData(userDataResponse)
        registerEventBus()
        @Suppress("UNCHECKED_CAST")
        return consentAgreementRepository.get().postUserConsent() as Flow<ResultHolder<BasicSuccessResponse?>>
    }




    /**
     * Applies the endpoints and stores the token before starting the user-data request, whose
     * LiveData the caller observes.
     */
    fun loginWithToken(authToken: String, endpointConfig: EndpointConfig?): LiveData<ResultHolder<UserDataResponse>> {
        applyServerUrls(endpointConfig)
        SessionStore.PREFS.setAuthToken(authToken)
        return observeUserData()
    }
}
