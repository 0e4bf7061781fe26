package com.ixlevio.alerts

import android.widget.EditText
import android.widget.ListView
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** An alert's events (A2), a comment on one (A4) and the events' filters (A3), from the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertEventsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun openOverspeedEvents() {
        driver = AppDriver()
        AlertsUi.openFeed(driver)
        driver.clickText("Overspeed")
        driver.runUntil(30) { it is AlertAndSubscriptionActivity && findText(driver, "KA01AB1234") != null }
    }

    private fun shownNumbers() = driver.shownTexts().filter { it == "KA01AB1234" || it == "KA02CD5678" }

    /** A2: an alert's events for the feed's date range, from its row in the feed. A4: a comment on one is saved and listed. */
    @Test
    fun a2EventsOfAnAlert_a4CommentOnAnEvent() {
        openOverspeedEvents()
        driver.screenshot(File("target/screenshots/alert-events.png"))
        assertEquals(driver.shownTexts().toString(), AlertsUi.todaysCount(driver, 1), shownNumbers().size)
        // A4: the event's comments open in a sheet that lists the saved one
        driver.clickText("1 comment")
        driver.runUntil(10) { findText(driver, "Driver called, slowing down") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "Driver called, slowing down"))
        val sheet = driver.roots().first()
        driver.views(sheet).filterIsInstance<EditText>().first { it.id == R.id.add_comment_et }.setText("Stopped at the depot")
        driver.views(sheet).first { it.id == R.id.send_iv }.performClick()
        driver.runUntil(10) { findText(driver, "Stopped at the depot") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "Stopped at the depot"))
        assertTrue(driver.shownTexts().contains(driver.top.resources.getQuantityString(R.plurals.comment_colon_count, 2, 2)))
        val saved = driver.backend.state.getAsJsonArray("alert_comments").map { it.asJsonObject }
        assertTrue(saved.any { it["event_id"].asLong == 9001L && it["description"].asString == "Stopped at the depot" })
    }

    /** A3: the events' filters: a vehicle picked from the autocomplete list, then a date range, narrow the events. */
    @Test
    fun a3FiltersNarrowTheEvents() {
        openOverspeedEvents()
        driver.clickText(driver.top.getString(R.string.filter))
        driver.runUntil(10) { findText(driver, "Search vehicle") != null }
        driver.screenshot(File("target/screenshots/alert-filters.png"))
        // the vehicle list comes from the entity autocomplete
        driver.clickText("Search vehicle")
        driver.runUntil(10) { findText(driver, "KA01AB1234") != null }
        driver.clickText("KA01AB1234")
        driver.clickText(driver.top.getString(R.string.continue_camel))
        driver.clickText(driver.top.getString(R.string.apply))
        driver.runUntil(20) { findText(driver, "KA02CD5678") == null && findText(driver, "KA01AB1234") != null }
        assertEquals(listOf("KA01AB1234"), shownNumbers())
        // the date: yesterday's events of that vehicle
        driver.clickText(driver.top.getString(R.string.filter))
        driver.clickText(driver.top.getString(R.string.today))
        val ranges = driver.views(driver.roots().first()).filterIsInstance<ListView>().first()
        val index = (0 until ranges.adapter.count).first { ranges.adapter.getItem(it).toString() == driver.top.getString(R.string.yesterday) }
        ranges.performItemClick(ranges.adapter.getView(index, null, ranges), index, ranges.adapter.getItemId(index))
        driver.runUntilSettled(10, 2)
        driver.clickText(driver.top.getString(R.string.apply))
        val day = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(java.util.Date(System.currentTimeMillis() - 86_400_000L))
        driver.runUntil(20) { driver.shownTexts().any { it.startsWith(day) } }
        val yesterday = driver.backend.state.getAsJsonArray("alert_events").map { it.asJsonObject }.filter {
            it["alert_id"].asLong == 1L && it["vehicle_id"].asLong == 101L &&
                java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(java.util.Date(it["time"].asLong * 1000)) == day
        }
        assertEquals(driver.describe(), yesterday.size, driver.shownTexts().count { it.startsWith(day) })
        assertEquals(List(yesterday.size) { "KA01AB1234" }, shownNumbers())
    }
}
