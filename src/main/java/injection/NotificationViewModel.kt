/*
 * Keeps notification state across configuration changes and builds a web-notification request for
 * the current user from injected preferences.
 */
package injection

import androidx.lifecycle.ViewModel
import com.ixlevio.common.selectRecipient.NotificationChannel2
import app.di.AppComponentHolder
import app.prefs.PreferenceStore
import dagger.Lazy
import javax.inject.Inject

class NotificationViewModel : ViewModel() {
    var notifications: ArrayList<Notification>? = null
    var notificationSent = false
    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    /**
     * Injection runs here so sharedPref is set before buildNotification, because reading a
     * lateinit property earlier throws.
     */
    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    /**
     * A missing user_id preference becomes the value "0".
     */
    fun buildNotification(): Notification {
        return Notification(
            kind = NotificationChannel2.WEB_NOTIFICATION_USER.enumValue,
            value = sharedPref.get().getInt("user_id", 0).toString(),
            enableWebNotificationSound = false
        )
    }
}
