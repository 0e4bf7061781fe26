package com.ixlevio.reports

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormats
import app.deeplink.DeeplinkLauncher
import app.ui.DateFormatter
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.reports.activity.SubReportActivity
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
import java.util.Date

/**
 * The sub-report host (R6) through the app's deeplink sub_reports_fragment, logged in as the seeded user: hourly and
 * OBD fuel (R10), movement (R7), input (R8) reports of vehicle 101, computed from the stand-in's history
 * of the chosen day; asset (fuel, temperature) reports (R9).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubReportsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun open(type: String, vehicle: Long = 101): Activity {
        val from = driver.runUntil { !it.isFinishing }
        DeeplinkLauncher(from).openLink("https://app.fleetapp.example/sub_reports_fragment?vehicle_id=$vehicle&report_type=$type")
        return driver.runUntil { it !== from && it is SubReportActivity }
    }

    /** The texts of the rows shown in [list]. */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        driver.views(list.getChildAt(i)).filterIsInstance<TextView>().joinToString(" ") { it.text.toString() }
    }

    /** Taps the screen's date field and picks the range reading [label]. */
    private fun pickRange(screen: Activity, label: String) {
        screen.findViewById<View>(R.id.date_time_picker).let { driver.views(it) }.first { it.hasOnClickListeners() }.performClick()
        driver.runUntil { driver.shownTexts().contains(label) }
        val ranges = driver.roots().flatMap(driver::views).filterIsInstance<android.widget.ListView>().first()
        val at = (0 until ranges.adapter.count).first { ranges.adapter.getItem(it).toString() == label }
        ranges.performItemClick(ranges.getChildAt(at), at, ranges.adapter.getItemId(at))
        driver.runUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    private val failures = ArrayList<String>()

    /** Runs one job's checks; a failure is kept with what the screen showed (first pass). */
    private fun job(name: String, block: () -> Unit) {
        try { block() } catch (t: Throwable) {
            failures += "$name: $t\n${t.stackTrace.take(8).joinToString("\n")}\n${runCatching { driver.describe() }.getOrNull()}"
            runCatching { driver.screenshot(File("target/screenshots/$name-failed.png")) }
            if (driver.top is SubReportActivity) driver.top.finish()
            driver.runUntil { it !is SubReportActivity }
        }
    }

    private fun count(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    @Test
    fun r6SubReports_r10HourlyAndObdFuel_r7Movement_r8Input_r9Asset() {
        driver = AppDriver()
        driver.loginAsSeededUser()
        driver.runUntilSettled()

        job("r6-speed-stoppage") {
            // R6: the speed and stoppage reports show their card of today's figures
            for (type in listOf("speed_report", "stoppage_report")) {
                val screen = open(type)
                val heading = if (type == "speed_report") "AVG SPEED" else "STOPPAGE"
                driver.runUntil { driver.shownTexts().contains(heading) }
                driver.screenshot(File("target/screenshots/r6-$type.png"))
                assertTrue(driver.shownTexts().contains(heading))
                screen.finish()
            }
        }
        job("r10-hourly") {
            // R10 hourly: one row an hour of today's history; yesterday gives other rows
            val screen = open("hourly_report")
            val list = screen.findViewById<RecyclerView>(R.id.hourly_report_recyclerview)
            driver.runUntil { count(list) > 0 && list.childCount > 0 }
            val today = rows(list)
            driver.screenshot(File("target/screenshots/r10-hourly.png"))
            assertTrue(today.isNotEmpty())
            pickRange(screen, "Yesterday")
            driver.runUntil { rows(list) != today && count(list) > 0 }
            assertNotEquals(today, rows(list))
            screen.finish()
        }
        job("r10-obd-fuel") {
            // R10 OBD fuel: the fuel level every 5 minutes of today
            val screen = open("obd_fuel_report")
            val list = screen.findViewById<RecyclerView>(R.id.obd_report_reyclerview)
            driver.runUntil(60) { count(list) > 0 && list.childCount > 0 }
            val today = rows(list)
            driver.screenshot(File("target/screenshots/r10-obd-fuel.png"))
            driver.assertNoOverlap(list)
            assertTrue(today.isNotEmpty())
            // yesterday (a whole day of readings at any hour): another interval (30 min) gives fewer readings
            pickRange(screen, "Yesterday")
            driver.runUntil(60) { count(list) > 0 && list.childCount > 0 && rows(list) != today }
            val first = count(list)
            screen.findViewById<View>(R.id.filter_view).findViewById<android.widget.Spinner>(R.id.spinner).setSelection(1)
            driver.runUntil(60) { count(list) in 1 until first }
            assertTrue(count(list) in 1 until first)
            screen.finish()
        }
        job("r7-movement") {
            // R7: today's trips (ignition-on periods of the stand-in's history) with their distance: none before the day's first
            val screen = open("movement_report")
            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            driver.runUntil(60) { screen.findViewById<View>(R.id.progress_bar_content).visibility != View.VISIBLE }
            val today = rows(list)
            // yesterday (all past, so never empty) gives other trips; a trip tapped shows its route, that day's history points, on the map
            pickRange(screen, "Yesterday")
            driver.runUntil(60) { count(list) > 0 && list.childCount > 0 && rows(list).none { it in today } }
            assertTrue(count(list) > 0 && rows(list).none { it in today })
            val map = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<app.movement.MovementReportFragment>().first().getGoogleMap()!!
            fun route() = map.polylines.firstOrNull { it.points.size > 1 }
            // the map's progress shows while a trip's route is asked for (the day's first trip on a new day, a tapped trip)
            val loading = screen.findViewById<View>(R.id.progress_bar_map)
            driver.runUntil { loading.visibility != View.VISIBLE }
            for (i in 0 until list.childCount) {
                if (route() != null) break
                list.getChildAt(i).performClick()
                driver.runUntil { loading.visibility != View.VISIBLE }
            }
            driver.screenshot(File("target/screenshots/r7-movement.png"))
            val day = driver.backend.state.getAsJsonObject("vd_history").getAsJsonArray("101")
                .map { it.asJsonObject }.first { it["days_ago"].asInt == 1 }.getAsJsonArray("points").map { it.asJsonArray }
            assertEquals(day.map { LatLng(it[1].asDouble, it[2].asDouble) }, route()?.points)
            screen.finish()
        }
        job("r5-vehicle-reports") {
            // R5: the vehicle's Reports tab (deeplink vehicle_reports_fragment): its movement cards, then the input cards
            // with the OBD fuel card as a share of the tanks' capacity
            val from = driver.runUntil { !it.isFinishing }
            DeeplinkLauncher(from).openLink("https://app.fleetapp.example/vehicle_reports_fragment?vehicle_id=101")
            driver.runUntil { it !== from && driver.shownTexts().contains("HOURLY") }
            driver.screenshot(File("target/screenshots/r5-vehicle-reports.png"))
            assertTrue(driver.shownTexts().contains("HOURLY"))
            driver.clickText("Input")
            val obdCard = Regex("""[0-9.]+ L \([0-9]+%\)""")
            driver.runUntil { driver.shownTexts().any { obdCard.matches(it) } }
            driver.screenshot(File("target/screenshots/r5-input-cards.png"))
            assertTrue(driver.shownTexts().any { obdCard.matches(it) })
            driver.top.finish()
        }
        job("r8-input") {
            // R8: the engine's on periods, grouped by day; the date field of the screen gives the user's yesterday's periods
            val screen = open("engine_report")
            val list = screen.findViewById<android.widget.ExpandableListView>(R.id.expandable_list_view)
            pickRange(screen, "Yesterday")
            val yesterday = DateFormats.dateFormat().format(Date(DateFormatter.getDayStart(System.currentTimeMillis(), -1)))
            driver.runUntil(60) { (list.expandableListAdapter?.groupCount ?: 0) > 0 && list.expandableListAdapter.getGroup(0) == yesterday }
            assertEquals(yesterday, list.expandableListAdapter.getGroup(0))
            assertTrue(list.expandableListAdapter.getChildrenCount(0) > 0)
            // the day tapped opens its periods: start and end time stacked, the duration beside them
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
            driver.runUntil(60) { list.childCount > 1 && list.isLaidOut && !list.isLayoutRequested }
            driver.screenshot(File("target/screenshots/r8-input.png"))
            driver.assertNoOverlap(list)
            screen.finish()
        }
        job("r9-asset") {
            // R9: the fuel report's readings of the picked day (a user picks it in the date field), then temperature
            for ((type, unit) in listOf("fuel_report" to "%", "temperature_report" to "°C")) {
                val screen = open(type)
                val list = screen.findViewById<RecyclerView>(R.id.asset_report_recycler)
                pickRange(screen, "Yesterday")
                driver.runUntil { list.childCount > 0 }
                driver.screenshot(File("target/screenshots/r9-$type.png"))
                assertTrue(rows(list).first().contains(unit))
                // fuel: a share of the tanks' capacity
                if (type == "fuel_report") assertTrue(Regex("""([0-9.]+)%""").find(rows(list).first())!!.groupValues[1].toDouble() <= 100.0)
                // several days' readings share their times of day: the chart keeps a point for each row
                val day = count(list)
                val chart = screen.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.asset_chart)
                pickRange(screen, "Last 7 days")
                driver.runUntil { count(list) > day && chart.data != null }
                assertEquals(count(list), chart.data.dataSets.single().values.size)
                screen.finish()
                driver.runUntil { screen.isDestroyed }
            }
            // R9: vehicle 102's tank has no capacity, so no share can be told: the report shows no reading as one
            val screen = open("fuel_report", 102)
            val list = screen.findViewById<RecyclerView>(R.id.asset_report_recycler)
            pickRange(screen, "Yesterday")
            driver.runUntil { list.childCount > 0 || !screen.findViewById<View>(R.id.parent_layout).isShown }
            assertTrue(rows(list).toString(), rows(list).isEmpty())
            screen.finish()
            driver.runUntil { screen.isDestroyed }
        }
        assertTrue(failures.joinToString("\n\n"), failures.isEmpty())
    }
}
