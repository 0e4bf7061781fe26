/*
 * Opens vehicle 101's live view with manage_documents_v2 added to the owner's features, then
 * checks five actions in turn. After each sub-screen it finishes that screen and waits until the
 * same detail activity is back on top, because every action starts from the detail. The share step
 * reads started intents from Robolectric's activity shadow instead of waiting for a new screen.
 * The other actions wait for their activity or their texts. Backend state is read to compare the
 * shared link, and fixed values are compared for the ETA destination and distance.
 */
package com.ixlevio.vehicle

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateFormatter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlevio.R
import com.ixlevio.googlePlaces.activity.GooglePlacesAutocompleteActivity
import com.ixlevio.landing.NearestVehicleTest
import com.ixlevio.start.AppDriver
import com.ixlevio.vehicle1.VehicleAssetActivity
import com.ixlevio.vehicle1.activity.VehicleFaultsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

/** From the live view: V5 the vehicle's faults (DTC), V10 its live-location link handed to the share sheet, V14 its summary (nearest vehicles) page, V9 its ETA to a place, V15 its Documents tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NearestVehicleTest.PlayServicesPresent::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleActionsTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    @Test
    fun v5FaultsV10ShareLinkV14SummaryV9EtaV15DocumentsTab() {
        // Added before the vehicle opens; the Documents tab visibility check below depends on it.
        driver.backend.state.getAsJsonObject("features").getAsJsonArray("owner").add("manage_documents_v2")
        val detail = screens.openVehicle(101)
        // Quantity 2 with argument 2, the count form matching the two fault codes checked below,
        // P0301 and P0420.
        val faultCount = detail.resources.getQuantityString(R.plurals.fault_count, 2, 2)
        driver.runUntil { driver.shownTexts().contains(faultCount) && screens.shown(it, R.id.share_location) }
        driver.screenshot(File("target/screenshots/v5-live-actions.png"))
        // V15: the signed-in owner with the documents feature has the vehicle's Documents tab
        assertTrue(detail.findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.documents).isVisible)

        // V5: the fault count opens the vehicle's faults from the stand-in
        driver.clickText(faultCount)
        // More than two views inside the faults list shows that rows have been bound, not just the
        // empty list.
        val faults = driver.runUntil { it is VehicleFaultsDetailActivity && screens.shown(it, R.id.faults_recycler_view) &&
            driver.views(it.findViewById(R.id.faults_recycler_view)).size > 2 }
        driver.screenshot(File("target/screenshots/v5-faults.png"))
        val rows = driver.shownTexts()
        assertTrue(rows.toString(), rows.any { it.startsWith("P0301") && it.contains("Cylinder 1 misfire detected") })
        assertTrue(rows.any { it.startsWith("P0420") })
        faults.finish()
        driver.runUntil(5) { it === detail }

        // V10: the share button asks the stand-in for a link and hands it to the share sheet
        detail.findViewById<View>(R.id.share_location).performClick()
        // Polls by hand for up to 20 000 ms: each pass idles the main looper, takes the next
        // started activity and sleeps 50 ms so background work can deliver the link.
        var shared: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        while (shared == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shared = shadowOf(detail).nextStartedActivity
            Thread.sleep(50)
        }
        // The result is discarded; the call only takes the next queued for-result start off the
        // shadow.
        shadowOf(detail).nextStartedActivityForResult
        // last() takes the most recently stored link, the one this share created.
        val link = driver.backend.state.getAsJsonArray("vd_share_links").last().asJsonObject
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_TEXT must be
        // the stored url.
        assertEquals(link["url"].asString, shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(101, link["vehicle_id"].asInt)

        // V14: the vehicle's summary page lists the vehicles near it
        driver.runUntil(3)
        detail.findViewById<View>(R.id.nearest_vehicle).performClick()
        // The elvis operator binds before >, so a missing list counts as zero rows.
        val summary = driver.runUntil { it is VehicleAssetActivity && it.findViewById<RecyclerView?>(R.id.rv_vehicles)?.childCount ?: 0 > 0 }
        driver.runUntil(60) { screens.pass(1); driver.shownTexts().contains("KA01AB1234") }
        driver.screenshot(File("target/screenshots/v14-summary.png"))
        assertTrue(driver.describe(), summary is VehicleAssetActivity)
        assertTrue(driver.shownTexts().contains("KA01AB1234"))

        // V9: the ETA action's place search; the picked place gets its arrival time and road distance from the vehicle's position
        summary.finish()
        // Waits until the detail is back on top, because the ETA button is clicked on it.
        driver.runUntil(10) { it === detail }
        detail.findViewById<View>(R.id.eta).performClick()
        val places = driver.runUntil { it is GooglePlacesAutocompleteActivity }
        places.findViewById<EditText>(R.id.search_edit_text).setText("Koramangala")
        val placeRows = places.findViewById<RecyclerView>(R.id.places_recycler_view)
        // The query must yield exactly one row, which is then clicked.
        driver.runUntil { placeRows.childCount == 1 }
        placeRows.getChildAt(0).performClick()
        // A second VehicleAssetActivity, distinct from the summary one, identified by a non-empty
        // distance.
        val eta = driver.runUntil { it is VehicleAssetActivity && it !== summary && screens.text(it, R.id.distance).isNotEmpty() }
        driver.screenshot(File("target/screenshots/v9-eta.png"))
        assertEquals("Koramangala, Bengaluru, Karnataka, India", screens.text(eta, R.id.destination))
        assertEquals("6.7 km", screens.text(eta, R.id.distance))
        val arrival = DateFormatter.parse(screens.text(eta, R.id.time))!!
        // The parsed arrival must lie within 120 000 ms of now plus 607 000 ms, which is between
        // 487 and 727 seconds from now.
        assertTrue(screens.text(eta, R.id.time), abs(arrival - (System.currentTimeMillis() + 607_000)) < 120_000)

        // V15: the Documents tab lists the vehicle's document types with its own documents counted by the stand-in
        eta.finish()
        driver.runUntil(10) { it === detail }
        detail.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.documents
        // Quantity 1 with argument 1 gives the single-document form expected beside Insurance.
        val oneDocument = detail.resources.getQuantityString(R.plurals.document_added, 1, 1)
        driver.runUntil { driver.shownTexts().containsAll(listOf("Insurance", oneDocument, "Pollution certificate")) }
        driver.screenshot(File("target/screenshots/v15-documents-tab.png"))
        // The add_doc label must also be on the tab.
        assertTrue(driver.shownTexts().contains(detail.getString(R.string.add_doc)))
    }
}
