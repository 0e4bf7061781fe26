/*
 * Test helpers that read the landing screen's view tree: the tab bar's tabs in order, the texts
 * visible under a view, the vehicle numbers of a list's laid-out rows, and a tap on a filter tab
 * found by its text.
 */
package com.ixlevio.landing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity

/** The landing's tabs, in the tab bar's order. */
internal fun landingTabs(landing: V3LandingNavigationActivity): List<TabLayout.Tab> =
    landing.findViewById<TabLayout>(R.id.landing_primary_tab_layout).let { bar -> (0 until bar.tabCount).map { bar.getTabAt(it)!! } }

/** The texts a user sees under [view]. */
internal fun shownTexts(view: View): List<String> = when {
    // A hidden view drops its whole subtree, since isShown also needs every ancestor to be
    // visible.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The vehicle numbers of the list's rows, in their order. */
internal fun rowNumbers(list: RecyclerView): List<String> =
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.vehicle_number_tv).text.toString() }

/** Taps the vehicle list's filter tab reading [name] (over its vehicle count). */
internal fun tapFilter(landing: V3LandingNavigationActivity, name: String) {
    // Texts match whole, so a tap on "Active" never lands on a tab reading "Inactive"; when no tab
    // matches, first throws.
    val bar = landing.findViewById<ViewGroup>(R.id.filters_layout)
    (0 until bar.childCount).map { bar.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
}
