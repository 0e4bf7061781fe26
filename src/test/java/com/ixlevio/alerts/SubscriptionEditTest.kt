/*
 * Opens the subscriptions page from the alerts tab and edits the speed-limit subscription through
 * its sheet and form. An emptied mandatory field must disable Continue. A new value of 90 then
 * goes through Continue and Save. The test checks the updated list label and the backend
 * subscription 501, and confirms that the count stays at two.
 */
package com.ixlevio.alerts

import android.widget.EditText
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A subscription edited from its sheet on the subscriptions page (A6). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionEditTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun subscriptions() = driver.backend.state.getAsJsonArray("alert_subscriptions").map { it.asJsonObject }

    /**
     * Logs in, opens the alerts tab, then its Subscriptions tab, and waits for both the Harsh
     * braking row and the current speed limit.
     */
    private fun openSubscriptions(): V3LandingNavigationActivity {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        AlertsUi.openAlertsTab(driver, landing)
        driver.runUntil(30) { findText(driver, "Overspeed") != null }
        driver.clickText(landing.getString(R.string.subscriptions))
        driver.runUntil(20) { findText(driver, "Harsh braking") != null && findText(driver, "Speed limit: 80") != null }
        return landing
    }

    private fun shown() = driver.roots().flatMap(driver::views).filter { it.isShown }

    /**
     * The speed-limit field is the first shown EditText with the input_et id.
     */
    private fun speedLimitField() = shown().filterIsInstance<EditText>().first { it.id == R.id.input_et }

    /** A6: a subscription's sheet opens its form in edit mode; a new speed limit is saved and listed; an empty mandatory field keeps Continue off. */
    @Test
    fun a6EditSubscription_emptyFieldRefused() {
        val landing = openSubscriptions()
        driver.clickText("Speed limit: 80")
        // Clicking the subscription opens its sheet, which lists vehicle KA02CD5678.
        driver.runUntil(10) { findText(driver, "KA02CD5678") != null }
        shown().first { it.id == R.id.iv_edit }.performClick()
        // Edit mode is reached once the form's field is filled with the saved limit, 80.
        driver.runUntil(20) { shown().any { it.id == R.id.input_et && (it as EditText).text.toString() == "80" } }
        // no value in a mandatory field: Continue stays off
        speedLimitField().setText("")
        // Validation of the emptied field may lag, so the test polls until Continue turns off.
        driver.runUntil(60) { !shown().first { it.id == R.id.continue_button }.isEnabled }
        assertFalse(shown().first { it.id == R.id.continue_button }.isEnabled)
        speedLimitField().setText("90")
        driver.clickText(landing.getString(R.string.continue_text))
        driver.runUntil(10) { findText(driver, landing.getString(R.string.save_text)) != null }
        driver.clickText(landing.getString(R.string.save_text))
        // Saving returns to the landing, whose list must show the new limit.
        driver.runUntil(20) { it === landing && findText(driver, "Speed limit: 90") != null }
        assertNotNull(driver.describe(), findText(driver, "Speed limit: 90"))
        val edited = subscriptions().first { it["id"].asLong == 501L }
        // The backend must store the new limit in subscription 501's conditions.
        assertEquals(90, edited.getAsJsonObject("conditions")["speed_limit"].asInt)
        // Still two subscriptions, so the edit changed the existing one instead of adding another.
        assertEquals(2, subscriptions().size)
    }
}
