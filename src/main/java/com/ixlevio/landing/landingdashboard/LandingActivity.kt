/*
 * Hosts the landing screen: a swipeable pager of feature tabs tied to a tab strip, a toolbar
 * three-dot popup with badge-marked entries, and a set of floating buttons and call-to-action
 * views that the hosted fragments show, hide and wire through the overridden base-class methods.
 * onCreate inflates the binding, loads badge state into the popup entries and builds the pager and
 * tabs. onCreateOptionsMenu then finds the three-dot item and removes popup entries the user may
 * not use. Popup picks go through overflowSelectionListener. Expanding a toolbar action view locks
 * pager input through userInputLocked until it collapses, and currentTab tracks the tab reported
 * by getSelectedTab.
 */
package com.ixlevio.landing.landingdashboard

import alerts.ui.AlertsFragment
import analytics3.AnalyticsTracker
import analytics.ScreenAnalytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cardlist.CardListFragment
import app.cards.CardsFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlevio.R
import com.ixlevio.common.OverflowMode as ToolbarIcon
import com.ixlevio.common.base.BaseFragment3 as MenuActionAwareFragment
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import dashboard2.DashboardFragment
import app.databinding.LandingActivityBinding
import app.databinding.ProceedLoaderBinding
import device.dashboard.list.DeviceDashboardListFragment
import app.injection3.DocumentListFragment
import app.injection3.DocumentsFragment
import app.drivers.ui.DriversFragment
import app.extensions.applyTheme
import app.extensions.formatTitle
import app.extensions.prepareViewPager
import app.extensions.resetViewPager
import app.extensions.setMenuItemIcon
import app.extensions.setVisibility
import geofence2.GeofenceListFragment
import helpdesk.HelpdeskHostFragment
import landing.common.fragment.LandingBaseFragment
import maintenance2.MaintenanceFragment
import menu.ActionEventSource
import landing.tab.BaseLandingNavigationActivity
import landing.pager.LandingPagerAdapter
import overflow.BadgeStateManager
import menu.MenuItemModel
import menu.PowerMenuItemRenderer
import app.recentreports.ReportsLandingFragment as ReportsFragment
import app.recentreports.ReportsLandingFragment
import app.navigation2.AppNavigator as HelpdeskNavigator
import landing.response.ThirdPartyLinkResponse
import app.tracking.VehicleTrackingFragment
import app.ui.AppConfig as DisplayUtils
import app.ui.KeyboardHelper
import cydania.CydaNiaFragment

class LandingActivity : BaseLandingNavigationActivity(), MenuItem.OnActionExpandListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Built in setupViewPager and cleared in onDestroy. Every use is null-safe, so calls after
     * destruction do nothing.
     */
    private var pagerAdapter: LandingPagerAdapter? = null
    private var optionsMenu: Menu? = null
    private var currentTab: TabLayout.Tab? = null
    /**
     * Null until onCreate inflates it. All view access goes through it with safe calls.
     */
    private var binding: LandingActivityBinding? = null
    /**
     * Bound in onCreate to the root of the bottom bar inside binding. Its confirm and cancel views
     * become the service action buttons set by addFabAction and setServiceScheduleAction.
     */
    private var serviceButtonsBinding: ProceedLoaderBinding? = null
    /**
     * Set in onCreateOptionsMenu. Before that, icon updates and visibility toggles on it are
     * skipped.
     */
    private var threeDotMenuItem: MenuItem? = null
    /**
     * Written only by setUserInputLocked. handleTouch returns it, so the pager's touch listener
     * consumes events while it is true.
     */
    private var userInputLocked = false

    /**
     * The four fixed popup entries are lazy, so getString and getDrawable run only after the
     * activity has a context. The same instances are added to overflowMenu, so changing their
     * showBadge flag here changes the entries the popup holds.
     */
    private val profileItem by lazy {
        MenuItemModel(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.title_profile),
        )
    }

    private val geofenceItem by lazy {
        MenuItemModel(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.geofence_title),
        )
    }

    private val manageDriverItem by lazy {
        MenuItemModel(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.manage_driver),
        )
    }

    private val helpdeskItem by lazy {
        MenuItemModel(
            ContextCompat.getDrawable(this, R.drawable.circle_red_white_border),
            getString(R.string.helpdesk_title),
        )
    }

    /**
     * Matches the picked entry by its visible title, case-insensitively, against the localized
     * strings. Each fixed entry opens its screen, records a badge state and clears its own badge.
     * Any other title is treated as a link added by setThirdPartyLink, and its url is passed to
     * startDownload. A link whose name equals a fixed title takes the fixed branch.
     */
    private val overflowSelectionListener =
        ActionEventSource { pos: Int, powerMenuItem: MenuItemModel ->
            overflowMenu.dismiss()
            // getCurrentScreenName can be null on tabs it does not map, and that null is passed as
            // the screen.
            ScreenAnalytics.trackOverflowItemClick(getCurrentScreenName(), powerMenuItem.title)
            val selectedToolbarMenuItem = powerMenuItem.title

            when {
                getString(R.string.title_profile)
                    .equals(selectedToolbarMenuItem, ignoreCase = true) -> {
                    appNavigator().openViewProfile(this)
                    BadgeStateManager.getInstance().updateBadgeState("HOME_OVERFLOW_PROFILE_NAME", 2)
                    profileItem.showBadge = false
                    AnalyticsTracker.logEvent(
                        "App_SideDraw_ProfileTab_click",
                        service = AnalyticsTracker.AnalyticsService.FIREBASE,
                    )
                }

                getString(R.string.geofence_title)
                    .equals(selectedToolbarMenuItem, ignoreCase = true) -> {
                    appNavigator().openGeofenceList(this)
                    BadgeStateManager.getInstance().updateBadgeState("HOME_OVERFLOW_GEOFENCE_NAME", 0)
                    geofenceItem.showBadge = false
                    AnalyticsTracker.logEvent(
                        "App_SideDraw_GeofenceTab_click",
                        service = AnalyticsTracker.AnalyticsService.FIREBASE,
                    )
                }

                getString(R.string.manage_driver)
                    .equals(selectedToolbarMenuItem, ignoreCase = true) -> {
                    appNavigator().openDriverFragment(this)
                    BadgeStateManager.getInstance().updateBadgeState("HOME_OVERFLOW_MANAGE_DRIVER_NAME", 0)
                    manageDriverItem.showBadge = false
                    AnalyticsTracker.logEvent(
                        "App_SideDraw_DriverTab_click",
                        service = AnalyticsTracker.AnalyticsService.FIREBASE,
                    )
                }

                getString(R.string.helpdesk_title)
                    .equals(selectedToolbarMenuItem, ignoreCase = true) -> {
                    HelpdeskNavigator.openHelpdesk(null, this, "source_landing_activity", null)
                    BadgeStateManager.getInstance().updateBadgeState("HOME_OVERFLOW_HELPDESK_NAME", 0)
                    helpdeskItem.showBadge = false
                    AnalyticsTracker.logEvent(
                        "App_SideDraw_HelpDesk_click",
                        service = AnalyticsTracker.AnalyticsService.FIREBASE,
                    )
                }

                else -> {
                    appNavigator().startDownload(this, powerMenuItem.url, false)
                }
            }
        }

    /**
     * Built on first access, which happens in refreshOverflowItems during onCreate. The width is
     * half the screen width, so a 1080-pixel-wide screen gives a 540-pixel popup. Auto-dismiss is
     * off, so the selection listener closes it.
     */
    private val overflowMenu by lazy {
        CustomPowerMenu.Builder(
            this,
            PowerMenuItemRenderer(),
        )
            .addItem(profileItem)
            .addItem(geofenceItem)
            .addItem(manageDriverItem)
            .addItem(helpdeskItem)
            .setWidth(DisplayUtils.getScreenWidth(this).toInt() / 2)
            .setAutoDismiss(false)
            .setPosition(
                PowerMenuPosition.SHOWUP_TOP_RIGHT,
            )
            .setMarginRight(10f)
            .setMarginTop(10f)
            .build()
    }

    /**
     * Copies each fixed entry's badge flag from BadgeStateManager and then attaches the selection
     * listener. It runs in onCreate and again whenever a toolbar action view collapses, so badges
     * cleared elsewhere are shown afresh.
     */
    private fun refreshOverflowItems() {
        profileItem.showBadge = BadgeStateManager.getInstance()
            .shouldShowBadge("HOME_OVERFLOW_PROFILE_NAME")
        geofenceItem.showBadge = BadgeStateManager.getInstance()
            .shouldShowBadge("HOME_OVERFLOW_GEOFENCE_NAME")
        manageDriverItem.showBadge = BadgeStateManager.getInstance()
            .shouldShowBadge("HOME_OVERFLOW_MANAGE_DRIVER_NAME")
        helpdeskItem.showBadge = BadgeStateManager.getInstance()
            .shouldShowBadge("HOME_OVERFLOW_HELPDESK_NAME")
        overflowMenu.setOnActionEventSource(
            overflowSelectionListener,
        )
    }

    // Drops the overflow entries the user has no access to.
    private fun updateOverflowItemVisibility() {
        if (!HelpdeskHostFragment.isSupportTicketsEnabled()) {
            overflowMenu?.removeItem(helpdeskItem)
        }
        if (!GeofenceListFragment.canReadPermission()) {
            if (overflowMenu?.itemList?.contains(geofenceItem) == true) {
                overflowMenu?.removeItem(geofenceItem)
            }
        }
        if (!DriversFragment.isEnabled()) {
            if (overflowMenu?.itemList?.contains(manageDriverItem) == true) {
                overflowMenu?.removeItem(manageDriverItem)
            }
        }
    }

    /**
     * Called from onPrepareOptionsMenu, so each menu invalidation redraws the three-dot icon with
     * or without a badge, depending on the stored overall overflow flag.
     */
    private fun updateThreeDotIcon() {
        threeDotMenuItem?.setMenuItemIcon(
            ToolbarIcon.THREE_DOT,
            this,
            BadgeStateManager.getInstance().shouldShowBadge("HOME_OVERFLOW_NAME"),
        )
    }

    /**
     * Logs the same three-dot event that onOptionsItemSelected logs, then leaves opening to the
     * default behaviour.
     */
    override fun onMenuOpened(
        featureId: Int,
        menu: Menu,
    ): Boolean {
        AnalyticsTracker.logEvent(
            "App_SideDraw_ThreeDot_click",
            service = AnalyticsTracker.AnalyticsService.FIREBASE,
        )
        return super.onMenuOpened(featureId, menu)
    }

    // Consumes pager touches while user input is locked.
    private fun handleTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onPagerTouchReleased()
        }
        return userInputLocked
    }

    /**
     * Order matters here. The adapter must be set on the pager before TabLayoutMediator.attach,
     * because ViewPager2 needs an adapter when the mediator attaches. The tabs only exist after
     * attach, so the custom tab views are applied in the final loop. If the binding is missing,
     * the method returns early, leaving the adapter built but not attached.
     */
    private fun setupViewPager() {
        pagerAdapter = LandingPagerAdapter(this).apply {
            populateTabs()
        }
        val adapter = pagerAdapter ?: return
        val viewPager = binding?.landingViewPager?.pager ?: return

        viewPager.prepareViewPager()
        viewPager.resetViewPager()

        viewPager.adapter = adapter
        viewPager.setOnTouchListener { _, event -> handleTouch(event) }
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on every swipe.
        viewPager.offscreenPageLimit = 4

        val tabLayout = binding?.toolBar?.tabLayout ?: return

        tabLayout.addOnTabSelectedListener(this)

        // Each tab's text comes from the adapter's titles, and its content description comes from
        // getTabTag for the same position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = pagerAdapter?.getTabTitles()?.get(position)
            tab.contentDescription = getTabTag(position)
        }.attach()

        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewPager.setCurrentItem(position)
                }
            },
        )

        // Replaces each mediator-created tab with the custom layout from createTabView.
        // refreshWallet later looks up item_title inside these views.
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = createTabView(i)
        }
    }
    /**
     * The theme is applied before super.onCreate so the views inflated afterwards use it. The
     * deeplink is processed last, after the pager, the tabs and the base setup exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme(R.style.LocoColorHighlightTheme)
        super.onCreate(savedInstanceState)
        binding = LandingActivityBinding.inflate(layoutInflater)
        serviceButtonsBinding = binding?.layoutBottomBar?.let { ProceedLoaderBinding.bind(it.root) }
        setContentView(binding?.root)
        refreshOverflowItems()
        setToolbarTitle("", false)
        supportActionBar?.setBackgroundDrawable(
            ContextCompat.getDrawable(this, R.drawable.bg_toolbar_icon_and_text),
        )
        setupViewPager()
        initBaseActivity()
        processPendingDeeplink()
    }

    /**
     * Maps the visible fragment to an analytics screen name. Fragments not listed, such as
     * DeviceDashboardListFragment, give null, and trackCurrentScreen then sends nothing.
     */
    private fun getCurrentScreenName(): String? {
        return when (currentFragment) {
            is DashboardFragment -> "Dashboard"
            is CardsFragment -> "Cards"
            is VehicleTrackingFragment -> "Vehicles"
            is ReportsFragment -> "Reports"
            is CydaNiaFragment -> "Vahan"
            is DocumentsFragment -> "Documents"
            is MaintenanceFragment -> "Maintenance Fragment"
            is AlertsFragment -> "Alerts and subscription"
            else -> null
        }
    }

    private fun trackCurrentScreen() {
        val screenName = getCurrentScreenName() ?: return
        ScreenAnalytics.trackScreen(screenName)
    }

    /**
     * Picks a stable tag for the fragment at a position, and it is used as the tab's content
     * description. For CardsFragment, the result is "cards_tab" when balance cards are allowed or
     * FASTags are not accessible; only when balance cards are disallowed and FASTags are
     * accessible is it "taltazo_tab". Unknown fragments fall back to "home_tab".
     */
    private fun getTabTag(position: Int) =
        when (pagerAdapter?.getFragments()?.get(position)) {
            is DashboardFragment -> "home_tab"
            is CardsFragment -> if (CardListFragment.isBalanceCardAllowed() || !CardListFragment.isFastagsAccessible()) "cards_tab" else "taltazo_tab"
            is VehicleTrackingFragment -> "tracking_Tab"
            is ReportsFragment -> "reports_tab"
            is CydaNiaFragment -> "vahan_info_tab"
            is DocumentListFragment -> "documents_tab"
            is MaintenanceFragment -> "maintenance_tab"
            is AlertsFragment -> "alerts_tab"
            is DeviceDashboardListFragment -> "device_tab"
            else -> "home_tab"
        }

    /**
     * Inflates the custom tab layout and fills its item_title. Most titles are resource strings,
     * some passed through formatTitle. The cards tab reuses the adapter's own title, and any
     * unmatched fragment gets an empty title.
     */
    private fun createTabView(position: Int): View {
        val inflater = this.layoutInflater
        val cv = inflater.inflate(R.layout.tab_custom_layout, null)
        val title = cv.findViewById<TextView>(R.id.item_title)

        val tabTitle =
            when (pagerAdapter?.getFragments()?.get(position)) {
                is DashboardFragment -> getString(R.string.landing_dash_title)
                is CardsFragment -> pagerAdapter?.getTabTitles()?.get(position)
                is VehicleTrackingFragment ->
                    getString(R.string.landing_tracking_tab_title).formatTitle()
                is ReportsLandingFragment ->
                    getString(R.string.reports_title).formatTitle()
                is CydaNiaFragment -> getString(R.string.landing_vahan_info_title)
                is DocumentListFragment ->
                    getString(R.string.documents_title).formatTitle()
                is MaintenanceFragment -> getString(R.string.landing_maintenance_title)
                is AlertsFragment ->
                    getString(R.string.passbook_alerts).formatTitle()
                is DeviceDashboardListFragment ->
                    getString(R.string.device_title).formatTitle()
                else -> ""
            }
        title.text = tabTitle
        return cv
    }

    /**
     * threeDotMenuItem is captured here before filtering, and onPrepareOptionsMenu later uses it
     * to redraw the badge.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.landing_menu, menu)
        threeDotMenuItem = menu?.findItem(R.id.action_three_dots)
        optionsMenu = menu
        updateOverflowItemVisibility()

        return true
    }

    /**
     * Asks the adapter to drop its fragments and releases it after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.clearFragments()
        pagerAdapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        updateThreeDotIcon()
        return true
    }

    /**
     * Called when a toolbar action view expands. It forwards to the current fragment only if it is
     * a MenuActionAwareFragment, locks pager swiping and touches, and hides the three-dot item so
     * the popup cannot open meanwhile.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        (currentFragment as? MenuActionAwareFragment)?.onMenuItemActionExpand()
        setUserInputLocked(true)
        threeDotMenuItem?.isVisible = false
        return true
    }

    /**
     * Undoes the expand steps and reloads badge flags, since they may have changed while the
     * action view was open.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        (currentFragment as? MenuActionAwareFragment)?.onMenuItemActionCollapse()
        setUserInputLocked(false)
        refreshOverflowItems()
        threeDotMenuItem?.isVisible = true
        return true
    }
    /**
     * Keeps both locks in step: the flag that makes handleTouch consume touches, and ViewPager2's
     * own swipe switch, which is given the inverse value.
     */
    fun setUserInputLocked(isLocked: Boolean) {
        userInputLocked = isLocked
        val pager = binding?.landingViewPager?.pager
        pager?.setUserInputEnabled(!isLocked)
    }
    /**
     * For the three-dot item, it records the current screen, logs the click and shows the popup
     * anchored to the item's toolbar view. If the overall overflow badge is pending, it records
     * state 1 and redraws the icon without the badge at once, without waiting for
     * onPrepareOptionsMenu. Every item, including this one, still reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_three_dots) {
            trackCurrentScreen()
            AnalyticsTracker.logEvent(
                "App_SideDraw_ThreeDot_click",
                service = AnalyticsTracker.AnalyticsService.FIREBASE,
            )
            overflowMenu.showAt(findViewById(R.id.action_three_dots))
            if (BadgeStateManager.getInstance().shouldShowBadge("HOME_OVERFLOW_NAME")) {
                BadgeStateManager.getInstance().updateBadgeState("HOME_OVERFLOW_NAME", 1)
                threeDotMenuItem?.let {
                    it.setMenuItemIcon(
                        ToolbarIcon.THREE_DOT,
                        this,
                        false,
                    )
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setFabVisible(isVisible: Boolean) {
        // The requested visibility goes through checkTaltazoShouldShow, and the value passed to
        // its callback is the one applied to the request button.
        checkTaltazoShouldShow(isVisible) {
            binding?.cvRequestTaltazo?.setVisibility(it)
        }
    }

    override fun showDialogWithAction(
        snackBarTitle: String,
        actionTextResId: Int,
        actionCallback: () -> Unit,
    ) {
        // launchWhenStarted holds the snackbar until the activity is at least started.
        // LENGTH_INDEFINITE keeps it on screen until its action runs or it is dismissed.
        lifecycleScope.launchWhenStarted {
            binding?.root?.let { rootView ->
                Snackbar.make(
                    rootView,
                    snackBarTitle,
                    Snackbar.LENGTH_INDEFINITE,
                ).setAction(actionTextResId) {
                    actionCallback()
                }.show()
            }
        }
    }

    /**
     * Records the tab and notifies the base class with the adapter's fragment at that position. If
     * that fragment is not a LandingBaseFragment, the notification is skipped, but currentTab is
     * still updated.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        currentTab = tab
        if (tab != null) {
            val frag = pagerAdapter?.createFragment(tab.position) as? LandingBaseFragment
            if (frag != null) {
                notifyTabSelected(tab, fragment = frag)
            }
        }
    }

    /**
     * Rewrites the title of the first landing-type tab with landingTitle. This relies on that
     * tab's custom view from createTabView containing item_title.
     */
    override fun refreshWallet() {
        val index = pagerAdapter?.findFirstIndexOfLandingType()
        if (index != null) {
            val tab = binding?.toolBar?.tabLayout?.getTabAt(index)
            tab?.customView
                ?.findViewById<TextView>(R.id.item_title)
                ?.text =
                landingTitle
        }
    }

    /**
     * Sets currentTab directly because select() on an already selected tab fires onTabReselected,
     * not onTabSelected, so currentTab would otherwise not be updated.
     */
    override fun navigateBack() {
        binding?.toolBar?.tabLayout?.getTabAt(0)?.let {
            it.select()
            currentTab = it
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun setToolbarIcon(drawableRes: Int) {
        binding?.tvNewAlerts?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawableRes,
            0,
            0,
            0,
        )
    }

    override fun setNewAlertsVisible(visible: Boolean) {
        binding?.cvNewAlerts?.setVisibility(visible)
    }

    override fun showRequestDemoCta(cta: RequestDemoCtaModel) {
        binding?.buyTaltazoButton?.setDeeplinkCta(cta)
    }

    override fun hideRequestDemoCta(cta: RequestDemoCtaModel) {
        binding?.noTrackingDeviceButton?.setDeeplinkCta(cta)
    }

    /**
     * An unknown key falls back to index 0. For example, a tag missing from getTabIndexes scrolls
     * smoothly to the first tab.
     */
    override fun navigateToTabByKey(tabTag: String) {
        val viewPager = binding?.landingViewPager?.pager ?: return
        val index = pagerAdapter?.getTabIndexes()?.get(tabTag) ?: 0
        viewPager.setCurrentItem(index, true)
    }

    override fun setVehiclesFabListener(allVehicleMapClicklistener: View.OnClickListener) {
        binding?.mapOpenFab?.setOnClickListener(allVehicleMapClicklistener)
    }

    override fun setAlertsFabListener(createSubscriptionClickListener: View.OnClickListener) {
        binding?.createSubscriptionFab?.setOnClickListener(createSubscriptionClickListener)
    }

    override fun setTaltazoFabListener(taltazoButtonClicklistener: View.OnClickListener) {
        binding?.cvRequestTaltazo?.setOnClickListener(taltazoButtonClicklistener)
    }

    override fun getSelectedTab(): TabLayout.Tab? = currentTab

    override fun setFabTitle(taltazoRequestButtonText: String) {
        binding?.tvRequestTaltazo?.text = taltazoRequestButtonText
    }

    override fun addFabAction(
        addServiceString: String,
        serviceRecordButtonClickListener: View.OnClickListener,
    ) {
        serviceButtonsBinding?.confirmButton?.apply {
            text = addServiceString
            setOnClickListener(serviceRecordButtonClickListener)
            isAllCaps = false
        }
    }

    override fun setServiceScheduleAction(
        serviceScheduleString: String,
        serviceScheduleButtonClickListener: View.OnClickListener,
    ) {
        serviceButtonsBinding?.cancelText?.apply {
            text = serviceScheduleString
            isAllCaps = false
            setOnClickListener(serviceScheduleButtonClickListener)
        }
    }

    /**
     * Never actually null. It is true only while the pager shows the first page, and false when
     * the binding is missing.
     */
    override fun isNavigationLocked(): Boolean? {
        return binding?.landingViewPager?.pager?.currentItem == 0
    }

    override fun setBuyTaltazoVisible(isVisible: Boolean) {
        checkCardsShouldShow(isVisible) {
            binding?.buyTaltazoButton?.setVisibility(it)
        }
    }

    override fun setCardsFabVisible(isVisible: Boolean) {
        binding?.createSubscriptionFab?.setVisibility(isVisible)
    }

    /**
     * Acts only on a successful response with at least one link. The popup is cleared and the four
     * fixed entries re-added first, so repeated responses replace earlier links instead of piling
     * up. Links with a null name are skipped, and added links never show a badge. The visibility
     * filter runs last because the fixed entries were just restored.
     */
    override fun setThirdPartyLink(thirdPartyLink: ThirdPartyLinkResponse) {
        if (thirdPartyLink.success == true && !thirdPartyLink.data.isNullOrEmpty()) {
            overflowMenu.clear()
            overflowMenu.addAll(listOf(profileItem, geofenceItem, manageDriverItem, helpdeskItem))

            thirdPartyLink.data.forEach {
                it.name?.also { name ->
                    overflowMenu.addItem(
                        MenuItemModel(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.circle_red_white_border,
                            ),
                            name,
                            url = it.url,
                        ).apply {
                            showBadge = false
                        },
                    )
                }
            }
            updateOverflowItemVisibility()
        }
    }

    override fun setAddDocumentFabVisible(isVisible: Boolean) {
        binding?.serviceButtonBarCv?.setVisibility(isVisible)
    }

    override fun setMapFabVisible(isVisible: Boolean) {
        // Uses the floating button's own show and hide calls rather than setVisibility.
        if (isVisible) {
            binding?.mapOpenFab?.show()
        } else {
            binding?.mapOpenFab?.hide()
        }
    }

    override fun setTrackingFabVisible(isVisible: Boolean) {
        binding?.noTrackingDeviceButton?.setVisibility(isVisible)
    }

    override fun setEditServiceVisible(isVisible: Boolean) {
        serviceButtonsBinding?.confirmButton?.setVisibility(isVisible)
    }

    override fun openTaltazoList() {
        val adapter = pagerAdapter ?: return
        val viewPager = binding?.landingViewPager?.pager ?: return
        val index = adapter.findFirstIndexOfLandingType() ?: 0
        viewPager.setCurrentItem(index, true)
    }

    /**
     * Hides the keyboard only when leaving the last tab. With five pages, leaving position 4 hides
     * it, while leaving position 2 does not. The base class is notified either way.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.position == pagerAdapter?.itemCount?.minus(1)) {
            KeyboardHelper.hideKeyboard(binding?.root, this)
        }
        notifyTabUnselected(tab)
    }
}
