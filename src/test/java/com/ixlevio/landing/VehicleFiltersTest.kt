/*
 * Robolectric test of the tracking tab's filter tabs and search. Before login it adds a third
 * vehicle to the backend state, copied from vehicle 102 with its own id, number, state 2 and
 * movement status 6. It then checks which rows the offline tab, the state tabs, All and a two-word
 * search each leave, and that See less hides the offline tab again.
 */
package com.ixlevio.landing

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D3 rules of the vehicle list's filter tabs: the tabs past "See more" (hidden again by "See less") and the vehicle-state tabs list the vehicles they count; a search by a status of two words. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VehicleFiltersTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun offlineAndStateTabsListTheirVehicles() { // D3 filter tabs: device offline (status 6), vehicle states Active / Inactive; search "Device offline"
        driver = AppDriver()
        val vehicles = driver.backend.state.getAsJsonArray("vehicles")
        // deepCopy keeps the copy apart from vehicle 102, so the changed fields touch only the new
        // vehicle.
        vehicles.add(vehicles.map { it.asJsonObject }.first { it["id"].asLong == 102L }.deepCopy().apply {
            addProperty("id", 103); addProperty("number", "KA03EF9012"); addProperty("state", 2)
            getAsJsonObject("vehicle_movement_status").addProperty("movement_status", 6)
        })
        // Login comes after the change, so the app's first load of vehicles already holds all
        // three.
        val landing = driver.loginAsSeededUser()
        landingTabs(landing).first { it.tag == "tracking_Tab" }.select()
        // A list not yet in the tree counts as zero rows; the elvis applies before the comparison,
        // so this waits for three laid-out rows.
        driver.runUntil { landing.findViewById<RecyclerView?>(R.id.vehicle_list)?.childCount ?: 0 >= 3 }
        val list = landing.findViewById<RecyclerView>(R.id.vehicle_list)

        driver.clickText("See more")
        val bar = landing.findViewById<ViewGroup>(R.id.filters_layout)
        // The offline tab shows only after See more, so its text is awaited in the bar before the
        // tap.
        driver.runUntil { "Device offline" in shownTexts(bar) }
        tapFilter(landing, "Device offline")
        driver.runUntil { rowNumbers(list) == listOf("KA03EF9012") }
        assertEquals(listOf("KA03EF9012"), rowNumbers(list))

        tapFilter(landing, "Inactive")
        driver.runUntil { rowNumbers(list) == listOf("KA03EF9012") }
        assertEquals(listOf("KA03EF9012"), rowNumbers(list))
        // Exact matching in tapFilter keeps this tap off the Inactive tab; the two remaining rows
        // are sorted because their order is not checked.
        tapFilter(landing, "Active")
        driver.runUntil { rowNumbers(list).size == 2 }
        assertEquals(listOf("KA01AB1234", "KA02CD5678"), rowNumbers(list).sorted())

        // a search by a status of two words finds the vehicles in that status
        tapFilter(landing, "All")
        driver.runUntil { rowNumbers(list).size == 3 }
        val search = landing.findViewById<SearchView>(R.id.search_view)
        // The search view is expanded and its text field focused before setQuery, whose false
        // leaves the query unsubmitted.
        search.isIconified = false
        search.findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        search.setQuery("Device offline", false)
        driver.runUntil { rowNumbers(list) == listOf("KA03EF9012") }
        assertEquals(listOf("KA03EF9012"), rowNumbers(list))

        // "See less" hides only the tabs past the first ones again
        driver.clickText("See less")
        driver.runUntil { "Device offline" !in shownTexts(bar) }
        assertTrue(shownTexts(bar).toString(), "All" in shownTexts(bar))
    }
}
