/*
 * Checks that the alerts deeplink reaches the alerts tab through the app's router. After logging
 * in, the test builds the link from string resources and launches DeeplinkLandingActivity with it.
 * It then waits for a new landing activity that shows the Overspeed row.
 */
package com.ixlevio.alerts

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.common.activity.DeeplinkLandingActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.alerts.AlertsUi.findText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The deeplink deeplink_alert opens the alerts tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertsDeeplinkTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** The deeplink deeplink_alert, through the app's deeplink router, opens the alerts tab. */
    @Test
    fun deeplinkAlertOpensAlertsTab() {
        driver = AppDriver()
        // The login landing is kept so the wait below can require a different landing instance.
        val landing = driver.loginAsSeededUser()
        driver.runUntilSettled(20, 2)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Link shape: https, the deeplink host, the home tab path, then a screen query parameter
        // holding the URL-encoded alert screen name.
        val link = "https://" + context.getString(R.string.ixlevio_deeplink_host) + context.getString(R.string.hometab_deeplink_path) +
            "?screen=" + Uri.encode(context.getString(R.string.deeplink_alert_screen))
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeeplinkLandingActivity::class.java)
            .putExtra("DECODED_LINK", true))
        // Passes only when a landing activity other than the login one is on top and shows
        // Overspeed.
        val shown = driver.runUntil(30) { it is V3LandingNavigationActivity && it !== landing && findText(driver, "Overspeed") != null }
        assertNotNull(driver.describe(), findText(driver, "Overspeed"))
    }
}
