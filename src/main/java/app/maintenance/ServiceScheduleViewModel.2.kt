package app.maintenance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import maintenance.ServiceReminderRepository
import maintenance.reminders.adapters.ServiceScheduleAdapter

class ServiceScheduleViewModel : BasePagedViewModel<ServiceSchedule>() {

    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository

    var vehicleIds: ArrayList<String>? = null
        private set
    var selectedIds: ArrayList<Int>? = null
        private set
    val scheduleEvent = EventLiveData<ServiceSchedule>()
    var searchQuery = ""

    val scheduleAdapter = ServiceScheduleAdapter { scheduleEvent.postValue(it) }
    val emptyLiveData = MutableLiveData<Boolean>()

    init {
        AppComponentHolder.getInstance().getViewModelComponent().inject(this)

    }

    override fun getAdapter(): BasePaginatedListAdapter<ServiceSchedule> = scheduleAdapter

    /**
     * True when fewer than 50 were counted; a count of exactly 50 returns false.
     */
    override fun hasNextPage(): Boolean {
        return getFetchedCount() < getPageSize()
    }

    override fun getPageSize(): Int {
        return 50
    }

    /**
     * Runs on the Default dispatcher, so the success callback may arrive off the main thread.
     */
    override fun makeServerRequestForPage(offset: Int, pageSize: Int, isFirstCall: Boolean) {

        viewModelScope.launch(Dispatchers.Default) {
            val uniqueIds = ArrayList<Int>()
            // Vehicle numbers with no entry in the vehicle map, or no unique id, are dropped
            // silently rather than failing the request.
            vehicleIds?.forEach { no ->
                VehicleFragmentDataManager.getInstance().getVehicleNumberMap()?.get(no)?.uniqueId?.let { id -> uniqueIds.add(id.toInt())
                }
            }

            val dataManager = MaintenanceReminderDataManager.getInstance ()
            // Fetched count is updated only in the success callback; on failure it keeps its old
            // value.
            dataManager.fetchServiceSchedules(
                offset = offset,
                pageSize = pageSize,
                query = searchQuery,
                typeIds = selectedIds?.toList(),
                vehicleIds = uniqueIds,
                isFirstCall = isFirstCall,
                success = {
                    updateFetchedCount(it)
                })
        }

    }


    /**
     * A blank but non-empty query counts as a filter, since only isEmpty is checked.
     */
    fun isFilterEmpty(): Boolean {
        return searchQuery.isEmpty() && vehicleIds.isNullOrEmpty() && selectedIds.isNullOrEmpty()
    }
}
