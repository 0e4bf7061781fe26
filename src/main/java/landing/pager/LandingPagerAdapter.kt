/*
 * Builds the landing screen's ViewPager2 pages. populateTabs runs a fixed sequence of feature
 * checks. For each enabled feature it appends a title to tabTitles, puts that feature's fragment
 * into adapters at the next position, and records the position under a string tag in tabIndexes.
 * Each add step takes the next free position and returns the one after it, so positions stay
 * contiguous from 0 however many features are off. The page count comes from the titles and pages
 * come from the prebuilt map, so populateTabs has to run before the pager asks for pages.
 */
package landing.pager

import alerts.ui.AlertsFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cardlist.CardListFragment
import app.cards.CardsFragment
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment
import dashboard2.DashboardFragment
import device.dashboard.list.DeviceDashboardListFragment
import app.injection3.DocumentListFragment
import app.extensions.ViewUtils
import maintenance2.MaintenanceFragment
import app.recentreports.ReportsLandingFragment
import app.reports.ui.ReportsFragment
import app.tracking.VehicleTrackingFragment
import cydania.CydaNiaFragment

class LandingPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Assigned only when the dashboard check passes; stays null otherwise, and reportsFragment
     * below works the same way for reports.
     */
    private var homeFragment: DashboardFragment? = null
    private var reportsFragment: ReportsLandingFragment? = null
    private val tabTitles: MutableList<String> = ArrayList()
    /**
     * Maps a tag such as "home_tab" or "tracking_Tab" to its page position; a tag is absent when
     * its feature check failed.
     */
    private var tabIndexes = HashMap<String, Int>()
    /**
     * Page position to prebuilt fragment, filled in step with tabTitles so every counted position
     * has an entry.
     */
    private val adapters = HashMap<Int, Fragment?>()

    /**
     * Example: with the dashboard enabled, addHomeTab(0) puts it at 0 and returns 1; disabled, it
     * adds nothing and returns 0.
     */
    private fun addHomeTab(index: Int): Int {
        var i = index
        if (DashboardFragment.isDashTabEnabled()) {
            homeFragment = DashboardFragment.newInstance()
            tabTitles.add(ViewUtils.getStringFor(this, R.string.landing_dash_title))
            adapters[i] = homeFragment
            tabIndexes["home_tab"] = i
            i ++
        }
        return i
    }

    /**
     * The balance-card check wins over the fastags check. Both branches show a CardsFragment and
     * differ only in title and tag. Returns index unchanged when neither applies, otherwise index
     * + 1.
     */
    private fun addCardsOrTaltazoTab(index: Int): Int {
        var i = index
        if (CardListFragment.isBalanceCardAllowed()) {
            tabTitles.add(ViewUtils.getStringFor(this, R.string.landing_cards_title))
            addCommonTab(i, "cards_tab")
        } else if (CardListFragment.isFastagsAccessible()) {
            tabTitles.add(
                ViewUtils.toTitleCase(
                    ViewUtils.getStringFor(
                        this,
                        R.string.taltazo_text
                    )
                )
            )
            addCommonTab(i, "taltazo_tab")
        }else{
            return i
        }
        i++

        return i
    }


    /**
     * Returns the adapter's own map rather than a copy, so changes made by callers affect
     * createFragment.
     */
    fun getFragments(): HashMap<Int, Fragment?> {
        return adapters
    }

    private fun addReportsTab(index: Int): Int {
        var i = index
        if (ReportsFragment.canShowReports()) {
            tabTitles.add(ViewUtils.toTitleCase(ViewUtils.getStringFor(this, R.string.reports_title)))
            reportsFragment = ReportsLandingFragment.create()
            adapters[i] = reportsFragment
            tabIndexes["reports_tab"] = i
            i ++
        }
        return i
    }

    private fun addDeviceTab(index: Int): Int {
        var i = index
        if (DeviceDashboardListFragment.isPortableDeviceEnabled()) {
            tabTitles.add(ViewUtils.toTitleCase(ViewUtils.getStringFor(this, R.string.device_title)))
            adapters[i] = DeviceDashboardListFragment.newInstance()
            tabIndexes["device_tab"] = i
            i ++
        }
        return i
    }

    private fun addMaintenanceTab(index: Int) : Int {
        var i = index
        if (MaintenanceFragment.canShowMaintenance()) {
            tabTitles.add(ViewUtils.getStringFor(this, R.string.landing_maintenance_title))
            adapters[i] = MaintenanceFragment.newInstance()
            tabIndexes["maintenance_tab"] = i
            i ++
        }
        return i
    }

    private fun addAlertsTab(index: Int) : Int {
        var i = index
        if (AlertsFragment.isAlertsEnabled()) {
            tabTitles.add(ViewUtils.toTitleCase(ViewUtils.getStringFor(this, R.string.passbook_alerts)))
            adapters[i] = AlertsFragment.newInstance()
            tabIndexes["alerts_tab"] = i
            i ++
        }
        return i
    }

    private fun addDocumentsTab(index: Int) : Int {
        var i = index
        if (DocumentListFragment.isDocumentsEnabled()) {
            tabTitles.add(ViewUtils.toTitleCase(ViewUtils.getStringFor(this, R.string.documents_title)))
            adapters[i] = DocumentListFragment.createFragment()
            tabIndexes["documents_tab"] = i
            i ++
        }
        return i
    }

    private fun addCydaNiaTab(index: Int): Int {
        var i = index
        if (CydaNiaFragment.isVahanTabEnabled()) {
            tabTitles.add(ViewUtils.getStringFor(this, R.string.landing_vahan_info_title))
            adapters[i] = CydaNiaFragment.createInstance()
            tabIndexes["vahan_info_tab"] = i
            i ++
        }
        return i
    }

    private fun addTrackingTab(index: Int) : Int {
        var i = index
        if (VehicleListFragment.hasVehiclesAccess()) {
            tabTitles.add(ViewUtils.toTitleCase(ViewUtils.getStringFor(this, R.string.landing_tracking_tab_title)))
            adapters[i] = VehicleTrackingFragment.newInstance()
            tabIndexes["tracking_Tab"] = i
            i ++
        }
        return i
    }

    /**
     * Shared by both branches of addCardsOrTaltazoTab; the caller adds the title and advances the
     * position.
     */
    private fun addCommonTab(i: Int, tabTag: String) {
        adapters[i] = CardsFragment.newInstance()
        tabIndexes[tabTag] = i
    }

    /**
     * Only the fragment map is emptied; titles and tag positions stay, so getItemCount is
     * unchanged and createFragment returns a plain Fragment for each position.
     */
    fun clearFragments() {
        adapters.clear()
    }

    override fun createFragment(i: Int): Fragment {
        // Hands back the instance built in populateTabs; a position with no entry gets an empty
        // Fragment.
        return adapters[i] ?: Fragment()
    }

    override fun getItemCount(): Int {
        // Titles grow together with adapters, so this count matches the populated positions.
        return tabTitles.size
    }

    /**
     * Order matters: home, vahan info, then tracking and cards/taltazo, then reports, documents,
     * maintenance, alerts and device. With home and vahan enabled, tracking is at 2; if the taltazo
     * case applies, cards takes 2 and tracking moves to 3.
     */
    fun populateTabs() {
        val dashFragIndex = addHomeTab(0)
        val cydaNiaTabIndex = addCydaNiaTab(dashFragIndex)
        // Taltazo users without an active vehicle get the cards/taltazo tab ahead of tracking
        val cardsTaltazoIndex = if (TaltaZoDataManager.getInstance().hasTaltazoButNoActiveVehicle()) {
            val cardIndex = addCardsOrTaltazoTab(cydaNiaTabIndex)
            addTrackingTab(cardIndex)
        } else {
            val trackingIndex = addTrackingTab(cydaNiaTabIndex)
            addCardsOrTaltazoTab(trackingIndex)
        }
        // Each later step starts from wherever the tracking/cards pair ended, so a skipped tab
        // leaves no gap in positions.
        val reportsTabIndex = addReportsTab(cardsTaltazoIndex)
        val documentsTabIndex = addDocumentsTab(reportsTabIndex)
        val maintenanceTabIndex = addMaintenanceTab(documentsTabIndex)
        val alertsTabIndex = addAlertsTab(maintenanceTabIndex)
        addDeviceTab(alertsTabIndex)
        // Sent once, after every position is assigned, so the pager reads the full set.
        notifyDataSetChanged()
    }

    /**
     * Titles are in page order, so entry n labels position n.
     */
    fun getTabTitles(): List<String> {
        return tabTitles
    }

    fun getTabIndexes(): HashMap<String, Int> {
        return tabIndexes
    }

    /**
     * Returns the position of the cards or taltazo tab, since both use CardsFragment, or null when
     * neither was added. Subclasses of CardsFragment do not match.
     */
    fun findFirstIndexOfLandingType(): Int? {
        // HashMap order is not page order, but one populateTabs call adds at most one
        // CardsFragment, so at most one entry matches.
        for ((key, value) in adapters) {
            if (value?.javaClass == CardsFragment::class.java) {
                return key
            }
        }
        return null
    }
}
