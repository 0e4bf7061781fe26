/*
 * Drives a paginated subscription list filtered by the selected alert kinds. Setting filters
 * copies them, shows progress, publishes their count and calls the base class's refresh. loadItems
 * builds each page request from the current filters and launches it in viewModelScope. Repository
 * callbacks update totalItems, which decides isLastPage, and the total count.
 * onSubscriptionsLoaded takes loaded subscriptions, clears the adapter first on a reset, and
 * submits them. The paging adapter is whatever SubscriptionAdapter has been assigned to loader.
 */
package alerts.viewmodel

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.SubscriptionAdapter
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.alertsAndSubscriptions.model.RequestSuccessDataResponse
import com.ixlevio.alertsAndSubscriptions.model.Subscription
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListDataRequestModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.BasePagedViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionsListViewModel : BasePagedViewModel<Subscription>() {
    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository

    /**
     * Set from outside. The adapter override returns it, so paging has no adapter while it is
     * null.
     */
    var loader: SubscriptionAdapter? = null

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private val selectedFilters = ArrayList<SubscriptionAlertFilter>()
    private val countData = MutableLiveData<Int>()
    private val selectedCountData = MutableLiveData<Int>()

    /**
     * Returns the backing list itself, not a copy, so a caller that changes it also changes the
     * filters used by the next page request.
     */
    val selectedAlertFilters: ArrayList<SubscriptionAlertFilter>
        get() {
            return selectedFilters
        }
    val count: LiveData<Int>
        get() {
            return countData
        }
    val selectedCount: LiveData<Int>
        get() {
            return selectedCountData
        }

    override val pageSize: Int
        get() = 50

    override val adapter: BasePaginatedListAdapter<Subscription>?
        get() = loader


    /**
     * Calls the repository's delete for the given id.
     */
    fun deleteSubscription(subscriptionId: Long): LiveData<ResultHolder<RequestSuccessDataResponse>> {
        return alertsAndSubscriptionRepository.deleteSubscription(subscriptionId)
    }

    fun refreshList() {
        // Does nothing when loader is null.
        loader?.dismissPowerMenu()
    }

    /**
     * This reports the last page once the loaded count is below one page size of 50.
     */
    override val isLastPage: Boolean
        get() = totalItems < pageSize

    /**
     * Copies into the existing list so the selectedAlertFilters getter keeps returning the same
     * object. E.g. two filters set selectedCount to 2. The setValue calls here require the main
     * thread.
     */
    fun setSelectedAlertFilters(selectedAlertFilters: ArrayList<SubscriptionAlertFilter>) {
        this.selectedFilters.clear()
        this.selectedFilters.addAll(selectedAlertFilters)
        this.progressVisible.value = true
        this.selectedCountData.value = selectedFilters.size
        refresh()
    }

    fun onSubscriptionsLoaded(subscriptions: List<Subscription>, isReset: Boolean?) {
        // A null isReset is treated like false, so the adapter is not cleared before submitData.
        if (isReset == true) {
            loader?.clearItems()
        }
        submitData(subscriptions)
    }

    override fun loadItems(page: Int, pageLimit: Int, forceRefresh: Boolean) {
        // viewModelScope runs on the main dispatcher and cancels this job when the view model is
        // cleared.
        val ioCoroutineScope = viewModelScope
        ioCoroutineScope.launch {
            val filterList: MutableList<String> = arrayListOf<String>()
            // Filters with a null alertKind are skipped. An "all" entry built with a null kind
            // therefore adds nothing, and if it is the only selection the request carries an empty
            // kind list.
            for (data in selectedFilters) {
                data.alertKind?.let {
                    filterList.add(it)
                }
            }
            val subscriptionListDataRequestModel =
                SubscriptionListDataRequestModel(page, pageLimit, filterList)
            // The repository reports the page's item count through totalItems and the count through
            // countData.
            alertsAndSubscriptionRepository.fetchSubscriptions(
                subscriptionListDataRequestModel,
                forceRefresh,
                { totalItems = it },
                countData::setValue
            )
        }
    }
}
