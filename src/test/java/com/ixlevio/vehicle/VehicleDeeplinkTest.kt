/*
 * Logs in, then opens vehicle_detail deeplinks from whatever activity is on top. For each link it
 * checks which bottom tab is selected and which fragment is the pager's current page. Each opened
 * page is finished and the test waits until it is gone, so the next link starts from the landing
 * again. Two bad ids, one unknown and one not a number, must open a page that closes itself and
 * returns to the screen the link started from.
 */
package com.ixlevio.vehicle

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.coordinateinfo.HistoryFragment
import app.deeplink.DeeplinkLauncher
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.location.fragment.LocationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The vehicle_detail deeplinks (/vehicle, /vehicle_passbook, /history_passbook) open the vehicle's page on their tab; a bad vehicle id closes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleDeeplinkTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    /**
     * Opens the link from the current top activity and waits up to 30 for another one on top. It
     * then polls up to 60 until a fragment of class page sits in a ViewPager with its menu
     * visible, and returns the new activity.
     */
    private fun open(path: String, page: Class<*>): Activity {
        val before = driver.top
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The URL is https, the host from ixlevio_deeplink_host, then the path with its query.
        DeeplinkLauncher(before).openLink("https://" + context.getString(R.string.ixlevio_deeplink_host) + path)
        return driver.runUntil(30) { it !== before }.also { d ->
            driver.runUntil(60) { screens.pass(1); screens.fragments(d).any { page.isInstance(it) && it.view?.parent is ViewPager && it.isMenuVisible } } }
    }

    /** The fragment on the pager's current page (the pager shows only that one's menu). */
    private fun page(detail: Activity) = screens.fragments(detail).first { it.view?.parent is ViewPager && it.isMenuVisible }

    /**
     * The selected bottom navigation item, compared below with R.id.location or R.id.history.
     */
    private fun selectedTab(detail: Activity) = detail.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId

    @Test
    fun vehicleDeeplinksOpenTheirTabs() {
        driver.loginAsSeededUser()
        // Settles after login so that driver.top is the landing when the first link is opened.
        driver.runUntilSettled()

        val live = open("/vehicle?vehicle_id=101", LocationFragment::class.java)
        assertTrue(driver.describe(), live is VehicleDetailActivity)
        driver.runUntil { screens.text(it, R.id.tv_currentLocation) == "MG Road, Bengaluru" }
        assertEquals("MG Road, Bengaluru", screens.text(live, R.id.tv_currentLocation))
        assertEquals(R.id.location, selectedTab(live))
        live.finish()
        // Waits until the finished page leaves the top, since open() records driver.top as its
        // starting point.
        driver.runUntil(5) { it !== live }

        // /vehicle_passbook also lands on the location tab with LocationFragment as the current
        // page.
        val passbook = open("/vehicle_passbook?vehicle_id=101", LocationFragment::class.java)
        assertTrue(driver.describe(), passbook is VehicleDetailActivity)
        assertEquals(R.id.location, selectedTab(passbook))
        assertTrue(page(passbook) is LocationFragment)
        passbook.finish()
        driver.runUntil(5) { it !== passbook }

        // /history_passbook selects the history tab, and the open waits for HistoryFragment
        // instead.
        val history = open("/history_passbook?vehicle_id=101", HistoryFragment::class.java)
        driver.screenshot(File("target/screenshots/vehicle-deeplink-history.png"))
        assertTrue(driver.describe(), history is VehicleDetailActivity)
        assertEquals(R.id.history, selectedTab(history))
        assertTrue(page(history) is HistoryFragment)
        history.finish()
        driver.runUntil(5) { it !== history }

        // an unknown vehicle id and an id that is no number close the page
        for (path in listOf("/vehicle?vehicle_id=999", "/vehicle?vehicle_id=abc")) {
            // The starting screen is kept so the briefly opened page can be told apart and the
            // return to that screen confirmed.
            val before = driver.top
            val context = ApplicationProvider.getApplicationContext<Context>()
            DeeplinkLauncher(before).openLink("https://" + context.getString(R.string.ixlevio_deeplink_host) + path)
            // Waits first for some other activity on top; without this, the next wait for before
            // would pass at once.
            driver.runUntil(10) { it !== before }
            driver.runUntil(60) { screens.pass(1); it === before }
            assertTrue(path + driver.describe(), driver.top === before)
        }
    }
}
