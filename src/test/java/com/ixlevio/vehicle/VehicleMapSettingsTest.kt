/*
 * Turns on the satellite option in the live view's map settings, then reopens the same vehicle and
 * checks the new map still uses the hybrid type. The first detail activity is finished to return
 * to the landing screen. The vehicle is reopened through AppNavigator, so the setting has to
 * outlive that first activity.
 */
package com.ixlevio.vehicle

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.location.fragment.MapConfigFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** V2: the live view's map settings change the map and stay for the next open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleMapSettingsTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    @Test
    fun v2SatelliteMapStaysForTheNextOpen() {
        val detail = screens.openVehicle(101)
        // The settings fab is tapped only once MapConfigFragment has a view.
        driver.runUntil { screens.fragments(detail).any { it is MapConfigFragment && it.view != null } }
        detail.findViewById<View>(R.id.fab).performClick()
        driver.runUntil { screens.shown(detail, R.id.sattelite_ll) }
        detail.findViewById<View>(R.id.sattelite_ll).performClick()
        // The satellite option shows on the map as MAP_TYPE_HYBRID.
        driver.runUntil { screens.map(detail).mapType == GoogleMap.MAP_TYPE_HYBRID }
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, screens.map(detail).mapType)
        driver.screenshot(File("target/screenshots/v2-map-settings.png"))

        detail.finish()
        val landing = driver.runUntil { it is V3LandingNavigationActivity }
        app.navigation2.AppNavigator().openLocation(landing, 101L)
        // it !== detail rules out the first, finishing activity, so the fresh instance is the one
        // checked.
        val again = driver.runUntil { it is VehicleDetailActivity && it !== detail } as VehicleDetailActivity
        // runCatching covers the time before the new activity's map fragment exists, when
        // screens.map would throw.
        driver.runUntil { runCatching { screens.map(again).mapType == GoogleMap.MAP_TYPE_HYBRID }.getOrDefault(false) }
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, screens.map(again).mapType)
    }
}
