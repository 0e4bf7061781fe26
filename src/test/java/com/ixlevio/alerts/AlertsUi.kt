package com.ixlevio.alerts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import landing.viewmodel.V3LandingNavigationActivityViewModel

/** What a user does and sees on the alerts screens: taps on views found by their text, the texts shown. */
object AlertsUi {

    /** The shown views under [root] (dialogs' windows included when [root] is an activity's decor). */
    fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Every root a user sees on [activity]: its window, then the windows of its dialogs (bottom sheets ...). */
    fun roots(activity: Activity): List<View> {
        val dialogs = ArrayList<View>()
        fun collect(fragments: List<Fragment>) {
            for (f in fragments) {
                if (f is DialogFragment) f.dialog?.takeIf { it.isShowing }?.window?.decorView?.let { dialogs.add(it) }
                if (f.isAdded) collect(f.childFragmentManager.fragments)
            }
        }
        if (activity is FragmentActivity) collect(activity.supportFragmentManager.fragments)
        return listOf(activity.window.decorView) + dialogs
    }

    fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun findText(activity: Activity, text: String): TextView? =
        roots(activity).asReversed().flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    fun clickText(driver: AppDriver, text: String) {
        val view = findText(driver.top, text) ?: error("no \"$text\" on screen:\n" + driver.describe())
        // a tap lands on the view or on the first clickable view that holds it
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
    }

    /** Opens the alerts tab as a user does: the landing's More tab, then its Alerts entry. */
    fun openAlertsTab(driver: AppDriver, landing: V3LandingNavigationActivity) {
        driver.runUntilSettled(20, 2)
        val tabs = landing.findViewById<TabLayout>(R.id.landing_primary_tab_layout)
        val all = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
        all.firstOrNull { it.tag == "alerts_tab" }?.let { it.select(); return }
        all.first { it.tag == "more_tab" }.select()
        driver.runUntil(10) { findText(it, alertsTitle(landing)) != null }
        clickText(driver, alertsTitle(landing))
    }

    /** Logs in as the seeded user and opens the alerts tab; returns once the feed shows its counts. */
    fun openFeed(driver: AppDriver): V3LandingNavigationActivity {
        val landing = driver.loginAsSeededUser()
        openAlertsTab(driver, landing)
        driver.runUntil(30) { findText(it, "Overspeed") != null && texts(it).any { t -> t.endsWith("Events") } }
        return landing
    }

    /**
     * Today's events of an alert type in the stand-in, as the feed's first date range (today) counts them: the seed's
     * events are either less than an hour old or more than a day old.
     */
    fun todaysCount(driver: AppDriver, alertId: Long): Int {
        val start = System.currentTimeMillis() / 1000 - 3 * 3600
        return driver.backend.state.getAsJsonArray("alert_events").map { it.asJsonObject }
            .count { it["alert_id"].asLong == alertId && it["time"].asLong >= start }
    }

    fun alertsTitle(landing: V3LandingNavigationActivity): String =
        ViewModelProvider(landing)[V3LandingNavigationActivityViewModel::class.java].findOverflowTab("alerts_tab")!!.tabTitle!!
}
