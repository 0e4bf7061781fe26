/*
 * Runs the profile hub from the More tab: it checks the user's name, email and timezone id as
 * shown. It then edits name and email through UserPropertyActivity and verifies both the backend's
 * user record and the refreshed screen. The refresh comes from switching to the helpdesk tab and
 * back, so the profile is read again rather than left as it was shown before the edit.
 */
package com.ixlevio.profile

import android.widget.EditText
import com.ixlevio.R
import com.ixlevio.alerts.AlertsUi
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.UserPropertyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Profile (P1, P2) from the landing's More tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun profileShownThenEdited() {
        // P1: the profile hub shows the user's name, email and timezone
        driver = AppDriver()
        // The cast is needed for navigateToTabByKey and for the menu click through the landing's
        // shadow.
        val landing = driver.openFromMoreTab("Profile") as V3LandingNavigationActivity
        driver.runUntil { driver.shownTexts().contains("Demo Fleet Owner") }
        driver.screenshot(File("target/screenshots/profile.png"))
        // The expected zone is whatever AlertsUi.userZone gives for this driver, so the check
        // follows that setting rather than a fixed id.
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Demo Fleet Owner", "demo@fleetapp.example", AlertsUi.userZone(driver).id)))

        // P2: edit name and email from the profile's edit action; saved and shown on return
        shadowOf(landing).clickMenuItem(R.id.action_edit)
        val edit = driver.runUntil { it is UserPropertyActivity && it.findViewById<EditText?>(R.id.name_input) != null }
        // Lets the edit screen settle before the screenshot, so its fields are shown as loaded.
        driver.runUntilSettled(10, 2)
        driver.screenshot(File("target/screenshots/profile-edit.png"))
        edit.findViewById<EditText>(R.id.name_input).setText("Asha Transport")
        edit.findViewById<EditText>(R.id.email_input).setText("asha@fleetapp.example")
        // single_button is the save action; returning to the landing below marks the save as done.
        edit.findViewById<android.view.View>(R.id.single_button).performClick()
        driver.runUntil { it is V3LandingNavigationActivity }
        // The first backend user is the one checked; the email input is stored as alert_email.
        val user = driver.backend.users().first()
        assertEquals("Asha Transport", user["name"].asString)
        assertEquals("asha@fleetapp.example", user["alert_email"].asString)
        // the next read of the profile shows the new name
        landing.navigateToTabByKey("helpdesk_tab")
        // A helpdesk text is waited for, so that the switch has really happened before the profile
        // tab is opened again.
        driver.runUntil { driver.shownTexts().contains("Truck not updating") }
        landing.navigateToTabByKey("profile_tab")
        driver.runUntil { driver.shownTexts().contains("Asha Transport") }
        assertTrue(driver.describe(), driver.shownTexts().containsAll(listOf("Asha Transport", "asha@fleetapp.example")))
    }
}
