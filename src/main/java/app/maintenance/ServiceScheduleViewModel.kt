package app.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import reminders.ReminderNotification
import repository.MaintenanceReminderRepository

class ServiceScheduleViewModel(): ViewModel() {

    lateinit var sharedPref: Lazy<PreferenceStore>
    var needsRefresh: Boolean = false
    lateinit var maintenanceReminderRepository: MaintenanceReminderRepository
    val showLoaderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var serviceSchedule: ServiceSchedule? = ServiceSchedule()
    val isEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    val vehicleData = MutableLiveData<Vehicle>()

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun saveSchedule(): LiveData<ResultHolder<ServiceSchedule?>>? {
        showLoaderLiveData.value = true
        serviceSchedule?.let {
            // Only conditions with a value are sent, so empty groups never reach the server.
            val scheduleCopy = copyNonEmptySchedule()
            var scheduleLiveData: LiveData<ResultHolder<ServiceSchedule?>>? = null
            // A schedule with an id is updated, and one without an id is created.
            it.id?.let { id ->
                scheduleLiveData =
                    maintenanceReminderRepository.updateSchedule(id.toInt(), scheduleCopy)
            }
            if (scheduleLiveData == null)
                // The create path builds a second filtered copy instead of reusing scheduleCopy.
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
            // The start date is copied only for recurring schedules, so one-off schedules are sent
            // without it.
            if (it.recurring == true)
                scheduleCopy.startDate = it.startDate

            scheduleCopy.notifications = it.notifications
            it.conditions?.let { scheduleConditions ->
                scheduleConditions.forEach { conditionGroup ->
                    val conditionsGroup =
                        ScheduleConditionsGroup(conditionGroup.status,conditionGroup.group,ArrayList())
                    conditionGroup.values?.let {
                        for (c in it) {
                            // Conditions without a value are dropped, and a group left with none
                            // is skipped below.
                            if (c.value == null)
                                continue
                            conditionsGroup.values?.add(c)
                        }
                    }
                    conditionsGroup.values?.let {
                        if (!it.isEmpty())
                            conditions.add(conditionsGroup)
                    }
                }
            }
            // Conditions are always set, even to an empty list when the source has none.
            scheduleCopy.conditions = conditions
            scheduleCopy.id = it.id
        }
        return scheduleCopy
    }

    val customerDistanceUnit: ReminderConditionUnitEnum
        get() {
            val preferenceStore = sharedPref.get()
            // The stored unit is JSON-encoded, so it is parsed as a JSON string before comparing.
            val unit = preferenceStore.getStringDefault("distance_unit", "")
            val unitText = try {
                preferenceStore.gson.fromJson(unit, String::class.java)
            } catch (e: Exception) {
                // Bad JSON gives null, and null never matches the km string, so it falls back to
                // miles.
                null
            }
            // Only a case-insensitive match with the km string gives KM; any other value,
            // including an empty one, gives MILES.
            return if (unitText.equals(
                    ViewUtils.getString(this, R.string.km_string),
                    ignoreCase = true
                )
            ) ReminderConditionUnitEnum.KM else ReminderConditionUnitEnum.MILES
        }

    val scheduleById: MutableLiveData<ResultHolder<ServiceSchedule?>>?
        get() {
            // Null when the schedule or its id is missing, so nothing is fetched for an unsaved
            // schedule.
            return serviceSchedule?.id?.let { maintenanceReminderRepository.getScheduleById(it.toInt()) }
        }

    fun fetchServiceSchedule(scheduleId: Int):MutableLiveData<ResultHolder<ServiceSchedule?>> {
        showLoaderLiveData.value = true
       return maintenanceReminderRepository.getScheduleDetails(scheduleId)
    }

    fun setNotifications(list: ArrayList<ReminderNotification>) {
        serviceSchedule?.notifications = list
    }
}
