/*
 * Builds a JavaScript-enabled WebView, adds it full size to the root view and loads the address,
 * as a POST when there is post data and as a GET otherwise. Its client watches each navigation. A
 * link to the app's own deeplink host goes to DeeplinkLauncher and closes the page through a
 * CloseWebViewEvent on the default EventBus. Every other link loads in the WebView.
 */
package webhelper

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.DeeplinkLauncher
import com.ixlevio.R
import org.greenrobot.eventbus.EventBus

/**
 * Puts a WebView into the page's root view and loads [url]: as a POST of [postData] when there is
 * post data, else as a GET. [amount] is the payment amount of a payment page (null or -1 for none).
 * A page navigating to the app's own link host (a payment gateway returning to the app) opens that link in the
 * app, carrying the page's amount, and the page closes.
 */
class WebViewHelper(rootView: View, url: String?, postData: String?, val amount: Double?) {

    val webView: WebView = WebView(rootView.context)

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Returning false lets the WebView load the link itself. Only an exact host match with the
        // deeplink host resource is taken over.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val link = Uri.parse(url)
                if (link.host != view.context.getString(R.string.ixlevio_deeplink_host)) return false
                // Adds the amount only when it is above zero, so null, 0 or -1 leave the link as
                // it was. For example, an amount of 250.0 appends a query parameter named by
                // R.string.amount_small_text with the value "250.0".
                DeeplinkLauncher(view.context).openLink(amount?.takeIf { it > 0 }?.let {
                    link.buildUpon().appendQueryParameter(view.context.getString(R.string.amount_small_text), it.toString()).build().toString()
                } ?: url)
                // Posts the close event before returning true; returning true stops the WebView
                // from loading the app link itself.
                EventBus.getDefault().post(CloseWebViewEvent("CLOSE_WEB_VIEW"))
                return true
            }
        }
        (rootView as? ViewGroup)?.addView(
            webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // A null or blank address loads nothing. Post data is sent as its UTF-8 bytes, Kotlin's
        // default for toByteArray.
        if (!url.isNullOrBlank()) {
            if (postData.isNullOrEmpty()) webView.loadUrl(url) else webView.postUrl(url, postData.toByteArray())
        }
    }
}
