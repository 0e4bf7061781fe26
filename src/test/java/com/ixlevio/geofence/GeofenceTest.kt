/*
 * Runs one Robolectric test over geofences from the More tab. It lists them, shows a tapped one on
 * the map and opens it in Maps through a geo intent. It then opens the new-geofence form with
 * location denied, grants it through the permission callback, and checks a refused save with no
 * name and a radius under 10. Finally it creates and edits a geofence and searches the list.
 * saveForm fills and submits the add/edit form, and fences() reads the backend's geofences so that
 * every save can be counted.
 */
package com.ixlevio.geofence

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import com.google.android.gms.maps.GoogleMap
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.UserPropertyActivity
import geofence2.GeofenceListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Geofences from the landing's More tab: G1 listed, selected on the map and searched; G2 created and edited (refused without a name; a radius under 10 flagged); S8 the location prompt of the new-geofence form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeofenceTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * The read holds the backend's monitor, so it cannot interleave with code that locks the same
     * object while writing.
     */
    private fun fences() = synchronized(driver.backend) { driver.backend.state.getAsJsonArray("helpdesk_geofences").map { it.asJsonObject } }

    /**
     * Looks only at the activity's fragments and their direct children, one level deep. first
     * throws when no GeofenceListFragment is there.
     */
    private fun listFragment() = (driver.top as FragmentActivity).supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<GeofenceListFragment>().first()

    /** On the add/edit screen: types the name and radius and taps Save. */
    private fun saveForm(name: String, radius: String) {
        // Waits for the add/edit activity and its name field, then settles before typing, so the
        // form is fully built when the values go in.
        val form = driver.runUntil { it is UserPropertyActivity && it.findViewById<EditText?>(R.id.input_Geofence_name) != null }
        driver.runUntilSettled(10, 2)
        form.findViewById<EditText>(R.id.input_Geofence_name).setText(name)
        form.findViewById<EditText>(R.id.radius_value).setText(radius)
        driver.runUntil(2)
        driver.screenshot(File("target/screenshots/geofence-form.png"))
        // Save is an options-menu item of the form activity, so it is clicked through the shadow.
        shadowOf(form).clickMenuItem(R.id.geofence_save)
    }

    @Test
    fun geofencesListedSelectedCreatedEditedAndSearched() {
        driver = AppDriver()
        // G1: the user's geofences in the list under the map
        driver.openFromMoreTab("Geofences")
        driver.runUntil { driver.shownTexts().containsAll(listOf("Bengaluru Depot", "Mysuru Warehouse")) }
        driver.screenshot(File("target/screenshots/geofence-list.png"))
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Bengaluru Depot", "Mysuru Warehouse")))

        // G1: a tapped row is shown on the map
        driver.clickText("Mysuru Warehouse")
        // !! fails the test if the list fragment has no map yet.
        val map = listFragment().getGoogleMap()!!
        // The marker is matched by the exact coordinates of the tapped geofence and must be
        // visible.
        val shown = map.markers.first { it.isVisible && it.position.latitude == 12.2958 && it.position.longitude == 76.6394 }

        // G1: the shown geofence's window tapped (the map hands the tap to the app's listener) offers Maps; Maps navigates there
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        val pm = shadowOf(driver.top.packageManager)
        pm.addActivityIfNotPresent(maps)
        pm.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo"); addCategory(Intent.CATEGORY_DEFAULT) })
        (GoogleMap::class.java.getDeclaredField("onInfoWindowClickListener").apply { isAccessible = true }
            .get(map) as GoogleMap.OnInfoWindowClickListener).onInfoWindowClick(shown)
        // The map's info-window listener is read by reflection and called with the shown marker,
        // the way a tap on the window would call it.
        driver.runUntil { driver.shownTexts().contains("Open in Maps") }
        driver.screenshot(File("target/screenshots/geofence-navigate.png"))
        assertTrue(driver.describe(), driver.shownTexts().contains("Mysuru Warehouse"))
        // The button is searched for under every root the driver reports, not only the top
        // activity's window.
        driver.roots().flatMap(driver::views).first { it is Button && it.text == "Open in Maps" }.performClick()
        val navigate = shadowOf(driver.top).nextStartedActivity
        shadowOf(driver.top).nextStartedActivityForResult
        // The expected URI has the form geo:lat,lng?q=lat,lng(label), which centres Maps on the
        // geofence and labels the point with its name.
        assertEquals(Intent.ACTION_VIEW, navigate.action)
        assertEquals("com.google.android.apps.maps", navigate.`package`)
        assertEquals("geo:12.2958,76.6394?q=12.2958,76.6394(Mysuru Warehouse)", navigate.data.toString())
        driver.runUntil(2)

        // S8: the new-geofence form asks for location where it is not yet granted; once granted, it starts at the device's location
        val app = ApplicationProvider.getApplicationContext<Application>()
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 15.3647; longitude = 75.124 })
        // Location is denied first so that opening the form has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        driver.top.findViewById<View>(R.id.fab_add_geofence).performClick()
        // Waits until the form activity has recorded a permission request; that request is then
        // read for its code and permissions.
        val asking = driver.runUntil { it is UserPropertyActivity && shadowOf(it).lastRequestedPermission != null }
        val request = shadowOf(asking).lastRequestedPermission
        // the system's permission screen is not an activity of the app: taken off the started list
        shadowOf(asking).nextStartedActivityForResult
        shadowOf(asking).nextStartedActivity
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Calls the activity's result callback directly with a granted result for every requested
        // permission, as the system would after the user allows.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // G2, error path: a geofence without a name is refused by the backend and not saved
        saveForm("", "300")
        // ?.isShown == false is false when the view is absent, so the wait needs the progress view
        // present and hidden.
        driver.runUntil(60) { it.findViewById<View?>(R.id.center_progress)?.isShown == false }
        // Still two geofences, and the form is still on top, so the refused save created nothing
        // and did not close the form.
        assertEquals(2, fences().size)
        assertTrue(driver.top is UserPropertyActivity)
        // G2, error path: a radius under 10 is flagged on the form
        driver.top.findViewById<EditText>(R.id.radius_value).setText("5")
        driver.runUntil(60) { ShadowToast.showedToast(app.getString(R.string.enter_value_between_10_50)) }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.enter_value_between_10_50)))

        // G2: named, it is created and listed after
        saveForm("Hubli Yard", "300")
        // the form's own name field reads it too: the list is back once the form is gone
        driver.runUntil(60) { fences().any { f -> f["name"].asString == "Hubli Yard" } && it.findViewById<View?>(R.id.input_Geofence_name) == null && driver.shownTexts().contains("Hubli Yard") }
        // The new geofence is found by name; its radius must be 300 and its latitude within 0.0001
        // of the device location set earlier.
        val created = fences().first { it["name"].asString == "Hubli Yard" }
        assertEquals(300, created["radius"].asInt)
        assertEquals(15.3647, created["lat"].asDouble, 0.0001)
        assertTrue(driver.describe(), driver.shownTexts().contains("Hubli Yard"))

        // G2: the selected geofence edited; its new name is saved and listed
        driver.clickText("Hubli Yard")
        // Selecting a row shows edit_geofence, which opens the same form that saveForm fills.
        driver.top.findViewById<View>(R.id.edit_geofence).performClick()
        saveForm("Hubli North Yard", "450")
        driver.runUntil(60) { fences().any { f -> f["name"].asString == "Hubli North Yard" } && it.findViewById<View?>(R.id.input_Geofence_name) == null && driver.shownTexts().contains("Hubli North Yard") }
        val edited = fences().first { it["name"].asString == "Hubli North Yard" }
        assertEquals(450, edited["radius"].asInt)
        // Three geofences remain after the edit, so it updated the created record instead of
        // adding a fourth.
        assertEquals(3, fences().size)

        // G1: search narrows the list to the matching geofence
        driver.runUntil { driver.shownTexts().contains("Search") }
        // The search field appears only after tapping "Search", so the test waits for that text
        // first.
        driver.clickText("Search")
        driver.views(driver.top.window.decorView).filterIsInstance<SearchView>().first { it.isShown }.setQuery("Mysuru", false)
        // the search runs once typing pauses
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        driver.runUntil { !driver.shownTexts().contains("Bengaluru Depot") && driver.shownTexts().contains("Mysuru Warehouse") }
        assertFalse(driver.describe(), driver.shownTexts().contains("Bengaluru Depot"))
        assertTrue(driver.describe(), driver.shownTexts().contains("Mysuru Warehouse"))
    }
}
