package com.ixlevio.alerts

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.content.DialogInterface
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.alerts.AlertsUi.findText
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The subscriptions page of the alerts tab: list, view, delete (A5); create and edit with recipients (A6, DOC9); the sound (A7). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun subscriptions() = driver.backend.state.getAsJsonArray("alert_subscriptions").map { it.asJsonObject }

    private fun openSubscriptions(): V3LandingNavigationActivity {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        AlertsUi.openAlertsTab(driver, landing)
        driver.runUntil(30) { findText(driver, "Overspeed") != null }
        driver.clickText(landing.getString(R.string.subscriptions))
        driver.runUntil(20) { findText(driver, "Harsh braking") != null && findText(driver, "Speed limit: 80") != null }
        return landing
    }

    /** A5: the list shows the user's subscriptions; a tap shows one; its menu deletes it and the list shrinks. */
    @Test
    fun a5ListViewAndDeleteSubscription() {
        val landing = openSubscriptions()
        driver.screenshot(File("target/screenshots/subscriptions.png"))
        assertNotNull(findText(driver, "Overspeed"))
        assertNotNull(findText(driver, "Speed limit: 80"))
        // view one
        driver.clickText("Speed limit: 80")
        driver.runUntil(10) { findText(driver, "KA02CD5678") != null }
        assertNotNull(findText(driver, landing.getString(R.string.details)))
        ShadowDialog.getLatestDialog()?.dismiss()
        driver.runUntil(3)
        // delete the harsh braking one through its menu
        val row = findText(driver, "Harsh braking")!!.parent as android.view.View
        row.findViewById<android.view.View>(R.id.subscription_option_menu_button).performClick()
        driver.runUntil(3)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        val menu = driver.views(popup.contentView).filterIsInstance<ListView>().first()
        val delete = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString().contains("Delete") || it == 1 }
        menu.performItemClick(menu.adapter.getView(delete, null, menu), delete, menu.adapter.getItemId(delete))
        driver.runUntil(3)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntil(10) { findText(driver, "Harsh braking") == null }
        assertFalse(driver.shownTexts().contains("Harsh braking"))
        assertEquals(listOf(501L), subscriptions().map { it["id"].asLong })
    }

    private fun shown() = driver.roots().flatMap(driver::views).filter { it.isShown }

    private fun speedLimitField() = shown().filterIsInstance<EditText>().first { it.id == R.id.input_et }

    /**
     * A6 and DOC9: the alerts tab's button opens the form: pick a category, enter the details, pick the recipients,
     * create; the list shows the new subscription. Without any recipient the create is refused. A7: once push
     * notifications are picked, the alert's sound is chosen from the device's notification sounds and saved.
     */
    @Test
    fun a6CreateSubscription_noRecipientRefused_a7ChooseSound() {
        Robolectric.buildContentProvider(DeviceSounds::class.java).create(ProviderInfo().apply { authority = "media" })
        driver = AppDriver()
        val landing = AlertsUi.openFeed(driver)
        landing.findViewById<View>(R.id.create_subscription_fab).performClick()
        driver.runUntil(20) { findText(driver, "Geofence exit") != null }
        driver.clickText("Overspeed")
        driver.runUntil(20) { shown().any { it.id == R.id.input_et } }
        speedLimitField().setText("70")
        driver.clickText(landing.getString(R.string.continue_text))
        driver.runUntil(10) { findText(driver, landing.getString(R.string.create_subscription)) != null }
        // no recipient picked: refused, nothing saved
        driver.clickText(landing.getString(R.string.create_subscription))
        assertEquals("Add at least one recipient", ShadowToast.getTextOfLatestToast())
        assertEquals(2, subscriptions().size)
        // A7: push notifications picked, the sound card lists the device's sounds; the choice is saved for the alert
        shown().first { it.id == R.id.sound_check_box }.performClick()
        driver.runUntil(2)
        driver.screenshot(File("target/screenshots/subscription-recipients.png"))
        shown().first { it.id == R.id.sound_name_text_view }.performClick()
        driver.runUntilSettled(10, 2)
        driver.clickText("Chime")
        driver.clickText(landing.getString(R.string.save_text))
        driver.clickText(landing.getString(R.string.save_text))
        driver.runUntil(10) { findText(driver, "Chime") != null }
        val choice = driver.backend.state.getAsJsonArray("alert_sound_choices").map { it.asJsonObject }.first { it["alert_name"].asString == "overspeed" }
        assertEquals("Chime", choice["sound_name"].asString)
        // A6: created and listed
        driver.clickText(landing.getString(R.string.create_subscription))
        driver.runUntil(20) { it === landing }
        driver.clickText(landing.getString(R.string.subscriptions))
        driver.runUntil(20) { findText(driver, "Speed limit: 70") != null }
        assertNotNull(driver.shownTexts().toString(), findText(driver, "Speed limit: 70"))
        val created = subscriptions().first { it["id"].asLong !in listOf(501L, 502L) }
        assertEquals("overspeed", created["kind"].asString)
        assertEquals(70, created.getAsJsonObject("conditions")["speed_limit"].asInt)
    }

    /** A6: a subscription's sheet opens its form in edit mode; a new speed limit is saved and listed; an empty mandatory field keeps Continue off. */
    @Test
    fun a6EditSubscription_emptyFieldRefused() {
        val landing = openSubscriptions()
        driver.clickText("Speed limit: 80")
        driver.runUntil(10) { findText(driver, "KA02CD5678") != null }
        shown().first { it.id == R.id.iv_edit }.performClick()
        driver.runUntil(20) { shown().any { it.id == R.id.input_et && (it as EditText).text.toString() == "80" } }
        // no value in a mandatory field: Continue stays off
        speedLimitField().setText("")
        driver.runUntil(2)
        assertFalse(shown().first { it.id == R.id.continue_button }.isEnabled)
        speedLimitField().setText("90")
        driver.clickText(landing.getString(R.string.continue_text))
        driver.runUntil(10) { findText(driver, landing.getString(R.string.save_text)) != null }
        driver.clickText(landing.getString(R.string.save_text))
        driver.runUntil(20) { it === landing && findText(driver, "Speed limit: 90") != null }
        assertNotNull(driver.describe(), findText(driver, "Speed limit: 90"))
        val edited = subscriptions().first { it["id"].asLong == 501L }
        assertEquals(90, edited.getAsJsonObject("conditions")["speed_limit"].asInt)
        assertEquals(2, subscriptions().size)
    }
}

/** The device's notification sounds as MediaStore lists them to RingtoneManager (its internal audio rows). */
class DeviceSounds : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): MatrixCursor {
        val columns = projection ?: arrayOf("_id", "title", "title_key")
        val cursor = MatrixCursor(columns)
        if (uri != MediaStore.Audio.Media.INTERNAL_CONTENT_URI) return cursor
        listOf("Bell", "Chime").forEachIndexed { i, title ->
            cursor.addRow(columns.map { c -> when (c) { "_id" -> i + 1L; "title" -> title; "title_key" -> title.lowercase(); else -> uri.toString() } })
        }
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
