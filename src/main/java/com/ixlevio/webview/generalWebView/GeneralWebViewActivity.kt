/*
 * Shows a web page in an embedded WebView with a toolbar title and a progress bar, or hands an
 * https link off to a Chrome tab. onCreate sets up the view and observes the view model's URL.
 * handleDeepLinkIntent then picks the URL and title from either a deep link or intent extras and
 * passes the URL to viewModel.loadUrl, which feeds that observer. A blank URL shows a toast and
 * closes the screen. Back presses step through the WebView history before closing.
 */
package com.ixlevio.webview.generalWebView

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import browser.ChromeTabHelper
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import app.databinding.GeneralWebViewBinding
import app.extensions.ViewUtils
import assetinput.ToastUtils
import webpage.WebViewClientImpl
import webpage.WebViewModel

class GeneralWebViewActivity : LocoBaseActivity() {
    private lateinit var binding: GeneralWebViewBinding
    private var url: String? = null
    private var title: String? = ""
    private val viewModel by viewModels<WebViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the app is not initialised, nothing is inflated and no URL is loaded.
        if (!isAppInitialised()) {
            return
        }
        binding = GeneralWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.urlData.observe(this) {
            if (it.isNullOrBlank()) {
                ToastUtils.show(getString(R.string.invalid_url))
                finish()
            }
            // The page is loaded only on a fresh start, not when the activity is recreated from
            // saved state.
            if (savedInstanceState == null) {
                binding.webView.loadUrl(it)
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = ProgressWebChromeClient()
        binding.webView.webViewClient = WebViewClientImpl(activityNavigator)
        // This must run before setupTitle, because it sets the title that setupTitle reads.
        handleDeepLinkIntent()
        setupTitle()
    }

    private fun handleDeepLinkIntent() {
        intent.data?.takeIf {
            it.host?.contains(getString(R.string.ixlevio_deeplink_host)) == true &&
                it.getQueryParameter("url")?.startsWith("https://") == true
        }?.let { uri ->
            url = uri.getQueryParameter("url")
            // With handler=chrome, the URL opens in a Chrome tab and this screen closes. With any
            // other handler or none, the URL loads here and the title defaults to the app name.
            uri.getQueryParameter("handler")
                ?.takeIf { handler -> handler == "chrome" }?.let {
                    ChromeTabHelper.openChromeTab(this, false, url, null)
                    finish()
                } ?: kotlin.run {
                title = uri.getQueryParameter("title") ?: getString(R.string.app_name)
                viewModel.loadUrl(url)
            }
        } ?: kotlin.run {
            title = intent?.getStringExtra("title")
            url = intent?.getStringExtra("url")
            viewModel.loadUrl(url)
        }
    }

    private fun setupTitle() {
        setToolbarTitle(title ?: getString(R.string.app_name), showBack = true)
    }

    /**
     * Only a back key-down is consumed here. Other keys and key actions get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    handleBackPress()
                    true
                }

                else -> super.onKeyDown(keyCode, event)
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun handleBackPress() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar hides only at 100. Any lower value, such as 40, shows it again.
            if (newProgress == 100) {
                ViewUtils.hide(binding.generalWebProgressBar)
            } else {
                ViewUtils.show(binding.generalWebProgressBar)
            }
        }
    }
}
