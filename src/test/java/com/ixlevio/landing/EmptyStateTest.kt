package com.ixlevio.landing

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import money.ConsentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D4 the empty state of a user without vehicles (the second seeded user), D2/U3 the legal-consent prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmptyStateTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun userWithoutVehiclesSeesEmptyStateAndConsentsToNewTerms() { // D4, D2 legal consent (U3)
        driver = AppDriver()
        val landing = driver.loginAsSeededUser(phone = "9876500001")

        // fewer tabs for this role, and the tracking tab shows the empty state with its call to action
        driver.runUntil { landingTabs(landing).size == 3 }
        assertEquals(listOf("home_tab", "tracking_Tab", "more_tab"), landingTabs(landing).map { it.tag })
        landingTabs(landing).first { it.tag == "tracking_Tab" }.select()
        driver.runUntil { shownTexts(landing.window.decorView).contains("Live tracking") }
        assertTrue(shownTexts(landing.window.decorView).toString(), shownTexts(landing.window.decorView).containsAll(listOf("Live tracking", "Buy a tracking device")))

        // new terms: the user has not consented to them, so the next start asks; accepting posts legal_consent
        val user = driver.backend.users().first { it["id"].asLong == 2L }
        user.addProperty("consented", false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val again = driver.runUntil(40) { it is V3LandingNavigationActivity && it !== landing &&
            it.supportFragmentManager.findFragmentByTag("consent_dialog") != null } as V3LandingNavigationActivity
        val dialog = again.supportFragmentManager.findFragmentByTag("consent_dialog") as ConsentDialog
        assertTrue(dialog.binding.acceptButton.isShown)
        dialog.binding.acceptButton.performClick()
        driver.runUntil { user["consented"].asBoolean && again.supportFragmentManager.findFragmentByTag("consent_dialog") == null }
        assertTrue(user["consented"].asBoolean)
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("consent_dialog"))
    }
}
