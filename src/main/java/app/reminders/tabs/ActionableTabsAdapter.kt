package app.reminders.tabs

import android.widget.ArrayAdapter
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import filters.FilterView
import maintenance2.MaintenanceFragment
import ui2.CustomTabsBar

class ActionableTabsAdapter(
    actionableTabList: List<ActionableTab>,
    private val customTabsBar: CustomTabsBar,
    val actionableListener: MaintenanceFragment
) : FilterView<ActionableTab>(actionableTabList, customTabsBar) {
    /**
     * Kept so selectTab can fall back to the first tab's id.
     */
    private val tabs = actionableTabList
    /**
     * Tabs are built during construction, so the tab list must be complete before this adapter is
     * created.
     */
    init {
        setupTabs()
    }

    override fun bindTab(tab: CustomTabsBar.Tab?) {
        tab?.setSelectionListener(object : CustomTabsBar.TabSelectedListener {
            override fun onTabReselected(tab: CustomTabsBar.Tab?) {
            }

            override fun onTabUnselected(tab: CustomTabsBar.Tab?) {
                tab?.showUnselected()
            }

            override fun onTabSelected(tab: CustomTabsBar.Tab?) {
                tab?.showSelected()
                // A null tab or a tab without an id reports 0 to the listener.
                actionableListener.onTabSelected(tab?.getId() ?: 0)
            }
        })
    }

    override fun setTabListener(listener: CustomTabsBar.TabListener?) {
    }

    override fun getTabColor(tab: ActionableTab?): Int {
        // A null tab falls back to the black 50% alpha colour.
        return tab?.color ?: R.color.black_alpha_50
    }

    override fun getTabId(tab: ActionableTab?): Int {
        return tab?.id ?: 0
    }

    override fun getTabTitle(tab: ActionableTab?): String {
        return tab?.name ?: ""
    }

    override fun getTabSubtitle(tab: ActionableTab?): String {
        return tab?.subTitle ?: ""
    }

    override fun getTabIcon(tab: ActionableTab?): Int {
        return 0
    }

    override fun getTabType(tab: ActionableTab?): Byte {
        return tab?.type ?: 0
    }

    override fun createAdapter(list: MutableList<ActionableTab>?): ArrayAdapter<ActionableTab>? {
        // No ArrayAdapter is supplied; tabs are built through bindTab instead.
        return null
    }

    override fun onTabsReady() {
    }

    fun selectTab(tabId: Int) {
        // Falls back to the first tab when no tab has the given id
        val tab = customTabsBar.getTab(tabId)?.let {
            it
        } ?: customTabsBar.getTab(tabs.first().id)

        customTabsBar.selectTab(tab)
        customTabsBar.scrollToTab(tab)
    }
}
