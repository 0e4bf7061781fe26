/*
 * Picks a custom time range for a vehicle's fuel statistics through the date-time picker screens,
 * then checks that the range label and figures update. pick answers one picker screen, first its
 * date dialog and then its time dialog, and can recreate the activity while the time dialog is
 * open. The test opens two picker activities in turn, one for the start and one for the end. A
 * refused end reopens the date dialog, so pick is called again on the same screen.
 */
package com.ixlevio.datetimepicker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.deeplink.DeeplinkLauncher
import app.ui.TimeUtils
import com.ixlevio.R
import com.ixlevio.sensor.activities.FuelStatisticsActivity
import com.ixlevio.start.AppDriver
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone

/**
 * X1: the date-time picker, from a screen's date range (a vehicle's fuel statistics): Custom time asks for its start,
 * then its end, each a date and then a time; the screen then shows its figures for that period. An end before the start
 * is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DateTimePickerTest {

    /**
     * Set inside the test, since the driver both logs in and must exist before any screen opens.
     */
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** Picks [at] in the picker on screen: its date, then its time (the screen turned while the time is asked, when [turn]). */
    private fun pick(at: DateTime, turn: Boolean = false) {
        driver.runUntil(10) { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Joda months run from 1 to 12 but DatePicker months from 0 to 11, so March (3) is
            // passed as 2.
            updateDate(at.year, at.monthOfYear - 1, at.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The time dialog opens only after the date is confirmed, so the wait for it also shows
        // that the date was accepted.
        driver.runUntil(10) { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.isShowing == true }
        // turned, the picker asks the time again, for the date picked
        if (turn) ShadowDialog.getLatestDialog().let { asked -> driver.top.recreate()
            // The recreated activity must show a different TimePickerDialog instance; the old one
            // is kept only to compare against.
            driver.runUntil(10) { ShadowDialog.getLatestDialog().let { it !== asked && it is TimePickerDialog && it.isShowing } }
            assertTrue(driver.describe(), ShadowDialog.getLatestDialog() !== asked) }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // Only hour and minute are set, so the times passed in carry zero seconds to match
            // what is picked.
            updateTime(at.hourOfDay, at.minuteOfHour)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun x1CustomTimeRangeFromTheDateTimePicker() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        // a vehicle's fuel statistics, as a link opens them: its figures for the date range
        DeeplinkLauncher(landing).openLink("https://" + landing.getString(R.string.ixlevio_deeplink_host) + "/fuel_statistics?vehicle_id=101")
        val screen = driver.runUntil(30) { it is FuelStatisticsActivity }
        val distance = { screen.findViewById<TextView>(R.id.distance_travelled_tv).text.toString() }
        // The figures load after the screen opens; the wait for non-blank text and the settle make
        // sure before holds the loaded value.
        driver.runUntil(20) { distance().isNotBlank() }
        driver.runUntilSettled(10, 2)
        val before = distance()
        // Times are built in the user's timezone that the app uses. For example, at 15:40 the
        // start is two days earlier at 12:00 and the end is 14:40:00.000 today.
        val zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(TimeUtils.getUserTimezone()))
        val now = DateTime.now(zone)
        val start = now.minusDays(2).withTime(12, 0, 0, 0)
        val end = now.minusHours(1).withSecondOfMinute(0).withMillisOfSecond(0)

        // the date range offers Custom time
        screen.findViewById<ViewGroup>(R.id.date_time_picker).getChildAt(0).performClick()
        driver.runUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val ranges = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Custom time is found by its text, so its position in the list does not matter; first
        // throws if it is missing.
        val custom = (0 until ranges.adapter.count).first { ranges.adapter.getItem(it).toString() == screen.getString(R.string.custom_time) }
        ranges.performItemClick(null, custom, 0)

        // its start
        val first = driver.runUntil(10) { it is DateTimePickerActivity }
        assertTrue(driver.describe(), first is DateTimePickerActivity)
        pick(start, turn = true)
        // its end: one before the start is refused with the bounds, and the date is asked again
        val second = driver.runUntil(10) { it is DateTimePickerActivity && it !== first }
        assertTrue(driver.describe(), second is DateTimePickerActivity && second !== first)
        // One hour before the start is refused. For example, a start at 12:00 refused an end at
        // 11:00 with a toast naming the bounds.
        pick(start.minusHours(1))
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast()?.startsWith("Pick a date and time between") == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Pick a date and time between"))
        // The refusal leaves the date dialog open again, so pick starts over with its date and
        // then its time.
        pick(end)
        driver.runUntil(10) { it === screen }

        // the range reads as picked, and the figures are asked again for it
        driver.runUntil(20) { distance() != before }
        driver.screenshot(File("target/screenshots/date-time-picker-custom.png"))
        // The label is the start in medium date and short time form, in the start's zone and the
        // default locale; the shown range must begin with it followed by " - ".
        val label = DateTimeFormat.mediumDate().print(start) + " " + DateTimeFormat.shortTime().print(start)
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().any { it.startsWith(label + " - ") })
        assertNotEquals(before, distance())
    }
}
