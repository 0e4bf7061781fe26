package com.ixlevio.landing

import android.view.View
import android.view.ViewGroup
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.landing.landingdashboard.VideoPlayerLandscapeActivity
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D1 the home tab, W13 its wallet card, D9 its video in landscape, D8 a card's performance summary. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun homeTabShowsCardsWalletVideoAndPerformance() { // D1, W13, D9, D8
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        val home = landing.findViewById<View>(R.id.dashboard_cards)
        driver.runUntil { shownTexts(home).contains("Prepaid wallet") }
        assertTrue(shownTexts(home).toString(), shownTexts(home).any { it.contains("5,000") })
        assertTrue(landing.findViewById<View>(R.id.bannerCV).isShown)
        assertTrue(shownTexts(home).contains("Distance travelled today"))

        // W13: the stand-in's balance changes; a pull to refresh reads it again
        driver.backend.state.getAsJsonArray("wallets").map { it.asJsonObject }.first { it["type"].asString == "1" }
            .addProperty("balance", 999.0)
        val swipe = landing.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.runUntil { shownTexts(home).any { it.contains("999") } }
        assertTrue(shownTexts(home).toString(), shownTexts(home).any { it.contains("999") })

        // D9: the benefits video's full-screen button plays it on in landscape
        landing.findViewById<View>(R.id.video_fullscreen_button).performClick()
        driver.runUntil { it is VideoPlayerLandscapeActivity }
        assertTrue(driver.top is VideoPlayerLandscapeActivity)
        driver.top.findViewById<View>(R.id.video_fullscreen_button).performClick()
        driver.runUntil { it === landing }

        // D8: a dashboard card opens the performance summary of its measure
        val card = (0 until (home as ViewGroup).childCount).map { home.getChildAt(it) }.first { shownTexts(it).contains("Distance travelled today") }
        card.performClick()
        val screen = driver.runUntil { it is DashboardActivity && shownTexts(it.window.decorView).contains("Distance travelled today") }
        assertTrue(screen is DashboardActivity)
        assertTrue(shownTexts(screen.window.decorView).toString(), shownTexts(screen.window.decorView).contains("Distance travelled today"))
    }
}
