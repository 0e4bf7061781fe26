package com.ixlevio.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.deeplink.DeeplinkLauncher
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.common.activity.DeeplinkLandingActivity
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.documents.DocumentNavigationActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.reports.activity.SubReportActivity
import com.ixlevio.sensor.activities.FuelStatisticsActivity
import com.ixlevio.sensor.activities.SensorInformationActivity
import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.UserPropertyActivity
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.webview.WebViewActivity
import com.ixlevio.webview.generalWebView.GeneralWebViewActivity
import events2.MessageEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import stubs.backend.WalletRoutes
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * N3 deeplinks: a link handed to the app as Android hands it (a VIEW intent, its dynamic link resolved by the app),
 * and the links the app opens itself (notifications, banners, campaign CTAs) through DeeplinkLauncher;
 * WV1 the web_view link in the in-app web page, WV3 a link for a browser tab, WV2 its in-app fallback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeeplinksTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun link(path: String) = "https://" + context.getString(R.string.ixlevio_deeplink_host) + path

    /** The link as the app opens it itself: DeeplinkLauncher picks the screen; the screen that came up. */
    private fun open(path: String): Activity {
        val before = driver.top
        DeeplinkLauncher(before).openLink(link(path))
        return settled(before)
    }

    private fun settled(before: Activity): Activity =
        driver.runUntil(30) { it !== before && it !is DeeplinkLandingActivity && !it.isFinishing }.also { driver.runUntilSettled(15, 2) }

    private fun fragments(a: Activity): List<String> =
        (a as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filter { it.isVisible }.map { it.javaClass.simpleName }

    /** The activity a tap asked the system for, taken from both of Robolectric's lists before the driver would build it. */
    private fun takeStarted(activity: Activity): Intent? {
        shadowOf(activity).nextStartedActivity
        return shadowOf(activity).nextStartedActivityForResult?.intent
    }

    /** The open screens checking a payment (a check screen stays on the bus until it closes). */
    private fun checkScreens(): List<Activity> = Stage.values().filter { it != Stage.DESTROYED }
        .flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
        .filter { a -> (a as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().any { it is CheckPaymentLoadingFragment } }

    /** Counts the failed taltazo payment checks posted on the bus. */
    class FailedChecks {
        val count = AtomicInteger()
        @Subscribe fun onEvent(event: MessageEvent) { if (event.message == "CHECK_TALTAZO_PAYMENT_STATUS_FAILED") count.incrementAndGet() }
    }

    private fun assertScreen(shown: Activity, activity: Class<*>, fragment: String?) {
        assertEquals(driver.describe(), activity, shown.javaClass)
        fragment?.let { assertTrue(driver.describe() + fragments(shown), fragments(shown).contains(it)) }
    }

    @Test
    fun n3DeeplinkPathsOpenTheirScreens_wv1To3WebLinks() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled(20, 2)
        val shots = File("target/screenshots/deeplinks").apply { mkdirs() }

        // a link for the app's host, whatever its path, resolves to the one activity that routes links
        for (path in listOf("/hometab?screen=reports_tab", "/alert_detail?alert_id=1", "/pg_status?wallet_passbook=2", "/yes_wallet",
                "/vehicle_sensor_info?vehicle_id=101", "/fuel_statistics?vehicle_id=101", "/vehicle_reports_fragment?vehicle_id=101"))
            assertEquals(path, listOf(DeeplinkLandingActivity::class.java.name), context.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_VIEW, Uri.parse(link(path))).addCategory(Intent.CATEGORY_BROWSABLE), 0).map { it.activityInfo.name })
        // a link tapped outside the app: a VIEW intent whose dynamic link the app resolves, then the landing's tab
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link("/hometab?screen=reports_tab"))).setClass(context, DeeplinkLandingActivity::class.java))
        val tab = settled(landing)
        assertScreen(tab, V3LandingNavigationActivity::class.java, "ReportsLandingFragment")
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link("/document_details?document_id=1005"))).setClass(context, DeeplinkLandingActivity::class.java))
        settled(tab)
        assertScreen(driver.top, DocumentNavigationActivity::class.java, "DocumentDetailsFragment")

        // the links the app opens itself, each to its screen
        val paths = listOf(
            "/hometab?screen=" + Uri.encode(context.getString(R.string.deeplink_alert_screen)) to (V3LandingNavigationActivity::class.java to "AlertsFragment"),
            "/document_details?document_id=1005" to (DocumentNavigationActivity::class.java to "DocumentDetailsFragment"),
            "/sub_reports_fragment" to (SubReportActivity::class.java to null),
            "/alert_detail?alert_id=1&event_id=9001&alert_name=Overspeed&timestamp=1765600000000" to (AlertAndSubscriptionActivity::class.java to "AlertDetailsListFragment"),
            "/fuel_statistics?vehicle_id=101" to (FuelStatisticsActivity::class.java to null),
            "/vehicle_reports_fragment?vehicle_id=101" to (VehicleDetailActivity::class.java to "ReportsFragment"),
            "/vehicle_sensor_info?vehicle_id=101" to (SensorInformationActivity::class.java to null),
            "/kyc" to (UserPropertyActivity::class.java to "ProfileFragment"),
            "/maintenance" to (V3LandingNavigationActivity::class.java to "MaintenanceFragment"),
        )
        for ((path, screen) in paths) {
            val shown = open(path)
            driver.screenshot(File(shots, path.substring(1).substringBefore('?').replace('/', '_') + ".png"))
            assertScreen(shown, screen.first, screen.second)
        }

        // WV1: the web_view link opens the in-app web page on its url, titled as the link says
        val page = open("/web?handler=webview&url=" + Uri.encode("https://example.org/help") + "&title=Help")
        assertScreen(page, WebViewActivity::class.java, null)
        driver.screenshot(File(shots, "web_view.png"))
        val web = driver.views(page.window.decorView).filterIsInstance<WebView>().first()
        assertEquals("https://example.org/help", shadowOf(web).lastLoadedUrl)
        assertTrue(driver.describe(), driver.shownTexts().contains("Help"))

        // WV3: a chrome link goes to a browser tab: a VIEW intent on the url with the custom-tab extras
        DeeplinkLauncher(page).openLink(link("/web?handler=chrome&url=" + Uri.encode("https://example.org/terms")))
        val tabIntent = takeStarted(page)
        assertEquals(Intent.ACTION_VIEW, tabIntent?.action)
        assertEquals("https://example.org/terms", tabIntent?.data.toString())
        assertTrue(tabIntent!!.extras!!.containsKey("android.support.customtabs.extra.SESSION"))
        // a link to a page that is not secure (http) opens nothing
        DeeplinkLauncher(page).openLink(link("/web?handler=webview&url=" + Uri.encode("http://example.org/help")))
        assertNull(takeStarted(page))
        // WV2: with no browser on the device the same link opens the app's simple web page
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        DeeplinkLauncher(page).openLink(link("/web?handler=chrome&url=" + Uri.encode("https://example.org/terms")))
        val general = settled(page)
        assertScreen(general, GeneralWebViewActivity::class.java, null)
        val generalWeb = driver.views(general.window.decorView).filterIsInstance<WebView>().first()
        assertEquals("https://example.org/terms", shadowOf(generalWeb).lastLoadedUrl)
        driver.screenshot(File(shots, "general_web_view.png"))
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(false)

        // N3 a taltazo's link, the cards tab never loaded since the login: its page's header shows the tag's vehicle,
        // serial number and balance, the block button's word for a tag the stand-in holds unblocked, and no "Blocked"
        val tag = open("/taltazo/1001")
        assertScreen(tag, DetailPageActivity::class.java, "TaltazoDetailFragment")
        val header = { listOf(R.id.vehicle_number_tv, R.id.serial_number_tv, R.id.balance_tv, R.id.block_button).map { tag.findViewById<TextView>(it).text.toString() } }
        val expected = listOf("KA01AB1234", "607469-001-1001", "₹ 750", "Block taltazo")
        driver.runUntil(60) { header() == expected && !tag.findViewById<View>(R.id.blocked_tv).isShown }
        driver.screenshot(File(shots, "taltazo_1001.png"))
        assertEquals(driver.describe(), expected, header())
        assertFalse(driver.describe(), tag.findViewById<View>(R.id.blocked_tv).isShown)

        // N3 taltazo links: buy opens the buy flow's vehicle classes; apply's checks its payment, whose result shows
        // in the buy flow (both go through the landing, which hands them on)
        open("/buy_taltazo")
        assertScreen(driver.top, BuyTaltazoNewActivity::class.java, "TaltazoVehicleClassFragment")
        assertTrue(driver.describe(), driver.shownTexts().contains("Select taltazo vehicle type"))
        val user = driver.backend.userById(1)!!
        val taltazoPayment = WalletRoutes.newPayment(driver.backend, user, "taltazo", 500.0, "TA1", "MH12AB1234")
        open("/apply_taltazo?txn_id=" + taltazoPayment["id"].asString)
        // each landing left open takes the link and opens a check screen, and each answered check opens its result through
        // the landings again: the step ends with the payment's final status, no check screen left and none still to start
        driver.runUntil(240) { it is BuyTaltazoNewActivity && fragments(it).contains("TransactionStatusFragment") &&
            taltazoPayment["status"].asInt != 0 && shadowOf(it).peekNextStartedActivityForResult() == null && checkScreens().isEmpty() }
        assertScreen(driver.top, BuyTaltazoNewActivity::class.java, "TransactionStatusFragment")
        // a payment the stand-in does not know: each landing's check screen fails once, and its next try waits
        val failures = FailedChecks().also { EventBus.getDefault().register(it) }
        DeeplinkLauncher(driver.top).openLink(link("/apply_taltazo?txn_id=no_such_payment"))
        driver.runUntil(60) { failures.count.get() > 0 }
        driver.runUntil(1)
        val landings = Stage.values().filter { it != Stage.DESTROYED }
            .flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }.count { it is V3LandingNavigationActivity }
        assertTrue("${failures.count} failures, $landings landings", failures.count.get() in 1..landings)
        // N3 wallet links: the yes-wallet passbook; a payment's result link shows the passbook and the payment's status
        assertScreen(open("/yes_wallet?wallet_passbook=2"), DashboardActivity::class.java, "PassbookFragment")
        assertTrue(driver.describe(), driver.shownTexts().contains(context.getString(R.string.yes_wallet_passbook)))
        assertScreen(open("/yes_wallet?screen=load_money_request_page"), DashboardActivity::class.java, "LoadMoneyRequestFragment")
        val payment = WalletRoutes.newPayment(driver.backend, user, "wallet", 250.0, "2", null).apply { addProperty("status", 6) }
        open("/pg_status?wallet_passbook=2&txn_id=${payment["id"].asString}&status=${payment["status"].asInt}&amount=250.0" +
            "&txn_epoch=${payment["created_at"].asLong}&pg_support_phone=18001234567")
        driver.screenshot(File(shots, "pg_status.png"))
        assertTrue(driver.describe() + driver.shownTexts(), driver.shownTexts().contains(context.getString(R.string.transaction_failed)))
        // the same link tapped outside the app: resolved by the landing, then the screen its path names
        val before = driver.top
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link("/yes_wallet?wallet_passbook=2"))).setClass(context, DeeplinkLandingActivity::class.java))
        settled(before)
        assertScreen(driver.top, DashboardActivity::class.java, "PassbookFragment")

        // an unknown path, tapped outside the app: the landing opens on its home tab
        val last = driver.top
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link("/no_such_screen"))).setClass(context, DeeplinkLandingActivity::class.java))
        settled(last)
        assertScreen(driver.top, V3LandingNavigationActivity::class.java, "DashboardFragment")
    }
}
