/*
 * Drives the app through AppDriver under Robolectric to check that the alert events' vehicle and
 * date filters narrow the list, and that the open vehicle choices close with a screen rotation.
 * The expected rows are computed from the fake backend's alert_events, filtered the same way, and
 * compared with the vehicle numbers on screen.
 */
package com.ixlevio.alerts

import android.widget.ListView
import com.ixlevio.R
import com.ixlevio.common.newWidgets.LocoEditTextDropDown
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The filters of an alert's events (A3), from the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertFiltersTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun shownNumbers() = AlertsUi.shownNumbers(driver)

    /** A3: the events' filters: a vehicle picked from the autocomplete list, then a date range, narrow the events. */
    @Test
    fun a3FiltersNarrowTheEvents() {
        driver = AppDriver()
        AlertsUi.openOverspeedEvents(driver)
        driver.clickText(driver.top.getString(R.string.filter))
        driver.runUntil(10) { findText(driver, "Search vehicle") != null }
        driver.screenshot(File("target/screenshots/alert-filters.png"))
        // the vehicle list comes from the entity autocomplete
        var dropDown: android.view.View = findText(driver, "Search vehicle")!!
        // Climbs from the hint's text view to the enclosing LocoEditTextDropDown, whose click
        // opens the vehicle choices.
        while (dropDown !is LocoEditTextDropDown) dropDown = dropDown.parent as android.view.View
        dropDown.performClick()
        driver.runUntil(10) { findText(driver, "KA01AB1234") != null }
        // A3: the vehicle choices, open while the screen turns, close with the turn instead of failing to be rebuilt
        val turned = driver.top.also { it.recreate() }
        // Waits for a new activity instance with its filter field back and no dialog showing,
        // which means the open vehicle choices closed with the recreation.
        driver.runUntil(60) { it !== turned && findText(driver, "Search vehicle") != null && ShadowDialog.getLatestDialog()?.isShowing != true }
        // The view found earlier belongs to the destroyed activity, so it is looked up again.
        dropDown = findText(driver, "Search vehicle")!!
        while (dropDown !is LocoEditTextDropDown) dropDown = dropDown.parent as android.view.View
        dropDown.performClick()
        driver.runUntil(10) { findText(driver, "KA01AB1234") != null }
        driver.clickText("KA01AB1234")
        driver.clickText(driver.top.getString(R.string.continue_camel))
        driver.clickText(driver.top.getString(R.string.apply))
        // The other vehicle disappearing shows that the vehicle filter was applied.
        driver.runUntil(20) { findText(driver, "KA02CD5678") == null && findText(driver, "KA01AB1234") != null }
        assertEquals(listOf("KA01AB1234"), shownNumbers())
        // the date: yesterday's events of that vehicle
        driver.clickText(driver.top.getString(R.string.filter))
        driver.clickText(driver.top.getString(R.string.today))
        // The date range list is the first ListView in the first root; the yesterday entry is
        // found by its label rather than by its position.
        val ranges = driver.views(driver.roots().first()).filterIsInstance<ListView>().first()
        val index = (0 until ranges.adapter.count).first { ranges.adapter.getItem(it).toString() == driver.top.getString(R.string.yesterday) }
        ranges.performItemClick(ranges.adapter.getView(index, null, ranges), index, ranges.adapter.getItemId(index))
        driver.runUntilSettled(10, 2)
        driver.clickText(driver.top.getString(R.string.apply))
        // the user's yesterday, in the user's timezone
        val format = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).apply { timeZone = java.util.TimeZone.getTimeZone(AlertsUi.userZone(driver)) }
        // dayStart is treated as epoch seconds, and the day is formatted in the user's zone so
        // that it matches the date prefix of the shown events.
        val day = format.format(java.util.Date(AlertsUi.dayStart(driver, 1) * 1000))
        driver.runUntil(60) { driver.shownTexts().any { it.startsWith(day) } }
        // Expected events are those of alert 1 and vehicle 101 whose time formats to the same day.
        val yesterday = driver.backend.state.getAsJsonArray("alert_events").map { it.asJsonObject }.filter {
            it["alert_id"].asLong == 1L && it["vehicle_id"].asLong == 101L && format.format(java.util.Date(it["time"].asLong * 1000)) == day
        }
        assertTrue(yesterday.isNotEmpty())
        // driver.describe() is the failure message.
        assertEquals(driver.describe(), yesterday.size, driver.shownTexts().count { it.startsWith(day) })
        assertEquals(List(yesterday.size) { "KA01AB1234" }, shownNumbers())
    }
}
