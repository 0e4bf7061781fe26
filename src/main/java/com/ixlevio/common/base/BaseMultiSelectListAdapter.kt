/*
 * Keeps a RecyclerView list whose items can be checked one at a time or all at once through an
 * optional header row, and narrows that list by a search query. Selection is held twice: in each
 * item's isSelected flag and in selectedIds, a set of ids parsed from uniqueId. Toggling,
 * select-all, setSelectedIds and the search filter each change that state and then pass a new list
 * to updateDisplayList. That method rebuilds displayList on the main thread, and the header is
 * placed at position 0 only while the query is blank.
 */
package com.ixlevio.common.base

import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseMultiSelectListAdapter<T : BaseMultiSelectSupportDataModel>(
    private val itemList: List<T>, private val selectionEnabled : Boolean = true ) :
    RecyclerView.Adapter<BaseViewHolder<T>>() {
    /**
     * allItems is the list that search reads from. displayList is what the adapter counts and
     * binds, and it can also hold the header item.
     */
    private val allItems = ArrayList<T>(itemList)
    private val displayList = ArrayList<T>(itemList)
    private var allSelected = false
    private var searchEnabled = false
    private var searchQuery = ""
    private var selectedIds = HashSet<Long>()
    private var updateJob: Job? = null


    protected fun getDisplayList(): MutableList<T> {
        return displayList
    }

    fun getItemList(): List<T> {
        return itemList
    }

    fun getSearchQuery(): String {
        return searchQuery
    }

    /**
     * This returns the live set rather than a copy, so any change a caller makes also changes the
     * adapter's selection.
     */
    fun getSelectedIds(): HashSet<Long> {
        return selectedIds
    }







    fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    /**
     * Called from Dispatchers.Default; displayList is mutated and the change notified on Main.
     */
    private suspend fun recreateDataSet(list: List<T>) {
        withContext(Dispatchers.Main) {
            displayList.clear()
            displayList.addAll(list)
            updateHeaderItem()
            notifyDataSetChanged()
        }
    }

    private fun updateDisplayList(list: List<T>) {
        // Each call cancels the previous pending update, so the latest call wins.
        updateJob?.cancel()
        // Each call gets its own scope. The Default dispatcher only starts the job, and the list
        // change itself happens in recreateDataSet's Main context.
        updateJob = CoroutineScope(Dispatchers.Default).launch { recreateDataSet(list) }
    }


    // The header ("select all") row is shown only while no search query is active
    private fun updateHeaderItem() {
        if (searchQuery.isBlank()) {
            getHeaderItem()?.let {
                it.isSelected = allSelected
                // The contains check keeps repeated rebuilds from inserting a second header row.
                if (!displayList.contains(it)) displayList.add(0, it)
            }
        } else
            getHeaderItem()?.let { displayList.remove(it) }
    }


    abstract fun getHeaderItem(): T?

    protected fun toggleItemSelection(position: Int) {
        if (position >= 0 && selectionEnabled) {
            // With no query, position 0 is the header, so a tap there flips select-all for every
            // item instead of selecting one.
            if (position == 0 && searchQuery.isEmpty()) {
                if (allSelected) {
                    deselectAll()
                } else {
                    selectAll()
                }
            } else {
                val item = displayList[position]
                item.isSelected = !item.isSelected
                if (item.isSelected)
                    item.uniqueId.toLong().let { selectedIds.add(it) }
                else
                    item.uniqueId.toLong().let { selectedIds.remove(it) }

                // This counts every item except the header. For example, with three items and only
                // two ids selected, 2 != 3, so the result is false.
                allSelected = selectedIds.size == allItems.count { it != getHeaderItem() }
                if (searchQuery.isEmpty()) {
                    // With no query, displayList holds the header plus the items. With [header, a,
                    // b, c] and all three ids selected, 3 == 4 - 1, so the header row becomes
                    // checked.
                    allSelected = selectedIds.size == displayList.size - 1
                    displayList[0].isSelected = allSelected
                    notifyItemChanged(0)
                }
                notifyItemChanged(position)
            }
        }
    }

    protected fun selectAll() {
        allSelected = true
        itemList.forEach {
            it.isSelected = true
            // Every item is flagged as selected, but only positive ids are added to selectedIds.
            it.uniqueId?.toLong()?.let { id ->
                if (id > 0)
                    selectedIds.add(id)
            }
        }

        updateDisplayList(itemList)
    }


    protected fun deselectAll() {
        allSelected = false
        selectedIds.clear()
        itemList.forEach { it.isSelected = false }
        updateDisplayList(itemList)
    }

    fun setSelectedIds(selectAllItems: Boolean, selectedItemList: HashSet<Long> = HashSet()): HashSet<Long> {
        if (selectAllItems) {
            selectAll()
        } else {
            // The given ids are added to the current set, not swapped in for it.
            selectedItemList.forEach { item ->
                selectedIds.add(item)
            }
            itemList.forEach { entry ->
                entry.uniqueId?.toLongOrNull()?.let { if (it in selectedItemList) entry.isSelected = true }
            }
            allSelected = selectedIds.size == itemList.size
            updateDisplayList(itemList)
        }
        return selectedIds
    }

    open fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        applySearchFilter()
    }

    fun setSearchEnabled(searchEnabled: Boolean) {
        this.searchEnabled = searchEnabled
    }

    private fun applySearchFilter() {
        if (searchEnabled) {
            val filteredList = ArrayList<T>()
            // An empty query restores every item at once. updateDisplayList then rebuilds the list
            // again and adds the header.
            if (searchQuery.isEmpty()) {
                displayList.clear()
                displayList.addAll(allItems)
                filteredList.addAll(displayList)
            } else
                allItems.forEach {
                    if ((it).doesSearchPresent(searchQuery))
                        filteredList.add(it)
                }

            updateDisplayList(filteredList)

            // The first argument is true when no item matched the query.
            onFilterResult(filteredList.isEmpty(), searchQuery)
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    open fun onFilterResult(result: Boolean, searchQuery: String) {

    }

    suspend fun getSelectedItems():Any?{
        return withContext(Dispatchers.Default){
            if (!selectionEnabled) {
                // With selection disabled this is single-choice: the first selected id is matched
                // by string to an item, and null is returned if nothing is selected.
                selectedIds.firstOrNull()?.let { id -> allItems.firstOrNull { item -> item.uniqueId == id.toString() } }
            } else {
                // The header's id is removed from selectedIds itself, not just from the returned
                // copy.
                getHeaderItem()?.uniqueId?.let { selectedIds.remove(it.toLong()) }
                ArrayList<Long>().apply { addAll(selectedIds) }
            }

        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.setData(displayList[position])
    }

    companion object

}
