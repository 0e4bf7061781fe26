package com.ixlevio.vehicle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

/** V1: a vehicle's row on the tracking tab opens its live view: its marker at its position, its address, speed and state; call driver and navigate build their intents; a pushed position moves the marker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleLiveTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    private fun markerAt(activity: Activity, lat: Double, lng: Double) = runCatching {
        screens.map(activity).markers.any { abs(it.position.latitude - lat) < 1e-4 && abs(it.position.longitude - lng) < 1e-4 }
    }.getOrDefault(false)

    // taken from both of Robolectric's start lists, so AppDriver does not try to launch an outside app's intent
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivityForResult.intent.also { shadowOf(activity).nextStartedActivity }

    @Test
    fun v1LiveLocationFromTheRow() {
        val detail = screens.openVehicle(101)
        driver.runUntil { screens.text(it, R.id.tv_currentLocation) == "MG Road, Bengaluru" && markerAt(it, 12.9716, 77.5946) }
        driver.screenshot(File("target/screenshots/v1-live.png"))
        assertEquals("MG Road, Bengaluru", screens.text(detail, R.id.tv_currentLocation))
        assertTrue(markerAt(detail, 12.9716, 77.5946))
        assertTrue(screens.text(detail, R.id.tv_motion_status_live).ifEmpty { screens.text(detail, R.id.tv_motion_status) }
            .startsWith(detail.getString(R.string.running_text)))
        assertTrue(screens.map(detail).markers.any { it.title?.startsWith("42") == true })
        // the sheet's report of today: distance, travel, stopped (and idle) time each in its own place
        driver.runUntil { it.findViewById<View>(R.id.ll_container)?.findViewById<TextView>(R.id.stopped_time)?.text?.isNotEmpty() == true }
        driver.assertNoOverlap(detail.findViewById(R.id.scroll_view))

        // call driver dials the assigned driver's number; navigate opens maps at the vehicle's position
        val phone = driver.backend.state.getAsJsonArray("drivers").map { it.asJsonObject }.first { it["assigned_to"].asInt == 101 }["phone_number"].asString
        driver.runUntil { screens.shown(it, R.id.ib_call_driver) }
        detail.findViewById<View>(R.id.ib_call_driver).performClick()
        val dial = started(detail)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())
        driver.runUntil { screens.shown(it, R.id.navigate) }
        detail.findViewById<View>(R.id.navigate).performClick()
        val maps = started(detail)
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("geo:0,0?q=12.9716,77.5946", maps.data.toString())

        // a position pushed through the live socket moves the marker there (pushed again until the live view's own subscription is open)
        for (i in 0 until 20) {
            if (markerAt(detail, 12.98, 77.60)) break
            driver.backend.live.move(101, 12.9800, 77.6000, speed = 55.0)
            driver.runUntil(3) { screens.pass(1); markerAt(detail, 12.98, 77.60) }
        }
        assertTrue(markerAt(detail, 12.98, 77.60))

        // the map's full screen button hides the status bar with the action bar; tapped again, both come back
        detail.findViewById<View>(R.id.fullscreen_fab).performClick()
        driver.runUntilSettled()
        assertFalse(detail.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars()))
        detail.findViewById<View>(R.id.fullscreen_fab).performClick()
        driver.runUntilSettled()
        assertTrue(detail.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars()))
    }
}
