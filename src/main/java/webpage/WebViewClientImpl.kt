/*
 * Decides for each navigation in a WebView whether the page keeps it or the app takes it over.
 * Links whose host contains the deeplink host go to AppNavigator.openDeepLink and stay out of the
 * page.
 */
package webpage

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation2.AppNavigator
import com.ixlevio.R

/**
 * Keeps ordinary links in the WebView and hands the app's own links (on its deeplink host) to
 * the navigator, which opens the screen they name.
 */
class WebViewClientImpl(private val navigator: AppNavigator) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        // Without an Activity context, every link stays in the WebView.
        val activity = view.context as? Activity ?: return false
        // Uses contains, not equality, so a longer host that includes the deeplink host also
        // matches; a null host never matches.
        if (uri.host?.contains(activity.getString(R.string.ixlevio_deeplink_host)) == true) {
            navigator.openDeepLink(activity, uri, false)
            return true
        }
        return false
    }
}
