/*
 * Filters, sorts and searches a list of SearchableItem off the main thread for a RecyclerView, and
 * shows the result through an AsyncListDiffer. setPendingItems hands new data to the worker, which
 * copies it into allItems and runs the filters and pending filters into visibleItems. It then
 * snapshots the result as searchableItems, sorts, and searches when updates are enabled. Changes
 * to visibleItems schedule applyFilterRunnable after a size-based delay, and each submit that
 * completes calls onFilterFinished(false). Subclasses supply layouts, view holders, the diff
 * callback and the sorter.
 */
package com.ixlevio.common.base

import android.os.Handler
import android.os.HandlerThread
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import app.recycler.SimpleViewHolder
import app.alrovan.SortOptionFirst
import com.ixlevio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * allItems holds the source, visibleItems the result of filters, sort and search, and
 * searchableItems the snapshot searched while search is active. List work runs on one worker
 * thread, shared by all adapters, and diffs are submitted on the main thread.
 */
abstract class BaseSearchAdapter<T : SearchableItem> protected constructor(itemList: List<T>) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {

    private val updateThread = sharedUpdateThread

    private val allItems: MutableList<T> = ArrayList(itemList)
    private val visibleItems: MutableList<T> = ArrayList(itemList)
    /**
     * Null until postFilters runs on the worker; init posts createFilters() at the front of the
     * queue, ahead of any commit posted later.
     */
    private var filters: MutableList<ItemFilter<T>>? = null
    /**
     * The Boolean is passed to ListSorter.sortList with the list; null until getSorter falls back
     * to createSorter.
     */
    private var sorter: Pair<ListSorter<T>, Boolean>? = null
    private var updatesEnabled = false
    private var searchQuery = ""
    private val searchableItems: MutableList<T> = ArrayList(itemList)

    private var searchActive = false
    private var pendingFilters: List<ItemFilter<T>> = ArrayList()

    /**
     * Stays -1 unless getNullViewType is overridden; onCreateViewHolder inflates item_null_view
     * for that view type.
     */
    private var nullViewType = -1

    @Volatile
    private var pendingItems: List<T> = emptyList()

    /**
     * Built on first access, not in the base constructor, where an overriding getDiffCallback
     * would run before the subclass is initialised.
     */
    open val differ: AsyncListDiffer<T> by lazy { AsyncListDiffer(this, getDiffCallback()) }

    /**
     * transformFinalList is applied here to every list before it is submitted.
     */
    private val applyFilterRunnable = {

        val finalList = transformFinalList(ArrayList(visibleItems))
        submitList(finalList)
    }

    /**
     * Runs on the worker: replace the source, rebuild visibleItems and searchableItems, sort, then
     * search.
     */
    private val commitRunnable = {
        replaceAllItems(pendingItems)
        applyAllFilters()
        applySorter()
        if (isUpdatesEnabled()) {
            applySearch()
        }
    }

    private val workerHandler: Handler

    init {
        // Posted list work for this adapter runs on the shared thread in posting order, apart from
        // postAtFrontOfQueue tasks.
        workerHandler = Handler(updateThread.looper)
        postFilters(createFilters())
    }

    private fun scheduleFilter() {
        workerHandler.removeCallbacks { applyFilterRunnable.invoke() }
        workerHandler.postDelayed({ applyFilterRunnable.invoke() }, getRefreshDelay())
    }

    /**
     * The delay grows with visibleItems size: 40 items give 0 ms, and 150 give 200 ms because the
     * 50..150 branch is checked first. 200 items give 300 ms and 900 give 800 ms.
     */
    private fun getRefreshDelay(): Long {
        val size = visibleItems.size
        return when {
            size < 50 -> {
                0L
            }
            size in 50..150 -> {
                200L
            }
            size in 150..250 -> {
                300L
            }
            size in 251..800 -> {
                500L
            }
            else -> {
                800L
            }
        }
    }

    protected open fun createFilters(): MutableList<ItemFilter<T>> {
        return createDefaultFilters()
    }

    /**
     * The default holds only SortOptionFirst, which applyFilters treats as showing every item.
     */
    private fun createDefaultFilters(): MutableList<ItemFilter<T>> {
        val filters = ArrayList<ItemFilter<T>>()
        filters.add(SortOptionFirst())
        return filters
    }

    private fun setFilters(filters: MutableList<ItemFilter<T>>) {
        this.filters = filters
    }

    private fun setSorter(sorter: Pair<ListSorter<T>, Boolean>) {
        this.sorter = sorter
    }

    /**
     * Sorts visibleItems in place, then schedules a submit; with no sorter nothing is scheduled
     * here.
     */
    private fun applySorter() {
        getSorter()?.let {
            it.first?.sortList(visibleItems, it.second)
            scheduleFilter()
        }
    }

    /**
     * allItems is never submitted directly, so no refresh is scheduled.
     */
    private fun replaceAllItems(newItems: List<T>) {
        replaceItems(false, allItems, newItems)
    }

    open fun onSearchResult(visibleEmpty: Boolean, searchQuery: String) {

    }

    /**
     * Replace a New set of T, this will also
     * run all the defined filter on top this
     *
     * @see BaseSearchAdapter.createFilters
     */
    fun setPendingItems(newItems: List<T>) {
        workerHandler.removeCallbacks { commitRunnable.invoke() }
        workerHandler.removeCallbacks { applyFilterRunnable.invoke() }
        pendingItems = newItems
        workerHandler.post { commitRunnable.invoke() }
    }

    fun syncSearchItems() {
        // Called at the end of applyAllFilters, so a search made while search is active narrows
        // the filtered list rather than the source.
        searchableItems.clear()
        searchableItems.addAll(visibleItems)
    }

    private fun replaceVisibleItems(newItems: List<T>) {
        replaceItems(true, visibleItems, newItems)
    }

    open fun isSearchActive(): Boolean {
        return searchActive
    }

    open fun setSearchActive(isSearchActive: Boolean) {
        this.searchActive = isSearchActive
    }

    fun getSearchQuery(): String {
        return searchQuery
    }

    open fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        // The search runs on the worker after tasks already queued, using the query as it stands
        // then.
        workerHandler.post { applySearch() }
    }

    private fun postFilters(filters: MutableList<ItemFilter<T>>) {
        // Front of the queue, so new filters run before any commit or search already waiting.
        workerHandler.postAtFrontOfQueue {
            setFilters(filters)
            applyAllFilters()
            applySorter()
        }

    }

    private fun applyAllFilters() {
        applyFilters()
        // With shouldRefresh false and no pending filters this does nothing; otherwise
        // visibleItems is narrowed further.
        applyPendingFilters(false)
        syncSearchItems()
    }

    private fun setOneFilter(filter: ItemFilter<T>) {
        if (filters == null) {
            filters = ArrayList()
        }
        // A new list goes to the worker, which may still be filtering with the current one.
        ArrayList<ItemFilter<T>>().let {
            it.clear()
            it.add(filter)
            postFilters(it)
        }
    }

    open fun isUpdatesEnabled(): Boolean {
        return updatesEnabled
    }

    open fun setUpdatesEnabled(isEnabled: Boolean) {
        updatesEnabled = isEnabled
    }

    private fun replaceItems(
        shouldRefresh: Boolean,
        items: MutableList<T>?,
        newItems: List<T>
    ) {
        // A null target list is left alone, but a refresh is still scheduled when asked for.
        if (items != null) {
            items.clear()
            items.addAll(newItems)
        }
        if (shouldRefresh) {
            scheduleFilter()
        }
    }

    fun setSorterAsync(sorter: Pair<ListSorter<T>, Boolean>) {
        workerHandler.removeCallbacks { applyFilterRunnable.invoke() }
        workerHandler.postAtFrontOfQueue {
            setSorter(sorter)
            applySorter()
        }
    }


    private fun applyPendingFilters(shouldRefresh: Boolean) {

        if (pendingFilters.isEmpty()) {
            if (shouldRefresh)
                applyFilters()
            return
        }
        // Keeps the visibleItems entries that pending filters match, in their current order.
        val pendingList = ArrayList<T>()
        for (item in visibleItems) {
            for (pendingFilter in pendingFilters) {
                if (pendingFilter.matches(item)) {
                    pendingList.add(item)
                }
            }
        }
        replaceVisibleItems(pendingList)
    }

    private fun applyFilters() {
        val filteredItems: MutableList<T> = ArrayList()

        // A lone SortOptionFirst filter means show everything: visibleItems becomes a copy of
        // allItems without calling matches.
        if (filters?.isNotEmpty() == true && filters?.size == 1 && filters?.first() is SortOptionFirst) {
            replaceVisibleItems(allItems)
            onEmptyState(allItems.isEmpty())
            return
        }

        for (item in allItems) {
            for (filter in filters!!) {
                if (filter.matches(item)) {
                    filteredItems.add(item)
                }
            }
        }
        replaceVisibleItems(filteredItems)
        onEmptyState(filteredItems.isEmpty())
    }

    open fun onEmptyState(isEmpty: Boolean) {
    }

    open fun getNullViewType(): Int {
        return nullViewType
    }

    fun getSorter(): Pair<ListSorter<T>, Boolean>? {
        // Created from the subclass on first read, which may be the first applySorter on the
        // worker.
        if (sorter == null) {
            sorter = createSorter()
        }
        return sorter
    }

    /**
     * Create a sorter for T
     */
    abstract fun createSorter(): Pair<ListSorter<T>, Boolean>?

    open fun transformFinalList(finalList: ArrayList<T>): ArrayList<T>{
        return finalList
    }

    abstract fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<T>

    abstract fun getItemLayout(viewType: Int): Int

    abstract fun getDiffCallback(): DiffUtil.ItemCallback<T>

    open fun submitList(list: List<T>) {
        // AsyncListDiffer.submitList is called on the main thread; its callback runs once the new
        // list is committed.
        CoroutineScope(Dispatchers.Main).launch {
            differ.submitList(list) {
                onFilterFinished(false)
            }
        }
    }

    abstract fun onFilterFinished(isSearch: Boolean)


    fun getCurrentList(): List<T> {
        return differ.currentList
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }


    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val list: List<T> = differ.currentList

        val item = list[position] ?: return
        holder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val holder: BaseViewHolder<T>
        // The null view type is checked first, so getItemLayout is never asked for it.
        if (viewType == getNullViewType()) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_null_view, parent, false)
            holder = SimpleViewHolder(view)
        } else {
            holder = createViewHolder(
                LayoutInflater.from(parent.context).inflate(getItemLayout(viewType), parent, false),
                viewType
            )
        }


        return holder
    }

    fun applyFilter(filter: ItemFilter<T>) {
        workerHandler.removeCallbacks { applyFilterRunnable.invoke() }
        // Reports onFilterFinished(true) on the main thread straight away, independent of the
        // worker; the later submit reports false.
        CoroutineScope(Dispatchers.Main).launch {
            onFilterFinished(true)
        }

        setOneFilter(filter)
    }

    fun applyFilterAndSort(
        filter: ItemFilter<T>, sorter: Pair<ListSorter<T>, Boolean>
    ) {
        // Set on the caller's thread before the filter is posted, so the worker's applySorter
        // after filtering uses it.
        setSorter(sorter)
        applyFilter(filter)
    }

    private class UpdateThread : HandlerThread("Update Thread") {
    }

    private companion object {
        /**
         * One worker for every adapter: nothing tells an adapter that its list is gone for good, so a
         * thread of its own would never be quit.
         */
        val sharedUpdateThread = UpdateThread().apply {
            // Started once, when the companion is first loaded.
            start()
            priority = Thread.MAX_PRIORITY
        }
    }

    private fun applySearch() {
        if (isUpdatesEnabled()) {
            val searchTempList: MutableList<T> = ArrayList()
            // While search is active, the snapshot from the last filter pass is searched;
            // otherwise it is the whole source, ignoring filters.
            val searchList: MutableList<T> = if (isSearchActive()) {
                searchableItems
            } else {
                allItems
            }
            if (searchQuery.isEmpty()) {
                searchTempList.addAll(searchList)
                // An empty query outside search restores the full source as visibleItems.
                if (!isSearchActive()) {
                    visibleItems.clear()
                    visibleItems.addAll(searchTempList)
                }
            } else {
                for (item in searchList) {
                    if (item?.doesSearchPresent(searchQuery) == true) {
                        searchTempList.add(item)
                    }
                }
            }
            // transformFinalList is applied by applyFilterRunnable when the list is submitted.
            replaceVisibleItems(ArrayList(searchTempList))

            // Reports whether the result is empty before the scheduled submit shows it.
            onSearchResult(searchTempList.isEmpty(), searchQuery)
        }
    }
}
