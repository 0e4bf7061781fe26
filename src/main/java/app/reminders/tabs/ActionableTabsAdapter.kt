/*
 * Binds a list of ActionableTab items to a FilterTabBar through TabsAdapterBase, supplying each
 * tab's id, name, subtitle and type with defaults for null tabs. Tab setup runs from the
 * constructor, so the bar and list must be ready when the adapter is built. Selecting a tab
 * restyles it and forwards its id to the MaintenanceFragment, while unselecting only restyles it.
 * setActionableTabs updates subtitles in place by id, and selectTab falls back to the first tab of
 * the list given at construction.
 */
package app.reminders.tabs

import android.widget.ArrayAdapter
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import maintenance2.MaintenanceFragment
import tabbase.TabsAdapterBase

class ActionableTabsAdapter(
    actionableTabList: List<ActionableTab>,
    private val customTabsBar: FilterTabBar,
    val actionableListener: MaintenanceFragment
) : TabsAdapterBase<ActionableTab?>(actionableTabList, customTabsBar) {
    private val tabs = actionableTabList
    init {
        // Runs after the tabs field and the constructor properties are assigned, since Kotlin runs
        // property initializers and init blocks in declaration order.
        setupTabs()
    }

    override fun attachTabListener(tab: FilterTabBar.Tab) {
        tab.setListener(object : TabListener {
            // Reselecting a tab does nothing: no restyle and no callback.
            override fun onTabReselected(tab: FilterTabBar.Tab) {
            }

            override fun onTabUnselected(tab: FilterTabBar.Tab) {
                tab.applyUnselectedStyle()
            }

            override fun onTabSelected(tab: FilterTabBar.Tab) {
                tab.applySelectedStyle()
                actionableListener.onTabSelected(tab.id)
            }
        })
    }

    fun setTabListener(listener: TabListener?) {
    }

    /** Puts the subtitles (counts) of [list] on the tabs with the same ids. */
    fun setActionableTabs(list: List<ActionableTab>) {
        // Ids with no matching tab in the bar are skipped by the safe call, so the rest still
        // update.
        list.forEach { customTabsBar.getTab(it.id)?.setDescriptionText(it.subTitle) }
    }

    fun getTabColor(tab: ActionableTab?): Int {
        return tab?.color ?: R.color.black_alpha_50
    }

    override fun idOf(tab: ActionableTab?): Int {
        // A null tab maps to id 0, name and subtitle "", and type 0.
        return tab?.id ?: 0
    }

    override fun nameOf(tab: ActionableTab?): String {
        return tab?.name ?: ""
    }

    override fun subtitleOf(tab: ActionableTab?): String {
        return tab?.subTitle ?: ""
    }

    fun getTabIcon(tab: ActionableTab?): Int {
        return 0
    }

    override fun typeOf(tab: ActionableTab?): Byte {
        return tab?.type ?: 0
    }

    fun createAdapter(list: MutableList<ActionableTab>?): ArrayAdapter<ActionableTab>? {
        // No ArrayAdapter is supplied; tabs are built through attachTabListener instead.
        return null
    }

    fun onTabsReady() {
    }

    /**
     * If no tab has tabId, it falls back to the first tab; tabs.first() throws
     * NoSuchElementException when the list is empty.
     */
    fun selectTab(tabId: Int) {
        // Falls back to the first tab when no tab has the given id
        val tab = customTabsBar.getTab(tabId)?.let {
            it
        } ?: customTabsBar.getTab(tabs.first().id)

        // selectTab also scrolls the bar to the tab.
        customTabsBar.selectTab(tab)
    }
}
