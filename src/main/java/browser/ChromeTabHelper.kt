/*
 * Builds a plain VIEW intent for the url and starts it at once. Unlike ChromeTabLauncher, it adds
 * no custom-tab extras.
 */
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser

/**
 * Opens a page outside the app, in the user's browser.
 */
object ChromeTabHelper {
    /**
     * Opens [url] in the browser; [newTask] starts it in a task of its own, [headers] are sent with
     * the request. A missing url opens nothing.
     */
    @JvmStatic
    fun openChromeTab(context: Context, newTask: Boolean, url: String?, headers: Bundle?) {
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        headers?.let { intent.putExtra(Browser.EXTRA_HEADERS, it) }
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent)
    }
}
