/*
 * Walks the forgot-password path from the username login, one screen after another. The account's
 * number leads to an OTP screen, where a wrong code is refused before the right one opens the
 * new-password form. The test waits for backend state to hold the new password, closes the success
 * dialog and finishes activities until the username login is on top. It then shows that the old
 * password is refused and that the new one reaches the landing.
 */
package com.ixlevio.user

import android.view.View
import android.widget.EditText
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.resetPassword.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * L7: from the username login, "Forgot password?": the account's number, then its OTP (a wrong one refused), then a
 * new password; the old password stops working and the new one logs in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun forgotPasswordOtpThenNewPassword() {
        driver = AppDriver()
        val login = AccountPaths.phoneLogin(driver)
        // The username login is opened from the phone login through AppNavigator, then found by
        // its forgot_password_tv link.
        AppNavigator.openUsernameLogin(login)
        val usernameLogin = driver.runUntil { it !== login && it.findViewById<View?>(R.id.forgot_password_tv) != null }
        usernameLogin.findViewById<View>(R.id.forgot_password_tv).performClick()

        val forgot = driver.runUntil { it is ResetPasswordActivity && it.findViewById<View?>(R.id.continue_button) != null }
        // an empty number does not go out
        forgot.findViewById<View>(R.id.continue_button).performClick()
        driver.runUntilSettled(3, 1)
        // An empty number sends nothing: after settling, the forgot screen is still on top.
        assertEquals(forgot, driver.top)
        forgot.findViewById<EditText>(R.id.et_number).setText("9876543210")
        forgot.findViewById<View>(R.id.continue_button).performClick()

        // Each next screen is told apart from the last by identity and found by a view only it
        // has.
        val otp = driver.runUntil { it !== forgot && it.findViewById<View?>(R.id.btn_verify) != null }
        otp.findViewById<EditText>(R.id.et_otp).setText("9999")
        otp.findViewById<View>(R.id.btn_verify).performClick()
        driver.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Incorrect OTP" }
        assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast())
        // After the wrong code the OTP screen stays on top; 0123 below is the accepted code.
        assertEquals(otp, driver.top)
        otp.findViewById<EditText>(R.id.et_otp).setText("0123")
        otp.findViewById<View>(R.id.btn_verify).performClick()

        val reset = driver.runUntil { it !== otp && it.findViewById<View?>(R.id.submit_button) != null }
        reset.findViewById<EditText>(R.id.password).setText("newpass456")
        reset.findViewById<EditText>(R.id.confirm_password).setText("newpass456")
        reset.findViewById<View>(R.id.submit_button).performClick()
        driver.runUntil(10) { driver.backend.state.getAsJsonArray("users")[0].asJsonObject["password"].asString == "newpass456" }
        assertEquals("newpass456", driver.backend.state.getAsJsonArray("users")[0].asJsonObject["password"].asString)
        driver.runUntil(10) { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.button_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()

        // back at the username login: the old password is refused, the new one logs in
        driver.runUntil(5) { it === otp || it === usernameLogin }
        // Finishes top activities one by one, running the driver after each finish, until the
        // username login is on top.
        while (driver.top !== usernameLogin) { driver.top.finish(); driver.runUntil(5) { true } }
        usernameLogin.findViewById<EditText>(R.id.username_et).setText("demo@fleetapp.example")
        // The account's email with the old password, which must now be refused.
        usernameLogin.findViewById<EditText>(R.id.password_et).setText("fleet123")
        usernameLogin.findViewById<View>(R.id.login_button).performClick()
        driver.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Invalid login id or password" }
        assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast())
        usernameLogin.findViewById<EditText>(R.id.password_et).setText("newpass456")
        usernameLogin.findViewById<View>(R.id.login_button).performClick()
        // The new password leads to the landing screen.
        assertEquals(V3LandingNavigationActivity::class.java, driver.runUntil(40) { it is V3LandingNavigationActivity }.javaClass)
    }
}
