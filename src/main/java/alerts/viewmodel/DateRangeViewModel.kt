/*
 * Tracks whether the alert list's date-range data is still loading. Loading starts as true. Each
 * range change sets it to true again and asks the shared AlertListDataManager to refresh its
 * counts. A main-thread EventBus event with the initialised message sets it back to false. The
 * view model registers on the default bus when it is created and unregisters when it is cleared.
 * Until initFilter sets filter, applyDateRange only sets loading and refreshes nothing.
 */
package alerts.viewmodel

import alerts.AlertListDataManager
import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import daterange.DateRange
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DateRangeViewModel : ViewModel() {
    @Inject
    lateinit var repository: AlertsAndSubscriptionRepository
    var filter: AlertListDataManager? = null
        private set
    var dateRange: DateRange<Long, Long>? = null
    private val loadingState = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingState


    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        EventBus.getDefault().register(this)
    }

    /** The filter has saved the counts of the range: the list shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterInitialised(event: TaltazoDataRefreshEvent) {
        // Any other message of this event type is ignored and leaves loading unchanged.
        if (event.message == "alert_data_manager_initialised") loadingState.value = false
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun applyDateRange(startTime:Long?,endTime:Long?){
        loadingState.value = true
        filter?.refreshCounts(startTime,endTime)
    }

    fun initFilter(startTime: Long?, endTime: Long?) {
         val filterInstance = AlertListDataManager.getInstance(startTime,endTime)
        // An already initialised manager is refreshed with the times from AlertListDataManager's
        // own getters, not with the arguments passed here. Otherwise softInit runs.
        if (filterInstance.isInitialised) {
            filterInstance?.refreshCounts(
                AlertListDataManager.getStartTimeValue(),
                AlertListDataManager.getEndTimeValue()
            )
        } else {
            filterInstance?.softInit()
        }
        filter= filterInstance

    }



}
