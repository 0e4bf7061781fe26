/*
 * Builds the landing tab list afresh on each call from feature and permission checks on the tab
 * fragments. Tabs are added in display order, primary first, then secondary, each as a
 * LandingTabListItem with a fixed tag. getTabIcon, defaultTabTag and the landing activity's
 * selectTab key on these tags, so a renamed tag must change in all of them. The cards slot holds
 * cards_tab or taltazo_tab, never both, and TaltaZoDataManager decides whether it comes before or
 * after tracking.
 */
package landing.navigation

import alerts.ui.AlertsFragment
import androidx.annotation.DrawableRes
import app.drivers.ui.DriversFragment
import app.extensions.ViewUtils
import app.injection3.DocumentListFragment
import app.reports.ui.ReportsFragment
import cardlist.CardListFragment
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment
import cydania.CydaNiaFragment
import dashboard2.DashboardFragment
import device.dashboard.list.DeviceDashboardListFragment
import geofence2.GeofenceListFragment
import helpdesk.HelpdeskHostFragment
import landing.tab.LandingTabListItem
import maintenance2.MaintenanceFragment

/**
 * Tabs of the V3 landing. The primary tabs follow the same checks and order as the old pager
 * (LandingPagerAdapter.populateTabs); the entries of the old overflow menu follow as secondary tabs.
 */
object LandingTabFactory {

    /** Tag of the cards or taltazo tab, the one the taltazo list opens in. */
    val defaultTabTag: String
        get() = if (CardListFragment.isBalanceCardAllowed()) "cards_tab" else "taltazo_tab"

    /**
     * Built apart from getLandingTabList, so it never appears in that list; it takes the primary
     * flag.
     */
    fun getMoreTab() = LandingTabListItem("more_tab", title(R.string.landing_more_title), null, true)

    fun getLandingTabList(): List<LandingTabListItem> {
        val tabs = arrayListOf<LandingTabListItem>()
        // The local helpers append in call order; primary passes true as the last argument and
        // secondary false.
        fun primary(tag: String, title: String) = tabs.add(LandingTabListItem(tag, title, null, true))
        fun secondary(tag: String, title: String) = tabs.add(LandingTabListItem(tag, title, null, false))

        // Each check runs on every call, so the list follows the current permissions; with both
        // dash and vahan enabled, home_tab and vahan_info_tab come first.
        if (DashboardFragment.isDashTabEnabled()) primary("home_tab", title(R.string.landing_dash_title))
        if (CydaNiaFragment.isVahanTabEnabled()) primary("vahan_info_tab", title(R.string.landing_vahan_info_title))
        // Taltazo users without an active vehicle get the cards/taltazo tab ahead of tracking
        if (TaltaZoDataManager.getInstance().hasTaltazoButNoActiveVehicle()) {
            addCardsOrTaltazoTab(tabs)
            addTrackingTab(tabs)
        } else {
            addTrackingTab(tabs)
            addCardsOrTaltazoTab(tabs)
        }
        // Some titles go through toTitleCase while others are used as the string resource stands.
        if (ReportsFragment.canShowReports()) primary("reports_tab", ViewUtils.toTitleCase(title(R.string.reports_title)))
        if (DocumentListFragment.isDocumentsEnabled()) primary("documents_tab", ViewUtils.toTitleCase(title(R.string.documents_title)))
        if (MaintenanceFragment.canShowMaintenance()) primary("maintenance_tab", title(R.string.landing_maintenance_title))
        if (AlertsFragment.isAlertsEnabled()) primary("alerts_tab", ViewUtils.toTitleCase(title(R.string.passbook_alerts)))
        if (DeviceDashboardListFragment.isPortableDeviceEnabled()) primary("device_tab", ViewUtils.toTitleCase(title(R.string.device_title)))

        // Secondary tabs come after all primary ones, whatever checks pass.
        if (GeofenceListFragment.canReadPermission()) secondary("geofence_tab", title(R.string.geofence_title))
        if (DriversFragment.isEnabled()) secondary("manage_driver_tab", title(R.string.manage_driver))
        // Added with no check, so the list always has at least this tab.
        secondary("profile_tab", title(R.string.title_profile))
        if (HelpdeskHostFragment.isSupportTicketsEnabled()) secondary("helpdesk_tab", title(R.string.helpdesk_title))
        return tabs
    }

    private fun addTrackingTab(tabs: MutableList<LandingTabListItem>) {
        if (VehicleListFragment.hasVehiclesAccess()) {
            // The tag's capital T is what selectTab and the FAB helpers compare against.
            tabs.add(LandingTabListItem("tracking_Tab", ViewUtils.toTitleCase(title(R.string.landing_tracking_tab_title)), null, true))
        }
    }

    /**
     * A balance card wins over fastag access; fastag access alone gives taltazo_tab, and neither
     * adds no tab.
     */
    private fun addCardsOrTaltazoTab(tabs: MutableList<LandingTabListItem>) {
        if (CardListFragment.isBalanceCardAllowed()) {
            tabs.add(LandingTabListItem("cards_tab", title(R.string.landing_cards_title), null, true))
        } else if (CardListFragment.isFastagsAccessible()) {
            tabs.add(LandingTabListItem("taltazo_tab", ViewUtils.toTitleCase(title(R.string.taltazo_text)), null, true))
        }
    }

    /**
     * Tags with no case here, such as home_tab or profile_tab, fall back to the generic menu icon.
     */
    @DrawableRes
    fun getTabIcon(tabTag: String): Int = when (tabTag) {
        "reports_tab" -> R.drawable.ic_reports_blue
        "documents_tab" -> R.drawable.ic_documents_blue
        "alerts_tab" -> R.drawable.ic_alert_red
        "geofence_tab" -> R.drawable.ic_geofence_pointer
        "manage_driver_tab" -> R.drawable.ic_driver_gry_large
        "more_tab" -> android.R.drawable.ic_menu_more
        else -> android.R.drawable.ic_menu_view
    }

    /**
     * Resolved through ViewUtils.getStringFor on every call, not cached.
     */
    private fun title(resId: Int): String = ViewUtils.getStringFor(this, resId)
}
