/*
 * Empties the taltazo list and the first user's vehicles in the backend before login, then checks
 * the two tab FABs on the landing. Both FAB views are looked up once and reused, so isShown alone
 * tells which tab shows them: the taltazo request card only on the cards tab, and the subscription
 * FAB only on the alerts screen. Each one is clicked, and the activity it starts is checked.
 */
package com.ixlevio.landing

import android.view.View
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.dashboard.activity.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D2 the landing's tab FABs: each shows on its own tab only and opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LandingFabTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun tabFabsShowOnTheirTabsAndOpenTheirScreens() { // D2 FABs: buy taltazo (cards tab), create subscription (alerts tab)
        driver = AppDriver()
        // a new fleet owner (no vehicles, so no taltazo either) is offered taltazos on the cards tab
        driver.backend.state.getAsJsonArray("taltazos").removeAll { true }
        driver.backend.state.getAsJsonArray("vehicles").removeAll { it.asJsonObject["user_id"].asLong == 1L }
        val landing = driver.loginAsSeededUser()
        driver.runUntil { landingTabs(landing).any { it.tag == "cards_tab" } }
        val buy = landing.findViewById<View>(R.id.cv_request_taltazo)
        val subscribe = landing.findViewById<View>(R.id.create_subscription_fab)

        landingTabs(landing).first { it.tag == "cards_tab" }.select()
        driver.runUntil { buy.isShown }
        // without the buy flow's feature the owner is offered a taltazo request
        assertTrue(shownTexts(buy).toString(), shownTexts(buy).contains("Request taltazos"))
        // On the cards tab neither the subscription FAB nor the map button shows.
        assertFalse(subscribe.isShown || landing.findViewById<View>(R.id.map_open).isShown)
        buy.performClick()
        driver.runUntil { it is DashboardActivity }
        // The extra marks the dashboard as opened for a taltazo request.
        assertTrue(driver.describe(), driver.top is DashboardActivity && driver.top.intent.hasExtra("add_vehicles_for_taltazo_request"))
        // Finishing the dashboard brings the landing back on top before the next tab is selected.
        driver.top.finish()
        driver.runUntil { it === landing }

        landingTabs(landing).first { it.tag == "more_tab" }.select()
        driver.runUntilSettled()
        driver.clickText("Alerts")
        driver.runUntil { subscribe.isShown }
        // The buy card is hidden once another tab is shown.
        assertFalse(buy.isShown)
        subscribe.performClick()
        val screen = driver.runUntil { it is AlertAndSubscriptionActivity }
        assertEquals(AlertAndSubscriptionActivity::class.java, screen.javaClass)
    }
}
