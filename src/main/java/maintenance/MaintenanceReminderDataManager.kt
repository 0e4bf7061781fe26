/*
 * Holds maintenance data as a process-wide singleton, fetched through an injected repository.
 * Paged reminder and schedule lists are announced on the EventBus rather than stored here. The
 * full service task and vendor lists are kept for looking up titles and names. getInstance creates
 * the instance and the init block injects the repository before any fetch can run. Reminder
 * fetches call softInit after a non-null result. Task titles and vendor names resolve to null
 * until loadServiceTasks or loadVendors has filled their lists.
 */
package maintenance

import app.di.AppComponentHolder
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MaintenanceReminderDataManager : BaseDataManager<ServiceReminder>() {

    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository

    private val maintenanceReminderList: MutableList<ServiceReminder> = mutableListOf()

    var serviceTasks: List<ServiceTask>? = null
    var vendors: MutableList<VendorModel>? = null

    companion object {

        private var instance: MaintenanceReminderDataManager? = null

        /**
         * The unsynchronised read is the fast path; the second check inside the lock skips
         * creation when another caller set instance while this one waited.
         */
        fun getInstance(): MaintenanceReminderDataManager = instance
            ?: synchronized(MaintenanceReminderDataManager::class.java) {
                instance ?: MaintenanceReminderDataManager().apply {
                    instance = this
                }
            }
    }

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this@MaintenanceReminderDataManager)
    }

    override fun provideDependencies(): List<ManagerDependency> = emptyList()

    override fun destroyManager() {
        // Only clears the reference; the next getInstance builds a new manager and injects it
        // again.
        instance = null
    }

    /**
     * No request is made here; the result comes only from what getDataObject already holds.
     */
    override fun getAndFetch(uniqueId: String): ServiceReminder? {
        return getReminderById(uniqueId)
    }

    fun getReminderById(id: String): ServiceReminder? = getDataObject(id)

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent = TaltazoDataRefreshEvent("maintenance_data_manager_initialised", this)

    override fun onInit(): Boolean = true

    /**
     * Whether the manager has started but is not initialised yet (MaintenanceFragment skips its setup then).
     * onInit completes at once, so a started manager is already initialised and this is never true.
     */
    val isInitialising: Boolean
        get() = false

    fun fetchReminders(
        pageSize: Int,
        pageOffset: Int,
        scheduleId: Int? = null,
        searchQuery: String? = null,
        vehicleIds: List<Int>? = null,
        taskIds: List<Int>? = null,
        status: Int? = null,
        isFirstCall: Boolean? = null,
        source: MaintenanceReminderEvent.ReminderSource,
        reminderListSize: (Int) -> Unit
    ) {
        val reminders = mutableListOf<ServiceReminder>()
        // The argument order differs from this method's: offset comes before size, a fixed null
        // sits in seventh place and status comes last.
        maintenanceReminderRepository.fetchReminders(pageOffset, pageSize, scheduleId, searchQuery, vehicleIds, taskIds, null, isFirstCall, status) {
            // A null result produces no size callback, no event and no softInit, so callers
            // waiting on reminderListSize hear nothing.
            if(it != null){
                reminders.addAll(it)
                // reminders is local and starts empty, so the size reported is this page's count
                // alone, for example 20 for a full page of 20.
                reminderListSize.invoke(reminders.size)
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        "reminder_list_received",
                        PaginatedResponse(isFirstCall = isFirstCall, responseList = reminders),
                        source
                    )
                )
                softInit()
            }
        }
    }

    fun fetchSchedules(pageSize: Int, pageOffset: Int, searchQuery: String, taskIds: List<Int>?, vehicleIds: List<Int>?, isFirstCall: Boolean, scheduleListSize: (Int) -> Unit) {
        val schedules = mutableListOf<ServiceSchedule>()
        // The repository takes the offset first and the vehicles before the tasks.
        maintenanceReminderRepository.fetchSchedules(
            pageOffset,
            pageSize,
            searchQuery,
            vehicleIds,
            taskIds,
            isFirstCall
        ) {
            // Unlike reminders, a null result still reports size 0 and posts an empty list.
            it?.let { schedules.addAll(it) }
            scheduleListSize.invoke(schedules.size)
            EventBus.getDefault().post(
                MaintenanceReminderEvent(
                    "schedule_list_received",
                    PaginatedResponse(isFirstCall = isFirstCall, responseList = schedules)
                )
            )
        }

    }

    suspend fun loadServiceTasks(onResult: (isSuccess: Boolean) -> Unit) {
        maintenanceReminderRepository.fetchAllTasks {
            // Tasks are replaced only on a non-null value; on failure any earlier list stays.
            if (it.value != null) {
                serviceTasks = it.value
                onResult.invoke(true)
            } else {
                onResult.invoke(false)
            }
        }
    }

    suspend fun loadVendors(onResult: (isSuccess: Boolean) -> Unit) {
        maintenanceReminderRepository.fetchAllVendors {
            if (it.value != null) {
                // Copied into a mutable list so addVendor can append vendors created locally.
                vendors = it.value?.toMutableList()
                onResult.invoke(true)
            } else {
                onResult.invoke(false)
            }
        }
    }

    fun addVendor(vendorModel: VendorModel) {
        // Does nothing until loadVendors has succeeded, because vendors starts null.
        vendors?.add(vendorModel)
    }

    suspend fun getServiceTaskTitle(serviceTaskId: Int?): String? {
        return withContext(Dispatchers.Default) {
            var title: String? = null
            // Scans every task without stopping, so when several share the id the last title wins.
            serviceTasks?.forEach {
                if (serviceTaskId == it.id) {
                    title = it.title
                }
            }
            return@withContext title
        }

    }

    suspend fun getVendorName(vendorId: Long?): String? {
        return withContext(Dispatchers.Default) {
            var vendorName: String? = null
            // Like the task lookup, this scans the whole list and returns the last matching name,
            // or null when vendors is not loaded yet.
            vendors?.forEach {
                if (vendorId == it.id) {
                    vendorName = it.name
                }
            }
            return@withContext vendorName
        }
    }
}
