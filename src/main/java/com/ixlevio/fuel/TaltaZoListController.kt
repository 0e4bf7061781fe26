/*
 * Drives a RecyclerView that switches between a prepaid card wallet adapter and an optional
 * TaltaZo adapter, which are kept in a map by integer type. Construction builds the adapters,
 * configures the list and registers this object for events, and unregister must be called to stop
 * receiving them. Selecting an adapter starts a wallet lookup. The lookup runs at once if the
 * wallet manager is initialised; otherwise it waits until the manager's initialised event arrives.
 * Search mode, filtering, the loader and the TaltaZo filter-and-sort calls all go through the same
 * adapter map.
 */
package com.ixlevio.fuel

import android.util.Pair
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.base.ListSorter
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.initlializer.notify.WalletManagerNotifier
import app.common.ProgressView
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.taltazo.request.WalletListener
import app.alrovan.SortOptionFirst

class TaltaZoListController(
    private val recyclerView: RecyclerView,
    private var searchView: SearchView?,
    private val loader: View,
    private val cardWalletSelection: WalletListener,
    private val showHideNonSearchViews: (Boolean) -> Unit
) {

    companion object {
        private const val NOTIFY_WALLET_MANAGER_INITIALISED =
            "notify_wallet_manager_initialised"
    }

    /**
     * Passed to both adapters so they can show or hide the shared loader view through
     * setLoaderVisible.
     */
    private val loaderVisibilityListener = object : ProgressView {
        override fun setProgressVisible(setVisible: Boolean) {
            setLoaderVisible(setVisible)
        }
    }

    /**
     * Declared after the loader listener and before the init block. Kotlin runs initialisers in
     * declaration order, so the listener is already set when this adapter is built, and the
     * adapter exists when setupRecyclerView puts it in the map. Its data is read from the prepaid
     * card manager once, at construction.
     */
    private val cardWalletAdapter = CardListAdapter(
        PrepaidCardDataManager.getInstance().getDataList(),
        loaderVisibilityListener
    )

    var taltaZoAdapter: TaltaZoAdapter? = null
        private set

    /**
     * Holds only the adapters that exist, so the loops below touch either one adapter or two.
     */
    private val adaptersByType = HashMap<Int, FuelListAdapter<*>>()

    var selectedAdapter: FuelListAdapter<*>? = null
        private set

    var isSearchActive = false
        private set

    init {
        setupRecyclerView()
        // Registration makes onEventReceived reachable, and it stays in place until unregister is
        // called.
        ViewUtils.registerSubscriber(this)
    }


    private fun setupRecyclerView() {

        val fasTags = TaltaZoDataManager.getInstance().dataList
        // The TaltaZo adapter exists only when the data list is non-null. Without it, key 7 is
        // never added and every TaltaZo sort or callback call below does nothing.
        if (fasTags != null) {
            taltaZoAdapter = TaltaZoAdapter(fasTags.filterNotNull(), loaderVisibilityListener)
        }

        // Adapter keys: 9 for prepaid card wallets, 7 for FasTags
        adaptersByType[9] =
            cardWalletAdapter

        taltaZoAdapter?.let { adaptersByType[7] = it }

        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }


    /**
     * An unknown type, or 7 with no TaltaZo adapter, sets both the selection and the RecyclerView
     * adapter to null, which empties the list.
     */
    fun selectAdapter(type: Int) {
        val adapter = adaptersByType[type]
        selectedAdapter = adapter
        recyclerView.adapter = adapter
        // Runs after the new adapter is stored, so the wallet lookup reads the new selection
        // rather than the old one.
        refreshWalletIfReady()
    }

    /**
     * When the manager is not initialised, softInit is requested instead, and the selection is
     * applied later by onEventReceived when the initialised message arrives.
     */
    private fun refreshWalletIfReady() {
        val manager = WalletManagerHolder.getInstance()

        if (manager.isInitialised) {
            applyWalletSelection()
        } else {
            manager.softInit()
        }
    }

    private fun applyWalletSelection() {
        val adapter = selectedAdapter ?: return

        // The wallet key is the selected adapter's view type count as text; for example, a count
        // of 2 looks up "2".
        val wallet = WalletManagerHolder.getInstance()
            .getWallet(adapter.getViewTypeCount().toString())

        wallet?.let {
            // Type 2 reports the wallet as selected and type 1 reports it as removed. Any other
            // type, or a missing wallet, reports nothing.
            when (it.type) {
                2 ->
                    cardWalletSelection.onWalletSelected(it)

                1 ->
                    cardWalletSelection.onWalletRemoved(it)
            }
        }
    }

    fun isAdapterSelected(type: Int): Boolean {
        val adapter = adaptersByType[type]
        // Both the stored selection and the RecyclerView's adapter must match; for a type with no
        // adapter, both are compared with null.
        return selectedAdapter == adapter && recyclerView.adapter == adapter
    }

    fun unregister() {
        ViewUtils.unregisterSubscriber(this)
    }

    private fun attachSearchListeners() {
        searchView?.setOnQueryTextListener(createQueryListener())

        searchView?.let {
            ViewUtils.configureSearchView(it)
        }
    }

    /**
     * Replaces the view given at construction. The hint and the query listener are set only here,
     * so a view passed to the constructor gets neither until this is called.
     */
    fun bindSearchView(view: SearchView?) {
        searchView = view
        updateSearchHint()
        attachSearchListeners()
    }

    private fun updateSearchHint() {
        searchView?.let {
            val hint = it.context?.getString(R.string.search_card_title)
            it.queryHint = hint
        }
    }

    private fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {

            /**
             * Both handlers filter the same way and return true to mark the event handled, so
             * submitting does nothing beyond what typing already did.
             */
            override fun onQueryTextChange(newText: String): Boolean {
                filterAdapters(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                filterAdapters(query)
                return true
            }
        }
    }


    fun enterSearch() {
        isSearchActive = true
        // Updates are stopped and each adapter reloads its data before non-search views are
        // hidden; filterAdapters later turns updates back on.
        setAdaptersEnabled(false)
        clearAdapterStates()
        showHideNonSearchViews.invoke(false)
    }

    fun clearSearch() {
        isSearchActive = false
        setAdaptersEnabled(true)
        // An empty query re-enables updates and clears each adapter's filter; the SearchView text
        // is then cleared without submitting.
        filterAdapters("")

        searchView?.setQuery("", false)
        showHideNonSearchViews.invoke(true)
    }

    /**
     * A null query is treated as empty. Updates are enabled before the query is set, so filtering
     * takes effect even while enterSearch has turned them off.
     */
    fun filterAdapters(query: String?) {
        for (adapter in adaptersByType.values) {
            adapter.setUpdatesEnabled(true)
            adapter.setSearchQuery(query ?: "")
        }
    }

    fun setAdaptersEnabled(enabled: Boolean) {
        for (adapter in adaptersByType.values) {
            adapter.setUpdatesEnabled(enabled)
        }
    }

    fun clearAdapterStates() {
        for (adapter in adaptersByType.values) {
            adapter.refreshData()
        }
    }

    fun setLoaderVisible(visible: Boolean) {
        ViewUtils.setVisible(loader, visible, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(walletManagerNotifier: WalletManagerNotifier) {
        // Only the initialised message applies the selection; any other notifier message is
        // ignored.
        if (walletManagerNotifier.message == NOTIFY_WALLET_MANAGER_INITIALISED) {
            applyWalletSelection()
        }
    }

    /**
     * All the sort methods below do nothing when there is no TaltaZo adapter.
     */
    fun applyFirstSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        // Each of these methods pairs one fixed filter with the given sorter and its ascending
        // flag.
        taltaZoAdapter?.applyFilterAndSort(SortOptionFirst(), sorter)
    }

    fun applySecondSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(Status11Filter(), sorter)
    }

    fun applyThirdSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(BlockedTaltaZoFilter(), sorter)
    }

    fun applyFourthSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(TaltazoStatusFilter(), sorter)
    }

    fun applyFifthSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(Status12Filter(), sorter)
    }

    fun applySixthSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(Status3Or6Filter(), sorter)
    }

    fun applySeventhSort(sorter: Pair<ListSorter<TaltaZo>, Boolean>) {
        taltaZoAdapter?.applyFilterAndSort(OtherStatusFilter(), sorter)
    }

    fun createTaltaZoSortPair(isAscending: Boolean): Pair<ListSorter<TaltaZo>, Boolean> {
        return Pair(TaltaZoSortOption(), isAscending)
    }

    /**
     * Unlike the other factories, the default sorter is always ascending.
     */
    fun createDefaultSortPair(): Pair<ListSorter<TaltaZo>, Boolean> {
        return Pair(TaltaZoDefaultComparatorProvider(), true)
    }

    fun createSecondarySortPair(isAscending: Boolean): Pair<ListSorter<TaltaZo>, Boolean> {
        return Pair(TaltaZoSecondaryComparatorProvider(), isAscending)
    }

    fun createTertiarySortPair(isAscending: Boolean): Pair<ListSorter<TaltaZo>, Boolean> {
        return Pair(TaltaZoTertiaryComparatorProvider(), isAscending)
    }

    /**
     * The callback is dropped silently when there is no TaltaZo adapter.
     */
    fun setOnDataReady(callback: () -> Unit) {
        taltaZoAdapter?.setDismissCallback(callback)
    }
}
