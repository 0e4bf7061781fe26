/*
 * Filters a vehicle list for a RecyclerView picker backed by the shared
 * VehicleFragmentDataManager. On construction it reports whether the source is empty, copies the
 * non-expired vehicles into its own list and attaches a VehicleSelectAdapter to that list. When
 * the flag is set, a "remove vehicle" entry with id -1 goes in front. The base filter's query and
 * refresh callbacks drive the adapter, and savedQuery lets a refresh reapply a running search. A
 * SearchView becomes active only after attachSearchView is called.
 */
package vehiclesearch

import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import search.BaseSearchFilter
import app.vehicle.manager.VehicleFragmentDataManager
import vehicle.select.VehicleSelectAdapter

class VehicleListFilter(
    private val selectedId: Long,
    recyclerView: RecyclerView,
    private val shouldShowRemoveVehicleOption: Boolean,
    private val emptyListListener: (Boolean) -> Unit,
) : BaseSearchFilter<Vehicle>() {

    private var context: Context = recyclerView.context
    private var selectAdapter: VehicleSelectAdapter? = null
    /**
     * The adapter is built on this same list instance, and populateVehicles changes it in place.
     */
    private val vehicles: MutableList<Vehicle> = mutableListOf()

    private var searchViewReference: SearchView? = null
    private var savedQuery: String? = null

    init {
        // Emptiness is judged on the source list before expired vehicles are removed.
        val isEmpty = getVehicleSource()?.dataList?.isEmpty() == true
        emptyListListener.invoke(isEmpty)
        val hasData = getVehicleSource()?.dataList?.isNotEmpty() == true
        if (hasData) {
            populateVehicles(getVehicleSource()?.dataList)
        }
        setupRecyclerView(recyclerView)
        // searchViewReference is still null here, so styling and listener binding skip until
        // attachSearchView gets a view.
        attachSearchView(searchViewReference)
    }

    /**
     * Null input keeps the current contents; otherwise null and expired entries are dropped and
     * the list is rebuilt.
     */
    private fun populateVehicles(vehicles: List<Vehicle?>?) {
        if (vehicles == null) return
        this.vehicles.clear()
        vehicles.forEach { if (it?.isExpired() == false) this.vehicles.add(it) }

        if (shouldShowRemoveVehicleOption) {
            this.vehicles.add(
                0,
                Vehicle(-1, context.getString(R.string.remove_vehicle), null, null, 0, null, null)
            )
        }
    }

    override fun onResetState() {

    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        selectAdapter = VehicleSelectAdapter(selectedId, vehicles)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = selectAdapter
    }

    private fun bindSearchListener() {
        searchViewReference?.setOnQueryTextListener(createQueryListener())
    }

    /**
     * The hint is always set, but the 14sp size applies only when every child index and cast in
     * the chain matches; otherwise the text size stays unchanged.
     */
    private fun styleSearchView() {
        searchViewReference?.queryHint = context.getString(R.string.vehicle_search_title)

        // Walk the SearchView's internal layout down to its query text field
        val searchPlate = searchViewReference
            ?.getChildAt(0) as? LinearLayout
        val searchEditFrame = searchPlate
            ?.getChildAt(2) as? LinearLayout
        val searchSrcTextView = searchEditFrame
            ?.getChildAt(1) as? LinearLayout
        val textView = searchSrcTextView
            ?.getChildAt(0) as? AutoCompleteTextView
        textView?.textSize = 14f
    }

    override fun onQueryChanged(query: String) {
        savedQuery = query
        // An empty query turns search off; the adapter gets the flag before the query is applied.
        if (query.isNotEmpty()) {
            enableSearch()
        } else {
            disableSearch()
        }
        selectAdapter?.setSearchEnabled(isSearchEnabled())
        selectAdapter?.setSearchQueryAndApply(query)
    }

    /**
     * A null source leaves the list as it was and reports not-empty, because null == true is
     * false. Example: with search on and savedQuery "ab", the filter is reapplied to the fresh
     * list; with search off the saved query is cleared.
     */
    override fun onDataRefreshed() {
        val freshData = getVehicleSource()
        val vehicles = freshData?.dataList
        populateVehicles(vehicles)
        emptyListListener.invoke(vehicles?.isEmpty() == true)
        selectAdapter?.refreshData(this.vehicles)

        if (isSearchEnabled()) {
            savedQuery?.let { selectAdapter?.setSearchQueryAndApply(it) }
        } else {
            savedQuery = ""
        }
    }

    open fun getVehicleSource(): VehicleFragmentDataManager? =
        VehicleFragmentDataManager.getInstance()

    override fun createEventNotifier(): DriverManagerNotifier =
        DriverManagerNotifier("update_driver_ui")

    /**
     * Both helpers skip their work when the view is null.
     */
    fun attachSearchView(searchView: SearchView?) {
        searchViewReference = searchView
        styleSearchView()
        bindSearchListener()
    }
}
