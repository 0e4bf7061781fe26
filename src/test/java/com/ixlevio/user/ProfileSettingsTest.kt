package com.ixlevio.user

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.profile.SelectTimezoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the profile: S6 time zone (saved in the stand-in and the app, which starts again on it).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    private fun user() = driver.backend.state.getAsJsonArray("users")[0].asJsonObject
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("loco_prefs", Context.MODE_PRIVATE)

    /** The row of [list] that reads [text], once the list shows it. */
    private fun row(screen: Activity, listId: Int, text: String): View {
        driver.runUntil { (it.findViewById<RecyclerView?>(listId)?.childCount ?: 0) > 0 }
        val list = screen.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> AccountPaths.allViews(row).any { it is TextView && it.text.toString() == text } }
    }

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun timezoneFromTheProfile() {
        driver = AppDriver()
        val profile = AccountPaths.profile(driver)

        // S6
        profile.findViewById<View>(R.id.ll_change_timezone).performClick()
        val zones = driver.runUntil { it is SelectTimezoneActivity }
        row(zones, R.id.rv_timezones, "Asia/Dubai").performClick()
        driver.runUntilSettled(3, 1)
        zones.findViewById<View>(R.id.continue_button).performClick()
        driver.runUntilSettled(3, 1)
        confirm()
        driver.runUntil(30) { it is V3LandingNavigationActivity && it !== profile }
        assertEquals("Asia/Dubai", user()["timezone"].asString)
        assertEquals("Asia/Dubai", prefs.getString("USER_TIMEZONE", null))
    }
}
