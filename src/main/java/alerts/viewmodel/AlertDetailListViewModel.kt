/*
 * Pages alerts for one alertId, filtered by a map of selected filters. applyFilters keeps the
 * caller's map and adds the vehicle number to it. It then publishes a count of user-chosen
 * filters, flags filterChanged and refreshes. loadItems builds the request on the IO dispatcher,
 * and the repository callback reports the page size into loadedCount, which drives isLastPage.
 * Fetched lists come back through updateAlertsList, which fills alertsStore and hands the same
 * page to AlertDetailManager.
 */
package alerts.viewmodel

import javax.inject.Inject

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alertdetail.AlertDetailManager
import app.alerts.AlertDetailAdapter
import app.di.AppComponentHolder
import com.ixlevio.alertsAndSubscriptions.model.AlertDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertDetailListViewModel : BasePagedViewModel<AlertDetail>(){
    /**
     * Both are set by the caller; alertId goes into every request, and vehicleNumber is copied
     * into the filters on each applyFilters.
     */
    var alertId: Long? = null
    var vehicleNumber : String? = null
    val filterChanged: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Number of user-chosen filters, starting at 0 until applyFilters runs.
     */
    val alertsCount: MutableLiveData<Int> = MutableLiveData(0)

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository
    val alertsStore = AlertDetailAdapter()

    private var selectedFilters: HashMap<String, Any?> = hashMapOf()

    fun applyFilters(selectedFilters: HashMap<String, Any?>) {
        // The caller's map itself is kept and modified below, so the caller sees the added
        // vehicle_number entry.
        this.selectedFilters = selectedFilters
        // The key is added even when vehicleNumber is null, so containsKey("vehicle_number") is
        // true afterwards.
        selectedFilters["vehicle_number"] = vehicleNumber
        // The end_time and vehicle_number keys are not counted as selected filters
        alertsCount.value = if (selectedFilters.containsKey("end_time") && selectedFilters.containsKey("vehicle_number")) {
            // For example, {start_time, end_time, severity} plus vehicle_number makes 4 entries,
            // which gives a count of 2, with start_time still counted.
            selectedFilters.size -2
        } else if (selectedFilters.containsKey("end_time") || selectedFilters.containsKey("vehicle_number")) {
            selectedFilters.size -1
        } else selectedFilters.size
        filterChanged.value = true
        refresh()
    }

    private fun clearStore() {
        alertsStore.clearItems()
    }

    override fun loadItems(offset: Int, limit: Int, isFirstCall: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Because of type erasure the cast checks nothing at runtime, so null values such as a
            // null vehicle_number reach the request.
            val requestDataModel = AlertDataRequestModel(
                alertId,
                offset,
                limit,
                selectedFilters as HashMap<String, Any>
            )
            // The Int passed to the callback is stored as loadedCount, which isLastPage compares
            // against 50.
            alertsAndSubscriptionRepository.fetchAlerts(
                requestDataModel,
                isFirstCall,
            ){ response ->
                updateLoadedCount(response)
            }
        }
    }

    override val adapter: BasePaginatedListAdapter<AlertDetail>
        get() = alertsStore

    override val pageSize: Int
        get() = 50

    override val isLastPage: Boolean
        get() = loadedCount < pageSize

    private var loadedCount = 0

    private fun updateLoadedCount(count: Int) {
        loadedCount = count
    }

    fun updateAlertsList(alertsList: List<AlertDetail>, isRefreshing: Boolean?) {
        viewModelScope.launch {
            // Only true clears the store first; false or null appends the page to the existing
            // items.
            if (isRefreshing == true) {
                clearStore()
            }
            submitData(alertsList)
            // Receives only this page, not the whole store, and the cast throws unless the caller
            // passed an actual ArrayList.
            AlertDetailManager.getInstance().replaceAllDetails(alertsList as ArrayList<AlertDetail>)

        }
    }
}
