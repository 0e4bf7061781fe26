package com.ixlevio.user.login

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.EnterOtpActivityLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs L1, L2 from S1: the seeded user starts the app from the launcher, logs in with phone number and OTP and
 * reaches the landing screen; S8: it allows location when the OTP screen asks. U3: the login screen's terms line
 * names the agreements, each a link.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun seededUserLogsInWithPhoneAndOtpAndLands() {
        driver = AppDriver()
        val context = ApplicationProvider.getApplicationContext<Context>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // the country codes have loaded when the picker shows the calling code
        var login = driver.runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        // L1: the country picker, open when the screen turns, sets the country on the turned screen
        login.findViewById<View>(R.id.ll_country_code)!!.performClick()
        val turned = login.also { it.recreate() }
        login = driver.runUntil { it !== turned && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        driver.clickText("United Arab Emirates (+971)")
        assertEquals("+971", login.findViewById<TextView>(R.id.country_code)!!.text.toString())
        login.findViewById<View>(R.id.ll_country_code)!!.performClick()
        driver.runUntil { "India (+91)" in driver.shownTexts() }
        driver.clickText("India (+91)")
        val terms = login.findViewById<TextView>(R.id.terms_and_conditions_view)!!
        val agreements = listOf(R.string.terms_of_use, R.string.privacy_policy, R.string.service_agreement).map(login::getString)
        assertEquals(login.getString(R.string.consent_agreement_text, *agreements.toTypedArray()), terms.text.toString())
        assertEquals(agreements, (terms.text as Spanned).let { text ->
            text.getSpans(0, text.length, ClickableSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) } })
        login.findViewById<EditText>(R.id.et_number)!!.setText("9876543210")
        login.findViewById<View>(R.id.go)!!.performClick()
        // L1: the app is left while the OTP request is pending (its answer comes meanwhile) and opened again: Go sends anew
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(login)
        driver.runUntilSettled(5, 2)
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(login)
        login.findViewById<View>(R.id.go)!!.performClick()
        val otp = driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
        // the stand-in's OTP rule: the number's last four digits, reversed
        otp.findViewById<EditText>(R.id.et_otp)!!.setText("0123")
        // S8: location, not yet allowed, is asked for after the OTP; allowed, the app goes on
        val asking = driver.runUntil(40) { it is EnterOtpActivityLight && shadowOf(it).lastRequestedPermission?.requestCode == 1001 }
        val request = shadowOf(asking).lastRequestedPermission!!
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*request.requestedPermissions)
        asking.onRequestPermissionsResult(1001, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(V3LandingNavigationActivity::class.java, driver.runUntil(40) { it is V3LandingNavigationActivity }.javaClass)
    }
}
