/*
 * Routes a link string to the right screen or external app. openLink first sends dial links to the
 * dialer and drops strings that fail the web URL pattern. Links on another host go to an external
 * viewer. Links on the app's own host either open a web page (when the path is the web path) or
 * are matched by path substring to an in-app activity, which launchActivity starts with the
 * original URI attached.
 */
package app.deeplink

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.common.activity.DeeplinkLandingActivity
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.documents.DocumentNavigationActivity
import com.ixlevio.reports.activity.SubReportActivity
import com.ixlevio.sensor.activities.FuelStatisticsActivity
import com.ixlevio.sensor.activities.SensorInformationActivity
import com.ixlevio.user.data.UserPropertyActivity
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.webview.WebViewActivity

class DeeplinkLauncher(private val context: Context) {
    /**
     * Used only to read the host and path strings that incoming links are compared against.
     */
    private val appContext = LocoApplication.getInstance()

    /**
     * Method to open deeplink internally and provide user the right deeplink dat
     *
     * @param deepLinkURL url String of the deep link to open
     */
    fun openLink(deepLinkURL: String?) {
        // Null and empty input return at once, so nothing is launched.
        if (deepLinkURL.isNullOrEmpty()) {
            return
        }
        when {
            // Dial links are checked before the web URL pattern, so a link such as tel:12345 opens
            // the dialer and skips every later rule.
            deepLinkURL.startsWith(TEL) -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(deepLinkURL)
                // Starting only when some activity resolves avoids an ActivityNotFoundException on
                // devices without a dialer.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
                return
            }
            // Any other string that is not a web URL is ignored.
            !Patterns.WEB_URL.matcher(deepLinkURL).matches() -> return
        }

        val uri = Uri.parse(deepLinkURL)
        if (uri.host != appContext.getString(R.string.ixlevio_deeplink_host)) {
            // link to another host: hand it to an external app
            val implicitIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                // NEW_TASK is needed because the given context may not be an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(deepLinkURL)
            }
            val resolvedActivity: ComponentName? =
                implicitIntent.resolveActivity(context.packageManager)
            if (resolvedActivity != null) {
                context.startActivity(implicitIntent)
            }
            return
        }
        // Default target, used when the path contains none of the strings below.
        var activityClass: Class<*> = DeeplinkLandingActivity::class.java
        // Exact equality on the path here, unlike the substring checks further down.
        if (uri.path == appContext.getString(R.string.deeplink_web)) {
            val handler = uri.getQueryParameter("handler")
            // only a secure (https) page is opened from a link
            if (handler != null && uri.getQueryParameter("url")?.startsWith("https://") == true) {
                val url = uri.getQueryParameter("url")
                val title = uri.getQueryParameter("title")
                // "webview" and "chrome" use the navigator; any other handler value starts
                // WebViewActivity with the whole link as its data.
                when (handler) {
                    "webview" -> {
                        AppNavigator().openWebView(context as Activity, url, title, null, false)
                    }
                    "chrome" -> {
                        AppNavigator.openChromeTab(context, false, url, null)
                    }
                    else -> launchActivity(uri, WebViewActivity::class.java)
                }
            }
            // Web links always stop here, so they never reach the path table below.
            return
        }

        val path = uri.path
        // A null path launches nothing.
        if (path != null) {
            // Matching uses contains and the first true branch wins, so the order of these checks
            // decides the target when a path contains more than one of the strings.
            when {
                path.contains(appContext.getString(R.string.deeplink_apply_taltazo)) ||
                    path.contains(appContext.getString(R.string.deeplink_hometab)) -> {
                    activityClass = DeeplinkLandingActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_taltazo)) -> {
                    activityClass = DetailPageActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_vehicle_sensor_info)) -> {
                    activityClass = SensorInformationActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_sub_reports_fragment)) -> {
                    activityClass = SubReportActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_fuel_statistics)) -> {
                    activityClass = FuelStatisticsActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_vehicle_passbook)) ||
                    path.contains(appContext.getString(R.string.deeplink_vehicle)) ||
                    path.contains(appContext.getString(R.string.deeplink_history_passbook)) -> {
                    activityClass = VehicleDetailActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_pg_status)) -> {
                    activityClass = DashboardActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_yes_wallet)) -> {
                    activityClass = DashboardActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_kyc)) -> {
                    activityClass = UserPropertyActivity::class.java
                }

                // Matching this keeps the default landing activity and stops the later branches
                // from being tried.
                path.contains(appContext.getString(R.string.deeplink_maintenance)) -> {
                    // stays on the landing activity
                }

                path.contains(appContext.getString(R.string.deeplink_document_details)) -> {
                    activityClass = DocumentNavigationActivity::class.java
                }

                path.contains(appContext.getString(R.string.deeplink_alert_detail)) -> {
                    activityClass = AlertAndSubscriptionActivity::class.java
                }

            }
            // Reached for every non-null path, including one that matched no branch, which lands
            // on the default activity.
            launchActivity(uri, activityClass)
        }
    }

    /**
     * Starts an explicit intent for the chosen class, passing the original URI as data and a
     * boolean DECODED_LINK extra set to true, so the target reads the link details itself.
     */
    private fun launchActivity(uri: Uri, c: Class<*>) {
        val intent = Intent(context, c)
        intent.data = uri
        intent.putExtra("DECODED_LINK", true)
        // Same reason as the external branch: the context need not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        private const val TEL = "tel:"
    }
}
