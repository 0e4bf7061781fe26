/*
 * Checks two login paths from the phone login screen. It hands the screen an activity result for
 * request code 100 and confirms that nothing moves and NumberLoginFragment stays visible. It then
 * opens the username login and submits three times: empty fields, a wrong password and the seeded
 * password. Refusals are read from Robolectric's latest toast, and the last submission must reach
 * V3LandingNavigationActivity.
 */
package com.ixlevio.user

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.login.NumberLoginFragment
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * L4: one-tap sign-in answers that it is not available and the phone login stays. L3: from the login screen, the
 * username login (the intent AppNavigator.openUsernameLogin builds): empty fields and a wrong password are refused
 * with the app's messages, the seeded login and password reach the landing.
 */
@RunWith(RobolectricTestRunner::class)
class UsernameLoginTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun oneTapStaysOnPhoneLoginThenUsernameLoginLands() {
        driver = AppDriver()
        val login = AccountPaths.phoneLogin(driver)
        // L4: the sign-in service's result comes back to the login screen; not available, nothing logs in
        shadowOf(login).callOnActivityResult(100, Activity.RESULT_OK, null)
        driver.runUntilSettled(5, 1)
        assertTrue(driver.top === login && login.supportFragmentManager.fragments.any { it is NumberLoginFragment && it.isVisible })

        // L3
        AppNavigator.openUsernameLogin(login)
        // The username screen is the first activity that is not the phone login and has a
        // username_et field.
        val screen = driver.runUntil { it !== login && it.findViewById<View?>(R.id.username_et) != null }
        val username = screen.findViewById<EditText>(R.id.username_et)
        val password = screen.findViewById<EditText>(R.id.password_et)
        screen.findViewById<View>(R.id.login_button).performClick()
        // Waits for any toast to appear, then compares its text with fill_empty_fields.
        driver.runUntil(5) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.fill_empty_fields), ShadowToast.getTextOfLatestToast())

        username.setText("demo@fleetapp.example")
        password.setText("wrong-password")
        screen.findViewById<View>(R.id.login_button).performClick()
        // The refusal text is a literal string compared as is, not a resource.
        driver.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Invalid login id or password" }
        assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast())
        // A refused login leaves the same screen on top, and that screen is a SubLoginActivity.
        assertTrue(driver.top === screen && screen is SubLoginActivity)

        // Only the password changes; the username set above stays in its field.
        password.setText("fleet123")
        screen.findViewById<View>(R.id.login_button).performClick()
        assertEquals(V3LandingNavigationActivity::class.java, driver.runUntil(40) { it is V3LandingNavigationActivity }.javaClass)
    }
}
