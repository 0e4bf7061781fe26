/*
 * Runs one Robolectric test of the driving-licence check. It opens the drivers tab, starts the
 * check from the landing's menu, and confirms the web activity loads the licence site's URL
 * resource. The test then acts as the page: it fires onPageFinished and calls the JavaScript
 * bridge the page's script would use, handing over a licence's details. It also checks that a
 * short phone number is refused and that a ten-digit one saves the licence as a new driver.
 */
package com.ixlevio.driver

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.calvalix.CalvaLixScreen
import com.ixlevio.R
import com.ixlevio.helpdesk.SecondaryTabsTest
import com.ixlevio.start.AppDriver
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** DR3: the driving-licence check from the drivers tab's menu, in its web activity; the result saved as a driver. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrivingLicenceTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun licenceCheckedAndDriverSaved() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        // The tab is opened through SecondaryTabsTest's helper, using the tab key
        // manage_driver_tab.
        SecondaryTabsTest.openFromMoreTab(driver, landing, "manage_driver_tab")
        driver.runUntil { driver.shownTexts().contains("Ravi Kumar") }
        // The licence check is an options-menu item of the landing, clicked through its shadow.
        shadowOf(landing).clickMenuItem(R.id.verify_driver)
        val web = driver.runUntil { it is DrivingLicenseWebActivity } as DrivingLicenseWebActivity
        val page = web.findViewById<WebView>(R.id.web_tnc)
        val url = web.getString(R.string.parivahan_url)
        // The WebView must have loaded exactly the URL from the parivahan_url resource.
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        // the licence site is outside the app: here the test plays the page, which loads, is checked by the user
        // and whose script hands the app the licence's details through the app's bridge
        shadowOf(page).webViewClient.onPageFinished(page, url)
        // The page's script reaches the app through the JavaScript interface registered under the
        // name "app". Casting it to CalvaLixScreen.ScrapJsBridge lets the test call it the way the
        // script would.
        val bridge = shadowOf(page).getJavascriptInterface("app") as CalvaLixScreen.ScrapJsBridge
        bridge.makeToast("Toast displayed")
        driver.runUntil(1)
        // The arguments are positional. As the checks on the saved driver show, the name, issuing
        // place and licence number arrive third, fifth and eighth.
        bridge.logData("Current Status ACTIVE", "ACTIVE", "Meena Kumari", "12-Mar-2015", "RTO Bengaluru",
            "12-Mar-2015", "11-Mar-2035", "KA0520150004321", "1990-08-15")
        driver.runUntil { driver.shownTexts().contains("Meena Kumari") }
        driver.screenshot(File("target/screenshots/driving-licence.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Meena Kumari", "ACTIVE", "RTO Bengaluru")))

        // error path: a phone number that is not ten digits is not sent
        val input = web.findViewById<EditText>(R.id.phone_number_input)
        // Five digits falls short of the ten required, so the save must only toast
        // correct_number_enter.
        input.setText("98450")
        web.findViewById<View>(R.id.save_button).performClick()
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == web.getString(R.string.correct_number_enter) }
        assertEquals(web.getString(R.string.correct_number_enter), ShadowToast.getTextOfLatestToast())
        val drivers = driver.backend.state.getAsJsonArray("drivers")
        // The seeded user still has just its one driver after the refused save.
        assertEquals(1, drivers.size())

        // saved: the licence's details become a driver of the user
        input.setText("9845012345")
        web.findViewById<View>(R.id.save_button).performClick()
        driver.runUntil { ShadowToast.getTextOfLatestToast() == web.getString(R.string.successfully_added_driver) }
        // The saved driver is found by name and must carry the typed number and the licence's
        // status, number and issuing place.
        val saved = drivers.map { it.asJsonObject }.first { it["name"].asString == "Meena Kumari" }
        assertEquals("9845012345", saved["phone_number"].asString)
        assertEquals("ACTIVE", saved["license_status"].asString)
        assertEquals("KA0520150004321", saved["license_number"].asString)
        assertEquals("RTO Bengaluru", saved["initial_issue_place"].asString)
        assertTrue(driver.describe(), driver.shownTexts().contains("9845012345"))
    }
}
