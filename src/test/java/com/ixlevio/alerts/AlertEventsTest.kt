/*
 * Drives the whole app under Robolectric, from login to the Overspeed alert's event list, through
 * AlertsUi. It checks the number of shown events against today's events in the backend state. It
 * then adds a comment through the event's comment sheet and checks the new count label, the listed
 * comment and the comment stored in the backend.
 */
package com.ixlevio.alerts

import com.ixlevio.R
import com.ixlevio.common.newWidgets.LocoEditTextView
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
import java.io.File

/** An alert's events (A2) and a comment on one (A4), from the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertEventsTest {

    private lateinit var driver: AppDriver

    /**
     * Runs after each test and stops the driver the test created.
     */
    @After
    fun stop() = driver.stop()

    private fun shownNumbers() = AlertsUi.shownNumbers(driver)

    /** A2: an alert's events for the feed's date range, from its row in the feed. A4: a comment on one is saved and listed. */
    @Test
    fun a2EventsOfAnAlert_a4CommentOnAnEvent() {
        driver = AppDriver()
        AlertsUi.openOverspeedEvents(driver)
        driver.screenshot(File("target/screenshots/alert-events.png"))
        assertTrue(driver.shownTexts().toString(), shownNumbers().isNotEmpty())
        // Each shown event carries one vehicle number, so the count of numbers must equal today's
        // events for alert 1 in the backend, matching the feed's first range, today.
        assertEquals(driver.shownTexts().toString(), AlertsUi.todaysCount(driver, 1), shownNumbers().size)
        // A4: the event's comments open in a sheet that lists the saved one
        driver.clickText("1 comment")
        driver.runUntil(10) { findText(driver, "Driver called, slowing down") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "Driver called, slowing down"))
        driver.assertNoOverlap()
        // Takes the first root as the comment sheet, relying on roots() listing the open sheet
        // first, as findText does.
        val sheet = driver.roots().first()
        (driver.views(sheet).first { it.id == R.id.add_comment_et } as LocoEditTextView).setText("Stopped at the depot")
        driver.views(sheet).first { it.id == R.id.send_iv }.performClick()
        // The plural string for a count of 2 is the expected label: the comment already listed
        // plus the new one.
        val twoComments = driver.top.resources.getQuantityString(R.plurals.comment_colon_count, 2, 2)
        // listed under the sheet's comments (the field emptied), the count raised
        fun listed() = driver.roots().flatMap(driver::views).filter { it.isShown && it !is android.widget.EditText }
            .count { (it as? android.widget.TextView)?.text?.toString() == "Stopped at the depot" }
        // Waits for both signs of the save, the raised count and a single listed comment.
        driver.runUntil(10) { findText(driver, twoComments) != null && listed() == 1 }
        assertNotNull(driver.shownTexts().toString(), findText(driver, twoComments))
        assertEquals(driver.shownTexts().toString(), 1, listed())
        val saved = driver.backend.state.getAsJsonArray("alert_comments").map { it.asJsonObject }
        // The comment must be stored against event 9001 with the typed description.
        assertTrue(saved.any { it["event_id"].asLong == 9001L && it["description"].asString == "Stopped at the depot" })
    }
}
