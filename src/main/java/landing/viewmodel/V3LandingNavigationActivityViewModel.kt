/*
 * Builds the landing screen's bottom tab lists and keeps one fragment per tab tag. initialize
 * launches a coroutine that takes LandingTabFactory's list, keeps up to three primary tabs plus
 * the More tab as visible tabs and emits them on tabListFlow. It then stores the rest of the full
 * list as overflow tabs. resetTabs rebuilds the tag-to-fragment map, and third-party link
 * responses become extra tab items. Tab selection and refresh requests reach observers through
 * EventLiveData. The lists are ArrayLists changed in place, and the getters return those same
 * lists.
 */
package landing.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.di.AppComponentHolder
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import landing.response.ThirdPartyLinkResponse
import geofence2.GeofenceListFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import landing.common.fragment.LandingBaseFragment
import landing.navigation.LandingTabFactory
import landing.tab.LandingTabListItem
import android.os.Bundle
import alerts.ui.AlertsFragment
import app.cards.CardsFragment
import dashboard2.DashboardFragment
import device.dashboard.list.DeviceDashboardListFragment
import app.injection3.DocumentListFragment
import app.drivers.ui.DriversFragment
import helpdesk.HelpdeskHostFragment
import maintenance2.MaintenanceFragment
import more.MoreTabFragment
import app.profile.ProfileFragment
import app.recentreports.ReportsLandingFragment
import dashboard.service.DashboardRepository
import app.tracking.VehicleTrackingFragment
import app.extensions.ViewUtils
import cydania.CydaNiaFragment

class V3LandingNavigationActivityViewModel : ViewModel() {

    @Inject
    lateinit var bottomTabRepository: DashboardRepository


    /**
     * Set and read only through the setter and getter below; nothing else in this class uses it.
     */
    private var primaryTab: TabLayout.Tab? = null

    private var secondaryTab: TabLayout.Tab? = null


    private val tabSelectionLiveData = EventLiveData<LandingTabListItem>()
    private val tabSelection: EventLiveData<LandingTabListItem> = tabSelectionLiveData

    private val tabRefreshLiveData = EventLiveData<Boolean>()
    private val tabRefresh: EventLiveData<Boolean> = tabRefreshLiveData

    /**
     * Cap on primary tabs shown; the More tab is added after them, so at most four are visible.
     */
    private val maxVisibleTabs = 3
    private var visibleTabs = arrayListOf<LandingTabListItem>()
    private var overflowTabs = arrayListOf<LandingTabListItem>()
    private var thirdPartyTabs = arrayListOf<LandingTabListItem>()
    private var tabFragments = hashMapOf<String, LandingBaseFragment>()
    /**
     * Exposed as SharedFlow but created as a MutableSharedFlow with no replay. The emit inside
     * filterAndEmitVisibleTabs casts back to the mutable type, and a collector that subscribes
     * after that emit never receives the list.
     */
    private var tabListFlow: SharedFlow<List<LandingTabListItem>> = MutableSharedFlow<List<LandingTabListItem>>()

    init {
        AppComponentHolder.getInstance().appComponent.injectV3LandingViewModel(this)
    }

    private fun initTabFragmentsAndLists() {
        viewModelScope.launch {
            // Launched in viewModelScope because emitting on tabListFlow suspends.
            val tabList = LandingTabFactory.getLandingTabList()

            // Must come before addOverflowTabs, which derives its start index from
            // visibleTabs.size.
            filterAndEmitVisibleTabs(tabList)

            addOverflowTabs(tabList)
        }
    }

    private fun registerDefaultTabs() {
        // Each call creates new fragment instances; tags not listed here make getTabFragment
        // return null.
        tabFragments["home_tab"] = DashboardFragment.newInstance()
        tabFragments["vahan_info_tab"] = CydaNiaFragment.createInstance()
        tabFragments["cards_tab"] = CardsFragment.newInstance()
        tabFragments["tracking_Tab"] = VehicleTrackingFragment.newInstance()
        tabFragments["reports_tab"] = ReportsLandingFragment.create()
        tabFragments["documents_tab"] = DocumentListFragment.createFragment()
        tabFragments["maintenance_tab"] = MaintenanceFragment.newInstance()
        tabFragments["alerts_tab"] = AlertsFragment.newInstance()
        tabFragments["device_tab"] = DeviceDashboardListFragment.newInstance()
        tabFragments["more_tab"] = MoreTabFragment.newInstance()
        // The taltazo tag gets its own CardsFragment, separate from the cards tab.
        tabFragments["taltazo_tab"] = CardsFragment.newInstance()
        tabFragments["geofence_tab"] = GeofenceListFragment.createInstance()
        tabFragments["manage_driver_tab"] = DriversFragment.create(ViewUtils.getString(this, R.string.manage_driver))
        tabFragments["profile_tab"] = ProfileFragment.create()
        tabFragments["helpdesk_tab"] = HelpdeskHostFragment.newInstance(
            Bundle().apply {
                putString(
                    "entry_source",
                    "source_landing_activity"
                )
            }
        )
    }


    private suspend fun filterAndEmitVisibleTabs(list: List<LandingTabListItem>) {
        // A null isPrimaryTab counts as not primary.
        val primaryTabList = list.filter { it.isPrimaryTab == true }.toCollection(arrayListOf())

        // With five primary tabs the first three are kept; with two, both are kept. Items are
        // appended without clearing earlier ones.
        visibleTabs.addAll(primaryTabList.subList(0, minOf(primaryTabList.size, maxVisibleTabs)))

        // The More tab always comes last, so on a first run the size is primary count + 1.
        visibleTabs.add(LandingTabFactory.getMoreTab())

        (tabListFlow as? MutableSharedFlow<List<LandingTabListItem>>)?.emit(visibleTabs)
    }

    private fun addOverflowTabs(list: List<LandingTabListItem>) {
        // Start = min(visible count − 1, 3) into the full list, not only the primary items. Five
        // primaries give start 3, so items 3 to the end overflow. Two primaries give start 1.
        overflowTabs.addAll(list.subList(minOf((visibleTabs.size - 1), maxVisibleTabs), list.size))
    }

    fun containsTab(tabTag: String): Boolean {
        // Checks visible tabs only; overflow and third-party tabs are not found here.
        visibleTabs.forEach {
            if (it.tabTag == tabTag)
                return true
        }
        return false
    }

    fun isTabAvailable(tabTag: String?): Boolean {
        // A null tag counts as available.
        if (tabTag == null)
            return true
        return containsTab(tabTag)
    }

    fun postTabSelection(landingTabListItem: LandingTabListItem) {
        // setValue delivers at once and, as for any LiveData, must be called on the main thread;
        // selectTabByTag uses postValue instead.
        tabSelectionLiveData.setValue(landingTabListItem)
    }

    fun resetTabs() {
        tabFragments.clear()
        registerDefaultTabs()
    }

    fun setPrimaryTab(tab: TabLayout.Tab?) {
        primaryTab = tab
    }

    fun setSecondaryTab(tab: TabLayout.Tab?) {
        secondaryTab = tab
    }

    fun selectTabByTag(tabTag: String) {
        // Only overflow tabs can be selected by tag. Visible or unknown tags post nothing.
        findOverflowTab(tabTag)?.let {
            tabSelectionLiveData.postValue(it)
        }
    }

    fun updateThirdPartyTabs(thirdPartyLinkResponse: ThirdPartyLinkResponse) {
        // The list is rebuilt on each response. A null data list leaves it empty, and entries
        // missing a name or url are skipped.
        thirdPartyTabs.clear()
        thirdPartyLinkResponse.data?.forEach { thirdPartyLinkData ->
            val name: String? = thirdPartyLinkData.name
            val url: String? = thirdPartyLinkData.url
            if (name != null && url != null) {
                // The name fills the first two arguments, followed by the url and false.
                thirdPartyTabs.add(LandingTabListItem(name, name, url,false))
            }
        }
    }

    fun requestTabRefresh() {
        tabRefreshLiveData.postValue(true)
    }

    fun getPrimaryTab(): TabLayout.Tab? {
        return primaryTab
    }

    /**
     * Returns null before resetTabs has run or for an unregistered tag.
     */
    fun getTabFragment(tabTag: String) = tabFragments[tabTag]

    fun getTabSelection(): EventLiveData<LandingTabListItem> {
        return tabSelection
    }

    fun getTabRefresh(): EventLiveData<Boolean> {
        return tabRefresh
    }

    fun getSecondaryTab(): TabLayout.Tab? {
        return secondaryTab
    }

    fun getTabListFlow(): SharedFlow<List<LandingTabListItem>> = tabListFlow

    fun getVisibleTabs() = visibleTabs

    fun getOverflowTabs() = overflowTabs

    fun findOverflowTab(tabTag: String): LandingTabListItem? {
        return overflowTabs.find { it.tabTag == tabTag }
    }

    fun getThirdPartyTabs() = thirdPartyTabs

    fun onStateChanged(viewModelInitialized: Boolean) {
    }

    fun initialize() {
        initTabFragmentsAndLists()
    }

    /**
     * Returns the position among visible tabs, or −1 when the tag is only in overflow, third-party
     * or unknown.
     */
    fun indexOfTab(tabTag: String): Int {
        visibleTabs.forEach {
            if (it.tabTag == tabTag)
                return visibleTabs.indexOf(it)
        }
        return -1
    }
}
