/*
 * Logs in as the first seeded user on a fixed screen size and walks the home tab. It covers the
 * wallet and banner cards, the fuel prices, a pull to refresh after editing backend values, the
 * full-screen video, and a dashboard card's summary screen with its date and sort pickers. Backend
 * state is edited in place before the refresh, so the changed texts show that the screen read the
 * values again. The nested reopen helper goes back to the landing and opens a card again, checking
 * that each opening lists its card's rows once and in the default order.
 */
package com.ixlevio.landing

import android.view.View
import android.view.ViewGroup
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.landing.landingdashboard.VideoPlayerLandscapeActivity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** D1 the home tab (with its fuel prices), W13 its wallet card, D9 its video in landscape, D8 a card's performance summary and D3's sorting dialog there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun homeTabShowsCardsWalletVideoAndPerformance() { // D1, W13, D9, D8, D3 sorting dialog
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        val home = landing.findViewById<View>(R.id.dashboard_cards)
        driver.runUntil { shownTexts(home).contains("Prepaid wallet") }
        // The seeded balance is shown with a thousands separator.
        assertTrue(shownTexts(home).toString(), shownTexts(home).any { it.contains("5,000") })
        assertTrue(landing.findViewById<View>(R.id.bannerCV).isShown)
        assertTrue(shownTexts(home).contains("Distance travelled today"))

        // D1 fuel prices: today's petrol price in the first state, its change since the day before, the days before
        driver.runUntil { shownTexts(home).contains("₹ 102.86") }
        // Each change is the day's price less the previous day's price: 102.86 minus 102.84 gives
        // 0.02.
        assertTrue(shownTexts(home).toString(), shownTexts(home).containsAll(listOf("Fuel prices", "₹ 102.86", "0.02", "1 d ago", "₹ 102.84", "0.06")))

        // W13: the stand-in's balance changes; a pull to refresh reads it again
        driver.backend.state.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["type"].asString == "1" }
            .addProperty("balance", 999.0)
        // Only the wallet whose type is "1" and the first Karnataka price are changed, and only in
        // the backend state, so the screen can show them only after it reads the backend again.
        driver.backend.state.getAsJsonObject("landing_fuel_prices").getAsJsonArray("Karnataka")[0].asJsonObject.addProperty("petrol_price", 103.5)
        // D1: the first dashboard card reads its vehicles' values again too (101 has run 10 km more)
        val distance = driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == 101L }.getAsJsonObject("todays_stats").getAsJsonObject("distance")
        // Raises vehicle 101's distance today from the 120 asserted later in the summary to 130.
        distance.addProperty("value", 130)
        val swipe = landing.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        // The private field is read by reflection because the swipe layout has no getter for its
        // listener. Calling onRefresh does what a drag would start.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.runUntil { shownTexts(home).any { it.contains("999") } && shownTexts(home).contains("₹ 103.5") }
        assertTrue(shownTexts(home).toString(), shownTexts(home).any { it.contains("999") })
        // The change follows the new price: 103.5 minus the previous day's 102.84 gives 0.66.
        assertTrue(shownTexts(home).toString(), shownTexts(home).containsAll(listOf("₹ 103.5", "0.66")))
        driver.runUntil { shownTexts(home).contains("130 km") }
        assertTrue(shownTexts(home).toString(), shownTexts(home).contains("130 km"))
        // Put back to 120, so the summary rows below read 120 km again.
        distance.addProperty("value", 120)

        // D9: the benefits video's full-screen button plays it on in landscape
        landing.findViewById<View>(R.id.video_fullscreen_button).performClick()
        driver.runUntil { it is VideoPlayerLandscapeActivity }
        assertTrue(driver.top is VideoPlayerLandscapeActivity)
        // The landscape player has a button with the same id, which returns to the landing.
        driver.top.findViewById<View>(R.id.video_fullscreen_button).performClick()
        driver.runUntil { it === landing }

        // D8: a dashboard card opens the performance summary of its measure
        val card = (0 until (home as ViewGroup).childCount).map { home.getChildAt(it) }.first { shownTexts(it).contains("Distance travelled today") }
        // The home container's direct children are the cards; the card holding this title is the
        // distance card.
        card.performClick()
        val screen = driver.runUntil { it is DashboardActivity && shownTexts(it.window.decorView).contains("Distance travelled today") }
        assertTrue(screen is DashboardActivity)
        assertTrue(shownTexts(screen.window.decorView).toString(), shownTexts(screen.window.decorView).contains("Distance travelled today"))

        // D3 sorting dialog: the summary lists each vehicle's distance, highest first; picking another order reorders the rows
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Each row becomes its list of shown texts, so a row compares as a vehicle number and a
        // value.
        fun order() = (0 until rows.childCount).map { shownTexts(rows.getChildAt(it)) }
        // D8: it opens on the card's own day, its rows shown before any range is picked
        driver.runUntil { rows.childCount == 2 }
        // Highest first: 120 km above 35 km.
        assertEquals(listOf(listOf("KA01AB1234", "120 km"), listOf("KA02CD5678", "35 km")), order())
        (screen.findViewById<ViewGroup>(R.id.date_time_picker)).getChildAt(0).performClick()
        driver.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // Today
        // Item 0 of the range dialog is Today, the day the card opened with, so the rows stay the
        // same.
        driver.runUntil { rows.childCount == 2 }
        assertEquals(listOf(listOf("KA01AB1234", "120 km"), listOf("KA02CD5678", "35 km")), order())
        screen.findViewById<View>(R.id.sorting_container).performClick()
        driver.runUntil { driver.shownTexts().contains("Lowest mileage") }
        driver.clickText("Lowest mileage")
        // Waits for the new first row, since the reorder can land after the click returns.
        driver.runUntil { order().firstOrNull()?.firstOrNull() == "KA02CD5678" }
        assertEquals(listOf(listOf("KA02CD5678", "35 km"), listOf("KA01AB1234", "120 km")), order())

        // D8: each opening lists its own card's rows once: back, the same card again, then the other card
        fun reopen(title: String, expected: List<List<String>>) {
            // opened from the landing, the summary is not its task's root (Robolectric takes every activity for one)
            shadowOf(driver.top).setIsTaskRoot(false)
            driver.top.onBackPressed()
            driver.runUntil(60) { it === landing }
            (0 until home.childCount).map { home.getChildAt(it) }.first { shownTexts(it).contains(title) }.performClick()
            // The wait ends at a summary activity once its list view exists.
            val list = driver.runUntil(60) { it is DashboardActivity && it.findViewById<View?>(R.id.recycler_view) != null }
                .findViewById<RecyclerView>(R.id.recycler_view)
            fun shown() = (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }
            // Equality with the expected rows also fails if a row is listed twice.
            driver.runUntil(60) { shown() == expected }
            assertEquals(title, expected, shown())
        }
        // The order is back to highest first, so the lowest-mileage choice made above does not
        // carry into a new opening.
        reopen("Distance travelled today", listOf(listOf("KA01AB1234", "120 km"), listOf("KA02CD5678", "35 km")))
        // The running-hours card lists its own measure, again highest first: 15 min above 10 min.
        reopen("Running hours today", listOf(listOf("KA02CD5678", "15 min"), listOf("KA01AB1234", "10 min")))
    }
}
