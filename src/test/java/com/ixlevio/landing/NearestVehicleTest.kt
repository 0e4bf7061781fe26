package com.ixlevio.landing

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.googlePlaces.activity.GooglePlacesAutocompleteActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import prisavel.NearestPrisaVel

/** D6 the vehicles nearest to a place, D7 the place search that picks it; reached from the home tab's asset locator card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [NearestVehicleTest.PlayServicesPresent::class])
class NearestVehicleTest {

    /** The device has Play services (the place search opens only then); this host has none. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun placeSearchThenNearestVehiclesWithinRadius() { // D6, D7; error paths: a place search with no match, a radius out of range
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        driver.runUntil { VehicleFragmentDataManager.getInstance().isInitialised() && landing.findViewById<View>(R.id.asset_locator_card).isShown }
        landing.findViewById<View>(R.id.asset_locator_card).performClick()
        val screen = driver.runUntil { it is DashboardActivity && it.findViewById<View?>(R.id.edit_location_layout) != null } as FragmentActivity
        val nearest = screen.supportFragmentManager.fragments.filterIsInstance<NearestPrisaVel>().single()

        // D7: the place search answers from the places client; no row for a name no place has
        screen.findViewById<View>(R.id.edit_location_layout).performClick()
        val places = driver.runUntil { it is GooglePlacesAutocompleteActivity }
        val search = places.findViewById<EditText>(R.id.search_edit_text)
        val placeRows = places.findViewById<RecyclerView>(R.id.places_recycler_view)
        search.setText("Nowhereville")
        driver.runUntil(5) { false }
        assertEquals(0, placeRows.adapter!!.itemCount)
        search.setText("Anna")
        driver.runUntil { placeRows.childCount == 1 }
        assertEquals(listOf("Anna Salai, Chennai, Tamil Nadu, India"), rows(placeRows, R.id.place_address_tv))

        // a vehicle drives to Chennai; the picked place lists both, nearest first, within the 5 km radius
        driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it["id"].asLong == 101L }
            .getAsJsonObject("location").apply { addProperty("lat", "13.0650"); addProperty("long", "80.2550") }
        placeRows.getChildAt(0).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.rv_vehicles)
        driver.runUntil { it === screen && list.childCount == 2 }
        assertEquals("Anna Salai, Chennai, Tamil Nadu, India", screen.findViewById<TextView>(R.id.search_location).text.toString())
        assertEquals(listOf("KA01AB1234", "KA02CD5678"), rows(list, R.id.vehicle_number_text))
        assertEquals(listOf("0.8 km", "3.4 km"), rows(list, R.id.distance_text))

        // the radius: out of range is refused, 2 km keeps the nearer vehicle only
        screen.findViewById<View>(R.id.radius_fab).performClick()
        driver.runUntil { nearest.childFragmentManager.findFragmentByTag("radius_dialog")?.view != null }
        val dialog = (nearest.childFragmentManager.findFragmentByTag("radius_dialog") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.radius_input).setText("20")
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("Enter a radius from 1 to 15 km", dialog.findViewById<TextView>(R.id.radius_layout).error.toString())
        dialog.findViewById<EditText>(R.id.radius_input).setText("2")
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        driver.runUntil { list.childCount == 1 }
        assertEquals(listOf("KA01AB1234"), rows(list, R.id.vehicle_number_text))

        // the screen's view is built again (as on a return from the back stack); recenter then centres on the device
        val locations = shadowOf(screen.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 13.06; longitude = 80.25 })
        screen.supportFragmentManager.beginTransaction().detach(nearest).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(nearest).commitNow()
        driver.runUntil { nearest.view?.findViewById<RecyclerView>(R.id.rv_vehicles)?.childCount == 1 }
        nearest.requireView().findViewById<View>(R.id.recenter).performClick()
        driver.runUntil { nearest.view?.findViewById<TextView>(R.id.search_location)?.text?.toString() == "Your location" }
        assertEquals("Your location", nearest.requireView().findViewById<TextView>(R.id.search_location).text.toString())
    }
}
