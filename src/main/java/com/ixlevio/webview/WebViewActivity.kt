/*
 * Shows a web page through a WebViewHelper, reached either from plain intent extras or from a deep
 * link. With no data host, onCreate reads the extras and lays out the page at once. With a deep
 * link, onStart handles the link once, and the page appears only when a DeeplinkEvent with message
 * "web_view" brings a Uri carrying url and title. Both paths end in setupLayout, whose
 * onViewHolderReady callback builds the helper from the url, title, postData and amount fields, so
 * those must be set first. The time between onStart and onStop is logged on every stop.
 */
package com.ixlevio.webview

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import browser.ChromeTabHelper
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import app.deeplink.DeeplinkEvent
import app.deeplink.DeeplinkRouter
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import assetinput.ToastUtils
import webhelper.CloseWebViewEvent
import webhelper.WebViewHelper

class WebViewActivity : LocoBaseActivity() {
    private var webViewHelper: WebViewHelper? = null
    private var url: String? = null
    private lateinit var title: String
    private var postData: String? = null

    private var startTime: Long = 0L
    /**
     * Read with a -1.0 default, so after readIntentExtras it is never null and only a positive
     * value counts; on the deep link path it stays null.
     */
    private var amount: Double? = null
    /**
     * Set on the first onStart so that coming back to this screen does not route the same deep
     * link again.
     */
    private var deepLinkHandled = false

    /**
     * Logs milliseconds since the last onStart, e.g. started at 10,000 and stopped at 13,500 gives
     * 3,500, then sets the shared session id for later events.
     */
    private fun trackPageDuration() {
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.topStoriesScreen,
            AnalyticsTracker.sessionId,
            EventProperties().putLong(
                AnalyticsEvents.screenName,
                (System.currentTimeMillis() - startTime),
            )
        )
        AnalyticsTracker.sessionId = "Top Stories"
    }

    override fun forwardIntentIfNotInitialised() {
    }

    private fun readIntentExtras() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
            ?: getString(R.string.app_name)
        postData = intent.getStringExtra("post_data")
        amount = intent.getDoubleExtra("amount", -1.0)
    }

    private fun handleDeepLink() {
        intent.data?.let { data ->
            val host = data.host
            // Only hosts containing the app's deep link host are handled; nothing here lays out a
            // page for other links.
            if (host?.contains(getString(R.string.ixlevio_deeplink_host)) == true) {
                data.getQueryParameter("handler")
                    ?.takeIf { handler -> handler.contains("chrome") }?.let {
                        ChromeTabHelper.openChromeTab(this, false, data.getQueryParameter("url"), null)
                        finish()
                    }
                DeeplinkRouter.routeWebView(intent)
            }
        }
    }

    private fun showWebPage(url: String, title: String) {
        this.url = url
        this.title = title
        setupLayout(R.layout.web_view_layout, R.id.parent_coordinator_layout)
    }

    override fun onLayoutReady() {
    }

    /**
     * title is lateinit, so both paths must assign it before setupLayout leads here.
     */
    override fun onViewHolderReady(rootView: View) {
        setToolbarTitle(title, showBack = true)
        webViewHelper = WebViewHelper(rootView, url, postData, amount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Deep link intents skip this; their layout waits for the DeeplinkEvent handler below.
        if (intent?.data?.host.isNullOrBlank()) {
            readIntentExtras()
            setupLayout(R.layout.web_view_layout, R.id.parent_coordinator_layout)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceived(eventBus: DeeplinkEvent) {
        if (eventBus.message == "web_view") {
            val uri = eventBus.`object` as? Uri
            val url = uri?.getQueryParameter("url")
            val title = uri?.getQueryParameter("title")
            // Both parameters must be non-empty; an event missing either is ignored and no page is
            // shown.
            if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                showWebPage(url, title)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Go back inside the page history if possible, otherwise leave the screen
                    webViewHelper?.webView?.takeIf { view -> view.canGoBack() }?.goBack() ?: run {
                        // A positive amount shows a payment-failed toast before closing; -1 or
                        // null closes silently.
                        amount?.let {
                            if (it > 0) ToastUtils.show(getString(
                                R.string.payment_failed))
                        }
                        finish()
                    }
                    true
                }
                else -> super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        // Registered before handleDeepLink so this screen is subscribed when routing runs; onStop
        // unregisters, so events posted while stopped are missed.
        ViewUtils.registerEventBus(this)
        if (!deepLinkHandled) {
            deepLinkHandled = true
            handleDeepLink()
        }
    }

    override fun onStop() {
        super.onStop()
        trackPageDuration()
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceived(eventBus: CloseWebViewEvent) {
        // Any CloseWebViewEvent with this message closes the screen, whichever page is showing.
        if (eventBus.message == "CLOSE_WEB_VIEW") {
            finish()
        }
    }
}
