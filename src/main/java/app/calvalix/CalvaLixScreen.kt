/*
 * Drives a WebView through a licence lookup page, then shows the extracted details in a native
 * result layout. The WebView client tracks the host of each loading page and toggles the spinner.
 * After every load it injects script that hides page chrome and hooks the page's Check button to
 * the JavaScript bridge. The bridge and the EventBus handler form a loop: a bridge call posts a
 * run_data_scrap_task event, the handler injects extraction script, and that script calls logData.
 * logData either stores an AfterScrapConfig and shows the result or posts another run event.
 * Bridge calls are ignored unless the current page host matches the host of the constructor URL.
 */
package app.calvalix

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewDriverScrapBinding
import app.extensions.ViewUtils
import assetinput.ToastUtils
import com.ixlevio.R
import dialogs.TickDialog
import org.greenrobot.eventbus.EventBus
import interpolators.TickInterpolator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import com.ixlevio.webview.drivinglicense.model.AfterScrapConfig

class CalvaLixScreen(
    var context: Context, val binding: WebViewDriverScrapBinding,
    url: String?,
)
{
    /**
     * Set only by logData once the details contain "Current"; populateAfterScrap and the save
     * button read it, and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var afterScrapConfig : AfterScrapConfig

    /**
     * Host part of the constructor URL; when url is null this stays null and every bridge call is
     * rejected.
     */
    private val expectedHost: String? = url?.let { Uri.parse(it).host }

    @Volatile
    private var currentPageHost: String? = null

    /**
     * Allows one automatic reload after a main-frame error; showCalvaLix clears it before each
     * fresh lookup.
     */
    private var retriedAfterError = false

    /**
     * The client and bridge are installed before the first loadUrl, so the first page's callbacks
     * and script calls are handled.
     */
    init {
        ViewUtils.register(this)
        setupWebView()
        setupWebViewClient()
        loadInitialUrl(url)
        bindClickListeners()
    }

    private fun startTickAnimation()
    {
        // Bounces the tick layout with a TickInterpolator built from resource amplitude and
        // frequency, and only when the bounce ends rotates the tick image to the configured angle
        // over the configured duration.
        val bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce_animation)
        bounceAnimation.setAnimationListener(object : Animation.AnimationListener
        {
            override fun onAnimationStart(animation: Animation) {

            }
            override fun onAnimationEnd(animation: Animation) {
                binding.calvaLixLayout.tickImage.animate().rotation(context.resources.getInteger(
                    R.integer.tick_image_rotation_angle).toFloat()).setDuration(context.resources.getInteger(
                    R.integer.tick_image_rotation_duration).toLong()).start()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        bounceAnimation.interpolator = TickInterpolator(
            context.resources.getInteger(R.integer.tick_image_rotation_amplitude),
            context.resources.getInteger(R.integer.tick_image_rotation_frequency))
        binding.calvaLixLayout.verifiedTickLayout.startAnimation(bounceAnimation)
    }

    /**
     * Exactly one of spinner and WebView is visible: the spinner while loading, the WebView once
     * loaded.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        ViewUtils.setVisible(binding.progressBar, isLoading)
        ViewUtils.setVisible(binding.webTnc, !isLoading)
    }

    private fun setupWebViewClient() {
        binding.webTnc.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The host is recorded before script is injected, so bridge calls made by that
                // script are checked against the page that ran them.
                currentPageHost = Uri.parse(url).host
                setLoadingVisible(false)
                // Injection repeats on every finished load because a navigation discards
                // previously injected script and handlers.
                injectHideNavScript()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                currentPageHost = Uri.parse(url).host
                setLoadingVisible(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView, request: WebResourceRequest, error: WebResourceError,
            ) {
                super.onReceivedError(view, request, error)
                // Subresource errors are ignored. A first main-frame failure reloads once; a
                // second one leaves the error page until showCalvaLix resets the flag.
                if (request.isForMainFrame && !retriedAfterError) {
                    retriedAfterError = true
                    reloadWebView()
                }
            }
        }
    }

    private fun populateAfterScrap()
    {
        startTickAnimation()
        ViewUtils.show(binding.afterScrapView)
        // Save controls and the add-driver text show only when driver permissions exist and are
        // writable; a null permissions object hides them.
        ViewUtils.setVisible(binding.calvaLixLayout.saveLayout,
            PermissionsManager.getDriversPermissions()?.isWritable == true)
        ViewUtils.setVisible(binding.calvaLixLayout.addDriverText,
            PermissionsManager.getDriversPermissions()?.isWritable == true)
        ViewUtils.hide(binding.webTnc)
        ViewUtils.hide(binding.progressBar)
        binding.calvaLixLayout.nameText.setText(afterScrapConfig.name)
        binding.calvaLixLayout.statusText.setText(afterScrapConfig.status)
        binding.calvaLixLayout.dateOfIssueText.setText(afterScrapConfig.dateOfIssue)
        binding.calvaLixLayout.initialIssuingOfficeText.setText(afterScrapConfig.initialIssuingOffice)
        binding.calvaLixLayout.endDateText.setText(afterScrapConfig.endDate)
        binding.calvaLixLayout.startDateText.setText(afterScrapConfig.startDate)
    }

    private fun bindClickListeners() {
        // Verify again returns from the result view to the WebView and reloads the page for a new
        // lookup.
        binding.calvaLixLayout.verifyAgainButton.setOnClickListener {
            showCalvaLix()
        }
        binding.calvaLixLayout.openDriverPageButton.setOnClickListener {
            EventBus.getDefault().post(DriverWebViewEvent("open_driver_page"))
        }
        binding.calvaLixLayout.saveButtonLayout.saveButton.setOnClickListener {
            // A valid number is stored into afterScrapConfig and the whole config is posted with
            // save_driver; otherwise only a toast is shown.
            if(isPhoneNumberValid())
            {
                afterScrapConfig.phoneNumber = binding.calvaLixLayout.phoneNumberInput.text.toString()
                EventBus.getDefault().post(
                    DriverWebViewEvent(
                        "save_driver",
                        afterScrapConfig
                    )
                )
            }
            else
            {
                ToastUtils.showToast(context.getString(R.string.correct_number_enter))
            }
        }
        binding.calvaLixLayout.verifiedTickButton.setOnClickListener {
            startTickAnimation()
        }
    }

    private fun isPhoneNumberValid() : Boolean {
        // Checks length only, so any 10 characters pass while 9 or 11 fail; the content is not
        // checked.
        return binding.calvaLixLayout.phoneNumberInput.text.toString().length == 10
    }

    private fun setupWebView() {
        // JavaScript must be on for the injected scripts; the bridge is exposed to page script
        // under the name app, which the injected code calls.
        binding.webTnc.settings.javaScriptEnabled = true
        binding.webTnc.addJavascriptInterface(ScrapJsBridge(), "app")
    }

    private fun loadInitialUrl(url: String?) {
        // A null URL loads nothing and leaves the WebView empty.
        url?.let { binding.webTnc.loadUrl(it) }
    }

    // Hides the page's navigation chrome and reports clicks on the "Check" button back to the app.
    private fun injectHideNavScript()
    {
        // Both scripts use the page's own $ function. The second binds a click on any span
        // containing "Check" that calls app.makeToast, which starts the extraction loop.
        binding.webTnc.loadUrl("javascript:$('.skip-navigation-section,.logo-header-section,.navbar>.container,.vahan-footer-section,.navigation-background-nav,.navbar-header,.navbar-default,.borderstyle,.header-main').css({'display':'none'});\n" +
                "$('nav').css('cssText',\"display: none !important;\" );")
        binding.webTnc.loadUrl("javascript:$('span:contains(\"Check\")').click(function () {\n" +
                "$( \"#mymain\" ).text(function( index ) {\n" +
                "app.makeToast(\"Toast displayed\");" +
                "});\n" +
                "});")
    }

    private fun reloadWebView() {
        binding.webTnc.reload()
    }

    private fun isPageFromExpectedHost(): Boolean {
        // False when the constructor URL had no host; otherwise a case-insensitive comparison, so
        // "Example.org" matches "example.org".
        val host = expectedHost ?: return false
        return host.equals(currentPageHost, ignoreCase = true)
    }

    private fun showCalvaLix() {
        binding.calvaLixLayout.verifiedTickLayout.clearAnimation()
        // Resetting the flag before reloading gives each fresh lookup its own automatic retry.
        retriedAfterError = false
        reloadWebView()
        ViewUtils.show(binding.webTnc)
        ViewUtils.hide(binding.afterScrapView)
        ViewUtils.hide(binding.calvaLixLayout.phoneNumberLayout)
        ViewUtils.setVisible(binding.calvaLixLayout.saveLayout,
            PermissionsManager.getDriversPermissions()?.isWritable == true)
        ViewUtils.setVisible(binding.calvaLixLayout.addDriverText,
            PermissionsManager.getDriversPermissions()?.isWritable == true)
    }

    inner class ScrapJsBridge
    {
        private fun refreshScrapView() {
            populateAfterScrap()
        }

        @JavascriptInterface
        fun logData(details: String, status: String, name: String, dateOfIssue: String,
            initialIssuingOffice: String, startDate: String, endDate: String, licenseNumber: String, dateOfBirth: String)
        {
            // Calls from a page on any other host are dropped.
            if (!isPageFromExpectedHost()) return
            // Details is the text of every row in the status table. Containing "Current" counts as
            // a found licence; anything else posts another run event so extraction repeats.
            if (details.contains("Current"))
            {
                ViewUtils.unregister(this)
                afterScrapConfig = AfterScrapConfig(status, name, dateOfIssue, initialIssuingOffice, endDate,
                    startDate, licenseNumber, dateOfBirth)
                // refreshScrapView is handed to TickDialog as a Runnable rather than called here.
                TickDialog(Runnable { refreshScrapView() }, true)
            }
            else
            {
                postRunDataScrapTask()
            }
        }

        @JavascriptInterface
        fun makeToast(message: String)
        {
            if (!isPageFromExpectedHost()) return
            // Reached from the injected Check click handler; the message is unused and only starts
            // extraction.
            postRunDataScrapTask()
        }
    }

    private fun postRunDataScrapTask()
    {
        // Routing through EventBus lets onSubmitButtonClicked run the extraction on the main
        // thread, where WebView.loadUrl must be called.
        EventBus.getDefault().post(DriverWebViewEvent("run_data_scrap_task"))
    }

    // Reads the licence details from the loaded page and hands them to ScrapJsBridge.logData.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitButtonClicked(driverWebViewEventBus : DriverWebViewEvent)
    {
        // Other messages such as save_driver and open_driver_page are ignored here.
        if ((driverWebViewEventBus.message == "run_data_scrap_task")) {
            // Hides several tables and labels, then reads values by fixed row and cell positions
            // in .ui-outputpanel tables and from the licence-number and calendar inputs. It passes
            // all nine strings to app.logData in that method's parameter order.
            binding.webTnc.loadUrl("javascript:$('.ui-outputpanel > .table:nth-child(5)').css(\"display\",\"none\");\n" +
                    "$('.ui-datatable-tablewrapper > table').css(\"display\",\"none\");\n" +
                    "$('.borderstyle,.header-main,.vahan-footer-section').css({'display':'none'});\n" +
                    "$('.font-bold:contains(\"Class\")').css(\"display\",\"none\");\n" +
                    "$('.ui-outputpanel > .table:nth-child(4) tr td:first-child').css(\"display\",\"none\");" +
                    "var Details = $('.ui-outputpanel > .table:nth-child(2) tr').text();" +
                    "var LicenseStatus = $('.ui-outputpanel > .table:nth-child(2) tr:first-child td:last-child').text();\n" +
                    "var Name = $('.ui-outputpanel > .table:nth-child(2) tr:nth-child(2) td:last-child').text();\n" +
                    "var DateOfIssue = $('.ui-outputpanel > .table:nth-child(4) tr:nth-child(1) td:nth-child(2)').text();" +
                    "var initialIssuingOffice = $('.ui-outputpanel > .table:nth-child(4) tr:nth-child(2) td:nth-child(2)').text();" +
                    "var StartDate = $('.ui-outputpanel > .table:nth-child(8) tr:nth-child(1) td:nth-child(2)').text();" +
                    "var EndDate = $('.ui-outputpanel > .table:nth-child(8) tr:nth-child(1) td:nth-child(3)').text();" +
                    "var LicenseNumber = $('.input').val();" +
                    "var DateOfBirth = $('.ui-calendar input').val();" +
                    "app.logData(Details,LicenseStatus,Name,DateOfIssue,initialIssuingOffice,StartDate,EndDate,LicenseNumber,DateOfBirth);")
        }
    }

    /**
     * Shows the entered number in the phone layout text and hides the save controls and add-driver
     * text in its place.
     */
    fun showPhoneNumberLayout()
    {
        ViewUtils.show(binding.calvaLixLayout.phoneNumberLayout)
        binding.calvaLixLayout.phoneNumberText.setText(binding.calvaLixLayout.phoneNumberInput.text.toString())
        ViewUtils.hide(binding.calvaLixLayout.saveLayout)
        ViewUtils.hide(binding.calvaLixLayout.addDriverText)
    }

    /**
     * Call when the screen is discarded; it calls ViewUtils.unregister, matching the register call
     * in init, and stops any tick animation.
     */
    fun dispose()
    {
        ViewUtils.unregister(this)
        binding.calvaLixLayout.verifiedTickLayout.clearAnimation()
    }
}
