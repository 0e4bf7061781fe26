/*
 * Saves the chosen alert notification sound through the FCM HTTP repository and reports the
 * outcome. The view model injects itself on construction and launches each save in viewModelScope.
 * On success it posts the plain sound name to alertSoundName; server and random failures are shown
 * as toasts instead.
 */
package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppComponentHolder
import app.extensions.getStringRes
import app.common.EventLiveData
import app.network.Outcome
import app.notification.fcm.FcmHttpRepository
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.notification.model.NotificationSoundUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

class NotificationSoundsViewModel : ViewModel() {
    @Inject
    lateinit var fcmHttpApiService: dagger.Lazy<FcmHttpRepository>

    private val mutableSoundName: MutableLiveData<String> = EventLiveData()

    // Emits the sound name once it has been saved
    val alertSoundName: LiveData<String> = mutableSoundName

    init {
        // Injection happens here, so fcmHttpApiService is set before any save call; dagger.Lazy
        // builds the repository only on the first get().
        AppComponentHolder.getInstance().appComponent().injectNotificationSoundsViewModel(this)
    }

    fun saveAlertNotificationSound(soundName: String, selectedAlertKind: String) {
        viewModelScope.launch {
            // The repository gets the formatted name (getFormattedSoundName with true), while
            // observers later receive the raw soundName.
            val result = fcmHttpApiService.get().saveAlertNotificationSound(selectedAlertKind, NotificationSoundUtil.getFormattedSoundName(soundName, true))
            if (result is Outcome.Success) {
                val response = result.value
                mutableSoundName.postValue(soundName)
            }
            if (result is Outcome.ServerFailure) {
                val error = result.errorBody
                // A non-empty body that parses as JSON with a message field shows that text; an
                // empty body, or one that fails to parse or has no message, shows
                // something_went_wrong.
                ToastUtils.showToast(error?.string()?.let { error ->
                    if (error.isNotEmpty()) {
                        try {
                            JSONObject(error).getString("message")
                        } catch (e: Exception) {
                            result.getStringRes(R.string.something_went_wrong)
                        }
                    } else {
                        result.getStringRes(R.string.something_went_wrong)
                    }
                })
            }
            // RandomFailure carries a string resource id in message.
            if (result is Outcome.RandomFailure) {
                result.message?.let {
                    ToastUtils.showToastRes(it)
                }
            }
        }
    }
}
