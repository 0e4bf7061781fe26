/*
 * Adapts ActionableTab items to the shared tab bar: the base adapter reads each tab through the
 * four accessors, and setupTabs builds the tabs during construction. Each tab gets a listener that
 * restyles it and reports its id. As a lifecycle observer, the controller drops its listener on
 * destroy.
 */
package com.ixlevio.device.filter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import com.ixlevio.common.model.ActionableTab
import tabbase.TabsAdapterBase

/**
 * The assigned/unassigned tabs of the device dashboard. Selecting a tab hands its id to the
 * listener (1 assigned, 2 unassigned); the counts arrive later through setTabs.
 */
class DeviceFilterController(
    private val tabs: List<ActionableTab>,
    private val tabBar: FilterTabBar,
    private var listener: AssignmentFilterListener?
) : TabsAdapterBase<ActionableTab>(tabs, tabBar), DefaultLifecycleObserver {

    interface AssignmentFilterListener {
        fun onAssignmentChanged(assignmentState: Int)

        /**
         * Default no-op, so implementers need only onAssignmentChanged.
         */
        fun onDismiss(position: Int) {}
    }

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
                tab.applySelectedStyle()
                listener?.onAssignmentChanged(tab.id)
            }

            override fun onTabUnselected(tab: FilterTabBar.Tab) {
                tab.applyUnselectedStyle()
            }

            // Reselecting the current tab neither restyles it nor reports it.
            override fun onTabReselected(tab: FilterTabBar.Tab) {}
        })
    }

    /** Selects the tab with this id, or the first tab when no tab has it. */
    fun selectTab(tabId: Int) {
        // E.g. id 5 with no such tab selects the first tab; with an empty list, null is passed on.
        val tab = tabBar.getTab(tabId) ?: tabs.firstOrNull()?.let { tabBar.getTab(it.id) }
        tabBar.selectTab(tab)
    }

    /** Puts the subtitles (counts) of the new list on the tabs with the same ids. */
    fun setTabs(list: List<ActionableTab>) {
        // Ids missing from the bar are skipped, and tabs absent from the list keep their old
        // subtitle.
        list.forEach { tabBar.getTab(it.id)?.setDescriptionText(it.subTitle) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Later selections still restyle the tab, but the ?. call reports nothing.
        listener = null
    }
}
