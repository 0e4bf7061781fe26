/*
 * Drives the paged, filterable maintenance reminder list and its counts. The paging base class
 * calls loadItems with offsets, which resolves vehicle numbers to unique ids and asks the data
 * manager for a page of pageSize rows; the callback stores the returned count in totalItems, which
 * isLastPage reads. The filter fields searchText, vehicleIds, vehicleUniqueIds and
 * selectedFilterId are shared by loadItems, fetchRemindersCountForVehicles and isFilterEmpty.
 * createAdapter must run before paging, because the adapter the base class uses is the one it
 * caches. Clicks and menu openings from that adapter flow back into pagingData and
 * selectedReminder.
 */
package app.maintenance

import javax.inject.Inject

import maintenance.reminders.adapters.ServiceReminderMenuAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.RemindersCountModel
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import app.common.EventLiveData
import app.common.ResultHolder
import app.di.AppComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import menu.ActionEventSource
import menu.MenuItemModel
import maintenance.MaintenanceReminderDataManager
import maintenance.ServiceReminderRepository
import app.reminders.tabs.ReminderTabsFactory
import app.vehicle.manager.VehicleFragmentDataManager

public class MaintenanceReminderViewModel() : BasePagedViewModel<ServiceReminder>() {

    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository
    /**
     * Receives the reminder the user clicks in the adapter.
     */
    val pagingData = EventLiveData<ServiceReminder>()
    var searchText: String = ""
    /**
     * Stays null until createAdapter builds it, and is then reused for the life of the view model.
     */
    var menuAdapter: ServiceReminderMenuAdapter? = null
        private set
    val showLoaderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val emptyStateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val remindersCountLiveData: MutableLiveData<RemindersCountModel> = MutableLiveData()
    var serviceReminders: List<ServiceReminder?>? = null
    /**
     * Set when the menu of a reminder row is opened.
     */
    var selectedReminder: ServiceReminder? = null
    /**
     * Vehicle numbers, resolved to unique ids through vehiclesByNumber before each request.
     */
    var vehicleIds: ArrayList<String>? = null
    /**
     * Its non-null entries are sent as taskIds in loadItems and as the third list in the count
     * request.
     */
    var vehicleUniqueIds: ArrayList<Int?>? = null
    var selectedFilterId: Int? = null

    init {
        // Fills maintenanceReminderRepository; a lateinit read before this point would throw.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun getActionableTabs(
        remindersCountModel: RemindersCountModel? = null,
    ): List<ActionableTab> = ReminderTabsFactory.buildTabs(remindersCountModel)

    /**
     * Only turns the loader on; the caller observes the returned result.
     */
    fun deleteReminder(reminderId: Int): LiveData<ResultHolder<Boolean>> {
        showLoaderLiveData.value = true
        return maintenanceReminderRepository.deleteRecord(reminderId)
    }

    fun clearPagingRequests() {
        menuAdapter?.showMenu()
    }

    fun fetchAllServiceTasks() {
         // The callback is empty, so this only starts the load.
         viewModelScope.launch(Dispatchers.Main) {
            MaintenanceReminderDataManager.getInstance().loadServiceTasks { }
        }
    }

    fun fetchAllVendors() {
         viewModelScope.launch(Dispatchers.Main) {
            MaintenanceReminderDataManager.getInstance().loadVendors { }
        }
    }

    /**
     * The listener is used only when the adapter is first built; on later calls the cached adapter
     * keeps the first listener.
     */
    fun createAdapter(onIconMenuItemClickListener: ActionEventSource<MenuItemModel>): ServiceReminderMenuAdapter {
        var adapter = menuAdapter
        if (adapter == null) {
            adapter = ServiceReminderMenuAdapter(onIconMenuItemClickListener,
                reminderMenuOpenedListener = { selectedServiceReminder ->
                    selectedReminder = selectedServiceReminder
                },
                reminderClickListener = {
                    pagingData.value = it
                })
            menuAdapter = adapter
        }
        return adapter
    }

    /**
     * True only when there is no search text, no vehicle numbers, no vehicle unique ids and no
     * status filter.
     */
    fun isFilterEmpty() = searchText.isEmpty() && (vehicleIds.isNullOrEmpty()) && (vehicleUniqueIds.isNullOrEmpty()) && (selectedFilterId == null)

    fun fetchRemindersCountForVehicles() {
        val vehicleUnqIds = ArrayList<Int>()
        // Vehicle numbers that are missing from the map, or whose vehicle has no uniqueId, are
        // skipped; for example, with vehicleIds ["A","B"] and only A mapped to uniqueId 12, the
        // list becomes [12].
        vehicleIds?.forEach { vehicleId ->
            val vehicle = VehicleFragmentDataManager.getInstance().vehiclesByNumber?.get(vehicleId)
            vehicle?.uniqueId?.let { vehicleUnqIds.add(it.toInt()) }
        }
        // The count arrives through the callback and is published to remindersCountLiveData.
        this.maintenanceReminderRepository.fetchRemindersCount(searchText, vehicleUnqIds, vehicleUniqueIds?.filterNotNull()){ remindersCountModel ->
            remindersCountLiveData.value = remindersCountModel
        }
    }

    /**
     * Used both as the request size and as the threshold in isLastPage.
     */
    override val pageSize: Int
        get() = 50

    override val adapter: BasePaginatedListAdapter<ServiceReminder>?
        get() = menuAdapter

    /**
     * Reports the last page once fewer than pageSize rows are returned, so paging continues after
     * a full page.
     */
    override val isLastPage: Boolean get() = totalItems < pageSize

    override fun loadItems(pageOffset: Int,
                           pageEnd: Int,
                           isFirstCall: Boolean) {
        // The map lookups and request run on IO; totalItems receives the count from the
        // callback.
        viewModelScope.launch(Dispatchers.IO) {
            val vehicleUnqIds = ArrayList<Int>()
            vehicleIds?.forEach { vehicleId ->
                val vehicle =
                    VehicleFragmentDataManager.getInstance().vehiclesByNumber?.get(vehicleId)
                vehicle?.uniqueId?.let { vehicleUnqIds.add(it.toInt()) }
            }
            // selectedFilterId is sent as the status filter, and the request is tagged with the
            // maintenance-fragment source.
            MaintenanceReminderDataManager.getInstance().fetchReminders(
                    pageOffset = pageOffset,
                    pageSize = pageSize,
                    searchQuery = searchText,
                    taskIds = vehicleUniqueIds?.filterNotNull(),
                    status = selectedFilterId,
                    vehicleIds = vehicleUnqIds,
                    isFirstCall = isFirstCall,
                    source = MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT
            ) { count ->
                totalItems = count
            }
        }
    }
}
