/*
 * Username and password login that never counts as sign-up, so after consent it goes straight to
 * the dashboard step without fetching regions. login checks the fields and starts the repository
 * call, and handleUserDataAfterLogin feeds the returned user data into the shared consent flow.
 */
package login.viewmodel

import analytics.SignupTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ResultHolder
import app.consent2.BasicSuccessResponse
import app.extensions.ViewUtils
import com.ixlevio.R
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.login.model.Credentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginViewModel : BaseLoginViewModel() {

    private class LoginResponseCollector(
        private val viewModel: LoginViewModel
    ) : FlowCollector<ResultHolder<BasicSuccessResponse?>> {
        override suspend fun emit(value: ResultHolder<BasicSuccessResponse?>) {
            viewModel.handleResponseDataWrapper(value)
        }
    }

    override fun isSignUp(): Boolean {
       return false
    }

    fun login(userName: String?, pass: String?) {

        // Blank or null fields show an error and skip the request without setting the loading
        // state.
        if (userName.isNullOrBlank() || pass.isNullOrBlank()) {
            showError(ViewUtils.getString(this, R.string.fill_empty_fields))
            return
        }
        (loadingState as MutableLiveData<Boolean>).postValue(true)
        val credentials = Credentials(userName, pass)
        loginHttpApiService.login(credentials)
    }

    override fun requestOtp(loginId: String) {
        SignupTracker.logEvent(loginId)
    }

    fun handleUserDataAfterLogin(userDataResponse: UserDataResponse?) {
        // requireNotNull is inline, so the return in its lambda leaves this method after showing
        // the error instead of throwing.
        requireNotNull(userDataResponse) {
            showError(ViewUtils.getString(this, R.string.some_err_occ))
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            fetchConsentAgreement(userDataResponse)
                .collect(LoginResponseCollector(this@LoginViewModel))
        }
    }
}
