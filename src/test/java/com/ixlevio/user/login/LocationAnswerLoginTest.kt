/*
 * Logs in with phone 9876543210 and its OTP without ever granting location. Each time a screen
 * asks for permissions with request code 1001, the test answers by calling
 * onRequestPermissionsResult with every permission denied. This happens first on the OTP screen
 * and then on the splash screen that follows it. The test ends when V3LandingNavigationActivity
 * comes up despite both refusals.
 */
package com.ixlevio.user.login

import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.splash.SplashActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.data.EnterOtpActivityLight
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * L2 + S8: a user who has not allowed location logs in with phone and OTP; the OTP screen then asks for location and,
 * denied, the app goes on to the landing (PhoneLoginTest allows it).
 */
@RunWith(RobolectricTestRunner::class)
class LocationAnswerLoginTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun loginGoesOnWhenLocationIsDenied() {
        driver = AppDriver()
        val context = ApplicationProvider.getApplicationContext<Application>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // The +91 code showing marks the country list as loaded, so the number is typed and Go is
        // pressed only after that.
        val login = driver.runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        login.findViewById<EditText>(R.id.et_number).setText("9876543210")
        login.findViewById<View>(R.id.go).performClick()
        driver.runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
            .findViewById<EditText>(R.id.et_otp).setText("0123")

        // denied where asked: after the OTP, then once more by the splash that follows
        for (screen in listOf(EnterOtpActivityLight::class.java, SplashActivity::class.java)) {
            // isInstance makes each pass wait for its own screen class, and only for a request
            // made with code 1001.
            val asking = driver.runUntil(40) { screen.isInstance(it) && shadowOf(it).lastRequestedPermission?.requestCode == 1001 }
            val request = shadowOf(asking).lastRequestedPermission
            assertTrue(driver.describe(), screen.isInstance(asking) && request?.requestCode == 1001)
            // The callback is called directly with PERMISSION_DENIED for every requested
            // permission; nothing is granted on the application, so the permission stays denied
            // for the splash's later ask.
            asking.onRequestPermissionsResult(1001, request!!.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        assertTrue(driver.describe(), driver.runUntil(40) { it is V3LandingNavigationActivity } is V3LandingNavigationActivity)
    }
}
