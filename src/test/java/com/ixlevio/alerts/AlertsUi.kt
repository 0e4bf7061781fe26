/*
 * Reaches the alerts screens through AppDriver the way a user does: log in, open the alerts tab,
 * then the Overspeed events. It supplies the text lookups and expected values the alert tests
 * share. Expected counts read the backend state's alert_events. Day boundaries are taken in the
 * seeded user's time zone from its users entry, so they line up with the days the app shows.
 */
package com.ixlevio.alerts

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.start.AppDriver
import java.time.LocalDate
import java.time.ZoneId
import landing.viewmodel.V3LandingNavigationActivityViewModel

/** The alerts screens as a user reaches them, on AppDriver's views, roots, shownTexts and clickText. */
object AlertsUi {

    /** The shown text view reading [text], a dialog's first. */
    fun findText(driver: AppDriver, text: String): TextView? =
        driver.roots().flatMap(driver::views).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Opens the alerts tab as a user does: the landing's More tab, then its Alerts entry. */
    fun openAlertsTab(driver: AppDriver, landing: V3LandingNavigationActivity) {
        // Lets the landing finish loading before its tabs are read.
        driver.runUntilSettled(20, 2)
        val tabs = landing.findViewById<TabLayout>(R.id.landing_primary_tab_layout)
        val all = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
        // When alerts is one of the primary tabs, selecting it is enough; otherwise the More tab
        // lists it under its overflow title.
        all.firstOrNull { it.tag == "alerts_tab" }?.let { it.select(); return }
        all.first { it.tag == "more_tab" }.select()
        driver.runUntil(10) { findText(driver, alertsTitle(landing)) != null }
        driver.clickText(alertsTitle(landing))
    }

    /** Logs in as the seeded user and opens the alerts tab; returns once the feed shows its counts. */
    fun openFeed(driver: AppDriver): V3LandingNavigationActivity {
        val landing = driver.loginAsSeededUser()
        openAlertsTab(driver, landing)
        // The feed counts as ready once Overspeed shows and some label ends in "Events".
        driver.runUntil(30) { findText(driver, "Overspeed") != null && driver.shownTexts().any { t -> t.endsWith("Events") } }
        return landing
    }

    /** Opens the feed, then the events of its Overspeed row (the alert details screen). */
    fun openOverspeedEvents(driver: AppDriver) {
        openFeed(driver)
        driver.clickText("Overspeed")
        // Waits until the alert details activity is on top and lists an event of KA01AB1234.
        driver.runUntil(30) { it is AlertAndSubscriptionActivity && findText(driver, "KA01AB1234") != null }
    }

    /** The vehicle numbers of the shown events. */
    fun shownNumbers(driver: AppDriver) = driver.shownTexts().filter { it == "KA01AB1234" || it == "KA02CD5678" }

    /** The seeded user's timezone in the stand-in: the app takes its days in it. */
    fun userZone(driver: AppDriver): ZoneId = ZoneId.of(driver.backend.state.getAsJsonArray("users").map { it.asJsonObject }
        .first { it["phone_number"].asString == "9876543210" }["timezone"].asString)

    /** The start (seconds) of the seeded user's day [daysBack] days before today, in the user's timezone. */
    fun dayStart(driver: AppDriver, daysBack: Long = 0): Long =
        LocalDate.now(userZone(driver)).minusDays(daysBack).atStartOfDay(userZone(driver)).toEpochSecond()

    /** Today's events of an alert type in the stand-in, as the feed's first date range (today, from the user's midnight) counts them. */
    fun todaysCount(driver: AppDriver, alertId: Long): Int {
        // The start is the user's local midnight. For example, at 10:00 in the user's zone, the
        // start is ten hours earlier in epoch seconds, and every event at or after it counts.
        val start = dayStart(driver)
        return driver.backend.state.getAsJsonArray("alert_events").map { it.asJsonObject }
            .count { it["alert_id"].asLong == alertId && it["time"].asLong >= start }
    }

    /**
     * The title comes from the landing view model's overflow entry for alerts_tab; both non-null
     * assertions throw if the entry or its title is missing.
     */
    fun alertsTitle(landing: V3LandingNavigationActivity): String =
        ViewModelProvider(landing)[V3LandingNavigationActivityViewModel::class.java].findOverflowTab("alerts_tab")!!.tabTitle!!
}
