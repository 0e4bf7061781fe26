/*
 * Drives a cold start from the launcher intent with location already granted, then runs the app
 * until the phone login screen is on top and checks that its number field is visible. A new
 * AppDriver is built before each test and stopped after it, so activities and the backend never
 * carry over between runs.
 */
package com.ixlevio.splash

import android.Manifest
import android.app.Application
import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job S1 (launch) into L1: the launcher starts the app against the backend stand-in; a logged-out user passes
 * the update check and lands on the phone-number login.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var driver: AppDriver

    @Before
    fun start() {
        // The test stops here, before anything is launched, unless Robolectric created the app's
        // LocoApplication as the application object.
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is LocoApplication)
        // the user allows location when asked
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permissions are granted before the driver is built and the launcher intent is started,
        // so the first screens find them already allowed.
        driver = AppDriver()
        val context = ApplicationProvider.getApplicationContext<Context>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun loggedOutUserReachesPhoneLogin() {
        // runUntil returns whatever activity is on top when time runs out, so on a timeout it is
        // the class check below that fails.
        val screen = driver.runUntil { it is SubLoginActivity }
        assertEquals(SubLoginActivity::class.java, screen.javaClass)
        // isShown is true only if the field and all its ancestors are visible and attached, not
        // merely present in the layout.
        assertTrue(screen.findViewById<EditText>(R.id.et_number)!!.isShown)
    }
}
