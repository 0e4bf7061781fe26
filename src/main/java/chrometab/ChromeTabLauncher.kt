/*
 * Checks the link in order: a blank link goes to onUrlNotFound, and a scheme other than http or
 * https goes to onInvalidUrl. A valid link becomes a VIEW intent. On the deep-link host that
 * intent is pinned to this app; otherwise it gets the custom-tab extras. If nothing can open it,
 * the callback receives the link for a web view.
 */
package chrometab

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a link in a browser tab (a VIEW intent carrying the custom-tab extras); links on the
 * app's own deep-link host go to the app itself.
 */
object ChromeTabLauncher {

    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
    private const val EXTRA_TITLE_VISIBILITY = "android.support.customtabs.extra.TITLE_VISIBILITY"
    private const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    private const val EXTRA_DEFAULT_SHARE_MENU_ITEM = "android.support.customtabs.extra.SHARE_MENU_ITEM"
    private const val EXTRA_ENABLE_URLBAR_HIDING = "android.support.customtabs.extra.ENABLE_URLBAR_HIDING"

    fun openUrl(
        context: Context,
        url: String?,
        callback: ChromeTabCallback,
        deeplinkHost: String,
        showTitle: Boolean,
        styleRes: Int,
        withShareActions: Boolean,
        hideUrlBarOnScroll: Boolean,
        toolbarColor: Int
    ) {
        if (url.isNullOrBlank()) {
            callback.onUrlNotFound()
            return
        }
        val uri = Uri.parse(url)
        // Lowercased so that an upper-case HTTPS scheme passes. A mailto: link or a bare path with
        // no scheme fails.
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            callback.onInvalidUrl()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The host match ignores case, so deep links in any letter case stay in the app.
        if (uri.host.equals(deeplinkHost, ignoreCase = true)) {
            intent.setPackage(context.packageName)
        } else {
            // The session key must be present, even with a null binder, for a browser to treat the
            // intent as a custom tab.
            intent.putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            intent.putExtra(EXTRA_TITLE_VISIBILITY, if (showTitle) 1 else 0)
            intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor)
            intent.putExtra(EXTRA_DEFAULT_SHARE_MENU_ITEM, withShareActions)
            intent.putExtra(EXTRA_ENABLE_URLBAR_HIDING, hideUrlBarOnScroll)
        }
        // Starting an activity from a non-activity context needs a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            callback.onOpenInWebView(context, url)
        }
    }
}
