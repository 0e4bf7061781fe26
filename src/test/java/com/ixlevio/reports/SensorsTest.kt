/*
 * Drives the logged-in app through AppDriver under Robolectric to reach fuel statistics, the
 * sensor list and the tank capacity dialog from three places: a vehicle row, the vehicle page's
 * menu and a deeplink. The single test keeps one driver in a field so that the @After hook can
 * stop it. The private helpers walk view trees and fragment trees to find rows, cells, dialogs and
 * menu items, and click climbs from a text to the view that handles the tap. The steps depend on
 * their order: the capacity saved midway is what the deeplink step later reads as 200 L.
 */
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
 * Fuel statistics (F1), sensors (F3) and a fuel tank's capacity (F4), reached as a user reaches them: a vehicle row's
 * sensor cells on the tracking tab, the vehicle page's Sensor info menu entry, and the vehicle_sensor_info link (which
 * names the vehicle in the link only), logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class SensorsTest {

    /**
     * Assigned as the test's first step; stop reads it after the test.
     */
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun f1f3f4FromVehicleRowPageAndLink() {
        driver = AppDriver()
        // loginAsSeededUser returns the landing activity, and later waits such as runUntil { it
        // === landing } hold once it is back on top.
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled()
        // Collects every tab of every TabLayout in the landing window, picks the one tagged
        // tracking_Tab and taps its view; first throws if no tab carries that tag.
        driver.views(landing.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>()
            .flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }.first { it.tag == "tracking_Tab" }.view.performClick()
        // the rows show each vehicle's sensor cells: the fuel cell first, then "More information" past five sensors
        // (the list asks for the visible vehicles' data every 20 s: the app's clock runs meanwhile)
        cell(landing, "KA01AB1234", "Fuel")
        cell(landing, "KA02CD5678", "Fuel")
        driver.screenshot(File("target/screenshots/f-vehicle-row-sensors.png"))

        // F4 from the row: Fuel of vehicle 102 (a tank without capacity) asks for the tank capacity; an empty capacity
        // cannot be saved
        click(cell(landing, "KA02CD5678", "Fuel"))
        // capacityDialog returns null both before the fragment is added and while its dialog is
        // not showing, so this waits for a dialog that is actually visible.
        driver.runUntil { capacityDialog(landing) != null }
        // The capacity field and the save button live in the dialog's own window, not in the
        // activity's.
        val dialog = capacityDialog(landing)!!.dialog!!.window!!.decorView
        // Either flag off counts as unsavable, so the check holds whichever of the two the dialog
        // uses.
        assertTrue(!dialog.findViewById<View>(R.id.tv_save_changes).isClickable || !dialog.findViewById<View>(R.id.tv_save_changes).isEnabled)
        // F4 error path: a zero capacity cannot be saved either; nothing reaches the stand-in
        dialog.findViewById<EditText>(R.id.et_capacity).setText("0")
        dialog.findViewById<View>(R.id.tv_save_changes).performClick()
        // After the tap, the dialog must still be up and its save button must again be unclickable
        // or disabled for the zero value.
        driver.runUntil { capacityDialog(landing) != null && dialog.findViewById<View>(R.id.tv_save_changes).let { !it.isClickable || !it.isEnabled } }
        // tankCapacity maps a JSON null capacity to -1.0, so this confirms tank 302 still has no
        // capacity in the backend state.
        assertEquals(-1.0, tankCapacity(302), 0.0)
        dialog.findViewById<EditText>(R.id.et_capacity).setText("200")
        dialog.findViewById<View>(R.id.tv_save_changes).performClick()
        // the app asks to confirm, then saves
        driver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && textView(d.window!!.decorView, "Yes") != null } == true }
        click(textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Yes")!!)
        // Waits on the backend state rather than on the UI, so the assertion below checks the
        // stored value.
        driver.runUntil { tankCapacity(302) == 200.0 }
        assertEquals(200.0, tankCapacity(302), 0.0)

        // F1 from the row: Fuel of vehicle 101 (every tank's capacity known) opens its fuel statistics
        click(cell(landing, "KA01AB1234", "Fuel"))
        // The predicate also requires the capacity text to be filled in, because the activity can
        // be on top before its figures load.
        val statistics = driver.runUntil(30) { it is FuelStatisticsActivity && it.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString() == "300 L" }
        assertEquals("300 L", statistics.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString())
        statistics.finish()
        // The identity check waits until landing is the current activity again after the
        // statistics screen finishes.
        driver.runUntil { it === landing }

        // F3 from the row: its "More information" cell opens the vehicle's sensors
        click(cell(landing, "KA01AB1234", landing.getString(R.string.more_information)))
        // Waiting for a Temperature text ensures the sensor list has loaded, not just that the
        // activity has started.
        val sensors = driver.runUntil { it is SensorInformationActivity && textView(it, "Temperature") != null }
        assertTrue(textView(sensors, "KA01AB1234") != null)
        driver.screenshot(File("target/screenshots/f3-sensors.png"))
        // the Fuel sensor's icon: its name and description in the info dialog
        driver.views(sensors.window.decorView).first { it.id == R.id.sensor_caution_icon_iv && it.isShown }.performClick()
        driver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && d.findViewById<View?>(R.id.dialog_heading_tv) != null } == true }
        driver.assertNoOverlap()
        // its "Got it" closes it (a tap outside does not)
        driver.clickText(sensors.getString(R.string.got_it))
        // getLatestDialog still returns the dismissed dialog, so isShowing being false proves that
        // Got it closed it.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        sensors.finish()
        driver.runUntil { it === landing }

        // F3 from the vehicle page: its Sensor info entry; there the Fuel cell opens F1
        row(landing, "KA01AB1234")!!.performClick()
        val page = driver.runUntil(30) { it is com.ixlevio.vehicle1.activity.VehicleDetailActivity }
        // The menu item exists only once the menu is built, so sensorInfo is null-safe and is
        // polled.
        driver.runUntil { sensorInfo(page)?.isVisible == true }
        assertTrue(sensorInfo(page)?.isVisible == true)
        assertEquals("Sensor info", sensorInfo(page)!!.title.toString())
        // Clicks the entry through Robolectric's activity shadow rather than through a view, since
        // it sits in the overflow.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(R.id.action_sensor_info)
        val fromPage = driver.runUntil { it is SensorInformationActivity && textView(it, "Fuel") != null && textView(it, "KA01AB1234") != null }
        click(textView(fromPage, "Fuel")!!)
        val fuel = driver.runUntil(30) { it is FuelStatisticsActivity && it.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString() == "300 L" }
        assertEquals("300 L", fuel.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString())

        // vehicle_sensor_info link: the vehicle is in the link only; the Fuel of vehicle 102, now with its capacity, opens F1
        DeeplinkLauncher(fuel).openLink("https://app.fleetapp.example/vehicle_sensor_info?vehicle_id=102")
        // it !== fromPage makes the wait match the new sensor screen opened by the link, not the
        // one left on the back stack.
        val linked = driver.runUntil { it is SensorInformationActivity && it !== fromPage && textView(it, "Fuel") != null }
        click(textView(linked, "Fuel")!!)
        // 200 L is the capacity saved earlier in this test, so this step relies on the F4 save
        // having reached the backend.
        val tank = driver.runUntil(30) { it is FuelStatisticsActivity && it !== fuel && it.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString() == "200 L" }
        assertEquals("200 L", tank.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString())
    }

    /** The cell reading [text] in the row of vehicle [number], once shown; the app's clock runs meanwhile (the list's polls). */
    private fun cell(landing: Activity, number: String, text: String): TextView {
        // Each poll advances the main looper by 500 ms, so the list's periodic requests run while
        // waiting; the predicate also requires landing to be on top.
        driver.runUntil(60) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            it === landing && row(landing, number)?.let { r -> textView(r, text) } != null
        }
        // If the wait ends without the cell, the null from row or textView becomes an
        // AssertionError that carries driver.describe() for diagnosis.
        return textView(row(landing, number) ?: throw AssertionError(driver.describe()), text) ?: throw AssertionError(driver.describe())
    }

    /** The vehicle page's Sensor info menu entry (in its toolbar's overflow). */
    private fun sensorInfo(page: Activity): android.view.MenuItem? =
        (org.robolectric.Shadows.shadowOf(page).optionsMenu ?: all(page.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull()?.menu)
            ?.findItem(R.id.action_sensor_info)

    /** The shown row of vehicle [number] on the tracking tab. */
    private fun row(landing: Activity, number: String): View? = landing.findViewById<RecyclerView?>(R.id.vehicle_list)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> textView(r, number) != null }
    }

    /**
     * Looks up the tank with this id in the backend state's rpt_fuel_tanks array; first throws if
     * no tank has that id. A JSON null capacity becomes -1.0, so tank 302 reads -1.0 before the
     * save and 200.0 after it.
     */
    private fun tankCapacity(id: Long): Double = driver.backend.state.getAsJsonArray("rpt_fuel_tanks")
        .map { it.asJsonObject }.first { it["id"].asLong == id }["capacity"].let { if (it.isJsonNull) -1.0 else it.asDouble }

    /** The tank capacity dialog on screen, shown by the activity or one of its fragments. */
    private fun capacityDialog(activity: Activity): DialogFragment? {
        // Flattens the fragment tree depth-first, listing each fragment before its children, so a
        // dialog shown by a nested fragment is found too.
        fun all(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // Expects a FragmentActivity; only the fragment tagged add_fuel_capacity_dialog_tag whose
        // dialog is showing is returned.
        return all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
            .firstOrNull { it.tag == "add_fuel_capacity_dialog_tag" && it.dialog?.isShowing == true }
    }

    /**
     * Pre-order walk that lists the view, then each child's subtree; a view that is not a
     * ViewGroup ends the recursion.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Searches only the activity's decor view; a dialog's texts live in the dialog's own window
     * and need the root overload.
     */
    private fun textView(activity: Activity, text: String): TextView? = textView(activity.window.decorView, text)

    /**
     * Exact text match among shown TextViews only; hidden views are skipped, and the first match
     * in tree order wins.
     */
    private fun textView(root: View, text: String): TextView? =
        all(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    private fun click(view: View) {
        var target: View = view
        // Climbs the parents until it reaches a view with a click listener, so tapping a cell's
        // text reaches the container that handles it; if none has a listener, the topmost View
        // ancestor is clicked.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }
}
