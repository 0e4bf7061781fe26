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
                    this@VehicleAdapter.fragment?.onTabSelected(tab.id)
                }

                override fun onTabUnselected(tab: FilterTabBar.Tab) {
                    tab.applyUnselectedStyle()
                }

                override fun onTabReselected(tab: FilterTabBar.Tab) {
                    this@VehicleAdapter.fragment?.onTabReselected(tab.id)
                }
            })
            tabsBar.addTab(tab)
        }
        tabsBar?.addSeeMoreView()
        filters.firstOrNull()?.let { tabsBar?.selectTab(tabsBar.getTab(it.id)) }
    }

    /** Puts the new vehicle counts on the tabs. */
    fun updateFilters(filterList: List<ActionableTab>) {
        filters.clear()
        filters.addAll(filterList)
        filterList.forEach { tabsBar?.getTab(it.id)?.setDescriptionText(it.subTitle) }
    }

    /** Selects the tab of the filter whose type is this code (a chart legend tap). */
    fun setFilterCode(code: Byte) {
        val item = filters.firstOrNull { it.type == code } ?: return
        tabsBar?.selectTab(tabsBar.getTab(item.id))
    }

    fun cleanup() {
        fragment = null
    }
}
