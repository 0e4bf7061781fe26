/*
 * Checks how the app reacts to version answers each time the network comes up, by firing the
 * registered network callbacks by hand. Three checks follow in order: no update when the current
 * version is the latest, an optional one after latest_version is raised, and a forced one after
 * minimum_version is raised. Each is read from flags the app writes to loco_prefs. The forced case
 * must come last, because it restarts the app and leaves a new login screen on top.
 */
package com.ixlevio.user

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.common.activity.AppUpdateActivity
import com.ixlevio.splash.SplashActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * U1: when the network comes up the app asks the stand-in for the version. A newer optional version is kept
 * (update available, not forced) and the update screen opens; a forced one restarts the app at the splash. The
 * in-app update service answers that no store is here, so no update starts and the app goes on to its login.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The preferences file where the app keeps UPDATE_AVAILABLE, LATEST_VERSION and FORCE_UPDATE.
     */
    private val prefs get() = context.getSharedPreferences("loco_prefs", Context.MODE_PRIVATE)

    /**
     * Calls onAvailable on every callback registered with the shadow connectivity manager; toList
     * copies them first so a callback that registers or unregisters during the loop does not
     * disturb it, and activeNetwork!! throws if there is none.
     */
    private fun networkComesUp() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    @Test
    fun optionalThenForcedVersionAnswers() {
        driver = AppDriver()
        // the current version is the latest: no update is kept
        val login = AccountPaths.phoneLogin(driver)
        networkComesUp()
        driver.runUntilSettled(5, 2)
        assertFalse(prefs.getBoolean("UPDATE_AVAILABLE", false))
        // With no newer version the login stays on top.
        assertTrue(driver.top is SubLoginActivity)

        // an optional newer version
        driver.backend.state.getAsJsonObject("app").addProperty("latest_version", 5)
        networkComesUp()
        driver.runUntil(10) { prefs.getInt("LATEST_VERSION", -1) == 5 }
        assertTrue(prefs.getBoolean("UPDATE_AVAILABLE", false))
        assertFalse(prefs.getBoolean("FORCE_UPDATE", true))
        driver.runUntil(10) { it is AppUpdateActivity }
        // no store here: the update screen closes and the login stays
        assertTrue(driver.runUntil(10) { it is SubLoginActivity } is SubLoginActivity)

        // a forced one: the app starts again from its splash
        driver.backend.state.getAsJsonObject("app").addProperty("minimum_version", 5)
        networkComesUp()
        driver.runUntil(10) { prefs.getBoolean("FORCE_UPDATE", false) }
        assertTrue(prefs.getBoolean("FORCE_UPDATE", false))
        // The login reached must be a new SubLoginActivity, not the first one, which shows the app
        // started over from its splash.
        assertEquals(SubLoginActivity::class.java, driver.runUntil(20) { it is SubLoginActivity && it !== login }.javaClass)
    }
}
