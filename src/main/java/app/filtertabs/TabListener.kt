/*
 * Callbacks a tab fires when selected, deselected or selected again.
 */
package app.filtertabs

import app.filtertabs.FilterTabBar.Tab

interface TabListener {
    fun onTabSelected(tab: Tab)
    fun onTabUnselected(tab: Tab)
    fun onTabReselected(tab: Tab)
}
