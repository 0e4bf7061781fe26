/*
 * Hosts a CalvaLixScreen for driving licence data and turns event bus messages into driver
 * creation. A DriverWebViewEvent either opens the driver page and closes this activity, or carries
 * an AfterScrapConfig that is mapped to a DriverCreateRequest and sent through the injected
 * DriverManager. Results are handled as EventBusException messages, and success moves the screen
 * to its phone number step. Event bus registration spans onCreate to onDestroy, unlike the
 * onStart/onStop timing, so results are handled even while the screen is stopped.
 */
package com.ixlevio.webview.drivinglicense

import javax.inject.Inject

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.os.Bundle
import android.view.View
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import com.ixlevio.webview.drivinglicense.model.AfterScrapConfig
import app.databinding.WebViewDriverScrapBinding
import app.dateformat.DateFormats
import app.di.AppComponentHolder
import app.eventbus.EventBusException
import drivers2.DriverManager
import app.calvalix.CalvaLixScreen
import app.calvalix.DriverWebViewEvent
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.KeyboardHelper
import assetinput.ToastUtils
import java.text.ParseException

class DrivingLicenseWebActivity : LocoBaseActivity() {

    private var startTime: Long = 0L
    private var url: String? = null
    private lateinit var title: String
    private lateinit var drivingLicenseViewHolder: CalvaLixScreen
    /**
     * Root view kept so the keyboard can be hidden after a driver is created.
     */
    private lateinit var view: View

    /**
     * Logs milliseconds between onStart and onStop for this screen, then sets the shared session
     * id for later events.
     */
    private fun trackPageDuration() {
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.verifyDriversScreen,
            AnalyticsTracker.sessionId,
            EventProperties().putLong(
                AnalyticsEvents.screenName,
                (System.currentTimeMillis() - startTime),
            )
        )
        AnalyticsTracker.sessionId = "Verify Drivers"
    }

    lateinit var binding: WebViewDriverScrapBinding

    @Inject
    lateinit var driversHttpApiService: DriverManager

    /**
     * Copies the scraped fields one to one; only the date of birth needs converting.
     */
    private fun createDriverRequest(afterScrapConfig: AfterScrapConfig): DriverCreateRequest {
        return DriverCreateRequest().apply {
            licenseStatus = afterScrapConfig.status
            name = afterScrapConfig.name
            initialIssueDate = afterScrapConfig.dateOfIssue
            initialIssuePlace = afterScrapConfig.initialIssuingOffice
            licenseNumber = afterScrapConfig.licenseNumber
            phoneNumber = afterScrapConfig.phoneNumber

            // A date of birth that fails to parse only prints the stack trace, so the request is
            // still built with every other field and no dob.
            try {
                val dob: String? = afterScrapConfig.dateOfBirth
                if (dob != null) {
                    // A null input or null parse result leaves dob unset; a Date at
                    // 1,700,000,000,123 ms becomes 1,700,000,000.
                    val newDate = DateFormats.getDashMinuteDate().parse(dob)
                    // Stored in seconds
                    this.dob = newDate?.let { it.time / 1000 }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    private fun readIntentExtras() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
            ?: getString(R.string.app_name)
    }

    override fun onLayoutReady() {
        AppComponentHolder.getInstance().component.injectInto(this)
    }

    override fun onViewHolderReady(rootView: View) {
        this.view = rootView
        setToolbarTitle(title, showBack = true)
        drivingLicenseViewHolder = CalvaLixScreen(this, binding, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and the extras read before onViewHolderReady, because the screen
        // object takes the binding and url and the toolbar needs title.
        binding = WebViewDriverScrapBinding.inflate(layoutInflater)
        readIntentExtras()
        setContentView(binding.root)
        val rootView = binding.root
        onViewHolderReady(rootView)
        ViewUtils.registerEventBus(this)
        // driversHttpApiService is lateinit and can be used only after this injection.
        AppComponentHolder.getInstance().component.injectInto(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
        // Disposes the screen created in onCreate, after unregistering from the event bus.
        drivingLicenseViewHolder.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driverWebViewEventBus: DriverWebViewEvent) {
        when (driverWebViewEventBus.message) {
            "open_driver_page" -> {
                activityNavigator.openDriverFragment(this)
                finish()
            }
            "save_driver" -> {
                // The event's object must be an AfterScrapConfig; the hard cast throws for
                // anything else.
                createDriverRequest(driverWebViewEventBus.`object` as AfterScrapConfig).let {
                    driversHttpApiService.createDriver(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        trackPageDuration()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(driversEventBus: EventBusException) {
        when (driversEventBus.message) {
            "create_driver_success" -> {
                ToastUtils.show(getString(R.string.successfully_added_driver))
                // On success the screen moves on to phone number entry and the keyboard opened for
                // the form is closed.
                drivingLicenseViewHolder.showPhoneNumberLayout()
                KeyboardHelper.hideKeyboard(view, this)
            }
            "create_driver_failure" -> {
                // The failure event's object is used as the toast message when it is a String.
                ToastUtils.show(driversEventBus.`object` as? String)
            }
        }
    }
}
