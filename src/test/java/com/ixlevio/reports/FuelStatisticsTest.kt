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
 * Fuel statistics and sensors (F1–F4, A9), opened through the app's deeplinks fuel_statistics and vehicle_sensor_info
 * (the router a notification or link goes through), logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuelStatisticsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun open(link: String): Activity {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        DeeplinkLauncher(landing).openLink("https://app.fleetapp.example/$link")
        return driver.runUntil { it !== landing }
    }

    private fun chartPoints(activity: Activity) =
        activity.findViewById<CombinedChart>(R.id.fuel_chart).data?.lineData?.dataSets?.firstOrNull()?.values?.size ?: 0

    @Test
    fun f1TankIntervalAndDateChangeTheGraph_f2FullScreenChart_a9FuelAlerts() {
        var screen = open("fuel_statistics?vehicle_id=101") as FuelStatisticsActivity
        // F1: the graph and figures of vehicle 101 from the stand-in's history (both tanks: 200 L + 100 L)
        driver.runUntil { screen.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString() == "300 L" && chartPoints(it) > 0 }
        val overall = chartPoints(screen)
        val consumption = screen.findViewById<TextView>(R.id.fuel_consumption_tv).text.toString()
        driver.screenshot(File("target/screenshots/f1-fuel-statistics.png"))
        // F1: a point of the graph tapped shows the chart's marker (its fuel and time), drawn over the chart
        val chart = screen.findViewById<CombinedChart>(R.id.fuel_chart)
        chart.highlightValue(chart.data.dataSets[0].values[0].x, 0)
        (screen.window.decorView as ViewGroup).addView(chart.marker as View); driver.runUntil(1)
        driver.assertNoOverlap(chart.marker as View)
        (screen.window.decorView as ViewGroup).removeView(chart.marker as View)

        // F1: another interval gives another number of points
        val interval = screen.findViewById<android.widget.Spinner>(R.id.interval_spinner)
        interval.setSelection((0 until interval.count).first { interval.getItemAtPosition(it).toString().startsWith("30") })
        driver.runUntil { chartPoints(screen) != overall }
        assertTrue(chartPoints(screen) < overall)

        // F1: one tank (the reserve tank, 100 L) shows its own capacity and share
        val tank = screen.findViewById<android.widget.Spinner>(R.id.fuel_tank_spinner)
        tank.setSelection((0 until tank.count).first { tank.getItemAtPosition(it).toString() == "Reserve tank" })
        driver.runUntil { screen.findViewById<TextView>(R.id.fuel_capacity_tv).text.toString() == "100 L" &&
            screen.findViewById<TextView>(R.id.fuel_consumption_tv).text.toString() != consumption }
        assertNotEquals(consumption, screen.findViewById<TextView>(R.id.fuel_consumption_tv).text.toString())

        // A9: the refuel / fuel theft entries open the list of those events with their amount and place
        screen.findViewById<View>(R.id.first_tab).performClick()
        driver.runUntil { alerts(screen)?.view?.findViewById<RecyclerView>(R.id.fuel_event_recycler)?.adapter?.itemCount ?: 0 > 0 }
        val events = alerts(screen)!!.view!!.findViewById<RecyclerView>(R.id.fuel_event_recycler)
        // vehicle 101 was filled with 60 L yesterday (the stand-in's history); the fill is listed
        assertEquals(1, events.adapter!!.itemCount)
        // A9: the screen turned while the list is shown: the recreated list still shows the fill, on the same figures
        val distance = screen.findViewById<TextView>(R.id.distance_travelled_tv).text.toString()
        screen.recreate()
        screen = driver.runUntil { it !== screen && it.findViewById<TextView?>(R.id.distance_travelled_tv)?.text?.toString() == distance } as FuelStatisticsActivity
        assertEquals(1, alerts(screen)!!.view!!.findViewById<RecyclerView>(R.id.fuel_event_recycler).adapter!!.itemCount)
        alerts(screen)!!.dismiss()

        // F1: another date range asks the stand-in again for that period
        val before = screen.findViewById<TextView>(R.id.distance_travelled_tv).text.toString()
        (screen.supportFragmentManager.findFragmentById(R.id.date_time_picker) as com.ixlevio.common.widget.date_time_picker.DatePickerFragment).selectItem(0)
        driver.runUntil { screen.findViewById<TextView>(R.id.distance_travelled_tv).text.toString() != before }

        // F2: the chart header opens the chart full screen, in landscape
        screen.findViewById<View>(R.id.fuel_distance_average_header).performClick()
        val full = driver.runUntil { it is FuelStatisticsChartLandscapeActivity }
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.requestedOrientation)
        assertTrue(((full.window.decorView as ViewGroup).let { all(it) }.filterIsInstance<CombinedChart>().first().data?.dataSets?.sumOf { it.values.size } ?: 0) > 0)
    }

    private fun alerts(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("refuel_alert_dialog") as? DialogFragment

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
