package com.ixlevio.alerts

import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.clickText
import com.ixlevio.alerts.AlertsUi.findText
import com.ixlevio.alerts.AlertsUi.texts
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

/** An alert's events (A2) and a comment on one (A4), from the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertEventsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** A2: an alert's events for the feed's date range; A4: a comment on one, saved and listed. */
    @Test
    fun a2EventsOfAnAlert_a4Comment() {
        driver = AppDriver()
        AlertsUi.openFeed(driver)
        clickText(driver, "Overspeed")
        val events = driver.runUntil(30) { it is AlertAndSubscriptionActivity && findText(it, "KA01AB1234") != null }
        driver.screenshot(File("target/screenshots/alert-events.png"))
        val numbers = texts(events).filter { it == "KA01AB1234" || it == "KA02CD5678" }
        assertEquals(texts(events).toString(), AlertsUi.todaysCount(driver, 1), numbers.size)
        // A4: the event's comments, then a new comment
        clickText(driver, "KA01AB1234")
        driver.runUntil(10) { findText(it, "Driver called, slowing down") != null }
        assertNotNull(findText(events, "Driver called, slowing down"))
        val sheetInput = AlertsUi.roots(events).flatMap { AlertsUi.views(it) }.filterIsInstance<android.widget.EditText>().last()
        sheetInput.setText("Called the driver again")
        AlertsUi.roots(events).flatMap { AlertsUi.views(it) }.first { it.id == R.id.send_iv }.performClick()
        driver.runUntil(10) { findText(it, "Called the driver again") != null }
        assertNotNull(findText(events, "Called the driver again"))
        assertTrue(driver.backend.state.getAsJsonArray("alert_comments").any { it.asJsonObject["description"].asString == "Called the driver again" })
    }
}
