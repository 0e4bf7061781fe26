/*
 * Shared helpers for the vehicle tests: they open a vehicle the way a user does and read views,
 * fragments and the map of the current screen. Every wait goes through AppDriver. map idles the
 * main looper so the asynchronous map callback has run before the map is returned.
 */
package com.ixlevio.vehicle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The vehicle-detail tests' way in (a vehicle's row on the tracking tab) and what they read off the screen. */
class VehicleScreens(val driver: AppDriver) {

    /** Logs in, opens the tracking tab and taps vehicle [id]'s row (its number), as a user opens a vehicle's detail. */
    fun openVehicle(id: Long): VehicleDetailActivity {
        // Logs in, then lets the landing screen settle before its tabs are searched.
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled()
        // The tracking tab is found by its tag across every TabLayout under the decor view. first
        // throws if no tab has that tag.
        driver.views(landing.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }
            .first { it.tag == "tracking_Tab" }.view.performClick()
        // The row is found by the vehicle's number from the backend state, not by its id.
        val number = driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == id }["number"].asString
        driver.runUntil { rowTexts(landing).contains(number) }
        val list = landing.findViewById<RecyclerView>(R.id.vehicle_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> driver.views(row).any { it is TextView && it.text.toString() == number } }.performClick()
        // Allows a larger limit for the detail activity to start.
        return driver.runUntil(30) { it is VehicleDetailActivity } as VehicleDetailActivity
    }

    /** The texts shown in the tracking tab's vehicle rows. */
    fun rowTexts(landing: Activity): List<String> = landing.findViewById<RecyclerView?>(R.id.vehicle_list)
        ?.let { list -> driver.views(list).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } } ?: emptyList()

    fun fragments(activity: Activity): List<Fragment> {
        // Depth-first: each fragment is listed before its own children, to any depth.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /** The map of the screen's map fragment (the maps stand-in keeps its markers). */
    fun map(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        // getMapAsync hands the map to a callback, and idling the main looper lets it run so map
        // is set before it is read. first throws when no SupportMapFragment is added.
        fragments(activity).filterIsInstance<SupportMapFragment>().first { it.isAdded }.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if the callback did not run during the idle.
        return map!!
    }

    /**
     * Returns an empty string when the view is missing or its text is null.
     */
    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString() ?: ""

    /**
     * False when the view is missing, and also when it or any ancestor is not shown.
     */
    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id)?.isShown == true

    /** Lets [seconds] of app time pass (animations, polls), as the running app would. */
    fun pass(seconds: Int) = repeat(seconds * 2) {
        // pass(1) takes two 500 ms steps. Each step is followed by runUntil(0), so the driver
        // handles whatever became due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.runUntil(0)
    }
}
