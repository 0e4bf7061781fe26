/*
 * Runs the driver-assignment flow on a vehicle's live view. Each step is checked twice: once
 * against the backend's JSON state and once on screen. The test opens vehicle 102 and reaches the
 * assign control. It picks the first listed driver, presses continue, and then takes the
 * change-driver path to clear the assignment. Every driver.runUntil waits for state or screen to
 * catch up, so the assertion after it reads the settled value.
 */
package com.ixlevio.vehicle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.VehicleAssetActivity
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** V13: assign a driver to a vehicle from its live view, then let the driver go. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class VehicleDriverTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    /**
     * Reads the backend's drivers array and returns the vehicle id held in that driver's
     * assigned_to field. It returns null when the field is absent or JSON null, and first throws
     * if no driver has driverId.
     */
    private fun assignedTo(driverId: Long) = driver.backend.state.getAsJsonArray("drivers").map { it.asJsonObject }
        .first { it["id"].asLong == driverId }["assigned_to"]?.takeIf { !it.isJsonNull }?.asLong

    @Test
    fun v13AssignAndUnassignDriver() {
        val detail = screens.openVehicle(102)
        driver.runUntil { screens.shown(detail, R.id.tv_drive_consigner) }
        // The assign control may already be visible. The consigner entry is tapped to reveal it
        // only when it is not, so the test copes with either starting state.
        if (!screens.shown(detail, R.id.tv_assign_driver_inactive)) detail.findViewById<View>(R.id.tv_drive_consigner).performClick()
        driver.runUntil { screens.shown(detail, R.id.tv_assign_driver_inactive) }
        detail.findViewById<View>(R.id.tv_assign_driver_inactive).performClick()

        // the account's drivers; the first is chosen and saved
        val list = driver.runUntil { it is VehicleAssetActivity && (it.findViewById<RecyclerView?>(R.id.entity_list_recycler_view)?.childCount ?: 0) > 0 }
        driver.screenshot(File("target/screenshots/v13-drivers.png"))
        // each driver's row spans the list's width, as its layout asks
        val rows = list.findViewById<RecyclerView>(R.id.entity_list_recycler_view)
        assertEquals(rows.width, rows.getChildAt(0).width)
        list.findViewById<RecyclerView>(R.id.entity_list_recycler_view).getChildAt(0).performClick()
        // Gives the app a short run so the row's tap is handled before Continue is pressed.
        driver.runUntil(2)
        list.findViewById<View>(R.id.continue_button).performClick()
        // Waiting on the backend state rather than the screen makes the assertion below read the
        // saved link of driver 201 to vehicle 102.
        driver.runUntil { assignedTo(201) == 102L }
        assertEquals(102L, assignedTo(201))
        // The detail activity must be current and also show the driver's name before the name is
        // read from detail.
        driver.runUntil { it is VehicleDetailActivity && screens.text(it, R.id.tv_driver_name) == "Ravi Kumar" }
        assertEquals("Ravi Kumar", screens.text(detail, R.id.tv_driver_name))

        // change driver -> unassign: the vehicle has no driver any more
        detail.findViewById<View>(R.id.ib_change_driver).performClick()
        val again = driver.runUntil { it is VehicleAssetActivity && screens.shown(it, R.id.add_entity_bt) }
        again.findViewById<View>(R.id.add_entity_bt).performClick()
        // assignedTo gives null for both a missing field and a JSON-null one, so this wait ends
        // whichever way the backend clears the assignment.
        driver.runUntil { assignedTo(201) == null }
        assertEquals(null, assignedTo(201))
        driver.runUntil { it is VehicleDetailActivity && screens.shown(it, R.id.tv_assign_driver_inactive) }
        assertTrue(screens.shown(detail, R.id.tv_assign_driver_inactive))
    }
}
