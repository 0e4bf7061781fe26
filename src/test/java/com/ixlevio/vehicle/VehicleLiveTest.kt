package com.ixlevio.vehicle

import android.app.Activity
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

/** V1: a vehicle's row on the tracking tab opens its live view: its marker at its position, its address, speed and state; a pushed position moves the marker. */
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

        // a position pushed through the live socket moves the marker there (pushed again until the live view's own subscription is open)
        for (i in 0 until 20) {
            if (markerAt(detail, 12.98, 77.60)) break
            driver.backend.live.move(101, 12.9800, 77.6000, speed = 55.0)
            screens.pass(1)
        }
        assertTrue(markerAt(detail, 12.98, 77.60))
    }
}
