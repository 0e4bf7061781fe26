/*
 * Adapts ActionableTab items to a FilterTabBar. The base class reads id, type, subtitle and name
 * through the four overrides, and setupTabs runs in init to build tabs from the constructor list.
 * Selection and unselection on each tab are forwarded to actionableListener, while reselection is
 * ignored.
 */
package ui.tabs

import com.ixlevio.common.model.ActionableTab
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import tabbase.TabsAdapterBase

class ActionableTabAdapter(
    actionableTabList: List<ActionableTab>,
    private val customTabsBar: FilterTabBar,
    val actionableListener: TabListener
) : TabsAdapterBase<ActionableTab>(actionableTabList, customTabsBar) {

    /**
     * tabsBar is declared below, so it is set after this call, and its initial value does not pass
     * through its setter.
     */
    init {
        setupTabs()
    }

    /**
     * Setting a new list (e.g. with fresh counts) puts the new subtitles on the tabs already built,
     * matched by id.
     */
    var tabsBar: List<ActionableTab> = actionableTabList
        set(value) {
            field = value
            value.forEach { item ->
                customTabsBar.getTab(item.id)?.setTitle(item.name)?.setDescriptionText(item.subTitle)
            }
        }


    override fun idOf(t: ActionableTab): Int {
        return t.id
    }

    override fun typeOf(t: ActionableTab): Byte {
        return t.type
    }

    override fun subtitleOf(t: ActionableTab): String? {
        return t.subTitle
    }

    override fun nameOf(t: ActionableTab): String {
        return t.name
    }

    /**
     * A value with no matching tab does nothing.
     */
    fun selectTab(position: Int) {
        val tab = customTabsBar.getTab(position)
        if (tab != null) {
            customTabsBar.selectTab(tab)
        }
    }

    override fun attachTabListener(tab: FilterTabBar.Tab) {
        tab.setListener(object : TabListener {
            override fun onTabSelected(tab: FilterTabBar.Tab) {
                actionableListener.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: FilterTabBar.Tab) {
                actionableListener.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: FilterTabBar.Tab) {
                //No implementation needed
            }
        })
    }

}
