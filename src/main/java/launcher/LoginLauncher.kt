/*
 * Opens the sub-login screen by handing the activity straight to AppNavigator.openSubLogin.
 */
package launcher

import android.app.Activity
import app.navigation2.AppNavigator

/**
 * Where a logged-out user starts: the phone-number login.
 */
object LoginLauncher {
    @JvmStatic
    fun start(activity: Activity) = AppNavigator.openSubLogin(activity)
}
