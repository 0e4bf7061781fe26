package com.ixlevio.alerts

import android.view.View
import android.widget.EditText
import com.ixlevio.R
import com.ixlevio.alerts.AlertsUi.clickText
import com.ixlevio.alerts.AlertsUi.findText
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A6: a subscription created from the alerts tab's button (pick a category, enter the details, pick the recipients in
 * SelectRecipientsFragment - DOC9 -, save); the list shows it. The error paths the form checks: a required detail left
 * empty keeps Continue off, a ticked email channel without an address is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateSubscriptionTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun subscriptions() = driver.backend.state.getAsJsonArray("alert_subscriptions").map { it.asJsonObject }

    private fun shown(id: Int): View = AlertsUi.roots(driver.top).flatMap { AlertsUi.views(it) }.first { it.id == id }

    @Test
    fun a6CreateSubscriptionWithRecipients_doc9() {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        AlertsUi.openAlertsTab(driver, landing)
        driver.runUntil(30) { findText(it, "Overspeed") != null }
        landing.findViewById<View>(R.id.create_subscription_fab).performClick()
        // pick a category
        driver.runUntil(30) { it is AlertAndSubscriptionActivity && findText(it, "Overspeed") != null }
        driver.screenshot(File("target/screenshots/subscription-pick-category.png"))
        clickText(driver, "Overspeed")
        // enter the details: the speed limit is required
        driver.runUntil(20) { AlertsUi.views(it.window.decorView).any { v -> v is EditText } }
        driver.screenshot(File("target/screenshots/subscription-details.png"))
        val continueButton = shown(R.id.continue_button)
        assertFalse("Continue stays off without the speed limit", continueButton.isEnabled)
        val speed = AlertsUi.views(driver.top.window.decorView).filterIsInstance<EditText>().first()
        speed.setText("70")
        driver.runUntil(5) { shown(R.id.continue_button).isEnabled }
        shown(R.id.continue_button).performClick()
        // DOC9: pick the recipients; the email channel ticked without an address is refused
        driver.runUntil(20) { findText(it, it.getString(R.string.recipients_email)) != null }
        driver.screenshot(File("target/screenshots/subscription-recipients.png"))
        shown(R.id.email_toggle).performClick()
        driver.runUntil(2)
        shown(R.id.save_button).performClick()
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(landing.getString(R.string.validation_schedule_recipient_email_error), ShadowToast.getTextOfLatestToast())
        assertEquals(2, subscriptions().size)
        (shown(R.id.email_edit_text) as EditText).setText("ops@fleetapp.example")
        shown(R.id.add_contact_btn).performClick()
        driver.runUntil(2)
        shown(R.id.save_button).performClick()
        driver.runUntil(20) { subscriptions().size == 3 }
        val created = subscriptions().last()
        assertEquals("overspeed", created["kind"].asString)
        assertEquals(70, created.getAsJsonObject("conditions")["speed_limit"].asInt)
        assertTrue(created.getAsJsonArray("subscription_notifications").any { it.asJsonObject["value"]?.takeIf { v -> !v.isJsonNull }?.asString == "ops@fleetapp.example" })
        // back on the alerts tab, the list shows it
        driver.runUntil(20) { it === landing }
        clickText(driver, landing.getString(R.string.subscriptions))
        driver.runUntil(20) { findText(it, "Speed limit: 70") != null }
        assertNotNull(findText(landing, "Speed limit: 70"))
    }
}
