package com.ixlevio.landing

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** D3: the tracking tab's vehicle list, reached from the landing's tab bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VehicleListTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun openTrackingTab(landing: V3LandingNavigationActivity): RecyclerView {
        landingTabs(landing).first { it.tag == "tracking_Tab" }.select()
        driver.runUntil { landing.findViewById<RecyclerView?>(R.id.vehicle_list)?.childCount ?: 0 >= 2 }
        return landing.findViewById(R.id.vehicle_list)
    }

    /** The texts of the row of vehicle [number]. */
    private fun rowTexts(list: RecyclerView, number: String): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) }.first { shownTexts(it).contains(number) }.let(::shownTexts)

    // one test method a class: the app keeps its singletons for the life of the JVM, so it logs in once
    @Test
    fun trackingTabListsRowsAndSearches() { // D3 rows with their state, filter tabs, WhatsApp renewal chat, live positions, search by number; error path: a search with no match
        driver = AppDriver()
        // a vehicle whose subscription runs out within the week (tomorrow noon in the user's zone, no renewal asked yet), for a user who may chat about renewals
        driver.backend.state.getAsJsonObject("features").getAsJsonArray("owner").add("general_chat_with_us")
        val tomorrow = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Kolkata")).apply { add(java.util.Calendar.DAY_OF_YEAR, 1); set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == 102L }
            .apply { addProperty("expiring", true); addProperty("expires_at", tomorrow); addProperty("renewal_status", 1) }
        val landing = driver.loginAsSeededUser()
        val list = openTrackingTab(landing)
        assertEquals(listOf("KA01AB1234", "KA02CD5678"), rowNumbers(list).sorted())
        assertTrue(rowTexts(list, "KA01AB1234").toString(), rowTexts(list, "KA01AB1234").containsAll(listOf("Active", "Running...", "42 km/h")))
        assertTrue(rowTexts(list, "KA02CD5678").toString(), rowTexts(list, "KA02CD5678").containsAll(listOf("Active", "Stopped...", "Subs expiring tomorrow")))
        // each row shows its vehicle's sensor cells from the stand-in's latest reading: fuel first, and past five sensors
        // the cell that opens them all (the list asks for the visible vehicles' data every 20 s: the app's clock runs meanwhile)
        driver.runUntil(60) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); "Fuel" in rowTexts(list, "KA01AB1234") }
        assertTrue(rowTexts(list, "KA01AB1234").toString(), rowTexts(list, "KA01AB1234").containsAll(listOf("Fuel", "Temperature", landing.getString(R.string.more_information))))

        // D3 filter tabs: each status tab lists only its vehicles, All lists them all again
        tapFilter(landing, "Running")
        driver.runUntil { rowNumbers(list) == listOf("KA01AB1234") }
        assertEquals(listOf("KA01AB1234"), rowNumbers(list))
        tapFilter(landing, "Stopped")
        driver.runUntil { rowNumbers(list) == listOf("KA02CD5678") }
        assertEquals(listOf("KA02CD5678"), rowNumbers(list))
        tapFilter(landing, "All")
        driver.runUntil { rowNumbers(list).size == 2 }
        assertEquals(listOf("KA01AB1234", "KA02CD5678"), rowNumbers(list).sorted())

        // D3 WhatsApp: the renewal banner's chat card opens WhatsApp on the renewal message
        val chat = landing.findViewById<View>(R.id.whatsapp_card)
        assertTrue(chat.isShown)
        assertEquals("Subscriptions expiring this week: 1", landing.findViewById<TextView>(R.id.notifying_text).text.toString())
        chat.performClick()
        val whatsapp = shadowOf(landing).nextStartedActivityForResult.intent.also { shadowOf(landing).nextStartedActivity }
        assertEquals(listOf(Intent.ACTION_VIEW, "com.whatsapp", "wa.me"), listOf(whatsapp.action, whatsapp.`package`, whatsapp.data?.host))
        assertEquals(landing.getString(R.string.whatsapp_message), whatsapp.data?.getQueryParameter("text"))
        assertTrue(whatsapp.data.toString(), whatsapp.data!!.path!!.matches(Regex("/\\d+")))

        // a position pushed through the live socket moves the vehicle's data and redraws its row
        driver.runUntil { driver.backend.live.subscribers(101) > 0 }
        driver.backend.live.move(101, 12.9800, 77.6000, speed = 55.0)
        driver.runUntil { "55 km/h" in rowTexts(list, "KA01AB1234") }
        assertTrue(rowTexts(list, "KA01AB1234").toString(), "55 km/h" in rowTexts(list, "KA01AB1234"))
        assertEquals("12.98", VehicleFragmentDataManager.getInstance().getVehicleByLongId(101L)?.location?.latitude)

        val search = landing.findViewById<SearchView>(R.id.search_view)
        search.isIconified = false
        search.findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        search.setQuery("KA02", false)
        driver.runUntil { rowNumbers(list) == listOf("KA02CD5678") }
        assertEquals(listOf("KA02CD5678"), rowNumbers(list))

        search.setQuery("ZZ99", false)
        driver.runUntil { rowNumbers(list).isEmpty() && landing.findViewById<View>(R.id.no_data_text).isShown }
        assertEquals(emptyList<String>(), rowNumbers(list))
        assertTrue(landing.findViewById<View>(R.id.no_data_text).isShown)

        // the drivers list opened next does its list work on the vehicle list's worker thread, not on one more
        landingTabs(landing).first { it.tag == "more_tab" }.view.performClick()
        driver.runUntilSettled(10, 2)
        driver.clickText("Manage drivers")
        driver.runUntil { "Ravi Kumar" in driver.shownTexts() }
        assertEquals(1, Thread.getAllStackTraces().keys.count { it.name == "Update Thread" })
    }
}
