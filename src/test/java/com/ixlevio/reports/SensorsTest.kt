package com.ixlevio.reports

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkLauncher
import com.github.mikephil.charting.charts.CombinedChart
import com.ixlevio.R
import com.ixlevio.sensor.activities.FuelStatisticsActivity
import com.ixlevio.sensor.activities.FuelStatisticsChartLandscapeActivity
import com.ixlevio.sensor.activities.SensorInformationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Sensors (F3) and a fuel tank's capacity (F4), opened as the vehicle list's sensors entry opens them
 * (the router a notification or link goes through), logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SensorsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun f3SensorValues_f4SetTankCapacity() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        // the landing has loaded the vehicles, which the sensors screen reads its vehicle from
        driver.runUntil { app.vehicle.manager.VehicleFragmentDataManager.getInstance().getVehicleByLongId(102L) != null }
        // the vehicle list's sensors entry opens the screen through the app's navigator with the vehicle's id
        app.navigation2.AppNavigator().openSensorInfo(landing, 102L)
        val screen = driver.runUntil { it is SensorInformationActivity }
        // F3: the vehicle's sensors from its latest reading
        driver.runUntil { it is SensorInformationActivity && textView(it, "Temperature") != null }
        assertTrue(textView(screen, "Fuel") != null)
        assertTrue(textView(screen, "KA02CD5678") != null)
        driver.screenshot(File("target/screenshots/f3-sensors.png"))

        // F4: the fuel sensor asks for the tank capacity; an empty capacity cannot be saved
        click(textView(screen, "Fuel")!!)
        driver.runUntil { capacityDialog(screen) != null }
        val dialog = capacityDialog(screen)!!.dialog!!.window!!.decorView
        assertTrue(!dialog.findViewById<View>(R.id.tv_save_changes).isClickable || !dialog.findViewById<View>(R.id.tv_save_changes).isEnabled)
        // F4 error path: a zero capacity cannot be saved either; nothing reaches the stand-in
        dialog.findViewById<EditText>(R.id.et_capacity).setText("0")
        dialog.findViewById<View>(R.id.tv_save_changes).performClick()
        driver.runUntil { capacityDialog(screen) != null && dialog.findViewById<View>(R.id.tv_save_changes).let { !it.isClickable || !it.isEnabled } }
        assertEquals(-1.0, tankCapacity(302), 0.0)
        dialog.findViewById<EditText>(R.id.et_capacity).setText("150")
        dialog.findViewById<View>(R.id.tv_save_changes).performClick()
        // the app asks to confirm, then saves
        driver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && textView(d.window!!.decorView, "Yes") != null } == true }
        click(textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Yes")!!)
        driver.runUntil { tankCapacity(302) == 150.0 }
        assertEquals(150.0, tankCapacity(302), 0.0)
    }

    private fun tankCapacity(id: Long): Double = driver.backend.state.getAsJsonArray("rpt_fuel_tanks")
        .map { it.asJsonObject }.first { it["id"].asLong == id }["capacity"].let { if (it.isJsonNull) -1.0 else it.asDouble }

    private fun capacityDialog(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun textView(activity: Activity, text: String): TextView? = textView(activity.window.decorView, text)

    private fun textView(root: View, text: String): TextView? =
        all(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun click(view: View) {
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }
}
