package com.ixlevio.alerts

import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.clickText
import com.ixlevio.alerts.AlertsUi.findText
import com.ixlevio.alerts.AlertsUi.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** An alert's events (A2), from the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertEventsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** A2: an alert's events for the feed's date range, from its row in the feed. */
    @Test
    fun a2EventsOfAnAlert() {
        driver = AppDriver()
        AlertsUi.openFeed(driver)
        clickText(driver, "Overspeed")
        val events = driver.runUntil(30) { it is AlertAndSubscriptionActivity && findText(it, "KA01AB1234") != null }
        driver.screenshot(File("target/screenshots/alert-events.png"))
        val numbers = texts(events).filter { it == "KA01AB1234" || it == "KA02CD5678" }
        assertEquals(texts(events).toString(), AlertsUi.todaysCount(driver, 1), numbers.size)
    }
}
