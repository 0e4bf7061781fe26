package com.ixlevio.vehicle

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.activity.VehicleIconDetailActivity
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

/** V6: the vehicle's icon and display number changed from its details (live view's overflow menu); the list shows the new number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleIconTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    private fun vehicle(id: Long) = driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == id }

    @Test
    fun v6ChangeIconAndDisplayNumber() {
        driver.backend.state.getAsJsonObject("features").getAsJsonArray("owner").add("vehicle_report_an_issue")
        val detail = screens.openVehicle(101)
        driver.runUntilSettled()
        // the overflow menu's "Details" entry
        detail.findViewById<View>(R.id.action_three_dots_vehicle).performClick()
        val menu = shadowOf(detail.application).latestPopupWindow.contentView
        val list = driver.views(menu).filterIsInstance<ListView>().first()
        val row = (0 until list.adapter.count).first { i ->
            driver.views(list.adapter.getView(i, null, list)).any { it is TextView && it.text.toString() == detail.getString(R.string.details) }
        }
        // with the feature on, the signed-in owner also has "Report an issue" there
        assertTrue((0 until list.adapter.count).any { i ->
            driver.views(list.adapter.getView(i, null, list)).any { it is TextView && it.text.toString() == detail.getString(R.string.report_an_issue) }
        })
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
        val icons = driver.runUntil { it is VehicleIconDetailActivity && screens.text(it, R.id.feedback_input) == "KA01AB1234" &&
            (it.findViewById<RecyclerView>(R.id.vehicle_details_recyclerview).adapter?.itemCount ?: 0) > 1 }
        println(driver.describe())
        driver.screenshot(File("target/screenshots/v6-vehicle-icon.png"))
        assertEquals("IXL-GT-0101", screens.text(icons, R.id.hint_text))

        // another icon than the vehicle's own (listed first), confirmed for this vehicle only
        icons.findViewById<RecyclerView>(R.id.vehicle_details_recyclerview).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        driver.runUntil(5) { driver.shownTexts().contains(it.getString(R.string.yes_text)) }
        driver.assertNoOverlap()
        driver.clickText(icons.getString(R.string.yes_text))
        driver.runUntil { vehicle(101)["icon_kind"]?.asString.let { it != null && it != "truck" } }
        assertTrue(vehicle(101)["icon_kind"].asString in listOf("car", "bus", "bike"))
        assertEquals(vehicle(102)["icon_kind"]?.asString, null)

        // the display number: edit, type, save
        icons.findViewById<View>(R.id.edit_display_number_iv).performClick()
        icons.findViewById<EditText>(R.id.feedback_input).setText("Ace Bengaluru 1")
        icons.findViewById<View>(R.id.save_button).performClick()
        driver.runUntil { vehicle(101)["display_number"]?.asString == "Ace Bengaluru 1" }
        assertEquals("Ace Bengaluru 1", vehicle(101)["display_number"].asString)

        // back with the number's edit open asks first: "No" stays here, "Yes" drops the edit and goes back
        icons.findViewById<View>(R.id.edit_display_number_iv).performClick()
        icons.onBackPressed()
        driver.clickText(icons.getString(R.string.no_text))
        assertFalse(icons.isFinishing)
        // back on the live view, then the tracking list: the vehicle under its new number
        icons.onBackPressed()
        driver.clickText(icons.getString(R.string.yes_text))
        driver.runUntil { it is VehicleDetailActivity }
        detail.finish()
        val landing = driver.runUntil { it is V3LandingNavigationActivity }
        driver.runUntil { screens.rowTexts(it).contains("Ace Bengaluru 1") }
        assertEquals(true, screens.rowTexts(landing).contains("Ace Bengaluru 1"))
    }
}
