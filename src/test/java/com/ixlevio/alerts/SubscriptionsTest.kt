/*
 * Lists, opens and deletes subscriptions on the alerts tab's subscriptions page, checking the
 * screen and the backend's JSON state. openSubscriptions logs in as the seeded user and waits
 * until both seeded subscriptions are listed. The test then opens one in its detail dialog and
 * deletes the other through its row menu and a confirm dialog. Last, it checks that only
 * subscription 501 is left in the backend.
 */
package com.ixlevio.alerts

import android.app.Application
import android.view.View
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The subscriptions page of the alerts tab: list, view, delete (A5). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * Rereads the backend state on each call, so the check after the delete sees the removal.
     */
    private fun subscriptions() = driver.backend.state.getAsJsonArray("alert_subscriptions").map { it.asJsonObject }

    /**
     * Creates the driver itself, so every test must call this before stop() runs.
     */
    private fun openSubscriptions(): V3LandingNavigationActivity {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        AlertsUi.openAlertsTab(driver, landing)
        // The Overspeed category shows that the alerts tab has loaded before the subscriptions tab
        // is clicked.
        driver.runUntil(30) { findText(driver, "Overspeed") != null }
        driver.clickText(landing.getString(R.string.subscriptions))
        // Waits for both seeded rows, so the delete later has a row to act on and the list is
        // known to be full.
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
        // The vehicle's registration appears only in the detail, so its showing proves the tap
        // opened the subscription.
        driver.runUntil(10) { findText(driver, "KA02CD5678") != null }
        assertNotNull(findText(driver, landing.getString(R.string.details)))
        // The detail is shown as a dialog; dismissing it returns to the list, and the safe call
        // skips the dismiss if no dialog exists.
        ShadowDialog.getLatestDialog()?.dismiss()
        driver.runUntil(60) { findText(driver, "Harsh braking") != null }
        // delete the harsh braking one through its menu
        val row = findText(driver, "Harsh braking")!!.parent as android.view.View
        row.findViewById<android.view.View>(R.id.subscription_option_menu_button).performClick()
        // The menu opens as a popup window, so it is found through the application's shadow and
        // not the activity.
        driver.runUntil(60) { shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        val menu = driver.views(popup.contentView).filterIsInstance<ListView>().first()
        // Index 0 is taken only if its text contains Delete; otherwise index 1 is taken whatever
        // it says, because the second condition holds there.
        val delete = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString().contains("Delete") || it == 1 }
        // The item's view is built from the adapter, so the click arrives with a real view,
        // position and id.
        menu.performItemClick(menu.adapter.getView(delete, null, menu), delete, menu.adapter.getItemId(delete))
        driver.runUntil(60) { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.runUntil(10) { findText(driver, "Harsh braking") == null }
        assertFalse(driver.shownTexts().contains("Harsh braking"))
        // Only 501 is left, so the harsh braking subscription was 502.
        assertEquals(listOf(501L), subscriptions().map { it["id"].asLong })
    }
}
