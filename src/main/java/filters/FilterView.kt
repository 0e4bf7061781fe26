/*
 * Adapts ActionableTab items to a FilterTabBar through TabsAdapterBase, mapping each item's id,
 * type, name and subtitle and giving every tab a listener. setupTabs runs in the constructor, so
 * the bar is filled as soon as the view exists. Selection, reselection and count updates all find
 * their tabs by id.
 */
package filters

import app.callbacks.TabAware
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import com.ixlevio.common.model.ActionableTab
import tabbase.TabsAdapterBase

/**
 * The filter tabs of the documents screen: one tab per ActionableTab, titled by name with the
 * count as subtitle. Selecting a tab hands its id to the listener.
 */
class FilterView(
    tabs: List<ActionableTab>,
    private val tabBar: FilterTabBar,
    private val listener: TabAware
) : TabsAdapterBase<ActionableTab>(tabs, tabBar) {

    init {
        setupTabs()
    }

    override fun idOf(t: ActionableTab): Int = t.id

    override fun typeOf(t: ActionableTab): Byte = t.type

    override fun subtitleOf(t: ActionableTab): String? = t.subTitle

    override fun nameOf(t: ActionableTab): String = t.name

    override fun attachTabListener(tab: FilterTabBar.Tab) {
        tab.setListener(object : TabListener {
            override fun onTabSelected(tab: FilterTabBar.Tab) {
                // The new tab restyles itself before the listener hears its id, and the old tab
                // restyles in onTabUnselected.
                tab.applySelectedStyle()
                listener.onTabSelected(tab.id)
            }

            override fun onTabUnselected(tab: FilterTabBar.Tab) {
                tab.applyUnselectedStyle()
            }

            override fun onTabReselected(tab: FilterTabBar.Tab) {
                listener.onTabReselected(tab.id)
            }
        })
    }

    /** Selects the tab with this id; an id with no tab is ignored. */
    fun selectTab(tabId: Int) {
        tabBar.getTab(tabId)?.let { tabBar.selectTab(it) }
    }

    /** Puts the subtitles (counts) of the new list on the tabs with the same ids. */
    fun updateTabs(list: List<ActionableTab>) {
        // Only subtitles change: tabs missing from the list keep their old count, and ids with no
        // tab are skipped.
        list.forEach { tabBar.getTab(it.id)?.setDescriptionText(it.subTitle) }
    }
}
