/*
 * Changes time zone, distance unit and language from the profile, one after another. After each
 * change the app starts again on a new landing, and the profile is reopened from it through
 * AccountPaths.profileFrom. Each choice is read back from both the backend user and loco_prefs.
 * The helpers find a list row by its text and press the positive button of the latest dialog. The
 * language step comes last, because the test ends by logging out from the landing it starts.
 */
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
import com.ixlevio.language.activity.SelectLanguageActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import com.ixlevio.user.profile.SelectTimezoneActivity
import com.ixlevio.user.profile.SelectUnitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the profile: S6 time zone and S7 distance unit (each saved in the stand-in and the app, which starts again
 * on it), S5 language (the list from the stand-in's locales, the choice sent and applied; the app starts again on it
 * and logs out after it).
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

    /**
     * Presses the positive button whether the latest dialog is a platform or an AppCompat
     * AlertDialog; any other type, or no dialog, matches neither branch and nothing is pressed.
     */
    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun timezoneUnitAndLanguageFromTheProfile() {
        driver = AppDriver()
        // Reassigned after each restart, because the old profile belongs to the landing that was
        // replaced.
        var profile = AccountPaths.profile(driver)

        // S6
        profile.findViewById<View>(R.id.ll_change_timezone).performClick()
        val zones = driver.runUntil { it is SelectTimezoneActivity }
        row(zones, R.id.rv_timezones, "Asia/Dubai").performClick()
        // Settling lets the row selection register before continue is tapped, and again before the
        // confirm dialog is read.
        driver.runUntilSettled(3, 1)
        zones.findViewById<View>(R.id.continue_button).performClick()
        driver.runUntilSettled(3, 1)
        confirm()
        // The identity check skips the activity the profile was shown in, so only the landing
        // started afresh matches.
        var landing = driver.runUntil(30) { it is V3LandingNavigationActivity && it !== profile }
        assertEquals("Asia/Dubai", user()["timezone"].asString)
        assertEquals("Asia/Dubai", prefs.getString("USER_TIMEZONE", null))

        // S7
        profile = AccountPaths.profileFrom(driver, landing)
        profile.findViewById<View>(R.id.select_unit_layout).performClick()
        val units = driver.runUntil { it is SelectUnitActivity }
        row(units, R.id.units_list, "Miles").performClick()
        driver.runUntilSettled(3, 1)
        // The unit screen saves through single_button with no confirm dialog, unlike the time
        // zone.
        units.findViewById<View>(R.id.single_button).performClick()
        landing = driver.runUntil(30) { it is V3LandingNavigationActivity && it !== profile }
        // Choosing the Miles row stores "mi" both in the backend user and in the preferences.
        assertEquals("mi", user()["distance_unit"].asString)
        assertEquals("mi", prefs.getString("distance_unit", null))

        // S5
        profile = AccountPaths.profileFrom(driver, landing)
        profile.findViewById<View>(R.id.select_language).performClick()
        val languages = driver.runUntil { it is SelectLanguageActivity }
        row(languages, R.id.recycler_view, "Hindi").performClick()
        driver.runUntilSettled(3, 1)
        languages.findViewById<View>(R.id.continue_button).performClick()
        // The safe call lets the wait run while the user has no language property yet.
        driver.runUntil(10) { user()["language"]?.asString == "hi" }
        assertEquals("hi", user()["language"].asString)
        assertEquals("Hindi", prefs.getString("user_language_name", null))
        // The language screen's own configuration already switched to Hindi before the restart.
        assertEquals("hi", languages.resources.configuration.locales[0].language)
        // the app starts again on it, and a log out works after it
        landing = driver.runUntil(30) { it is V3LandingNavigationActivity && it !== profile }
        // The new landing starts in Hindi, and its logout leads back to the phone login.
        assertEquals("hi", landing.resources.configuration.locales[0].language)
        AccountPaths.profileFrom(driver, landing).findViewById<View>(R.id.logout).performClick()
        assertTrue(driver.runUntil(30) { it is SubLoginActivity } is SubLoginActivity)
    }
}
