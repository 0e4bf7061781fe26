/*
 * Drives the paged service schedule list and the create, edit and delete flow for one schedule.
 * The paging base class calls loadItems, which resolves vehicle numbers to unique ids on a
 * background dispatcher and fetches a page of schedules; the returned count goes into totalItems
 * for isLastPage. The schedule being edited lives in serviceSchedule. saveSchedule sends a pruned
 * copy of it to the repository, updating when it has an id and creating otherwise. Repository
 * calls return LiveData for the caller to observe, and the loader flag is turned on before the
 * requests that use it.
 */
package app.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.ReminderConditionUnitEnum
import com.ixlevio.maintenanceReminders.models.ScheduleConditionsGroup
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import app.common.ResultHolder
import dagger.Lazy
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.prefs.PreferenceStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import maintenance.ServiceReminderRepository
import maintenance.reminders.adapters.ServiceScheduleAdapter
import injection.Notification

class ServiceScheduleViewModel : BasePagedViewModel<ServiceSchedule>() {

    /**
     * Lazy, so the preference store is only obtained when customerDistanceUnit is read.
     */
    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>
    var needsRefresh: Boolean = false
    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository
    val showLoaderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as an empty schedule, so saveSchedule and copyNonEmptySchedule work before any
     * details are fetched.
     */
    var serviceSchedule: ServiceSchedule? = ServiceSchedule()
    val isEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    val vehicleData = MutableLiveData<Vehicle>()

    /**
     * Vehicle numbers used as a filter; each is resolved to a unique id in loadItems.
     */
    var vehicleIds: ArrayList<String>? = null
        private set
    /**
     * Ids sent as the fourth argument of fetchSchedules and checked by isFilterEmpty.
     */
    var selectedIds: ArrayList<Int>? = null
        private set
    val scheduleEvent = EventLiveData<ServiceSchedule>()
    var searchQuery = ""

    /**
     * Each schedule the adapter reports is forwarded to scheduleEvent with postValue.
     */
    val scheduleAdapter = ServiceScheduleAdapter { scheduleEvent.postValue(it) }
    val emptyLiveData = MutableLiveData<Boolean>()

    init {
        // Fills the injected fields; reading a lateinit field before this would throw.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override val adapter: BasePaginatedListAdapter<ServiceSchedule> get() = scheduleAdapter

    override val isLastPage: Boolean
        get() = totalItems < pageSize

    override val pageSize: Int
        get() = 50

    override fun loadItems(offset: Int, pageEnd: Int, isFirstCall: Boolean) {

        // Numbers that are not in vehiclesByNumber, or whose vehicle has no uniqueId, are left out
        // of uniqueIds.
        viewModelScope.launch(Dispatchers.Default) {
            val uniqueIds = ArrayList<Int>()
            vehicleIds?.forEach { no ->
                VehicleFragmentDataManager.getInstance().vehiclesByNumber?.get(no)?.uniqueId?.let { id -> uniqueIds.add(id.toInt())
                }
            }

            val dataManager = MaintenanceReminderDataManager.getInstance ()
            // Arguments are passed in the order size, offset, search, selected ids, vehicle unique
            // ids, and first-call flag; the callback stores the count read by isLastPage.
            dataManager.fetchSchedules(
                pageSize,
                offset,
                searchQuery,
                selectedIds?.toList(),
                uniqueIds,
                isFirstCall
            ) {
                    totalItems = it
                }
        }

    }


    fun isFilterEmpty(): Boolean {
        return searchQuery.isEmpty() && vehicleIds.isNullOrEmpty() && selectedIds.isNullOrEmpty()
    }

    /**
     * Returns null only when serviceSchedule is null, but the loader flag is set to true in every
     * case.
     */
    fun saveSchedule(): LiveData<ResultHolder<ServiceSchedule>>? {
        showLoaderLiveData.value = true
        serviceSchedule?.let {
            val scheduleCopy = copyNonEmptySchedule()
            var scheduleLiveData: LiveData<ResultHolder<ServiceSchedule>>? = null
            // A schedule with an id is updated under that id converted to Int.
            it.id?.let { id ->
                scheduleLiveData =
                    maintenanceReminderRepository.updateSchedule(id.toInt(), scheduleCopy)
            }
            // When no update LiveData was obtained, which happens when the id is null, a new
            // schedule is created from a fresh pruned copy.
            if (scheduleLiveData == null)
                scheduleLiveData = maintenanceReminderRepository.createSchedule(copyNonEmptySchedule())
            return scheduleLiveData
        }
        return null
    }

    // Copies the schedule, keeping only conditions that have a value and groups that still hold conditions
    private fun copyNonEmptySchedule(): ServiceSchedule {
        val scheduleCopy = ServiceSchedule()
        serviceSchedule?.let {
            val conditions: ArrayList<ScheduleConditionsGroup> = ArrayList()
            scheduleCopy.title = it.title
            scheduleCopy.recurring = it.recurring
            scheduleCopy.taskIds = it.taskIds
            scheduleCopy.truckId = it.truckId
            // The start date is copied only for recurring schedules; otherwise the copy keeps
            // whatever a new ServiceSchedule holds.
            if (it.recurring == true)
                scheduleCopy.startDate = it.startDate

            scheduleCopy.notifications = it.notifications
            it.conditions?.let { scheduleConditions ->
                scheduleConditions.forEach { conditionGroup ->
                    val conditionsGroup =
                        ScheduleConditionsGroup(conditionGroup.status,conditionGroup.sequence,ArrayList())
                    // Conditions with a null value are dropped. For example, a group holding a
                    // with value 5 and b with value null keeps only a.
                    conditionGroup.values?.let {
                        for (c in it) {
                            if (c.value == null)
                                continue
                            conditionsGroup.values?.add(c)
                        }
                    }
                    // A group whose values all had null values ends up empty and is left out of
                    // the copy.
                    conditionsGroup.values?.let {
                        if (!it.isEmpty())
                            conditions.add(conditionsGroup)
                    }
                }
            }
            scheduleCopy.conditions = conditions
            // The id is carried over so saveSchedule can still choose update over create.
            scheduleCopy.id = it.id
        }
        return scheduleCopy
    }

    /**
     * Reads distance_unit and parses it as a JSON string. A parse failure yields null. Text equal
     * to R.string.km_string, ignoring case, gives KM; null or any other text gives MILES.
     */
    val customerDistanceUnit: ReminderConditionUnitEnum
        get() {
            val preferenceStore = sharedPref.get()
            val unit = preferenceStore.getStringDefault("distance_unit", "")
            val unitText = try {
                preferenceStore.gson.fromJson(unit, String::class.java)
            } catch (e: Exception) {
                null
            }
            return if (unitText.equals(
                    ViewUtils.getString(this, R.string.km_string),
                    ignoreCase = true
                )
            ) ReminderConditionUnitEnum.KM else ReminderConditionUnitEnum.MILES
        }

    val scheduleDeletion: MutableLiveData<ResultHolder<ServiceSchedule>>?
        get() {
            // Null when the schedule or its id is missing, so nothing is deleted for an unsaved
            // schedule.
            return serviceSchedule?.id?.let { maintenanceReminderRepository.deleteSchedule(it.toInt()) }
        }

    /**
     * Turns the loader on; the caller observes the returned details.
     */
    fun fetchServiceSchedule(scheduleId: Int):MutableLiveData<ResultHolder<ServiceSchedule>> {
        showLoaderLiveData.value = true
       return maintenanceReminderRepository.getScheduleDetails(scheduleId)
    }

    fun setNotifications(list: ArrayList<Notification>?) {
        serviceSchedule?.notifications = list
    }
}
