/*
 * Tab selection comes in through notifyTabSelected, whenTabSelected or selectTab and always ends
 * in selectTab. That method stores the current fragment and tag, logs time spans through the view
 * model and switches each FAB by comparing the tag with fixed tab tags. currentTabTag and
 * screenVisibleTS are the shared state: the lifecycle callbacks, tab unselection and pager release
 * reset or log them, and the FAB helpers read the tag. Subclasses supply every view through the
 * abstract hooks, and this class only decides visibility and listeners. EventBus events are
 * handled only between onStart and onStop.
 */
package landing.tab

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.callbacks.TabAware
import landing.pager.LandingTabListener
import app.deeplink.DeeplinkEvent
import app.deeplink.DeeplinkLauncher
import app.deeplink.DeeplinkRouter
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import cardlist.CardListFragment
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.newWidgets.uploadAttachments.UploadAttachmentsHost
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import com.ixlevio.taltazo_new.model.ShowHideBuyButtonEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import landing.common.fragment.LandingBaseFragment
import landing.response.ThirdPartyLinkResponse
import landing.viewmodel.BaseLandingNavigationActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.PreferenceManager

/**
 * Base of the landing screens (the tabbed LandingActivity and the V3 navigation): keeps the
 * selected tab and its fragment, logs tab time and in-app notification views, loads the
 * third-party links, opens pending deeplinks and hands the bottom buttons and FABs to the
 * subclass, which owns the views.
 */
abstract class BaseLandingNavigationActivity : UploadAttachmentsHost(), TabSelectionListener {

    /**
     * Created lazily on first use and scoped to this activity, so it outlives configuration
     * changes.
     */
    private val landingViewModel: BaseLandingNavigationActivityViewModel by viewModels()

    /**
     * Dispatchers for subclasses' coroutines: the main thread for view work, IO for blocking work.
     */
    protected val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    protected val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Fragment of the selected tab; null until a tab is selected. */
    var currentFragment: Fragment? = null
        /**
         * Only selectTab assigns it, including a null fragment.
         */
        private set

    /**
     * Null before any selection and after notifyTabUnselected; the FAB helpers and time logging
     * read it.
     */
    private var currentTabTag: String? = null
    /**
     * Start of the span logged as tab time; onResume, selectTab and onPagerTouchReleased reset it.
     */
    private var screenVisibleTS = System.currentTimeMillis()
    /**
     * Holds the latest selected tab item; both writers use setValue, so they must run on the main
     * thread.
     */
    private val landingTabList = MutableLiveData<LandingTabListItem>()

    /** Title of the cards tab: cards for balance-card users, the taltazo title otherwise. */
    val landingTitle: String
        get() = if (CardListFragment.isBalanceCardAllowed()) {
            // Makes the same balance-card choice as LandingTabFactory's cards slot, so the title
            // matches the tab that is shown.
            getString(R.string.landing_cards_title)
        } else {
            ViewUtils.toTitleCase(getString(R.string.taltazo_text))
        }

    /**
     * Hooks the subclass implements on its own views; the base class calls them from
     * initBaseActivity, selectTab, the FAB helpers and the event handlers.
     */
    abstract fun setFabVisible(isVisible: Boolean)
    abstract fun refreshWallet()
    abstract fun navigateBack()
    abstract fun setToolbarIcon(drawableRes: Int)
    abstract fun setNewAlertsVisible(visible: Boolean)
    abstract fun showRequestDemoCta(cta: RequestDemoCtaModel)
    abstract fun hideRequestDemoCta(cta: RequestDemoCtaModel)
    abstract fun navigateToTabByKey(tabTag: String)
    abstract fun setVehiclesFabListener(allVehicleMapClicklistener: View.OnClickListener)
    abstract fun setAlertsFabListener(createSubscriptionClickListener: View.OnClickListener)
    abstract fun setTaltazoFabListener(taltazoButtonClicklistener: View.OnClickListener)
    abstract fun getSelectedTab(): TabLayout.Tab?
    abstract fun setFabTitle(taltazoRequestButtonText: String)
    abstract fun addFabAction(
        addServiceString: String,
        serviceRecordButtonClickListener: View.OnClickListener,
    )
    abstract fun setServiceScheduleAction(
        serviceScheduleString: String,
        serviceScheduleButtonClickListener: View.OnClickListener,
    )
    abstract fun isNavigationLocked(): Boolean?
    abstract fun setBuyTaltazoVisible(isVisible: Boolean)
    abstract fun setCardsFabVisible(isVisible: Boolean)
    abstract fun setThirdPartyLink(thirdPartyLink: ThirdPartyLinkResponse)
    abstract fun setAddDocumentFabVisible(isVisible: Boolean)
    abstract fun setMapFabVisible(isVisible: Boolean)
    abstract fun setTrackingFabVisible(isVisible: Boolean)
    abstract fun setEditServiceVisible(isVisible: Boolean)
    abstract fun openTaltazoList()
    abstract fun showDialogWithAction(
        snackBarTitle: String,
        actionTextResId: Int,
        actionCallback: () -> Unit,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside the subclass's call to super.onCreate, so the FAB setters run before the
        // rest of the subclass's onCreate has built its views.
        initBaseActivity()
    }

    /**
     * Sets the FAB listeners, starts the third-party link load and the consent check. It may run
     * again once a subclass has its views (the listeners are set again, the observer only once).
     */
    fun initBaseActivity() {
        setVehiclesFabListener { appNavigator().openAllVehicleMap(this) }
        setAlertsFabListener { appNavigator().openSubscription(this, null, null, null, null) }
        // the buy flow where it is enabled, else the request for taltazos on several vehicles
        setTaltazoFabListener {
            // The flag is read at click time, so a change in gating after setup still takes
            // effect.
            if (isBuyTaltazoFlow()) appNavigator().openBuyTaltazo(this, null) else appNavigator().openAddVehiclesForTaltazo(this)
        }
        landingViewModel.getThirdPartyLink().let {
            // The hasObservers guard keeps repeat calls from adding a second observer, which would
            // call setThirdPartyLink twice per update.
            if (!it.hasObservers()) it.observe(this) { links -> setThirdPartyLink(links) }
        }
        landingViewModel.initialize()
        // onConsentCheck handles a consent answer only if it arrives as an event while this screen
        // is registered on the bus.
        landingViewModel.checkConsentAgreement()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber that is already registered registers again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // After this, events posted while the screen is stopped do not reach its handlers.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Restarting the span here keeps time spent in the background out of the next log.
        screenVisibleTS = System.currentTimeMillis()
    }

    override fun onPause() {
        // Logs the span since screenVisibleTS for the current tab; with no tab selected nothing is
        // logged.
        currentTabTag?.let { landingViewModel.logTabTimeSpent(it, null, null, screenVisibleTS) }
        super.onPause()
    }

    fun appNavigator(): AppNavigator = activityNavigator

    fun getLandingTabList(): LiveData<LandingTabListItem> = landingTabList

    /** Publishes [item] as the selected landing tab (a secondary tab chosen in the V3 shell). */
    fun addLandingTab(item: LandingTabListItem) {
        // Unlike selectTab, this changes neither the current tag nor any FAB.
        landingTabList.value = item
    }

    /**
     * A deeplink stored while the app was starting is opened once; a deeplink the landing screen
     * was started with is routed to its tab, as is the reports tab the report-generated pop-up asks for.
     */
    fun processPendingDeeplink() {
        val preferences = PreferenceManager.getInstance()
        if (preferences.hasKey("pending_deeplink")) {
            val link = preferences.getString("pending_deeplink", null)
            // Removed before opening, so the link opens only once even if this method runs again.
            preferences.remove("pending_deeplink")
            DeeplinkLauncher(this).openLink(link)
        } else if (intent?.data != null) {
            // routed once started: the tab events it posts reach this screen only while it is on the bus
            lifecycleScope.launchWhenStarted { DeeplinkRouter.routeHomeTab(intent) }
        } else if (intent?.getBooleanExtra("open recent report from dialog", false) == true) {
            // "View report" of the report-generated pop-up: the reports tab, on its generated reports
            navigateToTabByKey("reports_tab")
        }
    }

    /** The tab tag of the old pager is the tab's content description. */
    fun notifyTabSelected(tab: TabLayout.Tab, fragment: LandingBaseFragment) {
        // A tab without a content description gives a null tag: selectTab then stores the fragment
        // but skips logging and the FAB updates.
        selectTab(tab, tab.contentDescription?.toString(), fragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        notifyTabUnselected(tab)
    }

    fun notifyTabUnselected(tab: TabLayout.Tab?) {
        // Clearing the tag after logging keeps the next selectTab from logging the same span
        // again.
        currentTabTag?.let { landingViewModel.logTabTimeSpent(it, null, null, screenVisibleTS) }
        currentTabTag = null
    }

    override fun whenTabSelected(
        tab: TabLayout.Tab?,
        selectedTabTag: String?,
        landingBaseFragment: LandingBaseFragment,
    ) {
        // Goes through the same path as notifyTabSelected.
        selectTab(tab, selectedTabTag, landingBaseFragment)
    }

    /**
     * Makes the tab current: logs the time spent on the previous tab and the in-app notification
     * view of the new one, tells observers of the tab list, and shows the FABs that belong to it.
     */
    fun selectTab(tab: TabLayout.Tab?, tabTag: String?, fragment: LandingBaseFragment?) {
        val previousTabTag = currentTabTag
        if (previousTabTag != null && previousTabTag != tabTag) {
            // Logged only when the tag changes; choosing the same tab again logs nothing here.
            landingViewModel.logTabTimeSpent(previousTabTag, null, null, screenVisibleTS)
        }
        currentFragment = fragment
        // Both are set before the null check below, so a tagless selection still replaces the
        // current fragment and clears the tag.
        currentTabTag = tabTag
        // the page is told it is the current tab once its view is up
        fragment?.lifecycleScope?.launchWhenResumed {
            (fragment as? TabAware)?.onCurrentTabSelected()
            (fragment as? LandingTabListener)?.onDismiss()
        }
        screenVisibleTS = System.currentTimeMillis()
        // With a null tag, every FAB keeps its previous state.
        if (tabTag == null) return
        landingViewModel.logInAppNotifView(tabTag, screenVisibleTS)
        // Falls back to the view model's title for the tag when there is no TabLayout tab, as when
        // the V3 navigation passes null.
        landingTabList.value = LandingTabListItem(tabTag, tab?.text?.toString() ?: landingViewModel.tabTitle(tabTag))
        // Each FAB belongs to one tab, and the comparison hides it on every other tab; choosing
        // "alerts_tab" shows the cards FAB and hides the map, add-document and edit-service ones.
        setMapFabVisible(tabTag == "tracking_Tab")
        setCardsFabVisible(tabTag == "alerts_tab")
        setAddDocumentFabVisible(tabTag == "documents_tab")
        setEditServiceVisible(tabTag == "maintenance_tab")
        // decided from the tab alone: the taltazo list may still be loading when the tab is selected
        setFabTitle(getString(if (isBuyTaltazoFlow()) R.string.buy_taltazo else R.string.add_vehicles_for_taltazo_requests))
        setFabVisible(isCardsTab(tabTag))
        // On the cards tab the buy button keeps its state, which onBuyButtonEvent and
        // checkCardsShouldShow set; elsewhere it is hidden.
        if (!isCardsTab(tabTag)) setBuyTaltazoVisible(false)
        // On the tracking tab the tracking FAB is left to updateTrackingFab.
        if (tabTag != "tracking_Tab") setTrackingFabVisible(false)
    }

    /**
     * Asked on every call, so each click and tab change sees the current gating.
     */
    private fun isBuyTaltazoFlow() = app.dashboard.feature.FeatureGatingManager.get().isFeatureEnabled("buy_taltazo_flow")

    /**
     * The two tags the cards slot can take in LandingTabFactory, treated as one tab.
     */
    private fun isCardsTab(tabTag: String?) = tabTag == "cards_tab" || tabTag == "taltazo_tab"

    /** The taltazo button (buy, or request) is offered on the cards tab to users who may use taltazo. */
    fun checkTaltazoShouldShow(isDemo: Boolean, onResult: (Boolean) -> Unit) {
        // The answer comes at once through the callback: true only for a demo user with fastag
        // access.
        onResult(isDemo && CardListFragment.isFastagsAccessible())
    }

    /** The buy button belongs to the cards tab: it shows only while that tab is selected. */
    fun checkCardsShouldShow(isVisible: Boolean, onResult: (Boolean) -> Unit) {
        // A visible request while the tracking tab is current still answers false.
        onResult(isVisible && isCardsTab(currentTabTag))
    }

    /** The tracking tab shows the no-tracking-device button only on its empty state. */
    fun updateTrackingFab(isVisible: Boolean) {
        setTrackingFabVisible(isVisible)
        // On the tracking tab the two FABs take turns: true shows the tracking FAB and hides the
        // map FAB, false shows the map FAB only while the tracking tab is current.
        setMapFabVisible(!isVisible && currentTabTag == "tracking_Tab")
    }

    /** The alerts tab changed its page: the create-subscription FAB follows the alerts tab. */
    fun updateCardsFab() {
        setCardsFabVisible(currentTabTag == "alerts_tab")
    }

    fun showNewAlertsButtonDefault(isVisible: Boolean) {
        setNewAlertsVisible(isVisible)
    }

    /** A swipe of the pager ends: the time on the tab counts from here when the tab changed. */
    fun onPagerTouchReleased() {
        // Makes the time on the new tab count from the end of the swipe.
        screenVisibleTS = System.currentTimeMillis()
    }

    /**
     * Delivered on the main thread, so the handlers may touch views and navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkEvent(event: DeeplinkEvent) {
        when (event.message) {
            DeeplinkEvent.HOME_TAB_DEEPLINK ->
                (event.`object` as? android.net.Uri)?.getQueryParameter("screen")?.let { navigateToTabByKey(it) }
            DeeplinkEvent.DEEPLINK_ALERT -> navigateToTabByKey("alerts_tab")
            DeeplinkEvent.DEEPLINK_MAINTAINES -> navigateToTabByKey("maintenance_tab")
            DeeplinkEvent.TALTAZO_LIST -> openTaltazoList()
            DeeplinkEvent.DEEPLINK_BUY_TALTAZO -> appNavigator().openBuyTaltazo(this, null)
            // let, not ?.let: a null Uri still reaches the else branch, which opens the payment
            // status with a null txn_id.
            DeeplinkEvent.APPLY_TALTAZO_PG_STATUS -> (event.`object` as? android.net.Uri).let { uri ->
                // the gateway's link names the payment to check; the check's own link carries its result
                if (uri?.getQueryParameter("status") != null)
                    // The Uri is wrapped in a new Intent because PgStatusParser.parse reads an
                    // Intent.
                    appNavigator().openPgResponse(this, app.payment.PgStatusParser.parse(android.content.Intent().setData(uri)))
                else appNavigator().openTaltazoPaymentStatus(this, uri?.getQueryParameter("txn_id"))
            }
            // a document link resolved here opens its details, once: the details screen posts the same event for its own link
            DeeplinkEvent.DOCUMENT_DETAIL_DEEPLINK -> if (intent.data != null && !intent.getBooleanExtra("DECODED_LINK", false)) {
                // The flag is set before opening, so when the details screen posts this event
                // again, the check above skips it.
                intent.putExtra("DECODED_LINK", true)
                DeeplinkLauncher(this).openLink((event.`object` as? android.net.Uri)?.toString())
            }
            // a link resolved here (not yet through the launcher) opens the screen its path names, as the app's own links do
            DeeplinkEvent.OTHER_DEEPLINK -> if (!intent.getBooleanExtra("DECODED_LINK", false))
                // Skipped once the flag is set, so a link already opened here is not opened a
                // second time.
                DeeplinkLauncher(this).openLink((event.`object` as? android.net.Uri)?.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoEvent(event: TaltazoManagerNotifier) {
        when (event.message) {
            TaltazoManagerNotifier.OPEN_FASATAGS_LIST -> openTaltazoList()
            // Once the taltazo data is ready, the subclass refreshes the wallet.
            TaltazoManagerNotifier.NOTIFY_FASTAGS_INITIALISED -> refreshWallet()
        }
    }

    /** The legal agreement check answered: a user who has not consented is asked to accept it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConsentCheck(event: app.consent.MessageEvent) {
        // All three must hold. The tag lookup stops a second answer from stacking another dialog,
        // and showNow commits at once, so the tag can be found when that next event arrives.
        if (event.message == "response_success_get_show_dialog" &&
            (event.`object` as? app.consent2.ShowConsentDialogResponse)?.showDialog == true &&
            supportFragmentManager.findFragmentByTag("consent_dialog") == null
        ) money.ConsentDialog().showNow(supportFragmentManager, "consent_dialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyButtonEvent(event: ShowHideBuyButtonEvent) {
        // Only a Boolean true shows the button; null or any other object hides it.
        setBuyTaltazoVisible(event.`object` == true)
    }
}
