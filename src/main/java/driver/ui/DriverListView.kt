/*
 * Shows the driver list in a RecyclerView with optional search and an optional unselect row.
 * Construction injects the DriverManager and asks it to refresh. When a main-thread bus event
 * reports a successful refresh, loadDrivers reads DriversDataManager's list, reports whether it is
 * empty, and builds the adapter only for a non-empty list. Query changes switch search mode and
 * are passed to the adapter. onDataRefreshed reloads the list into the existing adapter and
 * reapplies any active query.
 */
package driver.ui

import drivers3.DriverAdapter
import android.content.Context
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentHolder
import app.extensions.expandSearch
import app.extensions.setVisible
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import drivers2.DriverManager
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.BaseSearchFilter

/**
 * Handles the UI for displaying the driver list,
 * including adapter setup, search functionality, and EventBus updates.
 **/

class DriverListView(
    private val listId: Long,
    private val recyclerView: RecyclerView,
    private val selectable: Boolean,
    private val emptyDriverListListener: (isEmpty: Boolean) -> Unit
) : BaseSearchFilter<DriverModel>() {

    @Inject
    lateinit var driversHttpApiService: DriverManager

    private var adapter: DriverAdapter? = null
    private val context: Context = recyclerView.context
    /**
     * Reassigned whenever data is loaded. The adapter gets the new list either through refreshData
     * or by being rebuilt.
     */
    private var drivers: MutableList<DriverModel> = ArrayList()
    private var searchView: SearchView? = null
    private var searchQuery: String? = null

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        // The list itself is built only when the refresh-success event is handled, not here.
        driversHttpApiService.refreshDrivers()
    }


    private fun updateSearchHint() {
        searchView?.queryHint = context.getString(R.string.vehicle_search_title)
        searchView?.apply {
            expandSearch()
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = DriverAdapter(listId, drivers)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DriverListView.context, RecyclerView.VERTICAL, false)
            adapter = this@DriverListView.adapter
        }
    }

    private fun setupSearchListener() {
        searchView?.setOnQueryTextListener(createQueryListener())
    }

    private fun loadDrivers() {
        DriversDataManager.getInstance().getDataList().let { list ->
            emptyDriverListListener(list.isEmpty())

            recyclerView.setVisible(!list.isEmpty())
            // An empty list hides the RecyclerView and returns before any adapter exists. Later
            // query changes are then only stored and switch the search mode.
            if (list.isEmpty()) return

            setDrivers(list)
            setupRecyclerView(recyclerView)
            // Reapplies the hint and query listener to a SearchView that was attached before the
            // data arrived.
            searchView?.let { attachSearchView(it) }
        }
    }


    /**
     * When selectable is true, a row with id -1 and the unselect label is inserted at index 0.
     * E.g. three drivers become four entries with the unselect row first.
     */
    private fun setDrivers(list: List<DriverModel>) {
        drivers = (list as ArrayList).apply {
            val id = -1L
            // Add "Unselect" option if selectable
            if (selectable) {

                add(
                    0, DriverModel(id = id).apply {
                        name = context.getString(R.string.unselect_driver)
                    }
                )
            }
        }

    }


    override fun onQueryChanged(query: String) {
        this.searchQuery = query
        // A non-empty query turns search mode on and an empty one turns it off. The adapter is
        // then given both the mode and the query.
        if (query.isNotEmpty()) {
            enableSearch()
        } else {
            disableSearch()
        }
        adapter?.let { ad ->
            ad.setSearchEnabled(isSearchEnabled())
            ad.setSearchQueryAndApply(query)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DriverManagerNotifier) {
        // Only the refresh-success message triggers a reload, and other messages on this event
        // type are ignored.
        when (event.message) {
            "notify_driver_manager_refreshed_success" -> loadDrivers()
        }
    }


    override fun createEventNotifier(): BusEvent {
        return DriverManagerNotifier("update_driver_ui")
    }

    override fun onDataRefreshed() {
        DriversDataManager.getInstance().getDataList().let { list ->
            setDrivers(list)
        }
        adapter?.refreshData(drivers)
        // An active query is reapplied to the refreshed data. A stored query with search off, or
        // no query at all, is reset to an empty string.
        searchQuery?.let { query ->
            if (isSearchEnabled()) {
                adapter?.setSearchQueryAndApply(query)
            } else {
                searchQuery = ""
            }
        } ?: run {
            searchQuery = ""
        }
    }

    /**
     * May be called before or after loading. Each call sets the hint and the query listener again
     * and calls expandSearch on the view.
     */
    fun attachSearchView(searchView: SearchView) {
        this.searchView = searchView
        updateSearchHint()
        setupSearchListener()
    }

    override fun onStop() {

    }
}
