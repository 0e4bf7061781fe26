/*
 * Holds the alert-filter state shared by the filter screens. This state covers a pending time
 * range and an applied one, lists of selected vehicle ids per filter, and a saved filter loaded by
 * id. updateTimeRange always writes the pending values, and only copies them into the applied ones
 * when appliedChanges is true. loadAlertFilters fetches the saved filter only when none is held
 * and an id exists. fetchFilterList sends vehicleIdsByFilter with every repository query and keeps
 * isLoading true until its callback runs.
 */
package alerts.viewmodel

import javax.inject.Inject

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alertdetail.DataChangeType
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterListResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterType
import com.ixlevio.alertsAndSubscriptions.model.AlertFilters
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertsAndSubscriptionViewModel : ViewModel() {

    /**
     * Set true when fetchFilterList starts and false after its callback has run.
     */
    var isLoading = MutableLiveData<Boolean>()
        private set
    val filtersReady = MutableLiveData<Boolean>()

    var filterMode = DataChangeType.NONE
    /**
     * Changed only by updateTimeRange with appliedChanges, under the keys start_time and end_time.
     */
    var appliedTimeFilters: HashMap<String, Any?> = HashMap()
        private set
    var timeFilters: HashMap<String, Any?> = HashMap()
    /**
     * Filter name mapped to the ids collected by selectAllVehicles; the whole map is sent with
     * each fetchFilterList call.
     */
    var vehicleIdsByFilter: HashMap<String, ArrayList<Long>> = HashMap()
    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository
    var startTime: Long? = null
        private set
    var endTime: Long? = null
        private set
    var pageNumber: Int? = null
        private set
    var pageSize: Int? = null
    var filterId: Long? = null
    val filterCount = MutableLiveData<Int>()
    var selectAll: Boolean = false
    var searchQuery: String? = null
    var appliedFilters: AlertFilters? = null
    var pageOffset: Int? = 0
    var filterType: AlertFilterType? = AlertFilterType.OTHER_FILTER
    private val filterApplied = MutableLiveData<Boolean>()
    val filterAppliedStatus: LiveData<Boolean>
        get() = filterApplied

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * Called only from updateTimeRange when changes are applied, so these read-only properties
     * hold the applied range.
     */
    private fun saveTimeRange(pageSize: Int?, startTime: Long?, endTime: Long?) {
        this.pageNumber = pageSize
        this.startTime = startTime
        this.endTime = endTime
    }

    fun updateTimeRange(
        pageSize: Int?,
        startTime: Long?,
        endTime: Long?,
        appliedChanges: Boolean = false
    ) {
        this.pageSize = pageSize
        // Null times are still stored as keys, so both keys exist after the first call.
        this.timeFilters["start_time"] = startTime
        this.timeFilters["end_time"] = endTime
        if (appliedChanges) {
            // putAll overwrites both keys, so the applied map takes the latest pending values, and
            // the pending map is not cleared.
            appliedTimeFilters.putAll(timeFilters)
            saveTimeRange(pageSize, startTime, endTime)
        }
    }

    fun setFilterApplied(isFilterApplied: Boolean) {
        filterApplied.value = isFilterApplied
    }

    fun loadAlertFilters() {
        // Both paths end by setting filtersReady to false, but the fetch path does so only after
        // appliedFilters has been assigned.
        if (appliedFilters == null && filterId != null)
            filterId?.let { id ->
                alertsAndSubscriptionRepository.fetchAlertFilter(id) { filters ->
                    appliedFilters = filters
                    filtersReady.value = false
                }
            } else filtersReady.value = false
    }

    suspend fun selectAllVehicles(filter: String, list: List<FilterListDataModel>?) {
        // The map write below happens on the IO dispatcher, not the calling thread.
        withContext(Dispatchers.IO) {
            val filteredVehicleIds = arrayListOf<Long>()

            // A null list leaves the existing entry unchanged, and an empty list stores an empty
            // selection for this filter.
            list?.let { filterLists ->
                filterLists.forEach { filterList ->
                    filterList.filterId?.let {
                        // Null ids are skipped, so filterIds [3, null, 7] produce [3, 7].
                        filteredVehicleIds.add(it)
                    }
                }

                vehicleIdsByFilter[filter] = filteredVehicleIds
            }
        }
    }

    fun fetchFilterList(
        filter: String?,
        alertFiltersListResponseCallback: (ResultHolder<AlertFilterListResponse?>) -> Unit
    ) {
        // LiveData.value can only be set on the main thread, so this method must be called from
        // it.
        isLoading.value = true
        alertsAndSubscriptionRepository.fetchAlertFilterList(filter, vehicleIdsByFilter) { response ->
            alertFiltersListResponseCallback.invoke(response as ResultHolder<AlertFilterListResponse?>)
            isLoading.value = false
        }
    }
}
