/*
 * Marks every vehicle expired in the backend state, then requests renewal twice. The first request
 * is for one vehicle from its detail page, the second for all expired vehicles from the tracking
 * tab's banner. Form fields are found across all window roots, because the form and its dialogs
 * sit outside the activity's own view tree. The backend's vd_renewal_requests array is checked
 * after each send, and a blank name is shown to be refused without adding a record.
 */
package com.ixlevio.vehicle

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.robolectric.shadows.ShadowToast
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity

/** V7: an expired vehicle's page asks for its renewal, then the tracking tab's renewal banner asks for all expired ones;
 * each request is recorded in the stand-in and the sent screen shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleRenewalTest {

    private val driver = AppDriver()
    private val screens = VehicleScreens(driver)

    @After
    fun stop() = driver.stop()

    @Test
    fun v7RenewalOfAnExpiredVehicle() {
        // Every vehicle gets expired = true before its page is opened, so the detail page offers
        // renewal.
        synchronized(driver.backend) {
            driver.backend.state.getAsJsonArray("vehicles").map { it.asJsonObject }.forEach { it.addProperty("expired", true) }
        }
        val detail = screens.openVehicle(102)
        driver.runUntil { screens.shown(it, R.id.tv_renewal) }
        driver.screenshot(File("target/screenshots/v7-expired.png"))
        detail.findViewById<View>(R.id.tv_renewal).performClick()
        // The form counts as ready once a shown country_code view has text. The cast expects that
        // view to be a TextView.
        driver.runUntil(60) { driver.roots().flatMap(driver::views).any { it.id == R.id.country_code && it.isShown && (it as TextView).text.isNotEmpty() } }
        fun view(id: Int) = driver.roots().flatMap(driver::views).first { it.id == id && it.isShown }
        (view(R.id.name_edit) as EditText).setText("Ravi")
        // The phone field is found by its hint text rather than by an id.
        val phone = driver.roots().flatMap(driver::views).filterIsInstance<EditText>().first { it.hint?.toString() == "Phone number" }
        phone.requestFocus()
        phone.setText("9876501234")
        // Confirm is treated as enabled once its alpha reaches 1.
        driver.runUntil(60) { screens.pass(1); view(R.id.tv_confirm).alpha == 1f }
        driver.runUntil { (view(R.id.tv_distance) as TextView).text.isNotEmpty() }
        driver.screenshot(File("target/screenshots/v7-renewal.png"))
        driver.assertNoOverlap()
        view(R.id.tv_confirm).performClick()
        val sent = detail.getString(R.string.renewal_request_sent)
        driver.runUntil { driver.shownTexts().contains(sent) }
        driver.screenshot(File("target/screenshots/v7-sent.png"))
        driver.assertNoOverlap()
        // single also asserts that exactly one request exists so far.
        val request = driver.backend.state.getAsJsonArray("vd_renewal_requests").single().asJsonObject
        assertEquals("Ravi", request["name"].asString)
        assertEquals("9876501234", request["phone_number"].asString)
        // Only vehicle 102 is in this first request, although both vehicles are expired.
        assertEquals(listOf(102L), request.getAsJsonArray("vehicle_ids").map { it.asLong })
        assertTrue(driver.shownTexts().contains(sent))
        // the vehicle's page reads it back: renewal requested, no renew button
        driver.runUntil { screens.shown(it, R.id.tv_renewal_requested) }
        assertTrue(screens.shown(detail, R.id.tv_renewal_requested) && !screens.shown(detail, R.id.tv_renewal))

        // all expired vehicles: the tracking tab's banner lists them; a blank name is refused, then the request goes
        detail.finish()
        val landing = driver.runUntil { it is V3LandingNavigationActivity && screens.shown(it, R.id.request_now_button) }
        landing.findViewById<View>(R.id.request_now_button).performClick()
        // the dialog's rows (a check box each), not the tracking tab's rows under it that read the same numbers
        fun row(number: String) = driver.roots().flatMap(driver::views).filter { it.id == R.id.checkbox && it.isShown }
            .map { it.parent as View }.firstOrNull { it.findViewById<TextView>(R.id.tv_title).text.toString() == number }
        // The two vehicles' numbers as the dialog's rows show them.
        val numbers = listOf("KA01AB1234", "KA02CD5678")
        driver.runUntil(60) { numbers.all { row(it) != null } }
        // Tapping a row toggles its check box, and the wait below confirms both ended up checked.
        numbers.forEach { row(it)!!.performClick() }
        driver.runUntil(60) { numbers.all { row(it)?.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true } }
        driver.screenshot(File("target/screenshots/v7-all.png"))
        driver.assertNoOverlap()
        view(R.id.tv_confirm).performClick()
        driver.runUntil(60) { driver.roots().flatMap(driver::views).any { it.id == R.id.country_code && it.isShown && (it as TextView).text.isNotEmpty() } }
        (view(R.id.name_edit) as EditText).setText("  ")
        val phone2 = driver.roots().flatMap(driver::views).filterIsInstance<EditText>().first { it.hint?.toString() == "Phone number" }
        phone2.requestFocus()
        phone2.setText("9876501234")
        driver.runUntil(60) { screens.pass(1); view(R.id.tv_confirm).alpha == 1f }
        view(R.id.tv_confirm).performClick()
        // A name made only of spaces must be refused with a toast.
        driver.runUntil(60) { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.username_cannot_be_empty) }
        assertEquals(detail.getString(R.string.username_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // The count stays at 1, so the refused attempt added no request.
        assertEquals(1, driver.backend.state.getAsJsonArray("vd_renewal_requests").size())
        (view(R.id.name_edit) as EditText).setText("Ravi")
        view(R.id.tv_confirm).performClick()
        driver.runUntil { driver.shownTexts().contains(sent) }
        driver.screenshot(File("target/screenshots/v7-all-sent.png"))
        driver.assertNoOverlap()
        val all = driver.backend.state.getAsJsonArray("vd_renewal_requests").last().asJsonObject
        // The ids are sorted, so the check does not depend on the order they were sent in.
        assertEquals(listOf(101L, 102L), all.getAsJsonArray("vehicle_ids").map { it.asLong }.sorted())
    }
}
