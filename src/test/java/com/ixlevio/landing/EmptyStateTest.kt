/*
 * Logs in as the second seeded user, who has no vehicles, and checks the landing on a fixed 411 by
 * 891 dp screen. The checks cover its four tabs, the tracking tab's empty state and benefit cards,
 * and the vahan tab's WebView, whose address is checked against both ServerConfig and the
 * backend's base URL. The user's consented flag is then cleared in the backend state and the app
 * is relaunched. A new landing instance must show the consent dialog, and accepting it must set
 * the flag and remove the dialog.
 */
package com.ixlevio.landing

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.common.ServerConfig
import app.user.UserSession
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import money.ConsentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** D4 the empty state of a user without vehicles (the second seeded user), D11 its vahan tab, D2/U3 the legal-consent prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmptyStateTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun userWithoutVehiclesSeesEmptyStateAndConsentsToNewTerms() { // D4, D11, D2 legal consent (U3)
        driver = AppDriver()
        val landing = driver.loginAsSeededUser(phone = "9876500001")

        // fewer tabs for this role (its feature gate allows the vahan tab), and the tracking tab shows the empty state
        driver.runUntil { landingTabs(landing).size == 4 }
        // The wait above ensures all four tabs exist before their tags are read in order.
        assertEquals(listOf("home_tab", "vahan_info_tab", "tracking_Tab", "more_tab"), landingTabs(landing).map { it.tag })
        landingTabs(landing).first { it.tag == "tracking_Tab" }.select()
        driver.runUntil { shownTexts(landing.window.decorView).contains("Live tracking") }
        assertTrue(shownTexts(landing.window.decorView).toString(), shownTexts(landing.window.decorView).containsAll(listOf("Live tracking", "Buy a tracking device")))
        // its benefit cards one under the other, each the list's width, none with a maps button
        val benefits = landing.findViewById<android.view.ViewGroup>(R.id.benefit_list_container)
        val cards = (0 until benefits.childCount).map { benefits.getChildAt(it) }
        assertEquals(listOf("Live tracking", "Fuel and trip reports"), cards.map { it.findViewById<TextView>(R.id.card_title).text.toString() })
        // Every card starts at the container's left edge.
        assertEquals(listOf(0, 0), cards.map { it.left })
        // The cards are stacked vertically: the second card starts at or below the first one's
        // bottom, and each card fills the container's width.
        assertTrue(cards.map { it.top }.toString(), cards[1].top >= cards[0].bottom && cards.all { it.width == benefits.width })
        assertTrue(shownTexts(benefits).toString(), !shownTexts(benefits).contains(landing.getString(R.string.check_on_maps)))

        // D11: the vahan tab's page is the login's registry address (ServerConfig's base_vahaanweb_url), with the user's key
        landingTabs(landing).first { it.tag == "vahan_info_tab" }.select()
        // The lookup is nullable because the WebView exists only once the tab's view is built. The
        // wait ends when it has loaded any URL.
        driver.runUntil { landing.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = ServerConfig.getInstance().getVahaanWebUrl()
        // The address is the base URL without its trailing api/, followed by embed; a base ending
        // in /api/ gives the same prefix ending in /embed.
        assertEquals(driver.backend.baseUrl.removeSuffix("api/") + "embed", url)
        // The loaded page is that address with the session's auth key as the authKey query
        // parameter.
        assertEquals("$url?authKey=${UserSession.PREFS.getAuthKey()}", shadowOf(landing.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // new terms: the user has not consented to them, so the next start asks; accepting posts legal_consent
        val user = driver.backend.users().first { it["id"].asLong == 2L }
        // The flag changes in the backend state only; the running landing is not told, so the
        // prompt is looked for on the next start.
        user.addProperty("consented", false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // it !== landing ensures this is the new landing the launch created, not the one still
        // alive from the login.
        val again = driver.runUntil(40) { it is V3LandingNavigationActivity && it !== landing &&
            it.supportFragmentManager.findFragmentByTag("consent_dialog") != null } as V3LandingNavigationActivity
        val dialog = again.supportFragmentManager.findFragmentByTag("consent_dialog") as ConsentDialog
        assertTrue(dialog.binding.acceptButton.isShown)
        dialog.binding.acceptButton.performClick()
        // Both sides must change: the backend flag is set by the accept, and the dialog is removed
        // from the fragment manager.
        driver.runUntil { user["consented"].asBoolean && again.supportFragmentManager.findFragmentByTag("consent_dialog") == null }
        assertTrue(user["consented"].asBoolean)
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("consent_dialog"))
    }
}
