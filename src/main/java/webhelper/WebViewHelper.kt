package webhelper

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Puts a WebView into the page's root view and loads [url]: as a POST of [postData] when there is
 * post data, else as a GET. [amount] is the payment amount of a payment page (null or -1 for none).
 */
class WebViewHelper(rootView: View, url: String?, postData: String?, val amount: Double?) {

    val webView: WebView = WebView(rootView.context)

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        (rootView as? ViewGroup)?.addView(
            webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (!url.isNullOrBlank()) {
            if (postData.isNullOrEmpty()) webView.loadUrl(url) else webView.postUrl(url, postData.toByteArray())
        }
    }
}
