/*
 * Creates an alert subscription through the alerts tab's form and checks both the screens and the
 * backend's JSON state. The one test runs the form in its own order: category, speed limit,
 * refused recipients, an accepted email, the push sound, then create. Each step waits for the
 * screen it needs before it acts, so the steps only work in this sequence. DeviceSounds answers
 * the media queries that list the device's sounds, and it is registered before the driver starts.
 */
package com.ixlevio.alerts

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.ixlevio.R
import com.ixlevio.alerts.AlertsUi.findText
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A new subscription from the alerts tab's button: the form with its recipients (A6, DOC9) and the alert's sound (A7). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionFormTest {

    /**
     * Assigned inside the test, after DeviceSounds is registered, which is why it is lateinit
     * rather than set where it is declared.
     */
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * Reads the backend's state again on every call, so a check made after a click sees what that
     * click saved.
     */
    private fun subscriptions() = driver.backend.state.getAsJsonArray("alert_subscriptions").map { it.asJsonObject }

    /**
     * Collects views from every root the driver reports, not just the top activity's window, so
     * views inside dialogs and sheets are found too; hidden ones are dropped.
     */
    private fun shown() = driver.roots().flatMap(driver::views).filter { it.isShown }

    private fun speedLimitField() = shown().filterIsInstance<EditText>().first { it.id == R.id.input_et }

    /**
     * A6 and DOC9: the alerts tab's button opens the form: pick a category, enter the details, pick the recipients,
     * create; the list shows the new subscription. A speed out of range, no recipient at all, email picked without an
     * address and a wrong address are refused. A7: once push notifications are picked, the alert's sound is chosen
     * from the device's notification sounds and saved.
     */
    @Test
    fun a6CreateSubscription_noRecipientRefused_a7ChooseSound() {
        // Registered under the media authority, so queries the app makes for the internal audio
        // URI reach DeviceSounds and list Bell and Chime.
        Robolectric.buildContentProvider(DeviceSounds::class.java).create(ProviderInfo().apply { authority = "media" })
        driver = AppDriver()
        val landing = AlertsUi.openFeed(driver)
        landing.findViewById<View>(R.id.create_subscription_fab).performClick()
        // The category list is taken as loaded once one of its entries, Geofence exit, is shown.
        driver.runUntil(20) { findText(driver, "Geofence exit") != null }
        driver.clickText("Overspeed")
        driver.runUntil(20) { shown().any { it.id == R.id.input_et } }
        // a speed out of the form's range keeps Continue off
        speedLimitField().setText("10")
        // The button may turn off only after the text is handled, so the test waits for that
        // before asserting it.
        driver.runUntil(60) { !shown().first { it.id == R.id.continue_button }.isEnabled }
        assertFalse(shown().first { it.id == R.id.continue_button }.isEnabled)
        // 70 is inside the accepted range, so Continue turns on again and leads to the recipients
        // step.
        speedLimitField().setText("70")
        driver.clickText(landing.getString(R.string.continue_text))
        driver.runUntil(10) { findText(driver, landing.getString(R.string.create_subscription)) != null }
        // no recipient picked: refused, nothing saved
        driver.clickText(landing.getString(R.string.create_subscription))
        assertEquals("Add at least one recipient", ShadowToast.getTextOfLatestToast())
        // Two is the seeded count, subscriptions 501 and 502, so the refused create saved nothing.
        assertEquals(2, subscriptions().size)
        // DOC9: email picked without an address is refused; a wrong address is not added; a right one shows as a chip
        shown().first { it.id == R.id.email_toggle }.performClick()
        driver.clickText(landing.getString(R.string.create_subscription))
        // Turning email on without adding any address is refused with its own message, not the
        // no-recipient one.
        assertEquals(landing.getString(R.string.validation_schedule_recipient_email_error), ShadowToast.getTextOfLatestToast())
        val email = shown().filterIsInstance<EditText>().first { it.id == R.id.email_edit_text }
        email.requestFocus()
        email.setText("ops@")
        // The add button is searched for under the top activity's window.
        driver.views(driver.top.window.decorView).first { it.id == R.id.add_contact_btn }.performClick()
        assertEquals(landing.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        email.setText("ops@fleetapp.example")
        driver.views(driver.top.window.decorView).first { it.id == R.id.add_contact_btn }.performClick()
        driver.runUntil(60) { findText(driver, "ops@fleetapp.example") != null }
        assertNotNull(findText(driver, "ops@fleetapp.example"))
        // A7: push notifications picked, the sound card lists the device's sounds; the choice is saved for the alert
        shown().first { it.id == R.id.sound_toggle }.performClick()
        driver.runUntil(60) { shown().any { it.id == R.id.sound_name_text_view } }
        driver.screenshot(File("target/screenshots/subscription-recipients.png"))
        shown().first { it.id == R.id.sound_name_text_view }.performClick()
        driver.runUntilSettled(10, 2)
        driver.assertNoOverlap()
        driver.clickText("Chime")
        driver.clickText(landing.getString(R.string.save_text))
        driver.assertNoOverlap()
        driver.clickText(landing.getString(R.string.save_text))
        driver.runUntil(10) { findText(driver, "Chime") != null }
        // The sound is saved per alert, as a row keyed by alert_name; first throws if no overspeed
        // row was written.
        val choice = driver.backend.state.getAsJsonArray("alert_sound_choices").map { it.asJsonObject }.first { it["alert_name"].asString == "overspeed" }
        assertEquals("Chime", choice["sound_name"].asString)
        // A6: created and listed
        driver.clickText(landing.getString(R.string.create_subscription))
        // The form closes back to the landing activity once the create succeeds.
        driver.runUntil(20) { it === landing }
        driver.clickText(landing.getString(R.string.subscriptions))
        driver.runUntil(20) { findText(driver, "Speed limit: 70") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "Speed limit: 70"))
        // The new subscription is the only one whose id is not one of the two seeded ids.
        val created = subscriptions().first { it["id"].asLong !in listOf(501L, 502L) }
        assertEquals("overspeed", created["kind"].asString)
        assertEquals(70, created.getAsJsonObject("conditions")["speed_limit"].asInt)
        // Entries with no value, or a value that is not a JSON primitive, are skipped before
        // asString is called, so the check cannot throw on them.
        assertTrue(created.getAsJsonArray("subscription_notifications").any { it.asJsonObject["value"]?.takeIf { v -> v.isJsonPrimitive }?.asString == "ops@fleetapp.example" })
    }
}

/** The device's notification sounds as MediaStore lists them to RingtoneManager (its internal audio rows). */
class DeviceSounds : ContentProvider() {
    /**
     * Returns true so the provider counts as started; it has no state to load.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): MatrixCursor {
        // With no projection it serves _id, title and title_key, the columns used to list the
        // sounds.
        val columns = projection ?: arrayOf("_id", "title", "title_key")
        val cursor = MatrixCursor(columns)
        // Any URI other than internal audio gets an empty cursor that still has the requested
        // columns.
        if (uri != MediaStore.Audio.Media.INTERNAL_CONTENT_URI) return cursor
        listOf("Bell", "Chime").forEachIndexed { i, title ->
            cursor.addRow(columns.map { c -> when (c) { "_id" -> i + 1L; "title" -> title; "title_key" -> title.lowercase(); else -> uri.toString() } })
        }
        return cursor
    }
    /**
     * There is no MIME type, and nothing can be inserted, deleted or updated.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
