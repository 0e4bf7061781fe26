/*
 * Hosts the landing screen's tabs in one container, showing either a kept primary tab fragment or
 * a secondary tab fragment in its place. Tab state lives in the view model: its tab-selection
 * stream puts up new secondary fragments, and its lookups decide which fragment is current.
 * Navigation by tag starts on the lifecycle scope, chooses its branch on the background dispatcher
 * and switches to the main dispatcher for fragment work. onCreate binds the views, creates the
 * fragment controller, restores or shows the primary tab and then subscribes. The many setters
 * push text, listeners and visibility onto the bound views and do nothing once the binding is
 * cleared in onDestroy.
 */
package com.ixlevio.newNavigation.landing

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import app.databinding.LandingNavigationBinding
import app.databinding.ProceedLoaderBinding
import app.extensions.setVisible
import app.injection3.TrackingHomeFragment
import helpdesk.HelpdeskHostFragment
import com.ixlevio.common.controller.LocoFragmentController
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import landing.navigation.LandingTabFactory
import landing.response.ThirdPartyLinkResponse
import landing.tab.BaseLandingNavigationActivity
import landing.tab.TabVisibility
import com.ixlevio.landing.tabs.PrimaryLandingTabFragment
import landing.tabs.SecondaryTabFragment
import landing.viewmodel.V3LandingNavigationActivityViewModel
import kotlinx.coroutines.withContext

class V3LandingNavigationActivity : BaseLandingNavigationActivity() {

    private val viewModel: V3LandingNavigationActivityViewModel by viewModels()

    private var landingBinding: LandingNavigationBinding? = null
    private var proceedLoaderBinding: ProceedLoaderBinding? = null
    private var fragmentController: LocoFragmentController? = null
    private var primaryTab: PrimaryLandingTabFragment? = null

    /**
     * The current fragment's tag decides which kind of fragment counts as visible: a tag the view
     * model knows gives the primary tab, anything else gives the secondary tab after both tabs are
     * reselected. first() throws if no fragment of that type is attached.
     */
    private val currentTabVisibility: TabVisibility
        get() {
            val fragments = supportFragmentManager.fragments
            return if (viewModel.isTabAvailable(currentFragment?.tag)) {
                fragments.filterIsInstance<PrimaryLandingTabFragment>().first()
            } else {
                updateSelectedTabs()
                fragments.filterIsInstance<SecondaryTabFragment>().first()
            }
        }

    /**
     * One key is used both to save the primary fragment and to read it back, so the two must
     * match.
     */
    private val primaryFragmentSavedStateKey = "v3_primary_fragment_saved_state_key"

    /**
     * On a fresh start the primary tab is shown. After recreation the fragment manager has
     * restored its fragments itself, so only the field is pointed back at the saved instance.
     */
    private fun restorePrimaryTab(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            showPrimaryTab()
        } else {
            supportFragmentManager.getFragment(
                savedInstanceState,
                primaryFragmentSavedStateKey
            )?.let { primaryTab = it as PrimaryLandingTabFragment }
        }
    }

    /**
     * The controller observes the activity lifecycle from creation on, and the field is nulled in
     * onDestroy.
     */
    private fun createFragmentController() {
        fragmentController = LocoFragmentController(supportFragmentManager).also { controller ->
            lifecycle.addObserver(controller)
        }
    }

    /**
     * The kept instance is reused, so the primary tab's own state survives being swapped out by a
     * secondary tab.
     */
    private fun showPrimaryTab() {
        if (primaryTab == null) primaryTab = PrimaryLandingTabFragment.newInstance()
        fragmentController?.replaceFragment(primaryTab, R.id.v3_landing_host_fragment)
    }

    /**
     * The attached secondary fragment is updated in place with the overflow tab matching the tag,
     * rather than replaced by a new fragment.
     */
    private suspend fun reloadSecondaryLandingTabFromTag(tag: String) =
        withContext(mainDispatcher) {
            supportFragmentManager.fragments
                .filterIsInstance<SecondaryTabFragment>()
                .first()
                .updateTab(viewModel.findOverflowTab(tag))
        }

    private fun removeSecondaryTab() {
        fragmentController?.detachAddedFragment(
            supportFragmentManager.fragments.filterIsInstance<SecondaryTabFragment>().first()
        )
        // The secondary tab took the primary tab's place in the host, so the primary tab comes back.
        showPrimaryTab()
    }

    private fun observeTabs() {
        observeTabSelection()
    }

    /**
     * The hasObservers check stops a second subscription if this runs again on the same view
     * model.
     */
    private fun observeTabSelection() {
        viewModel.getTabSelection().apply {
            if (!hasObservers()) {
                // Each emitted item adds a landing tab and replaces the host content with a new
                // secondary fragment for that tab's tag and title.
                observe(this@V3LandingNavigationActivity) { landingTabListItem ->
                    addLandingTab(landingTabListItem)
                    val fragment = SecondaryTabFragment.newInstance(
                        tabTag = landingTabListItem.tabTag,
                        tabTitle = landingTabListItem.tabTitle
                    )
                    fragmentController?.replaceFragment(fragment, R.id.v3_landing_host_fragment)
                }
            }
        }
    }

    private suspend fun setPrimaryLandingTabFromSecondaryTab(tag: String) {
        // The secondary fragment is only detached when it is the current one, so its content does
        // not stay on screen in place of the primary tab.
        if (!viewModel.isTabAvailable(currentFragment?.tag)) {
            // Fragment transactions must run on the main thread, because the caller is running on
            // the background dispatcher; they run at once, so the primary tab is there to select.
            withContext(mainDispatcher) { removeSecondaryTab(); supportFragmentManager.executePendingTransactions() }
        }
        setPrimaryLandingTabFromTag(tag)
    }

    private suspend fun setPrimaryLandingTabFromTag(tag: String) =
        withContext(mainDispatcher) {
            supportFragmentManager.fragments
                .filterIsInstance<PrimaryLandingTabFragment>()
                .first()
                .selectTabByTag(tag)
        }

    private fun selectTabFor(tab: TabLayout.Tab) =
        selectTab(tab, tab.tag.toString(), viewModel.getTabFragment(tab.tag.toString()))

    /**
     * The secondary tab is selected first, so the primary tab's selection is applied last.
     */
    private fun updateSelectedTabs() {
        viewModel.getSecondaryTab()?.let { selectTabFor(it) }
        viewModel.getPrimaryTab()?.let { selectTabFor(it) }
    }

    /**
     * The case is chosen off the main thread. For example, a tag the view model contains goes to
     * the primary tab, detaching a current secondary tab first. Otherwise, if the primary tab is
     * current, the view model selects the tag. If neither holds, the current secondary fragment is
     * reloaded with that tag. launchWhenStarted holds the work until the activity is at least
     * started.
     */
    private fun setPrimaryOrSecondaryTabFromTag(tag: String) {
        lifecycleScope.launchWhenStarted {
            withContext(backgroundDispatcher) {

                when {
                    viewModel.containsTab(tag) -> setPrimaryLandingTabFromSecondaryTab(tag)
                    viewModel.isTabAvailable(currentFragment?.tag) -> viewModel.selectTabByTag(tag)
                    else -> reloadSecondaryLandingTabFromTag(tag)
                }
            }
        }
    }

    override fun navigateBack() {
        currentTabVisibility.onNavigateBack()
    }

    /** The back key goes to the shown tab first (Helpdesk's own screens before the tab); a secondary tab that closes brings the primary tab back. */
    override fun onBackPressed() {
        // A Helpdesk host that handles back itself ends the handling here, before any tab sees the
        // key.
        if ((currentFragment as? HelpdeskHostFragment)?.handleBackInNavHost() == true) return
        val tab = currentTabVisibility
        if (!tab.handleBackPress()) super.onBackPressed() else if (tab is SecondaryTabFragment) showPrimaryTab()
    }

    override fun setToolbarIcon(iconRes: Int) {
        landingBinding?.apply {
            tvNewAlerts?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }

    override fun setNewAlertsVisible(visible: Boolean) {
       landingBinding?.cvNewAlerts?.setVisible(visible)
    }

    override fun showRequestDemoCta(cta: RequestDemoCtaModel) {
         landingBinding?.buyTaltazoButton?.setDeeplinkCta(cta)
    }

    override fun hideRequestDemoCta(cta: RequestDemoCtaModel) {
        landingBinding?.noTrackingDeviceStickyButton?.setDeeplinkCta(cta)
    }

    override fun navigateToTabByKey(tabKey: String) = setPrimaryOrSecondaryTabFromTag(tabKey)

    override fun setVehiclesFabListener(allVehicleMapClicklistener: View.OnClickListener) {
        landingBinding?.apply {
            mapOpenFab?.setOnClickListener(allVehicleMapClicklistener)
        }
    }

    override fun setAlertsFabListener(createSubscriptionClickListener: View.OnClickListener) {
        landingBinding?.apply {
            createSubscriptionFab?.setOnClickListener(createSubscriptionClickListener)
        }
    }

    override fun setTaltazoFabListener(taltazoButtonClicklistener: View.OnClickListener) {
        landingBinding?.apply {
            cvRequestTaltazo?.setOnClickListener(taltazoButtonClicklistener)
        }
    }

    override fun getSelectedTab(): TabLayout.Tab? {
        return viewModel.getPrimaryTab()
    }

    override fun setFabTitle(taltazoRequestButtonText: String) {
        landingBinding?.apply {
            tvReqTaltazo?.text = taltazoRequestButtonText
        }
    }

    override fun addFabAction(
        addServiceString: String,
        serviceRecordButtonClickListener: View.OnClickListener
    ) {
        proceedLoaderBinding?.confirmButton?.apply {
            text = addServiceString
            setOnClickListener(serviceRecordButtonClickListener)
            isAllCaps = false
        }
    }

    override fun setServiceScheduleAction(
        serviceScheduleString: String,
        serviceScheduleButtonClickListener: View.OnClickListener
    ) {
        proceedLoaderBinding?.cancelText?.apply {
            text = serviceScheduleString
            isAllCaps = false
            setOnClickListener(serviceScheduleButtonClickListener)
        }
    }

    /**
     * Navigation is locked only while the primary tab is current and its selected tab is at
     * position 0.
     */
    override fun isNavigationLocked(): Boolean {
        return (viewModel.isTabAvailable(currentFragment?.tag) && viewModel.getPrimaryTab()?.position == 0)
    }

    override fun setBuyTaltazoVisible(visible: Boolean) {
        // The visibility actually applied is the value handed to the lambda, not the argument
        // itself.
        checkCardsShouldShow(visible) {
            landingBinding?.buyTaltazoButton?.setVisible(it)
        }
    }

    override fun setCardsFabVisible(visible: Boolean) {
        landingBinding?.createSubscriptionFab?.setVisible(visible)
    }

    override fun setThirdPartyLink(thirdPartyLink: ThirdPartyLinkResponse) {
        viewModel.updateThirdPartyTabs(thirdPartyLink)
    }

    /** The documents tab's add-document sheet (its FAB, or its button on the empty list) shows over that tab only. */
    override fun setAddDocumentFabVisible(visible: Boolean) {
        // The container is shown or hidden on every call. The fragment is added only when the
        // container is shown and holds none yet, so hiding keeps the fragment for the next show.
        findViewById<View>(R.id.add_document_container)?.setVisible(visible)
        if (visible && supportFragmentManager.findFragmentById(R.id.add_document_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.add_document_container, TrackingHomeFragment.newInstance()).commit()
        }
    }

    /**
     * Whenever the empty state changes, the add-document fragment's buttons are made visible, if
     * that fragment is attached.
     */
    override fun onEmptyStateChanged() {
        (supportFragmentManager.findFragmentById(R.id.add_document_container) as? TrackingHomeFragment)?.setButtonsVisible(true)
    }

    override fun setMapFabVisible(visible: Boolean) {
        if (visible) landingBinding?.mapOpenFab?.show() else landingBinding?.mapOpenFab?.hide()
    }

    override fun setTrackingFabVisible(visible: Boolean) {
        landingBinding?.noTrackingDeviceStickyButton?.setVisible(visible)
    }

    override fun setEditServiceVisible(visible: Boolean) {
        landingBinding?.serviceButtonBarCv?.setVisible(visible)
    }

    override fun openTaltazoList() {
        setPrimaryOrSecondaryTabFromTag(LandingTabFactory.defaultTabTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landingBinding = LandingNavigationBinding.inflate(layoutInflater)
        // The button bar inside the landing layout gets its own binding, which the fab action
        // setters use.
        proceedLoaderBinding = landingBinding?.layoutButtonBar?.root?.let {
            ProceedLoaderBinding.bind(
                it
            )
        }
        setContentView(landingBinding?.root)

        // The controller must exist before restorePrimaryTab, since showPrimaryTab does nothing
        // without it.
        createFragmentController()
        viewModel.initialize()
        restorePrimaryTab(savedInstanceState)
        // Subscribing after the primary tab is restored means a replayed selection replaces it
        // rather than being overwritten.
        observeTabs()
        initBaseActivity()
        processPendingDeeplink()
    }

    /**
     * With the controller and binding nulled, any later setter or fragment call through them does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onStateChanged(false)
        fragmentController = null
        landingBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved if the primary tab was never created, and then restorePrimaryTab leaves
        // the field null.
        primaryTab?.let {
            supportFragmentManager.putFragment(outState, primaryFragmentSavedStateKey, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun setFabVisible(isDemo: Boolean) {
        checkTaltazoShouldShow(isDemo = isDemo) { shouldShow ->
            landingBinding?.cvRequestTaltazo?.setVisible(shouldShow)
        }
    }

    override fun showDialogWithAction(
        snackBarTitle: String,
        actionTextRes: Int,
        actionCallback: () -> Unit
    ) {
        // The snackbar is only built once the activity is started. Being indefinite, it stays
        // until its action or a dismissal removes it.
        lifecycleScope.launchWhenStarted {
            landingBinding?.root?.let {
                Snackbar.make(
                    it,
                    snackBarTitle,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(actionTextRes) {
                    actionCallback.invoke()
                }.show()
            }
        }

    }


    override fun refreshWallet() {
        // Only the kept primary tab's title is refreshed, and only when that tab has been created.
        primaryTab?.updateTitle(landingTitle)
    }

}
