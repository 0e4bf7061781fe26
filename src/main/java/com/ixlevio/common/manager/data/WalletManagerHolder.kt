/*
 * A lazily built singleton: the first getInstance injects the repository and subscribes the
 * manager to the bus. It has no dependencies, so softInit runs onInit at once. onInit returns
 * false, so the manager becomes initialised only when the first wallet reply, success or failure,
 * arrives on the bus. That moment posts both the TaltazoDataRefreshEvent from
 * provideInitialisingEvent and a WalletManagerNotifier. Each later reply updates the store, the
 * saved list and the flow without initialising again.
 */
package com.ixlevio.common.manager.data

import app.di.AppComponentHolder
import app.extensions.ViewUtils
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.initlializer.notify.WalletManagerNotifier
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import dashboard.service.DashboardRepository
import events2.MessageEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the user's wallets (type 1 prepaid, type 2 YES) by type. Cached wallets are shown first;
 * each wallet is then fetched and every fresh copy is stored and announced with
 * "wallet_ui_refresh_success".
 */
class WalletManagerHolder private constructor() : BaseDataManager<Wallet>() {

    @Inject
    lateinit var dashboardRepository: DashboardRepository

    /**
     * Starts empty until cached or fetched wallets arrive; StateFlow skips a value equal to the
     * one it already holds.
     */
    private val walletsFlow = MutableStateFlow<List<Wallet>>(emptyList())

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        ViewUtils.registerEventBus(this)
    }

    companion object {
        private const val PREPAID_WALLET_TYPE = "1"
        private const val YES_WALLET_TYPE = "2"

        @Volatile
        private var instance: WalletManagerHolder? = null

        @JvmStatic
        fun getInstance(): WalletManagerHolder {
            // Double-checked: the volatile read avoids the lock once the instance is built, and
            // the second check inside the lock stops two threads from building two instances.
            return instance ?: synchronized(WalletManagerHolder::class.java) {
                instance ?: WalletManagerHolder().also { instance = it }
            }
        }
    }

    /**
     * A copy, so callers can iterate it while replies change the store.
     */
    val dataList: List<Wallet?>
        get() = ArrayList(allData)

    fun getWallet(type: String): Wallet? = getDataObject(type)

    /**
     * The current wallets; a new list is emitted on every change.
     */
    fun getWalletsFlow(): StateFlow<List<Wallet>> = walletsFlow

    override fun getAndFetch(uniqueId: String): Wallet? = getDataObject(uniqueId)

    override fun onInit(): Boolean {
        val cachedWallets = DataManager.getInstance().getWallets()
        // An empty or missing cache leaves the flow untouched; only a non-empty cache is pushed.
        if (!cachedWallets.isNullOrEmpty()) {
            updateAllData(cachedWallets)
            walletsFlow.value = ArrayList(allData)
        }
        dashboardRepository.fetchWallet(PREPAID_WALLET_TYPE)
        dashboardRepository.fetchWallet(YES_WALLET_TYPE)
        // Returns false because the replies to the two fetches decide initialisation, in
        // onWalletFetched.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletEvent(event: MessageEvent) {
        when (event.message) {
            "dashboard_wallet_refreshed" -> {
                (event.`object` as? Wallet)?.let { wallet ->
                    updateData(wallet)
                    val wallets = ArrayList(allData)
                    DataManager.getInstance().saveWallets(wallets)
                    // The flow gets the same copy that was saved, so collectors and the cache
                    // agree.
                    walletsFlow.value = wallets
                }
                onWalletFetched()
                EventBus.getDefault().post(WalletManagerNotifier(WalletManagerNotifier.WALLET_UI_REFRESH_SUCCESS))
            }
            "dashboard_wallet_failure" -> onWalletFetched()
        }
    }

    private fun onWalletFetched() {
        // Only the first reply initialises the manager. For example, if the prepaid reply marks it
        // initialised, the later YES reply only refreshes the data.
        if (!isInitialised) {
            setInitialised(true)
            EventBus.getDefault().post(WalletManagerNotifier(WalletManagerNotifier.NOTIFY_WALLET_MANAGER_INITIALISED))
        }
    }

    override fun provideDependencies(): List<ManagerDependency> = emptyList()

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("wallet_manager_initialised", this)
    }

    override fun destroyManager() {
        ViewUtils.unregisterEventBus(this)
        // Cleared so the next getInstance builds a new manager with a fresh injection and bus
        // registration.
        instance = null
    }
}
