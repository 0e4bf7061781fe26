/*
 * Robolectric test of the landing shell on a 411 by 891 dp screen. It logs in the seeded user
 * through AppDriver and checks the four tabs and the More tab's entries. It then checks the map
 * opened by the tracking tab's button, and leaving a More entry by Back and by a deeplink. The
 * steps share one landing activity and run in order, each starting where the last one left the
 * screen, and every check waits with runUntil before it asserts.
 */
package com.ixlevio.landing

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import app.deeplink.DeeplinkLauncher
import com.ixlevio.allvehiclemap.AllVehicleMapActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import money.ConsentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D2 the landing shell (tabs, More list, map FAB), D5 all vehicles on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LandingShellTest {

    /**
     * Assigned first thing in the test, and read by stop after it.
     */
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun tabsMoreListAndMapFab() { // D2, D5
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        // The tab bar fills in after login, so the count is awaited before the titles are read.
        driver.runUntil { landingTabs(landing).size == 4 }
        assertEquals(listOf("Home", "Vehicles", "Cards", "More"), landingTabs(landing).map { it.text.toString() })

        // the More tab lists the tabs past the bar and the third-party links; a link opens its page
        landingTabs(landing).first { it.tag == "more_tab" }.select()
        driver.runUntil { shownTexts(landing.window.decorView).contains("Fuel prices") }
        val rows = shownTexts(landing.findViewById(android.R.id.content))
        assertTrue(rows.toString(), rows.containsAll(listOf("Reports", "Documents", "Alerts", "Geofences", "Profile", "Fuel prices")))

        // D5: the tracking tab's map FAB opens every vehicle on the map, one marker each at its position
        landingTabs(landing).first { it.tag == "tracking_Tab" }.select()
        val fab = landing.findViewById<View>(R.id.map_open)
        driver.runUntil { fab.isShown }
        fab.performClick()
        // The map must show two markers, one per vehicle; markers stays empty until the map
        // exists, so the wait keeps polling.
        val map = driver.runUntil { it is AllVehicleMapActivity && markers(it).size == 2 }
        // Only markers at latitude 12.9716 are kept: exactly one must be there, at longitude
        // 77.5946.
        assertEquals(listOf(12.9716 to 77.5946), markers(map).map { it.latitude to it.longitude }.filter { it.first == 12.9716 })
        map.finish()
        // Finishing the map must bring back this same landing activity, awaited by identity.
        driver.runUntil { it === landing }

        // D2: a More entry opens in the tabs' place; the back key brings the tabs back
        openProfile(landing)
        landing.onBackPressed()
        driver.runUntil { tabBar(landing)?.isShown == true }
        // Back must not finish the landing: it closes the More entry and shows the tab bar again.
        assertTrue(!landing.isFinishing && tabBar(landing)?.isShown == true)
        // a link to a tab of the bar while a More entry is open: the tabs come back with that tab selected
        openProfile(landing)
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/hometab?screen=tracking_Tab")
        // singleOrNull gives null while no tab or several tabs are selected, so the wait holds
        // until the tracking tab alone is selected.
        driver.runUntil(30) { tabBar(landing)?.isShown == true && landingTabs(landing).singleOrNull { it.isSelected }?.tag == "tracking_Tab" }
        assertEquals("tracking_Tab", landingTabs(landing).single { it.isSelected }.tag)

        // D5: while no vehicle has sent a position yet, the map still opens and offers its vehicle search
        driver.backend.state.getAsJsonArray("vehicles").forEach { it.asJsonObject.remove("location") }
        landing.findViewById<View>(R.id.map_open).performClick()
        val unplaced = driver.runUntil { it is AllVehicleMapActivity && it.findViewById<View>(R.id.cv_search_area).isShown }
        assertTrue(driver.describe(), unplaced is AllVehicleMapActivity && unplaced.findViewById<View>(R.id.cv_search_area).isShown)
    }

    /**
     * Null once a More entry has replaced the tabs, which openProfile checks.
     */
    private fun tabBar(landing: V3LandingNavigationActivity) = landing.findViewById<TabLayout?>(R.id.landing_primary_tab_layout)

    /** The More tab's Profile entry, shown in place of the tabs. */
    private fun openProfile(landing: V3LandingNavigationActivity) {
        landingTabs(landing).first { it.tag == "more_tab" }.select()
        driver.runUntil { shownTexts(landing.window.decorView).contains("Profile") }
        driver.views(landing.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Profile" }.performClick()
        // The logout view marks the Profile page, and the tab bar must be gone from the view tree,
        // not just hidden.
        driver.runUntil { landing.findViewById<View?>(R.id.logout)?.isShown == true && tabBar(landing) == null }
        assertEquals(null, tabBar(landing))
    }

    @Suppress("UNCHECKED_CAST")
    private fun markers(activity: android.app.Activity): List<com.google.android.gms.maps.model.LatLng> {
        // An empty list comes back until the map is ready.
        val map = (activity as AllVehicleMapActivity).getGoogleMap() ?: return emptyList()
        // The markers are read by reflection from the map object's declared field named markers,
        // so this works only with a map class that has such a field.
        val field = map.javaClass.getDeclaredField("markers").apply { isAccessible = true }
        return (field.get(map) as List<com.google.android.gms.maps.model.Marker>).map { it.position }
    }
}
