/*
 * Drives a schedule detail screen made of a schedule header adapter followed by a paged list of
 * its reminders, joined in one ConcatAdapter. Row taps and header actions are reported through the
 * LiveData fields. Reminder pages are fetched from the injected repository, filtered by
 * scheduleId. They are handed back only as an EventBus event and are not added to the adapter
 * here.
 */
package app.maintenance

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import app.common.ResultHolder
import app.di.AppComponentHolder
import org.greenrobot.eventbus.EventBus
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import javax.inject.Inject
import maintenance.ServiceReminderRepository
import maintenance.reminders.adapters.ScheduleDetailHeaderAdapter
import maintenance.reminders.adapters.ServiceReminderAdapter

class ServiceReminderListViewModel : BasePagedViewModel<ServiceReminder>() {

    val reminderLiveData = MutableLiveData<ServiceReminder>()
    val addSuccessLiveData = MutableLiveData<Boolean>()
    val updateSuccessLiveData = MutableLiveData<Boolean>()
    val deleteSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Its two callbacks only post true to addSuccessLiveData and deleteSuccessLiveData, and
     * observers decide what happens next.
     */
    private val scheduleAdapter: ScheduleDetailHeaderAdapter by lazy {
        ScheduleDetailHeaderAdapter(
            { addSuccessLiveData.postValue(true) },
            { deleteSuccessLiveData.postValue(true) })
    }
    val reminderAdapter: ServiceReminderAdapter by lazy {
        ServiceReminderAdapter { reminderLiveData.postValue(it) }
    }
    val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(scheduleAdapter, reminderAdapter)
    }
    /**
     * The filter passed to fetchReminders. Set it with updateScheduleId before pages load; a null
     * value is passed on as it is.
     */
    private var scheduleId: Int? = null

    init {
        AppComponentHolder.getInstance().getViewModelComponent().inject(this)
    }

    fun deleteSchedule(scheduleId: Int): MutableLiveData<ResultHolder<ServiceSchedule>> {
        return maintenanceReminderRepository.deleteSchedule(scheduleId)
    }

    fun observeSchedules(scheduleId: Int): MutableLiveData<ResultHolder<ServiceSchedule>> {
        return maintenanceReminderRepository.getScheduleDetails(scheduleId)
    }

    fun updateScheduleId(scheduleId: Int?) {
        this.scheduleId = scheduleId
    }

    fun updateSchedule(schedule: ServiceSchedule) {
        scheduleAdapter.schedule = schedule
        scheduleAdapter.notifyDataSetChanged()
    }

    override val adapter: BasePaginatedListAdapter<ServiceReminder>
        get() = reminderAdapter

    override fun loadItems(offset: Int, pageEnd: Int, isFirstCall: Boolean) {
        maintenanceReminderRepository.fetchReminders(
            offset, pageSize, scheduleId, null, null, null, null, null
        ) {
            if (it != null) {
                // totalItems holds only the size of the latest page, and isLastPage compares it to
                // pageSize. A page of 50 rows means more may follow, while 20 rows means it is the
                // last page. A null result posts nothing.
                totalItems = it.size
                // Hands the page to EventBus subscribers, with isFirstCall carried alongside the
                // rows.
                EventBus.getDefault().post(
                    MaintenanceReminderEvent(
                        eventName = "reminder_list_received",
                        pagedResponse = PaginatedResponse(isFirstCall, it),
                        source = MaintenanceReminderEvent.ReminderSource.SCHEDULE_DETAILS
                    )
                )
            }
        }
    }

    override val isLastPage: Boolean
        get() = totalItems < pageSize

    override val pageSize: Int
        get() = 50

    /**
     * Set by the inject call in init, so it is ready before any method here uses it.
     */
    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository
}
