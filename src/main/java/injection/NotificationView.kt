package injection

import android.os.Bundle

/**
 * Contract for a screen that shows Notification items, exposes its title, message, sound flag and
 * state, and can show, clear or toggle progress.
 */
interface NotificationView {

    var notifications: ArrayList<Notification>?

    val title: String?

    val message: String?

    fun arguments(): Bundle? = null

    val enableSound: Boolean?

    fun isLoading(): Boolean = false

    val isAllDestroyed: Boolean

    fun showNotifications(notifications: ArrayList<Notification>)

    fun clearNotifications()

    fun setProgressVisible(messageVisible: Boolean)
}
