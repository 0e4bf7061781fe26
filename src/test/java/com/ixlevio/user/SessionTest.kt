/*
 * Checks session handling across two restarts. After loginAsSeededUser, it clears
 * is_cluster_updated in loco_prefs and relaunches, expecting a new landing with the flag set back
 * to true. Then it logs out from the profile and relaunches again, expecting the login. Every wait
 * compares against the activity from the previous step, so a screen that is still open is not
 * taken for the new one. Logout is verified on the backend's account_fcm_unregistered list and on
 * authentication_token in prefs.
 */
package com.ixlevio.user

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L5: a start with a stored session whose server is not settled asks the stand-in for the token (token_exists) and
 * lands; an unknown token ends at the login. L9: log out from the profile: the device is unregistered from
 * notifications, the session is cleared, the login screen follows and the next start asks for login.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each check reads the current contents of loco_prefs instead of a copy taken
     * earlier.
     */
    private val prefs get() = context.getSharedPreferences("loco_prefs", Context.MODE_PRIVATE)

    /**
     * Starts through the package's launcher intent, the same entry point as a user start; the !!
     * fails the test if no launcher activity is declared.
     */
    private fun start() = driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    @Test
    fun tokenCheckOnStartThenLogout() {
        driver = AppDriver()
        val firstLanding = driver.loginAsSeededUser()

        // L5: the next start checks the stored token before going on
        prefs.edit().putBoolean("is_cluster_updated", false).commit()
        start()
        // The !== firstLanding check keeps the landing left over from the login from satisfying
        // the wait.
        val landing = driver.runUntil(30) { it is V3LandingNavigationActivity && it !== firstLanding }
        assertTrue(landing is V3LandingNavigationActivity)
        assertTrue(prefs.getBoolean("is_cluster_updated", false))

        // L9
        val profile = AccountPaths.profileFrom(driver, landing)
        profile.findViewById<View>(R.id.logout).performClick()
        val login = driver.runUntil(30) { it is SubLoginActivity }
        assertTrue(login is SubLoginActivity)
        val unregistered = driver.backend.state.getAsJsonArray("account_fcm_unregistered")
        // Exactly one unregister record must exist, and it must carry user_id 1.
        assertEquals(1, unregistered.size())
        assertEquals(1L, unregistered[0].asJsonObject["user_id"].asLong)
        // Passes when the token key is absent or holds an empty string.
        assertFalse(prefs.contains("authentication_token") && prefs.getString("authentication_token", "")!!.isNotEmpty())
        // the next start asks for login
        start()
        assertTrue(driver.runUntil(30) { it is SubLoginActivity && it !== login } is SubLoginActivity)
    }
}
