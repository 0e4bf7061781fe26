/*
 * Blank links, non-web schemes and links no app can open each get their own method.
 */
package chrometab

import android.content.Context

/**
 * What ChromeTabLauncher reports when it cannot open a link in a browser tab.
 */
interface ChromeTabCallback {
    fun onInvalidUrl()
    fun onUrlNotFound()
    fun onOpenInWebView(context: Context, uri: String)
}
