/*
 * Adapts a list of ActionableTab items to a FilterTabBar through TabsAdapterBase, supplying each
 * tab's name, id, type, subtitle and left drawable. Tabs are built in init as soon as the
 * controller is constructed. attachTabListener forwards selection and unselection of every tab to
 * the supplied TabListener and drops reselection. A selected index is kept apart from the bar for
 * callers to store and read back.
 */
package com.ixlevio.alertsAndSubscriptions.controller

import androidx.lifecycle.LifecycleObserver
import com.ixlevio.common.model.ActionableTab
import tabbase.TabsAdapterBase
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener

class AlertFilterController
    (
    actionableTabList: List<ActionableTab>,
    private val customTabsBar: FilterTabBar,
    val actionableListener: TabListener
) : TabsAdapterBase<ActionableTab>(actionableTabList, customTabsBar), LifecycleObserver {


    // Runs after the constructor properties are assigned, so setupTabs can use the tab bar and the
    // listener.
    init {
        setupTabs()
    }

    override fun nameOf(t: ActionableTab): String = t.name
    override fun idOf(t: ActionableTab): Int = t.id
    override fun typeOf(t: ActionableTab): Byte = t.type
    override fun subtitleOf(t: ActionableTab): String? = t.subTitle
    override fun getLeftDrawable(t: ActionableTab): Int = t.leftDrawable

    // A position with no tab leaves the current selection as it is.
    fun selectTab(position: Int) {
        customTabsBar.getTab(position)?.let {
            customTabsBar.selectTab(it)
        }
    }

    // Stays -1 until a caller sets it; the controller never updates it from tab selection.
    // the "All" tab, the list the feed opens with
    private var selectedIndex = 2

    // Only records the value; the tab bar's selection is not changed here.
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun attachTabListener(tab: FilterTabBar.Tab) {
        tab.setListener(object : TabListener {
            override fun onTabSelected(tab: FilterTabBar.Tab) {
                actionableListener.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: FilterTabBar.Tab) {
                actionableListener.onTabUnselected(tab)
            }

            // Reselecting a tab is deliberately not passed on to actionableListener.
            override fun onTabReselected(tab: FilterTabBar.Tab) {

            }

        })
    }
}
