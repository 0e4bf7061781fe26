/*
 * Keeps two item lists for a RecyclerView: the full set given at construction or by refreshData,
 * and the shown subset that getItemCount and onBindViewHolder read. Each rebuild of the shown list
 * starts from the full set. It runs the active filters, then the sorter from createSorter, and
 * then, on refresh or search with search enabled, the text query. The list work runs in coroutines
 * on the main dispatcher, and the RecyclerView is told to redraw all rows with
 * notifyDataSetChanged. Subclasses supply the layouts, view holders, filters and sorter.
 */
package com.ixlevio.common.base

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import app.recycler.BaseViewHolder
import app.recycler.SimpleViewHolder
import app.alrovan.SortOptionFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseRecyclerListAdapter<T:SearchableItem> : RecyclerView.Adapter<BaseViewHolder<T>>{
    /**
     * A view type of -1 gets the shared empty-row layout from onCreateViewHolder instead of a
     * subclass holder.
     */
    private val nullViewType = -1
    private var searchEnabled = false
    /**
     * A second filter stage that narrows the already filtered shown list; while it is empty, that
     * stage is skipped.
     */
    private var filterList: List<ItemFilter<T>> = ArrayList()
    private var searchQuery = ""
    /**
     * The full data set; filtering and search never remove from it, and only refreshData replaces
     * its contents.
     */
    private var originalItems: ArrayList<T> = ArrayList()
    /**
     * What the RecyclerView shows; it is rebuilt from originalItems on each filter pass and sorted
     * in place.
     */
    private var displayedItems: ArrayList<T> = ArrayList()
    /**
     * While this is null, filterOriginalList leaves the shown list untouched.
     */
    private var activeFilters:List<ItemFilter<T>>? = null
    /**
     * The sorter and its ascending flag from createSorter, cached by getSorter on first use.
     */
    private var sorterPair: Pair<ListSorter<T>?, Boolean>? = null

    constructor(list: List<T>) : super() {
        originalItems.addAll(list)
        displayedItems.addAll(list)
        // createFilters is open, so an override runs here before the subclass constructor body and
        // must not rely on fields set there.
        applyFilterAndSort(createFilters())
    }

    private fun applyFilterAndSort(filters: List<ItemFilter<T>>) {
        setFilters(filters)
        // Filtering and then sorting run in order on the main thread, where the rows are bound.
        CoroutineScope(Dispatchers.Main).launch {
            applyFilters(false)
            // Only the sort step notifies, so one redraw covers both steps.
            applySort(true)
        }
    }

    private fun setFilters(filters: List<ItemFilter<T>>) {
        activeFilters = filters
    }

    abstract fun getLayoutResId(viewType: Int): Int

    /**
     * To be overridden in subclasses to create a specific ViewHolder.
     * @param itemView The inflated view.
     * @param viewType The type of view to create.
     * @return A new ViewHolder instance.
     */
    abstract fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<T>

    /**
     * The default is a single SortOptionFirst filter, which filterOriginalList treats as keeping
     * every item.
     */
    protected open fun createFilters():List<ItemFilter<T>>{
        return createDefaultFilters()
    }

    /**
     * Reached through getSorter, which caches the result; the Boolean is the ascending flag, and a
     * null sorter leaves the filtered order as it is.
     */
    abstract fun createSorter(): Pair<ListSorter<T>?, Boolean>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // Rows of type -1 inflate item_null_view into a plain SimpleViewHolder; every other type
        // goes to the subclass layout and holder.
        if(viewType == nullViewType){
            return SimpleViewHolder<T>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_null_view, parent, false)
            )
        }
        return createViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false),
            viewType
        )

    }

    private fun applySort(notifyDataChanged: Boolean) {
        // Sorts displayedItems in place; for example, with ascending false and a comparator giving
        // [1, 2, 3], the list ends as [3, 2, 1].
        getSorter()?.let { sortPair ->
            sortPair.first?.sortList(displayedItems, sortPair.second)
        }
        if (notifyDataChanged) {
            CoroutineScope(Dispatchers.Main).launch {
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return getDisplayedItems().size
    }

    fun getSorter(): Pair<ListSorter<T>?, Boolean>?{
        // The null check means createSorter runs once, and later calls reuse the same sorter and
        // direction.
        if(sorterPair == null){
            sorterPair = createSorter()
        }
        return sorterPair
    }


    protected fun getDisplayedItems():MutableList<T>{
        return displayedItems
    }

    fun isSearchEnabled():Boolean{
        return searchEnabled
    }

    fun setSearchEnabled(enabled:Boolean){
        searchEnabled = enabled
    }

    fun getSearchQuery():String{
        return searchQuery
    }

    fun refreshData(data: List<T>) {
        // The order matters. New data goes into originalItems first, then the filters rebuild
        // displayedItems from it. The result is sorted, and search then narrows the sorted list;
        // one redraw follows.
        CoroutineScope(Dispatchers.Main).launch {
            replaceOriginalItems(data)
            applyFilters(false)
            applySort(false)
            if(isSearchEnabled()){
                applySearch()
            }
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }

    private suspend fun replaceDisplayedItems(listItems: List<T>){
        replaceDataSet(true, displayedItems, listItems)
    }

    private suspend fun replaceOriginalItems(listItems: List<T>){
        replaceDataSet(false, originalItems, listItems)
    }

    /**
     * Clears and refills oldList in place, so anything holding displayedItems or originalItems
     * sees the new contents; a null list skips the copy but still notifies when asked.
     */
    private suspend fun replaceDataSet(notifyDataSetChanged: Boolean, oldList: MutableList<T>?, newList: List<T>){
        oldList?.let { list ->
            list.clear()
            list.addAll(newList)
        }

        if(notifyDataSetChanged){
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * This runs in two stages: activeFilters rebuild displayedItems from originalItems, then
     * filterList narrows that result further.
     */
    private suspend fun applyFilters(notifyDataSetChanged: Boolean) {
        filterOriginalList()
        filterDisplayedItems(false)
        if (!notifyDataSetChanged) {
            return
        }
        withContext(Dispatchers.Main) {
            notifyDataSetChanged()
        }
    }

    private suspend fun filterOriginalList() {
        var filteredList: List<T> = ArrayList()
        activeFilters?.let {
            // A lone SortOptionFirst filter keeps every item
            if (it.size == 1 && it[0] is SortOptionFirst) {
                filteredList = originalItems
            } else {
                // Items are added in their original order, and an item that matches no filter is
                // dropped.
                val list = ArrayList<T>()
                for (listItem in originalItems) {
                    for (filterItem in it) {
                        if (filterItem.matches(listItem)) {
                            list.add(listItem)
                        }
                    }
                }
                filteredList = list
            }
            // Runs only when activeFilters is set, and notifies the adapter through
            // replaceDisplayedItems.
            replaceDisplayedItems(filteredList)
        }

    }

    private fun createDefaultFilters():List<ItemFilter<T>>{
        val defaultFilters:MutableList<ItemFilter<T>> =  ArrayList<ItemFilter<T>>()
        defaultFilters.add(SortOptionFirst())
        return defaultFilters
    }

    open fun setSearchQueryAndApply(searchQuery:String){
        this.searchQuery = searchQuery
        CoroutineScope(Dispatchers.Main).launch {
            applySearch()
        }
    }

    /**
     * Rebuilds from originalItems each time, so a shorter query can bring back rows that a longer
     * one removed; for example, with items a, b and c where only b contains the query, the list
     * ends as [b].
     */
    private suspend fun applySearch() {
        if(!searchEnabled){
            return
        }
        filterOriginalList()
        applySort(false)
        var filteredList: ArrayList<T> = ArrayList<T>()
        // An empty query shows the filtered and sorted full list as it is.
        if (searchQuery.isEmpty()) {
            filteredList.addAll(displayedItems)
        } else {
            for (entry in displayedItems) {
                entry?.let {
                    if (it.doesSearchPresent(searchQuery)) {
                        filteredList.add(it)
                    }
                }
            }
        }
        replaceDisplayedItems(filteredList)
    }

    /**
     * With filterList empty, the shown list stays as it is, unless a notify is requested; in that
     * case it is rebuilt from originalItems instead.
     */
    private suspend fun filterDisplayedItems(notifyDataSetChanged: Boolean){
        if (filterList.isEmpty()) {
            if (notifyDataSetChanged) {
                filterOriginalList()
            }
            return
        }
        val list = ArrayList<T>()
        for (listItem in displayedItems) {
            for (filterItem in filterList) {
                if (filterItem.matches(listItem)) {
                    list.add(listItem)
                }
            }
        }
        replaceDisplayedItems(list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // position indexes displayedItems, the same list whose size getItemCount returns.
        val t = displayedItems[position] ?: return
        holder.setData(t)
    }
}
