/*
 * Checks that MapConfigViewModel applies a map type and a traffic toggle to the map it is given.
 * It also checks that a second instance on a fresh map starts from those choices, which the
 * companion getters report as well.
 */
package com.ixlevio.vehicle1.location.fragment

import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job V2: map settings (map type, traffic) are applied to the map and kept for the next map screen. */
@RunWith(RobolectricTestRunner::class)
class MapConfigViewModelTest {

    @Test
    fun mapTypeAndTrafficChoicesReachTheMapAndOutliveTheScreen() {
        val map = GoogleMap()
        val settings = MapConfigViewModel(map)

        settings.funChangeMapView(GoogleMap.MAP_TYPE_HYBRID)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        assertEquals(true, settings.satelliteEnabled.value)
        assertEquals(false, settings.terrainEnabled.value)

        // Traffic is compared with its own earlier value, so the check holds whatever traffic
        // state was stored before.
        val trafficBefore = map.isTrafficEnabled
        settings.toggleTraffic()
        assertEquals(!trafficBefore, map.isTrafficEnabled)

        // the next map screen starts from the stored choices
        val nextMap = GoogleMap()
        // A new instance on a new map must read hybrid and the flipped traffic setting, and push
        // both onto nextMap.
        val next = MapConfigViewModel(nextMap)
        assertEquals(true, next.satelliteEnabled.value)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, nextMap.mapType)
        assertEquals(!trafficBefore, next.trafficEnabled.value)
        assertEquals(!trafficBefore, nextMap.isTrafficEnabled)
        assertTrue(MapConfigViewModel.isSatelliteEnabled())
        assertFalse(MapConfigViewModel.isTerrainEnabled())
    }
}
