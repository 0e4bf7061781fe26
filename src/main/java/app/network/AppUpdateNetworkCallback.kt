/*
 * Requests app update information each time a network becomes available. If an update is
 * available, the splash screen is restarted; otherwise AppUpdateActivity is opened.
 */
package app.network

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import app.update2.AppUpdateService
import com.ixlevio.common.activity.AppUpdateActivity
import com.ixlevio.common.application.LocoApplication

class AppUpdateNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Nothing happens when AppUpdateService.getInstance() is null; the request is skipped, not
        // deferred.
        AppUpdateService.getInstance()?.requestUpdateInfo { activityNavigator, updateAvailable ->
            if (updateAvailable)
                // Both branches start from the application's base context, which is why the other
                // branch needs FLAG_ACTIVITY_NEW_TASK.
                activityNavigator.restartSplashFromContext(LocoApplication.getInstance().baseContext)
            else
                LocoApplication.getInstance().baseContext.startActivity(Intent(LocoApplication.getInstance().baseContext, AppUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
