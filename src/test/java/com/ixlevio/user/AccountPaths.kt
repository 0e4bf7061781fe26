/*
 * Shared helpers for the user tests: a recursive walk of a view tree, the visible texts of a
 * screen, and the routes into the account screens. One route runs from the launcher to the phone
 * login, the other from the landing's more tab to the profile. Each route waits through
 * AppDriver.runUntil for a sign that the screen is ready rather than for a fixed time.
 */
package com.ixlevio.user

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.start.AppDriver
import com.ixlevio.user.login.SubLoginActivity
import org.robolectric.Shadows.shadowOf

/** The paths a user takes to this area's screens: the login screen from the launcher, the profile from the landing. */
internal object AccountPaths {

    /**
     * Depth-first and pre-order: the view itself, then each child's subtree in index order, all
     * into the one out list that is returned.
     */
    fun allViews(view: View, out: MutableList<View> = ArrayList()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) allViews(view.getChildAt(i), out)
        return out
    }

    /**
     * Only views whose isShown is true count, so text inside hidden views or hidden parents is
     * left out.
     */
    fun texts(activity: Activity): List<String> =
        allViews(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Launcher -> splash -> the phone login of a logged-out user, once its country codes have loaded. */
    fun phoneLogin(driver: AppDriver): SubLoginActivity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted on the application before the launch intent is
        // sent.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        driver.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // A filled "+91" country code is the sign that the codes have loaded; the cast turns
        // runUntil's activity into the login type.
        return driver.runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
            as SubLoginActivity
    }

    /** Landing -> the more tab -> its profile row: the profile opens as a secondary tab. */
    fun profile(driver: AppDriver): Activity = profileFrom(driver, driver.loginAsSeededUser())

    fun profileFrom(driver: AppDriver, landing: Activity): Activity {
        // single() fails if the landing holds no TabLayout or more than one.
        val tabs = allViews(landing.window.decorView).filterIsInstance<TabLayout>().single()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == "more_tab" }.select()
        val title = landing.getString(R.string.title_profile)
        // Waits until the current screen shows the profile row's title, then clicks that row
        // inside the landing.
        driver.runUntil { allViews(it.window.decorView).any { v -> v is TextView && v.text.toString() == title } }
        allViews(landing.window.decorView).first { it is TextView && it.text.toString() == title }.performClick()
        // its rows answer taps once the user has loaded
        return driver.runUntil { it.findViewById<View?>(R.id.logout)?.hasOnClickListeners() == true }
    }
}
