/*
 * Runs two profile flows in one test with one driver, on the first seeded user read back from
 * backend state. First it changes the password: a wrong current password is refused and the stored
 * one stays, then the right one saves the new password. A dialog then offers to log out other
 * sessions, which is recorded in account_logouts. Then it verifies a new phone number through its
 * OTP screen. The profile's stop and start are called by hand around the password screen, so the
 * profile resumes as it would on a device before its follow-up dialog is read.
 */
package com.ixlevio.user

import android.view.View
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.user.resetPassword.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * From the profile: L8 change password (a wrong current password refused, then the new one saved, the success
 * dialog and its offer to log out the other sessions); L6 verify a new phone number (an empty number refused,
 * a wrong OTP refused, then the number verified).
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordAndPhoneTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val prefs get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSharedPreferences("loco_prefs", android.content.Context.MODE_PRIVATE)

    /**
     * The first seeded user, whose password and phone number the asserts read straight from
     * backend state.
     */
    private fun user() = driver.backend.state.getAsJsonArray("users")[0].asJsonObject

    @Test
    fun changePasswordThenVerifyNewNumber() {
        driver = AppDriver()
        val profile = AccountPaths.profile(driver)

        // L8
        profile.findViewById<View>(R.id.change_password_layout).performClick()
        // The password screen is recognized by its curr_password field, so the wait ends only once
        // its form is laid out.
        val change = driver.runUntil { it is ResetPasswordActivity && it.findViewById<View?>(R.id.curr_password) != null }
        // the profile under the password screen is stopped, as Android stops it, until it shows again
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(profile)
        change.findViewById<EditText>(R.id.curr_password).setText("not-it")
        change.findViewById<EditText>(R.id.password).setText("newpass789")
        change.findViewById<EditText>(R.id.confirm_password).setText("newpass789")
        change.findViewById<View>(R.id.submit_button).performClick()
        driver.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Current password is incorrect" }
        assertEquals("Current password is incorrect", ShadowToast.getTextOfLatestToast())
        // A refused attempt leaves the backend password at its seeded value.
        assertEquals("fleet123", user()["password"].asString)

        change.findViewById<EditText>(R.id.curr_password).setText("fleet123")
        change.findViewById<View>(R.id.submit_button).performClick()
        // The success dialog is recognized by its button_ok view; by then the backend holds the
        // new password.
        driver.runUntil(10) { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.button_ok) != null }
        assertEquals("newpass789", user()["password"].asString)
        // the success dialog; its OK closes the password screen
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()
        driver.runUntil(10) { it === profile }
        // Restarting the profile matches the stop done by hand above; the settle lets it show its
        // log-out-other-sessions dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(profile)
        driver.runUntilSettled(5, 1)
        // the profile offers to log out the other sessions
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_continue).performClick()
        driver.runUntil(10) { driver.backend.state.getAsJsonArray("account_logouts").size() > 0 }
        // Exactly one entry shows the continue button sent a single logout request.
        assertEquals(1, driver.backend.state.getAsJsonArray("account_logouts").size())

        // L6
        profile.findViewById<View>(R.id.phone_number_layout).performClick()
        // The verify screen is found by its verify_button in whatever activity is on top.
        val verify = driver.runUntil { it.findViewById<View?>(R.id.verify_button) != null }
        verify.findViewById<View>(R.id.verify_button).performClick()
        // With no number typed, tapping verify shows tv_invalid_phone and the stored number stays
        // the seeded one.
        driver.runUntil(60) { verify.findViewById<View>(R.id.tv_invalid_phone).isShown }
        assertTrue(verify.findViewById<View>(R.id.tv_invalid_phone).isShown)
        assertEquals("9876543210", user()["phone_number"].asString)
        verify.findViewById<EditText>(R.id.et_number).setText("9876501234")
        verify.findViewById<View>(R.id.verify_button).performClick()
        val otp = driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
        // The backend already holds the new number once the OTP screen opens, before any code is
        // entered.
        assertEquals("9876501234", user()["phone_number"].asString)
        // No verify tap follows: typing the digits is enough for the OTP screen to check them, so
        // 9999 is refused with a toast.
        otp.findViewById<EditText>(R.id.et_otp).setText("9999")
        driver.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Incorrect OTP" }
        assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast())
        otp.findViewById<EditText>(R.id.et_otp).setText("4321")
        // The right code returns to the profile with the number_verified_successfully toast and
        // sets is_phone_no_verified in the preferences.
        driver.runUntil(10) { it === profile }
        assertEquals(otp.getString(R.string.number_verified_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.getBoolean("is_phone_no_verified", false))
    }
}
