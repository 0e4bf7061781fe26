/*
 * Opens the YES wallet passbook by deep link, with two extra vehicles added to the backend before
 * login. It then drives the vehicle filter through the picker activity and back to the passbook.
 * The final check is by view id, so the picked number must land in the filter's own text view.
 */
package com.ixlevio.wallet

import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkLauncher
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.wallet.vehicleSelection.VehicleSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * W11: the YES wallet passbook's vehicle filter opens the vehicle picker, which lists the fleet's vehicles without a
 * taltazo as the stand-in answers them; the picked vehicle (one of them, not all) shows in the filter.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleSelectionTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun w11_passbookVehiclePicker() {
        // the fleet has two more vehicles, with no taltazo yet
        synchronized(driver.backend) {
            // Under the backend lock, vehicle 102 is deep-copied twice with only its id and number
            // changed, so each copy keeps all of 102's other fields.
            val vehicles = driver.backend.state.getAsJsonArray("vehicles")
            val model = vehicles.map { it.asJsonObject }.first { it["id"].asLong == 102L }
            mapOf(103 to "KA03EF9012", 104 to "KA04GH3456").forEach { (id, number) ->
                vehicles.add(model.deepCopy().apply { addProperty("id", id); addProperty("number", number) })
            }
        }
        val landing = driver.loginAsSeededUser()
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/yes_wallet?wallet_passbook=2")
        // Waits for a passbook entry, not just the activity, before the filter is tapped.
        val yes = driver.runUntil { it is DashboardActivity && Screen.find(it, "Electronic City Toll") != null }
        Screen.tap(yes, "Filter")
        driver.runUntil { Screen.find(it, "All vehicles") != null }
        Screen.tap(yes, "All vehicles")
        val picker = driver.runUntil { it is VehicleSelectionActivity && Screen.find(it, "KA03EF9012") != null }
        driver.screenshot(File("target/screenshots/w11_vehicle_picker.png"))
        // The picker list must hold exactly "All" and the two added numbers, in that order; Reset
        // is left out of the comparison.
        assertEquals(listOf("All", "KA03EF9012", "KA04GH3456"), Screen.texts(picker.findViewById<RecyclerView>(R.id.vehicle_recycler_view)).filter { it != "Reset" })
        Screen.tap(picker, "KA03EF9012")
        Screen.tap(picker, "Done")
        // The === check requires the same passbook instance to come back, not a new
        // DashboardActivity.
        driver.runUntil { it === yes && Screen.find(it, "KA03EF9012") != null }
        assertEquals(R.id.vehicle_selection_filter_tv, Screen.find(yes, "KA03EF9012")!!.id)
    }
}
