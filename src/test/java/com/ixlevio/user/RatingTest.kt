/*
 * Runs one rating scenario end to end through AppDriver. It first adds general_rate_us to the
 * backend's owner features, then opens vehicle 101 and goes to the movements report card on the
 * Reports tab. Next it moves the main looper's clock past the ten-second mark and finishes the
 * report. On the rating screen that follows, it fills the visible RatingBar and the feedback field
 * and submits them. Finally it reads the first entry of the backend's account_ratings array to
 * check the stars and text, writing a screenshot at each stage.
 */
package com.ixlevio.user

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.common.activity.AppRatingActivity
import com.ixlevio.reports.activity.SubReportActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle.VehicleScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * U2: a stay in a vehicle's movement report (its Reports tab) arms the rating prompt; back on the vehicle, the
 * prompt opens, and the stars and feedback given are sent to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun u2RatingPromptAfterAStayInTheMovementReport() {
        driver = AppDriver()
        // this session's owner has the general rating prompt among its features
        driver.backend.state.getAsJsonObject("features").getAsJsonArray("owner").add("general_rate_us")
        val vehicle = VehicleScreens(driver).openVehicle(101)
        driver.runUntilSettled(20, 2)
        vehicle.findViewById<View>(R.id.reports).performClick()
        val movements = vehicle.getString(R.string.passbook_movements)
        // Re-run on each call because the report list fills in after the tab click; it matches the
        // movements title ignoring case and looks only among shown TextViews.
        val card = { driver.views(vehicle.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().equals(movements, true) } }
        driver.runUntil { card() != null }
        // Clicks the card by its own displayed text, which may differ in case from the resource
        // string, so the card is looked up again instead of passing movements.
        driver.clickText(card()!!.text.toString())
        driver.runUntil { it is SubReportActivity }
        assertTrue(driver.describe(), driver.top is SubReportActivity)

        // more than ten seconds in the movement report, then back to the vehicle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        driver.runUntil(11)
        driver.top.finish()
        // runUntil hands back the activity that met the predicate; the assertion below checks its
        // type before it is used as the rating screen.
        val rating = driver.runUntil { it is AppRatingActivity }
        assertTrue(driver.describe(), rating is AppRatingActivity)

        // four stars on the sheet, then a feedback line, submitted
        driver.runUntil { driver.roots().flatMap(driver::views).any { it is RatingBar && it.isShown } }
        driver.screenshot(File("target/screenshots/u2-rating-sheet.png"))
        // Searches every root view, not only the rating activity's, and sets the first shown bar
        // to 4f; the wait above guarantees such a bar exists.
        driver.roots().flatMap(driver::views).filterIsInstance<RatingBar>().first { it.isShown }.rating = 4f
        // Looked up as nullable and polled, because the test expects the feedback field to appear
        // only after a star value is set.
        driver.runUntil { rating.findViewById<EditText?>(R.id.et_feedback)?.isShown == true }
        rating.findViewById<EditText>(R.id.et_feedback).setText("Clear trips")
        driver.screenshot(File("target/screenshots/u2-rating-feedback.png"))
        rating.findViewById<View>(R.id.tv_submit).performClick()
        // A missing array counts as zero, so the wait covers both the array not yet existing and
        // the array being empty.
        driver.runUntil { (driver.backend.state.getAsJsonArray("account_ratings")?.size() ?: 0) > 0 }
        val saved = driver.backend.state.getAsJsonArray("account_ratings")[0].asJsonObject
        // Only the first saved rating is checked; the 4f set on the bar must arrive as the integer
        // 4.
        assertEquals(4, saved["rating"].asInt)
        assertEquals("Clear trips", saved["review"].asString)
        driver.screenshot(File("target/screenshots/u2-rating-sent.png"))
    }
}
