/*
 * Holds a chosen timezone and compares it with the one saved under USER_TIMEZONE. updateTimezone
 * sends the chosen timezone through UserRepository and returns that call's LiveData.
 */
package timezone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import app.user.UserRepository
import com.ixlevio.taltazo.model.SuccessMessageResponse
import javax.inject.Inject
import preferences.PreferenceManager

class TimezoneViewModel : ViewModel() {
    @Inject
    lateinit var userHttpApiService: UserRepository

    val loading = MutableLiveData(false)
    private var timezone: String? = null

    init {
        AppComponentHolder.getInstance().provideComponent().inject(this)
    }

    fun setTimezone(timezone: String) {
        // Posts true when the choice differs from the saved value, which is "" when nothing is
        // saved. A saved UTC with a chosen UTC posts false.
        loading.postValue(timezone != getSavedTimezone())
        this.timezone = timezone
    }

    fun getTimezone(): String? {
        return timezone
    }

    fun getSavedTimezone(): String = PreferenceManager.getInstance().getData("USER_TIMEZONE", "")

    fun updateTimezone(): LiveData<SuccessMessageResponse>? {
        // Returns null without calling the repository until setTimezone has run.
        return userHttpApiService.updateTimezone(timezone ?: return null)
    }
}
