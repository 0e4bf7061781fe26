/*
 * Walks the alerts feed as a user would. It checks today's count label and the Room cache,
 * switches the range to Last 7 days, filters by the Non critical and All tabs, narrows by search,
 * shows the no-match message and opens the Auto generated pop-up. Expected counts come from the
 * backend state's alert_events, counted from the user's local midnight, so they match the labels
 * the app computes.
 */
package com.ixlevio.alerts

import androidx.appcompat.widget.SearchView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.findText
import database.AlertsDaoHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The alerts tab from the landing: the feed (A1) and the pop-up of an alert type (A8). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertsFeedTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** A1: the feed lists the alert types with their counts for the date range (kept in the Room cache); the tabs filter, search narrows. A8: the pop-up. An empty search shows its message. */
    @Test
    fun a1FeedShowsCountsFiltersAndSearch_a8DetailPopUp() {
        driver = AppDriver()
        val landing = AlertsUi.openFeed(driver)
        driver.screenshot(File("target/screenshots/alerts-feed.png"))
        val shown = driver.shownTexts()
        // Today's events of alert 1 must be positive and show as "<count> Events".
        val today = AlertsUi.todaysCount(driver, 1)
        assertTrue(shown.toString(), today > 0 && shown.contains("$today Events"))
        // the first date range is today's
        assertTrue(shown.toString(), shown.any { it.contains("Today", ignoreCase = true) })
        // the Room cache holds what the feed shows
        val cached = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String?> { AlertsDaoHolder.alertsDao.getDataById_2(4)?.alertName }.get()
        assertEquals("Geofence exit", cached)
        // the date range "Last 7 days": the week's counts show, and the filter tabs filter the week's rows
        driver.clickText(landing.getString(R.string.today))
        val ranges = driver.roots().flatMap(driver::views).filterIsInstance<android.widget.ListView>().first()
        val week = (0 until ranges.adapter.count).first { ranges.adapter.getItem(it).toString() == landing.getString(R.string.last_7_days) }
        ranges.performItemClick(ranges.getChildAt(week), week, ranges.adapter.getItemId(week))
        // Waits for alert 1's week count, which is larger than or equal to today's, to replace the
        // label.
        driver.runUntil(60) { findText(driver, "${weeksCount(1)} Events") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "${weeksCount(1)} Events"))
        // filter tabs: non critical alerts only
        driver.clickText("Non critical")
        // The Non critical tab drops Overspeed but keeps Ignition on, and the label shows alert
        // 3's week count.
        driver.runUntil(5) { findText(driver, "Overspeed") == null }
        assertNotNull(findText(driver, "Ignition on"))
        driver.runUntil(10) { findText(driver, "${weeksCount(3)} Events") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "${weeksCount(3)} Events"))
        assertFalse(driver.shownTexts().contains("Overspeed"))
        driver.clickText("All")
        driver.runUntil(5) { findText(driver, "Overspeed") != null }
        // search narrows the list
        val search = landing.findViewById<SearchView>(R.id.alert_search_view)
        // setQuery with submit false filters as the text changes; "brak" is a substring of "Harsh
        // braking" but not of "Overspeed".
        search.setQuery("brak", false)
        driver.runUntil(5) { findText(driver, "Overspeed") == null }
        assertNotNull(findText(driver, "Harsh braking"))
        // a search that matches nothing says so
        search.setQuery("zzz", false)
        driver.runUntil(5) { findText(driver, landing.getString(R.string.no_alert_type_found)) != null }
        driver.screenshot(File("target/screenshots/alerts-feed-empty-search.png"))
        assertNotNull(driver.shownTexts().toString(), findText(driver, landing.getString(R.string.no_alert_type_found)))
        assertFalse(driver.shownTexts().contains("Overspeed"))
        // Clearing the query must bring the full list back.
        search.setQuery("", false)
        driver.runUntil(5) { findText(driver, "Overspeed") != null }
        // A8: the "Auto generated" label opens the pop-up that explains it
        driver.clickText(landing.getString(R.string.alert_auto_generated))
        driver.runUntil(5) { findText(driver, landing.getString(R.string.got_it)) != null }
        // Either wording of the explanation is accepted.
        assertTrue(driver.shownTexts().any { it.startsWith("Overspeed alerts are generated") || it.contains("generated automatically") })
    }

    /** The events of an alert type in the stand-in within the last 7 days (from the user's day six days back). */
    private fun weeksCount(alertId: Long): Int {
        // Six days back plus today makes the seven days. For example, the window starts at the
        // user's midnight six days ago and counts every event of the alert at or after it.
        val start = AlertsUi.dayStart(driver, 6)
        return driver.backend.state.getAsJsonArray("alert_events").map { it.asJsonObject }
            .count { it["alert_id"].asLong == alertId && it["time"].asLong >= start }
    }
}
