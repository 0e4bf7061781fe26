package com.ixlevio.user.login

import android.Manifest
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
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
 * reaches the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun seededUserLogsInWithPhoneAndOtpAndLands() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        driver = AppDriver()
        val context = ApplicationProvider.getApplicationContext<Context>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // the country codes have loaded when the picker shows the calling code
        val login = driver.runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        login.findViewById<EditText>(R.id.et_number)!!.setText("9876543210")
        login.findViewById<View>(R.id.go)!!.performClick()
        val otp = driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
        // the stand-in's OTP rule: the number's last four digits, reversed
        otp.findViewById<EditText>(R.id.et_otp)!!.setText("0123")
        assertEquals(V3LandingNavigationActivity::class.java, driver.runUntil(40) { it is V3LandingNavigationActivity }.javaClass)
    }
}
