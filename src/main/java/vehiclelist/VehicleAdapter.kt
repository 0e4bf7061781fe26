/*
 * At construction, builds one FilterTabBar tab per ActionableTab and wires each tab to send the
 * fragment its id after translation through STATUS_CODES. It then selects the first filter's tab.
 * The filter list is kept so that later count updates and legend taps can find tabs by id or type.
 * cleanup drops the fragment reference, after which tab events reach no one.
 */
package vehiclelist

import android.view.LayoutInflater
import app.callbacks.TabAware
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import com.ixlevio.common.model.ActionableTab

/**
 * The vehicle status filter tabs of the vehicle list (all, moving, idle, parked, offline ...): one
 * tab per filter item with its vehicle count, the selected tab's id handed to the fragment.
 */
class VehicleAdapter(
    fragment: TabAware,
    private val tabsBar: FilterTabBar?,
    filterList: List<ActionableTab>,
    inflater: LayoutInflater,
) {
    private var fragment: TabAware? = fragment
    private val filters = filterList.toMutableList()

    init {
        filters.forEach { item ->
            val tab = tabsBar?.createTab(item.id)?.setTitle(item.name)?.setSubtitle(item.subTitle) ?: return@forEach
            tab.setListener(object : TabListener {
                override fun onTabSelected(tab: FilterTabBar.Tab) {
                    tab.applySelectedStyle()
                    // Ids absent from STATUS_CODES pass through unchanged, so tab 4 becomes status
                    // 10 while a tab 7 stays 7.
                    this@VehicleAdapter.fragment?.onTabSelected(STATUS_CODES[tab.id] ?: tab.id)
                }

                override fun onTabUnselected(tab: FilterTabBar.Tab) {
                    tab.applyUnselectedStyle()
                }

                override fun onTabReselected(tab: FilterTabBar.Tab) {
                    this@VehicleAdapter.fragment?.onTabReselected(STATUS_CODES[tab.id] ?: tab.id)
                }
            })
            tabsBar.addTab(tab)
        }
        tabsBar?.addSeeMoreView()
        // An empty filter list selects nothing.
        filters.firstOrNull()?.let { tabsBar?.selectTab(tabsBar.getTab(it.id)) }
    }

    /** Puts the new vehicle counts on the tabs. */
    fun updateFilters(filterList: List<ActionableTab>) {
        // The kept list is replaced so that setFilterCode matches on the new types. Tabs are not
        // re-created, so an item whose id has no tab gets no count.
        filters.clear()
        filters.addAll(filterList)
        filterList.forEach { tabsBar?.getTab(it.id)?.setDescriptionText(it.subTitle) }
    }

    /** Selects the tab of the filter whose type is this code (a chart legend tap). */
    fun setFilterCode(code: Byte) {
        // The first filter with that type wins; with no match, the current selection stays.
        val item = filters.firstOrNull { it.type == code } ?: return
        tabsBar?.selectTab(tabsBar.getTab(item.id))
    }

    fun cleanup() {
        fragment = null
    }

    companion object {
        /**
         * The filter tabs' ids (VehicleUiProvider: 3 all, 4 running, 5 stopped, 0 idle, 10 offline,
         * 11 no device, 12 expired) as the status codes the fragment filters by.
         */
        private val STATUS_CODES = mapOf(3 to 0, 4 to 10, 5 to 11, 0 to 4, 10 to 6, 11 to 5, 12 to 12)
    }
}
