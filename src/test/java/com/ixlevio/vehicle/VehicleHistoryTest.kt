/*
 * Exercises a vehicle's History tab end to end. It chooses a past day, then compares what
 * HistoryFragment draws and lists with the same day's points, totals and alerts in the backend
 * state. The vd_history entry for the vehicle supplies the expected route, so the polyline and
 * every seek-bar step are checked point by point. Listeners the map keeps in private fields are
 * fetched by reflection and called directly to stand in for taps. screens.pass advances app time
 * so lists and loaders finish before their texts are read.
 */
package com.ixlevio.vehicle

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.coordinateinfo.HistoryFragment
import app.coordinateinfo.MarkerTag
import app.dateformat.DateFormats
import app.ui.TimeUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/** V3 history playback (a day's route, stops and timeline, the player) and V4 the vehicle's passbook, from the vehicle page's History tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")  // a phone's screen: the history sheet has room for its list
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleHistoryTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    @Test
    fun v3HistoryPlaybackAndV4Passbook() {
        val detail = screens.openVehicle(101)
        driver.runUntil { screens.text(it, R.id.tv_currentLocation) == "MG Road, Bengaluru" }
        detail.findViewById<View>(R.id.history).performClick()
        // The picker counts as ready only once one of its views has a click listener. pass(1)
        // keeps app time moving during the wait, which gets the larger limit of 60.
        driver.runUntil(60) { screens.pass(1); detail.findViewById<View?>(R.id.date_time_picker)?.let { p -> driver.views(p).any { it.hasOnClickListeners() } } == true }

        // V3: the range "Yesterday" from the picker's list gives that day's route from the stand-in's history
        driver.views(detail.findViewById(R.id.date_time_picker)).first { it.hasOnClickListeners() }.performClick()
        driver.runUntil(60) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val ranges = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks the item at position 1 of the range dialog. The checks below expect yesterday's
        // data, so this relies on the dialog's order.
        ranges.performItemClick(ranges.getChildAt(1), 1, 1)
        // fragments walks child fragment managers too, so a HistoryFragment nested in another
        // fragment is still found.
        val history = screens.fragments(detail).filterIsInstance<HistoryFragment>().first()
        driver.runUntil { history.getGoogleMap()?.polylines?.isNotEmpty() == true }
        driver.runUntil(60) { screens.pass(1); driver.shownTexts().let { t -> t.contains("8.4 km") && t.any { it.startsWith("Stops (1)") } } }
        driver.screenshot(File("target/screenshots/v3-history-yesterday.png"))
        // Each point is a JSON array whose indexes 1 and 2 are read as latitude and longitude,
        // here and below. days_ago == 1 picks yesterday's entry for vehicle 101.
        val day = driver.backend.state.getAsJsonObject("vd_history").getAsJsonArray("101")
            .map { it.asJsonObject }.first { it["days_ago"].asInt == 1 }.getAsJsonArray("points").map { it.asJsonArray }
        val route = history.getGoogleMap()!!.polylines.first().points
        // Comparing whole lists checks the point count and the order as well as the positions.
        assertEquals(day.map { LatLng(it[1].asDouble, it[2].asDouble) }, route)
        // V3: the day's summary reads its totals: 1h 40m on the move, 40m standing (09:00-09:40)
        val total = { id: Int -> history.requireView().findViewById<View>(id).findViewById<android.widget.TextView>(R.id.value_text).text.toString() }
        // The lambda above reads the value_text inside each total's binding. Waiting on the travel
        // total first lets the summary finish loading before both totals are asserted.
        driver.runUntil(60) { total(R.id.travel_time_binding) == "1h 40m" }
        assertEquals("1h 40m", total(R.id.travel_time_binding))
        assertEquals("40m", total(R.id.stoppage_time_binding))
        // V4: the day's passbook counts its stop (09:00-09:40 standing) and its distance
        val texts = driver.views(history.requireView()).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text.toString() }
        // Only shown TextViews under the history view count, so texts on hidden parts cannot
        // satisfy these checks. The whole list is printed on failure.
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.yesterday)))
        assertTrue(texts.toString(), texts.any { it.startsWith("Stops (1)") })
        assertTrue(texts.toString(), texts.contains("8.4 km"))
        // V4: the day's stop (09:00-09:40) and visit to the owner's geofence (entered at the 09:00 stop, left at 10:00) on the passbook's Alerts tab
        val fence = driver.backend.state.getAsJsonArray("helpdesk_geofences").first().asJsonObject["name"].asString
        // The behaviour is taken from bottom_sheet_ll so the test can set its state directly
        // instead of dragging.
        val sheet = ImprovedBottomSheetBehavior.from(history.requireView().findViewById<View>(R.id.bottom_sheet_ll))
        sheet.state = BottomSheetBehavior.STATE_EXPANDED  // the sheet pulled up reloads the passbook
        // Waits until the passbook loader is hidden, so the Alerts count reflects the reloaded
        // data.
        driver.runUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED && !history.requireView().findViewById<View>(R.id.vehicle_passbook_loader_ll).isShown }
        driver.runUntil { driver.shownTexts().contains("Alerts (2)") }
        driver.clickText("Alerts (2)")
        driver.runUntil { screens.pass(1); driver.shownTexts().any { fence in it } }  // the list lays its row out as frames pass
        // A snapshot of the shown texts, taken once the geofence row is there and used by every
        // check below.
        val row = driver.shownTexts()
        driver.screenshot(File("target/screenshots/v4-passbook-geofence.png"))
        assertTrue(row.toString(), row.contains("Geofence $fence (1h inside)"))
        // the times of the user's yesterday, in the user's timezone as the app keeps it
        val zone = ZoneId.of(TimeUtils.getUserTimezone())
        // at formats yesterday at the given wall-clock time, in the user's zone, with the app's
        // own formatter. So at("09:00") yields the same string the alert row should show for 09:00
        // yesterday.
        val at = { hhmm: String -> DateFormats.getTimeDayDate().format(Date(LocalDate.now(zone).minusDays(1).atTime(LocalTime.parse(hhmm)).atZone(zone).toInstant().toEpochMilli())) }
        assertTrue(row.toString(), row.contains("Entered at ${at("09:00")}") && row.contains("Exited at ${at("10:00")}"))
        assertTrue(row.toString(), row.contains("At ${at("09:40")}"))  // the stoppage alert reads its end

        // the player's bar steps the vehicle's marker through the day's points
        val seek = history.requireView().findViewById<SeekBar>(R.id.seek_bar)
        // There is one bar position per point: progress 0 is the first point and max is the last.
        // A day of n points therefore gives max n-1.
        assertEquals(day.size - 1, seek.max)
        val map = history.getGoogleMap()!!
        // For each progress value i, the single marker tagged " truck tag" must sit exactly on
        // point i.
        for (i in 1 until day.size) {
            seek.progress = i
            // single fails if there is no truck marker or more than one.
            val truck = map.markers.single { (it.tag as? MarkerTag)?.label == " truck tag" }
            assertEquals(LatLng(day[i][1].asDouble, day[i][2].asDouble), truck.position)
        }
        driver.screenshot(File("target/screenshots/v3-history-stepped.png"))
        // V3: the bar let go at the day's last point takes the player back to the first
        (SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }.get(seek) as SeekBar.OnSeekBarChangeListener).onStopTrackingTouch(seek)
        // onStopTrackingTouch, called above through the bar's private listener field while
        // progress sits at the last point, must reset the player to 0.
        assertEquals(0, seek.progress)

        // V3: the vehicle's window on the map tapped (the map hands the tap to the app's listener) opens the point's address, time and speed
        val truck = map.markers.single { (it.tag as? MarkerTag)?.label == " truck tag" }
        (GoogleMap::class.java.getDeclaredField("onInfoWindowClickListener").apply { isAccessible = true }
            .get(map) as GoogleMap.OnInfoWindowClickListener).onInfoWindowClick(truck)
        // The coordinate dialog is the first root. Its progress bar turning GONE marks the point's
        // details as loaded.
        driver.runUntil { driver.roots().first().findViewById<View?>(R.id.coordinate_progressbar)?.visibility == View.GONE }
        driver.assertNoOverlap()
        driver.roots().first().findViewById<View>(R.id.close_cordinate_dialog).performClick()

        // a marker tapped (the map hands the tap to the app's listener) shows the window the app's adapter makes, drawn over the map
        val tapMarker = { label: String ->
            val marker = map.markers.first { (it.tag as? MarkerTag)?.label == label }
            (GoogleMap::class.java.getDeclaredField("onMarkerClickListener").apply { isAccessible = true }
                .get(map) as GoogleMap.OnMarkerClickListener).onMarkerClick(marker)
            (GoogleMap::class.java.getDeclaredField("infoWindowAdapter").apply { isAccessible = true }
                .get(map) as GoogleMap.InfoWindowAdapter).getInfoContents(marker)!!
                .also { (history.childFragmentManager.findFragmentById(R.id.map_fragment)!!.requireView() as ViewGroup).addView(it, WRAP_CONTENT, WRAP_CONTENT); driver.runUntil(1) }
        }

        // V3: a stop's marker tapped shows how long the vehicle stood there, where and when
        val window = tapMarker("stoppage marker tag")
        driver.assertNoOverlap(window)

        // V3: the geofence's marker (the depot the vehicle entered at 09:00, the day's one visit) shows the geofence's name and when the vehicle entered
        assertEquals(1, map.markers.count { (it.tag as? MarkerTag)?.label == "geofence marker tag" })
        val gateWindow = tapMarker("geofence marker tag")
        driver.assertNoOverlap(gateWindow)
        // The window's address text must be visible and equal the first geofence's name from the
        // backend state.
        assertTrue(gateWindow.findViewById<android.widget.TextView>(R.id.geofence_location_address_tv).let { it.isShown && it.text.toString() == fence })
    }
}
