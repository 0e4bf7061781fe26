/*
 * Shows one vehicle's detail screen: a ViewPager with paging turned off whose page (live location,
 * History, Reports, Documents, or an expired or no-GPS placeholder) follows the bottom navigation
 * bar, a toolbar whose title opens a vehicle search dropdown, and a three-dot menu. Intent extras
 * or a deep-link URI put the tab name and vehicle id on VehicleDetailViewModel, which holds the
 * tab list, the tag-to-fragment cache and the current tab. onCreate binds views and builds the
 * pager before processIntent and initializeScreen set up tabs, prune bottom items and select one.
 * EventBus events toggle chrome, update the vehicle and reroute deep links.
 */
package com.ixlevio.vehicle1.activity

import javax.inject.Inject

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlevio.R
import com.ixlevio.common.OverflowMode
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.base.BaseFragment3 as InAppBaseFragment
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import com.ixlevio.common.eventbus.BooleanEvent
import com.ixlevio.common.eventbus.ObjectMessageEvent
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.common.newWidgets.LocoTextView
import com.ixlevio.common.widget.LocoAutoCompleteTextView
import com.ixlevio.common.widget.LocoBottomNavigationView
import com.ixlevio.common.widget.NonSwipableViewPager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.vehicle1.eta.model.LocoPlace
import com.ixlevio.vehicle1.location.fragment.LocationFragment
import com.ixlevio.vehicle1.model.VehicleDetails
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.EventProperties
import org.greenrobot.eventbus.EventBus
import app.databinding.VehicleActivityBinding
import app.deeplink.DeeplinkEvent
import app.deeplink.DeeplinkRouter
import app.di.AppComponentHolder
import dialogs2.AutoDismissToastDialog
import events.IconEvent
import events.OpenVehicleReportEvent
import events.VehicleDetailEvent
import app.extensions.clearFullScreen
import app.extensions.hide
import app.extensions.registerWithCatch
import app.extensions.setFullScreen
import app.extensions.setMenuItemIcon
import app.extensions.show
import app.extensions.unregisterWithCatch
import app.dashboard.feature.FeatureGatingManager
import utils.FeatureFlags
import menu.MenuItemModel as Item
import menu.PowerMenuItemRenderer
import app.coordinateinfo.HistoryFragment
import app.navigation2.AppNavigator
import permissions.PermissionType
import permissions.PermissionsManager
import menu.ActionEventSource
import reportissue.ReportIssueCallback
import app.reports.ui.ReportsFragment
import reports.launch.SubReportNavigator
import app.reports.ui2.VehicleSuggestionsAdapter
import analytics.sensors.SensorAnalytics
import app.ui.AppConfig
import util.TimeConstants
import app.user.UserSession
import app.ui.KeyboardHelper
import app.vehicle.expired.getMovementStatusLabel
import app.vehicledetail.VehicleDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class VehicleDetailActivity : BaseFragmentActivity(), MenuItem.OnActionExpandListener,
    ReportIssueCallback {

    companion object {
        /**
         * Result extra keys are formed by appending a suffix to this class's canonical name, so
         * they are null only when canonicalName is null. onActivityResult reads the icon kind and
         * display name under these keys for request code 2525.
         */
        val iconKindKey: String? = VehicleDetailActivity::class.java.canonicalName?.plus("vehicle_icon_kind")
        val displayNameKey: String? =
            VehicleDetailActivity::class.java.canonicalName?.plus("vehicle_display_name")
    }

    /**
     * Runs on every onStart. It hands the intent to DeeplinkRouter only when the URI host contains
     * the configured deep-link host string. A missing URI or host falls through the elvis to
     * false, so plain launches skip routing.
     */
    private fun handleDeepLinkIntent() {

        val isDeepLinking = intent.data?.host?.contains(getString(R.string.ixlevio_deeplink_host))
            ?: false

        if (isDeepLinking) {
            DeeplinkRouter.routeVehicleDetail(intent)
        }
    }

    /**
     * Report sub-tab index from a deep link's report_tab parameter. It stays null when that
     * parameter is absent and is passed to setupTabs and to ReportsFragment.setReportTab.
     */
    private var reportTab: Int? = null
    private lateinit var activityBinding: VehicleActivityBinding
    private lateinit var bottomNavigationView: LocoBottomNavigationView
    private lateinit var viewPager: NonSwipableViewPager
    private lateinit var spinnerToolbar: ConstraintLayout
    lateinit var toolbarTitle: LocoTextView
    private lateinit var spinnerLayout: LinearLayout
    private lateinit var vehicleSearch: LocoAutoCompleteTextView
    @Inject
    lateinit var reportsNavigator: SubReportNavigator
    private var vehicleDetails: VehicleDetails? = null
    /**
     * Stays 0 until processIntent, a deep link or restored state sets it. onSaveInstanceState
     * writes it under "vehicle_id", and it is the id used for sensor info, trip reports and ETA.
     */
    private var vehicleId = 0L
    /**
     * Raw "filters" query value from a deep link. It is passed to setupTabs and, for History deep
     * links, to HistoryFragment.updateFilters.
     */
    private var filters: String? = null

    @SuppressLint("UseSparseArrays")
    private var fromInApp: Boolean = false
    private var documentsMenuItem: MenuItem? = null
    private var reportsMenuItem: MenuItem? = null
    private var locationMenuItem: MenuItem? = null
    private var historyMenuItem: MenuItem? = null
    private var threeDotsMenuItem: MenuItem? = null
    private var sensorInfoMenuItem: MenuItem? = null
    /**
     * Last vehicle taken from viewModel.getVehicle in the location or history branch, or from a
     * vehicle_data_received event. Sensor-info visibility and the removal of the details item read
     * it.
     */
    private var vehicle: Vehicle? = null
    /**
     * The first selection the listener handles only sets this flag. Every later selection logs the
     * screen event and tracks the screen name before it switches tabs.
     */
    private var hasNavigated = false

    private val viewModel: VehicleDetailViewModel by viewModels()
    /**
     * Bundle key for the current tab name. onSaveInstanceState writes it, and both onCreate and
     * onRestoreInstanceState read it back.
     */
    private val currentFragmentKey = "current_fragment"

    private val menuRadius = 10F

    /**
     * Built lazily, so the drawable and string load from a live context. Its id "REPORT_AN_ISSUE"
     * is the value powerMenuItemClickListener compares against, ignoring case.
     */
    private val reportIssueItem by lazy {
        Item(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.report_an_issue), "REPORT_AN_ISSUE"
        )
    }

    private val detailsItem by lazy {
        Item(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.details),
            "VEHICLE_DETAIL"
        )
    }

    /**
     * Built on first access, half the screen width wide, with details listed above
     * report-an-issue. It refers to powerMenuItemClickListener, which is declared below. Because
     * of lazy, that field is read only after the activity has finished constructing.
     */
    private val powerMenu: CustomPowerMenu<*, *> by lazy {
        CustomPowerMenu.Builder<Item, PowerMenuItemRenderer>(
            this, PowerMenuItemRenderer()
        )
            .addItem(detailsItem)
            .addItem(reportIssueItem)
            .setWidth(AppConfig.getScreenWidth(this).toInt() / 2)
            .setOnMenuItemClickListener(powerMenuItemClickListener)
            .setShowBackground(false)
            .setPosition(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setMenuRadius(menuRadius)
            .setMenuShadow(menuRadius)
            .build()
    }

    /**
     * Dismisses the menu first, then dispatches on the clicked id, ignoring case. Picking an item
     * clears its badge. An unmatched id leaves ftueButton null, and the pair event is still logged
     * with the current tab name.
     */
    private val powerMenuItemClickListener = ActionEventSource<Item> { position, clickedItem ->
        powerMenu.dismiss()
        var ftueButton: String? = null
        if ("REPORT_AN_ISSUE".equals(clickedItem.id, ignoreCase = true)) {
            reportIssueItem.showBadge = false
            onClick()
            ftueButton = AnalyticsEvents.VEHICLE_DETAIL_ThreeDotLive_Report
        } else if ("VEHICLE_DETAIL".equals(
                clickedItem.id, ignoreCase = true
            )
        ) {
            detailsItem.showBadge = false
            activityNavigator.openVehicleIconDetailActivity(
                this, vehicleDetails,
                viewModel.vehicleIdLiveData.value
            )
            ftueButton = AnalyticsEvents.VEHICLE_DETAIL_ThreeDotLive_Detail
        }
        AnalyticsEvents2.logPairEvent(viewModel.getTabName(), ftueButton)
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK shows the auto-dismiss success toast; a
     * cancelled helpdesk flow shows nothing.
     */
    private val ticketLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                AutoDismissToastDialog.newInstance(
                    "success",
                    getString(R.string.ticket_created_success_message)
                ).show(supportFragmentManager, "Auto Dismiss Toast Dialog")
            }
        }

    /**
     * Each branch stores the tab tag and title on the view model, then redraws every icon in black
     * through refreshBottomNavIcons. Only after that does it give the chosen item its blue icon,
     * so just that item looks selected. Returning true accepts the selection.
     */
    private val bottomNavListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        if (hasNavigated) {
            viewModel.logScreenEvent()
            viewModel.trackScreenName()
        } else {
            hasNavigated = true
        }
        viewModel.selectedTabId = item.itemId
        when (item.itemId) {
            R.id.location -> {
                viewModel.locationTag = "location_fragment"
                viewModel.tabTitle = "location_fragment"
                // set the BottomNavigationItemView color values
                refreshBottomNavIcons()
                locationMenuItem?.setIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_live_blue))

                val vehicle = viewModel.getVehicle()
                this.vehicle = vehicle
                // For a GPS-installed vehicle, expired wins over live. A null vehicle, or one
                // without GPS, gets no_gps_fragment.
                if (vehicle != null && vehicle.isGpsInstalled && this.vehicle?.isExpired == true) {
                    showFragment("expired_fragment", false)
                } else if (this.vehicle?.isGpsInstalled == true) {
                    // Location updates resume before the page switch, and only on this live
                    // branch.
                    viewModel.resumeLocationFragment()
                    showFragment("location_fragment", false)
                } else {
                    showFragment("no_gps_fragment", false)
                }

                // Runs whichever page was shown above, using the cached location fragment. It does
                // nothing if that fragment is missing or not an InAppBaseFragment.
                dismissInAppMessage(viewModel.tabFragments["location_fragment"])
            }

            R.id.reports -> {
                if (!fromInApp) {
                    viewModel.trackEvent(AnalyticsEvents.VEHICLE_DETAIL_BottomNav_Reports)
                }

                viewModel.locationTag = "Reports"
                viewModel.tabTitle = "Reports"
                refreshBottomNavIcons()
                FeatureFlags.instance.setMarkerVisibility(
                    "VEHICLE_REPORT_ICON",
                    0
                )
                reportsMenuItem?.setIcon(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_reports_blue
                    )
                )

                val vehicle = viewModel.getVehicle()
                // Same vehicle rules as location. Here the in-app message is dismissed only when
                // the Reports page itself is shown.
                if (vehicle?.isGpsInstalled == true && vehicle.isExpired) {
                    showFragment("expired_fragment", false)
                } else if (vehicle?.isGpsInstalled == true) {
                    showFragment("Reports", false)
                    dismissInAppMessage(viewModel.tabFragments["Reports"])
                } else {
                    showFragment("no_gps_fragment", false)
                }
            }

            R.id.history -> {
                if (!fromInApp) {
                    viewModel.trackEvent(AnalyticsEvents.VEHICLE_DETAIL_BottomNav_History)
                }

                viewModel.locationTag = "History"
                viewModel.tabTitle = "History"
                refreshBottomNavIcons()
                FeatureFlags.instance.setMarkerVisibility(
                    "VEHICLE_HISTORY_ICON",
                    1
                )
                historyMenuItem?.setIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_history_blue))

                // Unlike the reports branch, this also stores the vehicle in the field, so
                // sensor-info visibility later sees it.
                val vehicle = viewModel.getVehicle()
                this.vehicle = vehicle
                if (vehicle != null && vehicle.isGpsInstalled && this.vehicle?.isExpired == true) {
                    showFragment("expired_fragment", false)
                } else if (this.vehicle?.isGpsInstalled == true) {
                    showFragment("History", false)
                } else {
                    showFragment("no_gps_fragment", false)
                }

                dismissInAppMessage(viewModel.tabFragments["History"])
            }

            R.id.documents -> {
                if (!fromInApp) {
                    viewModel.trackEvent(AnalyticsEvents.VEHICLE_DETAIL_BottomNav_Documents)
                }

                viewModel.locationTag = "Documents"
                viewModel.tabTitle = "Documents"
                refreshBottomNavIcons()
                FeatureFlags.instance.setMarkerVisibility(
                    "VEHICLE_DOCUMENT_ICON",
                    1
                )
                documentsMenuItem?.setIcon(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_documents_blue
                    )
                )
                // Documents has no vehicle checks, so it shows even for expired or non-GPS
                // vehicles.
                showFragment("Documents", false)

                dismissInAppMessage(viewModel.tabFragments["Documents"])
            }
        }
        // Cleared after every selection, so at most one selection after a DECODED_LINK intent
        // skips analytics.
        fromInApp = false
        true
    }

    /**
     * Clears the bar's tint and decorations, then looks the four items up again. Any of them may
     * have been removed by hideRestrictedMenuItems, hence the null checks. Each remaining item
     * gets its black icon, with or without a dot according to its feature marker; location never
     * gets a dot here. Callers then set the chosen item's blue icon.
     */
    private fun refreshBottomNavIcons() {
        val bottomNav = getBottomMenu()
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.clear()
        val documentDrawable: Int
        val reportDrawable: Int
        val historyDrawable: Int
        val locationDrawable: Int

        documentsMenuItem = bottomNav.findItem(R.id.documents)
        reportsMenuItem = bottomNav.findItem(R.id.reports)
        historyMenuItem = bottomNav.findItem(R.id.history)
        locationMenuItem = bottomNav.findItem(R.id.location)
        if (documentsMenuItem != null) {
            documentDrawable = R.drawable.ic_documents_black_with_dot
            if (FeatureFlags.instance.isMarkerVisible("VEHICLE_DOCUMENT_ICON"))
                bottomNavigationView.setDot(documentsMenuItem!!, documentDrawable)
            else
                bottomNavigationView.setNoDot(documentsMenuItem!!, documentDrawable)
        }
        if (reportsMenuItem != null) {
            reportDrawable = R.drawable.ic_reports_black_with_dot
            if (FeatureFlags.instance.isMarkerVisible("VEHICLE_REPORT_ICON"))
                bottomNavigationView.setDot(reportsMenuItem!!, reportDrawable)
            else
                bottomNavigationView.setNoDot(reportsMenuItem!!, reportDrawable)
        }
        if (historyMenuItem != null) {
            historyDrawable = R.drawable.ic_history_black_with_dot
            if (FeatureFlags.instance.isMarkerVisible("VEHICLE_HISTORY_ICON"))
                bottomNavigationView.setDot(historyMenuItem!!, historyDrawable)
            else
                bottomNavigationView.setNoDot(historyMenuItem!!, historyDrawable)
        }
        if (locationMenuItem != null) {
            locationDrawable = R.drawable.ic_location_black_with_dot
            bottomNavigationView.setNoDot(locationMenuItem!!, locationDrawable)
        }
    }

    /**
     * Whenever the view model's tab name changes, the matching bottom item is selected, which runs
     * bottomNavListener again. A null name selects the first remaining item.
     */
    private fun observeFragmentChanges() {
        viewModel.tabNameLiveData.observe(
            this,
            { fragmentName -> selectBottomNavItem(getMenuIdForFragment(fragmentName)) }
        )
    }

    /**
     * While loading on any tab except Documents, the vehicle picks the page. A null vehicle
     * finishes the activity, an expired GPS vehicle shows expired_fragment, and a vehicle without
     * GPS shows no_gps_fragment. A live GPS vehicle leaves the page unchanged. When loading is
     * false or null, or the tab is Documents, tabTitle is shown instead.
     */
    private fun observeFragmentVisibility() {

        viewModel.loadingState.observe(
            this,
            { isLoading ->

                if (isLoading == true && !"Documents".equals(viewModel.getTabName(), ignoreCase = true)) {

                    val vehicle = this.viewModel.getVehicle()

                    if (vehicle == null) {
                        this.finish()
                    } else if (vehicle.isGpsInstalled && vehicle.isExpired) {
                        showFragment("expired_fragment", false)
                    } else if (!vehicle.isGpsInstalled) {
                        showFragment("no_gps_fragment", false)
                    }
                } else {
                    // Because the call is not forced, it moves the pager only when tabTitle
                    // differs from the current tab name.
                    showFragment(viewModel.tabTitle, false)
                }
            }
        )
    }

    /**
     * Goes through ticketLauncher so the helpdesk result returns to the success toast. The vehicle
     * id is the view model's current value and can be null before one is set.
     */
    private fun launchReportIssue() {
        AppNavigator.openHelpdesk(
            ticketLauncher,
            this,
            "source_vehicle_detail_screen",
            viewModel.vehicleIdLiveData.value
        )
    }

    /**
     * Used by onCreate and onNewIntent. A deep-link host sends the URI to parseDeepLink. Otherwise
     * the tab name comes from the vehicle_detail_fragment extra, and the vehicle id comes from a
     * long extra keyed by that tab name, falling back to the current vehicleId (0 on a first
     * launch).
     */
    private fun processIntent() {

        val isDeepLinking = intent.data?.host?.contains(getString(R.string.ixlevio_deeplink_host))
            ?: false
        fromInApp = intent.getBooleanExtra("DECODED_LINK", false)
        if (isDeepLinking) {
            parseDeepLink(intent.data)
        } else {
            viewModel.setTabName(intent.getStringExtra("vehicle_detail_fragment"))
            vehicleId = intent.getLongExtra(viewModel.getTabName(), vehicleId)
            viewModel.setVehicleId(vehicleId)
        }
    }

    /**
     * Reads vehicle_id, filters and report_tab first. A path chooses the tab: the vehicle passbook
     * goes to location, the history passbook to History, reports to Reports, each with the bottom
     * sheet expanded. Any other path goes to location, collapsed. With no path, the "screen"
     * parameter names the tab, collapsed. Without vehicle_id nothing opens. Any exception finishes
     * the activity; for example, vehicle_id=abc makes toLong throw.
     */
    private fun parseDeepLink(uri: Uri?) {
        try {
            val id = uri?.getQueryParameter("vehicle_id")?.toLong()
            filters = uri?.getQueryParameter("filters")
            reportTab = uri?.getQueryParameter("report_tab")?.toInt()
            uri?.path?.let {
                var isBottomSheetExpanded = true
                val fragmentToOpen = when {
                    it.contains(resources.getString(R.string.deeplink_vehicle_passbook)) -> "location_fragment"
                    it.contains(resources.getString(R.string.deeplink_history_passbook)) -> "History"
                    it.contains(resources.getString(R.string.deeplink_vehicle_reports_fragment)) -> "Reports"
                    else -> {
                        isBottomSheetExpanded = false
                        "location_fragment"
                    }
                }
                if (id != null) openFragment(id, fragmentToOpen, isBottomSheetExpanded)
            } ?: run {
                val fragmentToOpen = uri?.getQueryParameter("screen")
                if (id != null) openFragment(id, fragmentToOpen, false)
            }
        } catch (ex: Exception) {
            finish()
        }
    }

    /**
     * Re-initializes the screen for the linked vehicle. It sets tab and id, rebuilds the tabs with
     * the current filters and report tab, forces the page switch, rebuilds the search adapter,
     * shows the toolbar title and closes the search dropdown. Deep-link extras are applied
     * afterwards in a coroutine.
     */
    private fun openFragment(
        id: Long,
        fragmentToOpen: String?,
        isBottomSheetExpanded: Boolean
    ) {

        viewModel.setTabName(fragmentToOpen)
        vehicleId = id
        viewModel.setVehicleId(vehicleId)
        viewModel.setupTabs(supportFragmentManager, intent, filters, reportTab)
        showFragment(viewModel.getTabName(), true)
        setupSearchAdapter()
        showVehicleToolbar()
        hideSpinner()

        lifecycleScope.launch {

            // Collapsed links return here, so they skip the sheet and filter steps and also the
            // final selectTab call.
            if (!isBottomSheetExpanded) return@launch

            if (fragmentToOpen == "location_fragment") {
                // Waits 2000 ms before looking up the cached fragment. If by then it is missing or
                // not a LocationFragment, the as? cast yields null and nothing expands.
                // lifecycleScope cancels the wait if the activity is destroyed.
                delay(2000)
                val vehicleLocationFragment = viewModel.tabFragments["location_fragment"] as? LocationFragment
                vehicleLocationFragment?.expandBottomSheet()
            }

            if (fragmentToOpen == "History") {

                // After the same wait, History is asked to close whatever it has open, then
                // receives the deep-link filters.
                delay(2000)
                (viewModel.tabFragments["History"] as? HistoryFragment)?.onCloseRequested()
                val historyFragment = viewModel.tabFragments["History"] as? HistoryFragment
                historyFragment?.updateFilters(filters)
            }

            // Reports gets its sub-tab at once, with no delay; a null reportTab is passed through
            // as is.
            if (fragmentToOpen == "Reports") {
                val reportFragment = viewModel.tabFragments["Reports"] as? ReportsFragment
                reportFragment?.setReportTab(reportTab)
            }

            fragmentToOpen?.let { viewModel.selectTab(it) }
        }
    }

    /**
     * Location and history are removed only when vehicle permissions are known and lack tracking;
     * a null vehicle or null permissions keeps them. Documents goes when its permissions are
     * explicitly unreadable or manage_documents_v2 is off. Reports goes when
     * ReportsFragment.canShowReports is false. With one or no item left, the bar is hidden.
     */
    private fun hideRestrictedMenuItems() {
        val vehiclePermissions = viewModel.getVehicle()?.vehiclePermissions

        if (vehiclePermissions != null) {
            val isTrackingEnabled = PermissionsManager.hasPermission(
                PermissionType.TRACKING_PERMISSION,
                vehiclePermissions.toLong()
            )

            if (!isTrackingEnabled) {
                removeMenuItem(R.id.location)
                removeMenuItem(R.id.history)
            }
        }

        if ((PermissionsManager.getDocumentsPermissions()?.isReadable == false) ||
            !FeatureGatingManager.getInstance().isFeatureEnabled("manage_documents_v2")
        ) {
            removeMenuItem(R.id.documents)
        }

        if (!ReportsFragment.canShowReports()) {
            removeMenuItem(R.id.reports)
        }

        if (getBottomMenu().size() <= 1) {
            hideBottomNavigation()
        }
    }

    /**
     * Chained so that once a tab is found, the true flag passes through untouched. The first
     * non-null item gets checked and its tag becomes tabTitle. For example, with location removed
     * (null), History is chosen and Reports and Documents are left alone.
     */
    private fun selectTabIfNeeded(flag: Boolean, tag: String, menuItem: MenuItem?): Boolean {
        var result = flag
        if (!flag && menuItem != null) {
            viewModel.tabTitle = tag
            menuItem.isChecked = true
            result = true
        }
        return result
    }

    private fun removeMenuItem(fragmentMenuId: Int) {
        getBottomMenu().removeItem(fragmentMenuId)
    }

    private fun hideBottomNavigation() = bottomNavigationView.hide()

    private fun showBottomNavigation() = bottomNavigationView.show()

    private fun dismissInAppMessage(fragment: Fragment?) {
        if (fragment is InAppBaseFragment) fragment.dismissInAppIfFinished()
    }

    private fun getBottomMenu(): Menu = bottomNavigationView.menu

    /**
     * Differs from refreshBottomNavIcons: dots are added only where markers are visible, and
     * location always gets a dot. It runs once, from initializeScreen, after the first forced
     * showFragment; later selections redraw through refreshBottomNavIcons.
     */
    private fun updateMenuIcons() {

        val bottomNav = getBottomMenu()
        activityBinding.navigation.itemIconTintList = null
        activityBinding.navigation.clear()

        documentsMenuItem = bottomNav.findItem(R.id.documents)
        reportsMenuItem = bottomNav.findItem(R.id.reports)
        historyMenuItem = bottomNav.findItem(R.id.history)
        locationMenuItem = bottomNav.findItem(R.id.location)

        // Signed-out sessions hide documents and reports here, after hideRestrictedMenuItems may
        // already have removed them.
        if (!UserSession.isLoggedIn()) {
            documentsMenuItem?.isVisible = false
            reportsMenuItem?.isVisible = false
        }

        if (reportsMenuItem != null && FeatureFlags.instance.isMarkerVisible("VEHICLE_REPORT_ICON")) {
            bottomNavigationView.setDot(reportsMenuItem!!, R.drawable.ic_reports_black_with_dot)
        }
        if (documentsMenuItem != null && FeatureFlags.instance.isMarkerVisible(
                "VEHICLE_DOCUMENT_ICON"
            )
        ) {
            bottomNavigationView.setDot(documentsMenuItem!!, R.drawable.ic_documents_black_with_dot)
        }
        if (historyMenuItem != null && FeatureFlags.instance.isMarkerVisible("VEHICLE_HISTORY_ICON")) {
            bottomNavigationView.setDot(historyMenuItem!!, R.drawable.ic_history_black_with_dot)
        }
        if (locationMenuItem != null) {
            bottomNavigationView.setDot(locationMenuItem!!, R.drawable.ic_location_black_with_dot)
        }
    }

    private fun setupViewPager() {
        // Uses the tab navigator's fragment manager when the view model has one, otherwise
        // supportFragmentManager.
        val fm = viewModel.tabNavigator?.fragmentManager ?: supportFragmentManager
        val viewPagerAdapter = VehiclePagerAdapter(fm)
        // Swiping is off, so only showFragment moves pages. offscreenPageLimit 7 keeps up to seven
        // pages on either side alive, so tab switches reuse existing fragments.
        viewPager.setPagingEnabled(false)
        viewPager.adapter = viewPagerAdapter
        viewPager.offscreenPageLimit = 7
    }

    /**
     * A null name maps to the first item still in the menu. Names outside the four tabs, such as
     * expired_fragment or no_gps_fragment, fall back to R.id.location.
     */
    private fun getMenuIdForFragment(fragment: String?): Int {

        var id = R.id.location
        if (fragment == null) {
            id = bottomNavigationView.menu.getItem(0).itemId
            return id
        }

        when (fragment) {
            "location_fragment" -> id = R.id.location
            "History" -> id = R.id.history
            "Reports" -> id = R.id.reports
            "Documents" -> id = R.id.documents
        }

        return id
    }

    /**
     * Sensor info shows only for a GPS-installed, unexpired vehicle in a logged-in session; a
     * null vehicle hides it.
     */
    private fun updateSensorInfoVisibility() {
        // Copied to a local so the null check holds. Before onCreateOptionsMenu has run the item
        // is null, and nothing changes.
        val sensorInfo = sensorInfoMenuItem
        if (sensorInfo != null) {
            sensorInfo.isVisible = vehicle?.isGpsInstalled == true &&
                vehicle?.isExpired == false &&
                UserSession.isLoggedIn()
        }
    }

    /**
     * The "spinner" is the search dropdown layout. Back presses and toolbar taps both toggle it by
     * checking this.
     */
    private fun isSpinnerVisible(): Boolean = spinnerLayout.visibility == View.VISIBLE

    /**
     * Empties the search text and shows every suggestion, so the full vehicle list opens. It then
     * focuses the field and raises the keyboard.
     */
    private fun showSpinner() {
        spinnerLayout.show()
        vehicleSearch.isCursorVisible = true
        vehicleSearch.setText("")
        vehicleSearch.isCursorVisible = true
        vehicleSearch.requestFocus()
        vehicleSearch.showAllSuggestions()
        KeyboardHelper.showKeyboard(this, vehicleSearch)
    }

    private fun hideSpinner() {
        spinnerLayout.hide()
        KeyboardHelper.hideKeyboard(vehicleSearch, this)
    }

    /**
     * Tapping the dropdown layout itself closes it.
     */
    private fun setupSpinnerClick() = spinnerLayout.setOnClickListener {
        hideSpinner()
    }

    private fun setupToolbarClick() {
        spinnerToolbar.setOnClickListener {
            if (isSpinnerVisible()) {
                hideSpinner()
            } else {
                showSpinner()
                viewModel.trackEvent(AnalyticsEvents.VEHICLE_TOGGLE_REQUEST)
            }
        }
    }

    /**
     * The title is read from the view model, so it reflects whatever vehicle id was set just
     * before.
     */
    private fun showVehicleToolbar() {
        spinnerToolbar.show()
        toolbarTitle.text = viewModel.getVehicleNumber()
    }

    private fun getVehicleNumber() = viewModel.getVehicleNumber()

    /**
     * Returns the cached fragment for the tag. Otherwise it takes the tab navigator's fragment and
     * stores it in the cache from a coroutine that runs once the lifecycle is at least CREATED, so
     * the write can lag the return. When neither source has a fragment, the final cast throws, so
     * callers need a tag the navigator knows.
     */
    private fun findOrLoadFragment(fragmentTag: String?): Fragment {
        var locationFragment = viewModel.tabFragments[fragmentTag]
        if (locationFragment == null) {
            val item = viewModel.tabNavigator?.getItem(fragmentTag)
            item?.let {
                locationFragment = it.fragment
                lifecycleScope.launchWhenCreated {
                    val loadedFragment = locationFragment
                    if (loadedFragment != null && fragmentTag != null) {
                        viewModel.tabFragments[fragmentTag] = loadedFragment
                    }
                }
            }
        }
        return locationFragment as Fragment
    }

    /**
     * Does nothing when the tag equals the current tab, unless forced. For example, on History a
     * call with "History" is ignored, while "Reports" sets the name, so getTabPosition returns the
     * Reports index. The pager then jumps there without animation, and a BaseFragment starts
     * observing. onCreate and openFragment force the call because they have already set the name.
     */
    private fun showFragment(fragmentTag: String?, force: Boolean) {
        if (force || fragmentTag != viewModel.getTabName()) {
            viewModel.setTabName(fragmentTag)
            val fragmentPosition = viewModel.getTabPosition()
            viewPager.setCurrentItem(fragmentPosition, false)
            val fragment = findOrLoadFragment(fragmentTag)
            if (fragment is BaseFragment) fragment.startObserving()
        }
    }

    /**
     * The first back press only closes an open search dropdown; a second one reaches the default
     * handling.
     */
    override fun onBackPressed() {

        if (isSpinnerVisible()) {
            hideSpinner()
            return
        }

        super.onBackPressed()
    }

    /**
     * Public entry that sets the base title and the custom title text, shows the toolbar and
     * closes the search dropdown.
     */
    fun updateToolbarTitle(title: String, flag: Boolean) {
        setToolbarTitle(title, flag)
        spinnerToolbar.show()
        toolbarTitle.text = title
        hideSpinner()
    }

    /**
     * A new adapter is made on each call, from onCreate and every deep link. The click listener is
     * bound to that adapter so list positions resolve against it.
     */
    private fun setupSearchAdapter() {

        val vehicleListAdapter = VehicleSuggestionsAdapter(baseContext, true)
        vehicleSearch.setAdapter(vehicleListAdapter)

        setOnVehicleSelectedListener(vehicleListAdapter)
    }

    private fun selectBottomNavItem(itemId: Int) {
        bottomNavigationView.selectedItemId = itemId
    }

    /**
     * Selection state follows the feature markers. Report-an-issue is dropped without manage
     * permission, when its feature is off, or when logged out; details is dropped only when vehicle
     * permissions are known.
     */
    private fun setupPowerMenu() {

        reportIssueItem.showBadge = FeatureFlags.instance.isMarkerVisible("REPORT_AN_ISSUE")
        detailsItem.showBadge = FeatureFlags.instance.isMarkerVisible("VEHICLE_DETAIL")

        val managePermissions = PermissionsManager.getSupportIssuesPermissions()
        if ((managePermissions?.manage == false) ||
            !FeatureGatingManager.getInstance().isFeatureEnabled("vehicle_report_an_issue") ||
            !UserSession.isLoggedIn()
        ) {
            // The cast is needed because powerMenu is typed with star projections while removeItem
            // takes Item.
            @Suppress("UNCHECKED_CAST")
            (powerMenu as CustomPowerMenu<Item, *>).removeItem(reportIssueItem)
        }

        val vehiclePermissions = vehicle?.vehiclePermissions
        if (vehiclePermissions != null) {
            if (!UserSession.isVehicleDetailsEnabled() || !PermissionsManager.hasPermission(
                    PermissionType.DETAILS_PERMISSION,
                    vehiclePermissions.toLong()
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                (powerMenu as CustomPowerMenu<Item, *>).removeItem(detailsItem)
            }
        }
    }

    /**
     * Forwards the expansion to the current tab's fragment. On Documents the bottom bar is hidden.
     * The three-dot item is hidden only when the power menu has items, and sensor info is always
     * hidden.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        val currentFragment = viewModel.tabFragments[viewModel.getTabName()] as InAppBaseFragment?
        currentFragment?.onMenuItemActionExpand()

        if ("Documents" == viewModel.getTabName()) {
            hideBottomNavigation()
        }

        if (powerMenu.items.size > 0) {
            threeDotsMenuItem?.isVisible = false
        }
        sensorInfoMenuItem?.isVisible = false
        return true
    }

    /**
     * Mirrors expansion. Sensor info is recomputed rather than simply shown, so it reappears only
     * if the vehicle still qualifies.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        val currentFragment = viewModel.tabFragments[viewModel.getTabName()] as InAppBaseFragment?
        currentFragment?.onMenuItemActionCollapse()

        if ("Documents" == viewModel.getTabName()) {
            showBottomNavigation()
        }

        if (powerMenu.items.size > 0) {
            threeDotsMenuItem?.isVisible = true
        }
        updateSensorInfoVisibility()
        return true
    }

    /**
     * Order matters. The binding and bindViews come before any view access, and the saved tab name
     * is set before processIntent, which sets it again from the intent for non-deep links. The
     * pager exists before initializeScreen switches pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = VehicleActivityBinding.inflate(layoutInflater)
        bottomNavigationView = activityBinding.navigation
        setContentView(activityBinding.root)
        bindViews()

        if (savedInstanceState?.getString(currentFragmentKey) != null) {
            viewModel.setTabName(savedInstanceState.getString(currentFragmentKey))
        }

        setupViewPager()
        setupSearchAdapter()
        processIntent()
        initializeScreen()

        // Method call to get region of a vehicle.
        if (intent != null) {
            // The injection fills the @Inject field reportsNavigator, after initializeScreen, so
            // tab setup cannot use it. The id lookup repeats the extra key that processIntent
            // used.
            AppComponentHolder.getInstance()
                .getRegion(intent.getLongExtra(viewModel.getTabName(), vehicleId), baseContext)
                .inject(this)
        }

        updateToolbarTitle(getVehicleNumber(), true)
        setupSpinnerClick()
        // Runs last, so item removal sees whatever vehicle the setup above stored.
        setupPowerMenu()
    }

    private fun bindViews() {
        viewPager = activityBinding.viewPager
        spinnerLayout = activityBinding.spinnerLayout
        vehicleSearch = activityBinding.vehicleSearch
        spinnerToolbar = activityBinding.toolbar.spinnerToolbar
        toolbarTitle = activityBinding.toolbar.vehicleNumber
    }

    /**
     * Tabs must exist before pruning and the forced page switch. Icons are set after pruning. The
     * listener is attached before selectBottomNavItem, so that selection goes through
     * bottomNavListener. restoreSelectedTabs then checks the first remaining item.
     */
    private fun initializeScreen() {
        viewModel.setupTabs(supportFragmentManager, intent, filters, reportTab)
        hideRestrictedMenuItems()
        setupToolbarClick()
        observeFragmentVisibility()
        observeFragmentChanges()
        showFragment(viewModel.getTabName(), true)
        updateMenuIcons()
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener)
        selectBottomNavItem(getMenuIdForFragment(viewModel.getTabName()))
        restoreSelectedTabs()
    }

    /**
     * Checks the first item still present, in the order location, History, Reports, Documents, and
     * makes its tag tabTitle. When manage_documents_v2 is off and the user is logged out,
     * Documents is hidden instead of considered.
     */
    private fun restoreSelectedTabs() {
        val foundTab =
            selectTabIfNeeded(
                selectTabIfNeeded(selectTabIfNeeded(false, "location_fragment", locationMenuItem), "History", historyMenuItem),
                "Reports",
                reportsMenuItem
            )

        if (!FeatureGatingManager.getInstance().isFeatureEnabled("manage_documents_v2") &&
            documentsMenuItem != null && !UserSession.isLoggedIn()
        ) {
            documentsMenuItem?.isVisible = false
        } else {
            selectTabIfNeeded(foundTab, "Documents", documentsMenuItem)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only a return from the stopped state refreshes the location tab; the first start does
        // not.
        viewModel.refreshLocationFragment()
    }

    override fun onStart() {
        super.onStart()
        // Start time for the stay measured in onStop. Registration pairs with unregisterWithCatch
        // in onStop, and deep links are re-routed on each start.
        viewModel.lastScreenTimestamp = System.currentTimeMillis()
        registerWithCatch(this)
        handleDeepLinkIntent()
        RatingManager.showRatingIfEligible(this, "VEHICLE_DETAIL")
        viewModel.trackScreenName()
    }

    override fun onStop() {
        super.onStop()
        // The stay is now minus the onStart timestamp. Only a stay longer than
        // MIN_TIME_TO_BE_IN_VEHICLE_DETAIL clears the rating screen.
        if (System.currentTimeMillis() - viewModel.lastScreenTimestamp > TimeConstants.MIN_TIME_TO_BE_IN_VEHICLE_DETAIL) {
            RatingManager.clearRatingScreen()
        }
        unregisterWithCatch(this)
        viewModel.logScreenEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model can outlive this activity across configuration changes, so its navigator
        // reference is dropped here. The region component set up in onCreate is cleared too.
        viewModel.tabNavigator = null
        AppComponentHolder.getInstance().clearRegion()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so processIntent, and handleDeepLinkIntent in the next
        // onStart, read the new intent. Non-deep-link intents do not rebuild the tabs.
        setIntent(intent)
        processIntent()
        selectBottomNavItem(getMenuIdForFragment(viewModel.getTabName()))
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Redraws the overflow icon each time the menu is prepared, according to the overflow
        // marker.
        threeDotsMenuItem?.setMenuItemIcon(
            OverflowMode.THREE_DOT,
            this,
            FeatureFlags.instance.isMarkerVisible("VEHICLE_OVERFLOW_ICON")
        )
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Cleared first so re-inflation does not duplicate items. Reading powerMenu.items builds
        // the menu if it is not built yet. When setupPowerMenu has removed both items, the
        // three-dot entry stays hidden.
        menu.clear()
        menuInflater.inflate(R.menu.menu_location, menu)
        threeDotsMenuItem = menu.findItem(R.id.action_three_dots_vehicle)
        if (powerMenu.items.size == 0) {
            threeDotsMenuItem?.isVisible = false
        }
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.isVisible = false
        sensorInfoMenuItem = menu.findItem(R.id.action_sensor_info)
        updateSensorInfoVisibility()
        return true
    }

    /**
     * Returns false in every case, so default handling still runs. The first overflow tap while
     * its marker is visible updates the marker and redraws the icon without the indicator.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sensor_info -> {
                activityNavigator.openSensorInfo(this, vehicleId)
                viewModel.getVehicle()?.let { vehicle ->
                    SensorAnalytics.logScreenEvent(
                        "Live View",
                        AnalyticsEvents.MoreOptions_ACK,
                        EventProperties().putString(AnalyticsEvents.STATUS_ACK, vehicle.getMovementStatusLabel())
                    )
                }
            }
            R.id.action_three_dots_vehicle -> {
                powerMenu.showAsDropDown(findViewById(R.id.action_three_dots_vehicle))
                if (FeatureFlags.instance.isMarkerVisible("VEHICLE_OVERFLOW_ICON")) {
                    FeatureFlags.instance.setMarkerVisibility("VEHICLE_OVERFLOW_ICON", 2)
                    threeDotsMenuItem?.setMenuItemIcon(OverflowMode.THREE_DOT, this, false)
                }

                AnalyticsEvents2.logSingleValueEvent("Live View")
            }
        }
        return false
    }

    private fun setOnVehicleSelectedListener(vehicleListAdapter: VehicleSuggestionsAdapter) {
        // Posts the current tab name before switching vehicles. The title and vehicle id are then
        // taken from the adapter item at the clicked position.
        vehicleSearch.setOnItemClickListener { parent, view, position, id ->

            val tabName = viewModel.getTabName()
            if (tabName != null) {
                EventBus.getDefault().post(ObjectMessageEvent(tabName))
            }

            val selectedVehicle = vehicleListAdapter.getItem(position)
            toolbarTitle.text = selectedVehicle.vehicleNumber
            viewModel.setVehicleId(java.lang.Long.valueOf(selectedVehicle.uniqueId))
            hideSpinner()
        }
    }

    /**
     * Sticky, so the last BooleanEvent arrives on registration in onStart. The activity is not yet
     * resumed then, so that delivery shows no rating; only events posted while resumed do.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun observeRateUsFlag(ratingEventBus: BooleanEvent) {

        if (ratingEventBus.flag && this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            RatingManager.showRatingIfEligible(this, "VEHICLE_DETAIL")
        }
    }

    /**
     * Reached from the power menu's report item and through ReportIssueCallback.
     */
    override fun onClick() {
        launchReportIssue()
    }

    override fun onFragmentTitleChanged(view: View) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openReportActivity(vehicleNavigationEvent: OpenVehicleReportEvent) {
        // Only open_card_detail_activity is handled. The object must be a Long or null, or the
        // cast throws.
        if (vehicleNavigationEvent.message == "open_card_detail_activity") {
            activityNavigator.openCardDetail(this, vehicleNavigationEvent.`object` as Long?)
        }
    }

    /**
     * open_shortcut_for_frag opens the trip report for the current vehicleId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenFragEvent(vehicleDetailEventBus: VehicleDetailEvent) {
        when (vehicleDetailEventBus.message) {
            "open_shortcut_for_frag" -> reportsNavigator.openReport(
                this,
                vehicleId,
                ReportCardData.TRIP_REPORT
            )
            "show_action_bar" -> {
                // "show_action_bar" and "hide_action_bar" toggle the toolbar and full-screen mode
                // together.
                activityBinding.toolbar.toolbar.show()
                // Shown toolbar goes with cleared full screen and hidden toolbar with full screen.
                clearFullScreen(this)
            }
            "hide_action_bar" -> {
                activityBinding.toolbar.toolbar.hide()
                setFullScreen(this)
            }
            "show_bottom_navigation_view" -> showBottomNavigation()
            "hide_bottom_navigation_view" -> hideBottomNavigation()
            "vehicle_data_received" -> {
                // A null object clears the vehicle, and sensor info is hidden.
                vehicle = vehicleDetailEventBus.`object` as Vehicle?
                updateSensorInfoVisibility()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The vehicle id is saved alongside the tab name; onRestoreInstanceState reads both back.
        outState.putString(currentFragmentKey, viewModel.getTabName())
        outState.putLong("vehicle_id", vehicleId)
    }

    /**
     * This runs after onStart, so it overrides the tab name and vehicle id that onCreate derived
     * from the intent. A missing id restores as 0.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.setTabName(savedInstanceState.getString(currentFragmentKey))
        vehicleId = savedInstanceState.getLong("vehicle_id", 0)
    }

    /**
     * Same parsing as intent deep links, with the URI taken from the event object; a null URI
     * opens nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkRecieved(deepLinkingEventBus: DeeplinkEvent) {

        if (deepLinkingEventBus.message == "vehicle_detail") {
            parseDeepLink(deepLinkingEventBus.`object` as Uri?)
        }
    }

    /**
     * Stores the details that the details menu item opens and that request 2525 results update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(vehicleIconDetailsEventBus: IconEvent) {

        if (vehicleIconDetailsEventBus.message == "vehicle_icon_received_success") {
            this.vehicleDetails = vehicleIconDetailsEventBus.`object` as VehicleDetails?
        }
    }

    /**
     * Request 2525 updates the stored details and falls through to the forwarding below. Request
     * 2779 returns early, so its result is never forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            2525 -> {
                data?.let {

                    if (data.hasExtra(iconKindKey)) {
                        val iconValue = data.getStringExtra(iconKindKey)
                        // Empty or null values are ignored, so a result cannot blank out the icon
                        // kind or the title.
                        if (!TextUtils.isEmpty(iconValue)) { vehicleDetails?.iconKind = iconValue }
                    }

                    if (data.hasExtra(displayNameKey)) {
                        val displayName = data.getStringExtra(displayNameKey)
                        if (!TextUtils.isEmpty(displayName)) {
                            vehicleDetails?.displayNumber = displayName
                            toolbarTitle.text = displayName
                        }
                    }
                }
            }

            2779 -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selected_place_model")) {
                    val selectedPlace: Place =
                        data.getParcelableExtra("selected_place_model") ?: return
                    val location = selectedPlace.latLng
                    val locoPlace =
                        LocoPlace(
                            selectedPlace.address,
                            location?.latitude,
                            location?.longitude
                        )
                    activityNavigator.openVehicleEta(
                        this, vehicleId, locoPlace, viewModel.getVehicle()?.vehicleIcon
                    )
                }
                return
            }
        }

        // Every other request code, plus 2525, is passed to each fragment currently in
        // supportFragmentManager.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The count reads the view model's tab names on every call, and pages resolve through
     * findOrLoadFragment, so the pager and showFragment share one cache. Page titles are empty.
     */
    inner class VehiclePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        override fun getCount(): Int {
            return viewModel.tabNames.size
        }

        override fun getItem(position: Int): Fragment {
            return findOrLoadFragment(viewModel.tabNames[position])
        }
    }
}
