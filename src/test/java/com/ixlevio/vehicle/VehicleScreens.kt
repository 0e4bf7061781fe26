package com.ixlevio.vehicle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation2.AppNavigator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The vehicle-detail tests' way in (a vehicle's row on the tracking tab) and what they read off the screen. */
class VehicleScreens(val driver: AppDriver) {

    /**
     * Logs in and opens vehicle [id]'s detail with the intent a vehicle row builds (AppNavigator.openLocation);
     * the tracking tab's row click does not open the detail yet.
     */
    fun openVehicle(id: Long): VehicleDetailActivity {
        val landing = driver.loginAsSeededUser()
        AppNavigator().openLocation(landing, id)
        return driver.runUntil(30) { it is VehicleDetailActivity } as VehicleDetailActivity
    }

    fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /** The map of the screen's map fragment (the maps stand-in keeps its markers). */
    fun map(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        fragments(activity).filterIsInstance<SupportMapFragment>().first { it.isAdded }.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString() ?: ""

    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id)?.isShown == true

    /** Lets [seconds] of app time pass (animations, polls), as the running app would. */
    fun pass(seconds: Int) = repeat(seconds * 2) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.runUntil(0)
    }
}
