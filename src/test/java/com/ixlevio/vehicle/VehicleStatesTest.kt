package com.ixlevio.vehicle

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.viewpager.widget.ViewPager
import app.navigation2.AppNavigator
import app.reports.ui2.VehicleSuggestionsAdapter
import com.ixlevio.R
import com.ixlevio.fuel.NoGpsFragment
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** V8 the no-GPS screen; an unknown vehicle id opens no detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class VehicleStatesTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    @Test
    fun v8NoGpsScreenAndUnknownVehicle() {
        // V8: a vehicle whose GPS device is taken out opens on the no-GPS page instead of the live view
        driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == 102L }
            .addProperty("has_gps", false)
        val detail = screens.openVehicle(102)
        driver.runUntil { screens.fragments(detail).any { it is NoGpsFragment && it.isVisible } }
        assertTrue(screens.shown(detail, R.id.no_gps_title))
        assertEquals(detail.getString(R.string.no_gps_installed), screens.text(detail, R.id.no_gps_title))
        driver.screenshot(File("target/screenshots/v8-no-gps.png"))
        // picked from the title's vehicle search on this page: the same vehicle keeps it, one with GPS leaves it for the live view
        val search = detail.findViewById<AutoCompleteTextView>(R.id.vehicle_search)
        fun pick(number: String) {
            detail.findViewById<View>(R.id.spinner_toolbar).performClick()
            val suggestions = search.adapter as VehicleSuggestionsAdapter
            driver.runUntil { (0 until suggestions.count).any { suggestions.getItem(it).vehicleNumber == number } }
            search.onItemClickListener.onItemClick(null, null, (0 until suggestions.count).first { suggestions.getItem(it).vehicleNumber == number }, 0)
        }
        val pages = detail.findViewById<ViewPager>(R.id.view_pager)
        val noGpsPage = pages.currentItem
        pick("KA02CD5678")
        driver.runUntil(3)
        assertEquals(noGpsPage, pages.currentItem)
        pick("KA01AB1234")
        driver.runUntil { pages.currentItem != noGpsPage }
        assertEquals(0, pages.currentItem)
        detail.finish()
        val landing = driver.runUntil { it is V3LandingNavigationActivity }

        // an id the account has no vehicle with: the detail screen closes at once
        AppNavigator().openLocation(landing, 999L)
        driver.runUntil { it is VehicleDetailActivity }
        driver.runUntil { it is V3LandingNavigationActivity }
        assertTrue(driver.top is V3LandingNavigationActivity)
    }
}
