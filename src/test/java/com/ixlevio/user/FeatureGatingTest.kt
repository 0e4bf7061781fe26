/*
 * Logs in as the first seeded user whose role is not owner, then reads the landing's tab tags and,
 * after opening the more tab, every visible text. Tabs and more-tab rows hidden for that role must
 * be absent. The profile row must appear exactly once.
 */
package com.ixlevio.user

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * U4: the tabs and the more tab's rows follow the stand-in's permissions, navigation tabs and feature gates: a user
 * of the second role (no documents, maintenance, reports, drivers or geofences) sees fewer of them than the owner.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureGatingTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun secondRoleSeesFewerTabs() {
        driver = AppDriver()
        // first throws if every seeded user is an owner.
        val second = driver.backend.state.getAsJsonArray("users").map { it.asJsonObject }.first { it["role"].asString != "owner" }
        val landing = driver.loginAsSeededUser(second["phone_number"].asString)
        driver.runUntilSettled(10, 2)
        val tabs = AccountPaths.allViews(landing.window.decorView).filterIsInstance<TabLayout>().single()
        // Tab tags are read through toString, so a tab without a tag reads as "null" and matches
        // none of the names below.
        val tags = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.tag.toString() }
        // If no tab is tagged more_tab, indexOf gives -1, getTabAt returns null and !! throws.
        tabs.getTabAt(tags.indexOf("more_tab"))!!.select()
        driver.runUntilSettled(5, 1)
        val rows = AccountPaths.texts(landing)

        assertTrue(tags.contains("home_tab") && tags.contains("more_tab"))
        for (tag in listOf("reports_tab", "documents_tab", "maintenance_tab")) assertFalse(tag, tags.contains(tag))
        for (title in listOf(R.string.reports_title, R.string.documents_title, R.string.geofence_title, R.string.manage_driver)) {
            // Compared ignoring case, so a row showing the title in other capitals still fails the
            // check.
            assertFalse(landing.getString(title), rows.any { it.equals(landing.getString(title), ignoreCase = true) })
        }
        // the profile stays for every role
        assertEquals(1, rows.count { it == landing.getString(R.string.title_profile) })
    }
}
