/*
 * Logs in as the seeded user and opens the geofence tab through the More tab. It then asks the
 * landing for three more tabs with navigateToTabByKey, each time waiting until a visible fragment
 * of the expected class is on screen. The companion's helpers walk view trees and fragment trees
 * recursively. openFromMoreTab selects the tab tagged more_tab, looks up the overflow entry's
 * title in the landing's view model, taps the shown TextView with that title, and then waits for a
 * visible fragment whose tag is the key.
 */
package com.ixlevio.helpdesk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import landing.viewmodel.V3LandingNavigationActivityViewModel
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The landing's secondary tabs (geofence, drivers, profile, helpdesk): from the More tab, then by key. */
@RunWith(RobolectricTestRunner::class)
class SecondaryTabsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun secondaryTabsOpenFromTheMoreTabAndByKey() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        openFromMoreTab(driver, landing, "geofence_tab")
        assertTrue(driver.describe(), shown(landing).any { it is geofence2.GeofenceListFragment })
        // the app's deeplinks and controllers ask the landing for a tab by its key, here from a secondary tab
        for ((tag, cls) in listOf("manage_driver_tab" to app.drivers.ui.DriversFragment::class.java,
                "profile_tab" to app.profile.ProfileFragment::class.java, "helpdesk_tab" to helpdesk.HelpdeskHostFragment::class.java)) {
            // Each key is asked for while the previous secondary tab is still open.
            landing.navigateToTabByKey(tag)
            driver.runUntil { shown(it).any { f -> cls.isInstance(f) } }
            assertTrue("$tag: " + driver.describe(), shown(landing).any { cls.isInstance(it) })
        }
    }

    companion object {
        fun openFromMoreTab(driver: AppDriver, landing: V3LandingNavigationActivity, tag: String) {
            // The predicate is given each activity; a TabLayout with no tabs yet does not count.
            driver.runUntil { all(it.window.decorView).any { v -> v is TabLayout && v.tabCount > 0 } }
            val tabs = all(landing.window.decorView).filterIsInstance<TabLayout>().first { it.tabCount > 0 }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == "more_tab" }.select()
            // The title shown in the overflow list comes from the view model, so the test does not
            // hard-code it. The !! fails at once on an unknown key.
            val title = ViewModelProvider(landing)[V3LandingNavigationActivityViewModel::class.java].findOverflowTab(tag)!!.tabTitle
            driver.runUntil { all(it.window.decorView).any { v -> v is TextView && v.text.toString() == title && v.isShown } }
            all(landing.window.decorView).first { it is TextView && it.text.toString() == title && it.isShown }.performClick()
            driver.runUntil { shown(it).any { f -> f.tag == tag } }
        }

        /**
         * Pre-order walk: the view itself first, then each child's subtree in child order. A leaf
         * gives a one-element list.
         */
        fun all(view: View): List<View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        fun texts(activity: android.app.Activity): List<String> =
            all(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

        fun shown(activity: android.app.Activity): List<Fragment> {
            // Only visible fragments are kept, and a hidden fragment's children are skipped with
            // it.
            fun walk(list: List<Fragment>): List<Fragment> = list.filter { it.isVisible }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
            return walk((activity as FragmentActivity).supportFragmentManager.fragments)
        }
    }
}
