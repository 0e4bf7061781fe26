/*
 * Drives the profile's vehicle-icon picker from end to end: it opens Profile from the More tab,
 * waits for the icon list, picks one icon and confirms the dialog. It then checks the success
 * toast and that every backend vehicle of user 1 carries that icon's kind. The expected kind is
 * read from VehicleIconManager at the same index as the clicked row, so the check depends on the
 * list showing the manager's icons in that order.
 */
package com.ixlevio.profile

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.UserPropertyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vehicle.icon.VehicleIconManager
import java.io.File

/** P3: the default vehicle icon, chosen from the profile's vehicle-icon row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DefaultIconTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun defaultVehicleIconChosen() {
        driver = AppDriver()
        val landing = driver.openFromMoreTab("Profile")
        // Waits for a click listener, not just for the row to exist; a click on the row before it
        // is wired would do nothing.
        driver.runUntil { it.findViewById<View?>(R.id.select_icon_layout)?.hasOnClickListeners() == true }
        driver.clickText(landing.getString(R.string.select_icon_title))
        // At least three rows must be laid out, because the third is clicked below; runUntil
        // returns the matching activity.
        val icons = driver.runUntil { it is UserPropertyActivity && (it.findViewById<RecyclerView?>(R.id.icons_rv)?.childCount ?: 0) >= 3 }
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/vehicle-icons.png"))
        val save = icons.findViewById<View>(R.id.continue_button)
        // nothing picked yet: Save stays off
        assertFalse(save.isEnabled)

        // the third icon picked (the picker lists the icon manager's icons) and saved after the confirmation
        val kind = VehicleIconManager.getInstance().getAllIcons()[2]!!.iconKind
        icons.findViewById<RecyclerView>(R.id.icons_rv).getChildAt(2).performClick()
        // Save turns on asynchronously after the pick, so it is waited for.
        driver.runUntil(60) { save.isEnabled }
        assertTrue(save.isEnabled)
        save.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Leaving UserPropertyActivity is the sign that the save has finished, so the toast and
        // the backend are read only after it.
        driver.runUntil { it !is UserPropertyActivity }
        assertEquals(icons.getString(R.string.vehicle_icon_changed_successfully), ShadowToast.getTextOfLatestToast())
        // every vehicle of the user now carries the chosen icon
        val vehicles = driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.filter { it["user_id"].asLong == 1L }
        assertTrue(vehicles.toString(), vehicles.isNotEmpty() && vehicles.all { it["icon_kind"]?.asString == kind })
    }
}
