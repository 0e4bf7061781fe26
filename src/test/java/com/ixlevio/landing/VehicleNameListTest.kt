/*
 * Robolectric test that assigns a vehicle to a driver: it opens Manage drivers from the More tab,
 * opens Ravi Kumar, picks KA02CD5678 from the name list and continues. It then waits for driver
 * 201 in the backend state to hold vehicle 102.
 */
package com.ixlevio.landing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D10 the vehicle name list a driver's vehicle is picked from, reached from the drivers list (More tab). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VehicleNameListTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun driverGetsTheVehiclePickedFromTheNameList() { // D10
        driver = AppDriver()
        driver.openFromMoreTab("Manage drivers")
        driver.runUntil { driver.shownTexts().contains("Ravi Kumar") }
        driver.clickText("Ravi Kumar")
        driver.top.findViewById<View>(R.id.assign_vehicle_tv).performClick()

        // the fleet's vehicles, one row each; the driver's vehicle is picked from them
        val names = driver.runUntil { it is DashboardActivity && (it.findViewById<RecyclerView?>(R.id.entity_list_recycler_view)?.childCount ?: 0) == 2 }
        val rows = names.findViewById<RecyclerView>(R.id.entity_list_recycler_view)
        // Empty texts are dropped and the rest sorted, so only the two vehicle numbers are left to
        // compare.
        assertEquals(listOf("KA01AB1234", "KA02CD5678"), (0 until rows.childCount).flatMap { shownTexts(rows.getChildAt(it)) }.filter { it.isNotEmpty() }.sorted())
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "KA02CD5678" in shownTexts(it) }.performClick()
        names.findViewById<View>(R.id.continue_button).performClick()

        val ravi = driver.backend.state.getAsJsonArray("drivers").map { it.asJsonObject }.first { it["id"].asLong == 201L }
        // assigned_to may be absent or JSON null before the save; both read as not yet assigned.
        driver.runUntil { it is V3LandingNavigationActivity && ravi["assigned_to"]?.takeIf { a -> !a.isJsonNull }?.asLong == 102L }
        assertEquals(102L, ravi["assigned_to"].asLong)
    }
}
