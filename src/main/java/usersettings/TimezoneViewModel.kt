/*
 * Exposes the user's timezone and user data as LiveData taken straight from UserRepository. The
 * init block injects that repository from the app component, so both getters can be called right
 * after construction.
 */
package usersettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.user.UserRepository
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UserDataResponse
import javax.inject.Inject

class TimezoneViewModel: ViewModel() {
    @Inject
    lateinit var userHttpApiService: UserRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().injectTimezoneViewModel(this)
    }

     fun getTimezone(): LiveData<TimezoneModel> = userHttpApiService.fetchTimezone()


    fun getUserData(): LiveData<ResultHolder<UserDataResponse>> =
        userHttpApiService.fetchUserData()
}
