/*
 * Supplies the subscription filter list as LiveData from the injected repository, using the same
 * repository call as AlertFilterViewModel's getFilterList.
 */
package alerts.viewmodel

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFilterListResponse
import javax.inject.Inject

class SubscriptionFilterViewModel : ViewModel() {
    @Inject
    lateinit var alertsAndSubsRepository: AlertsAndSubscriptionRepository

    init {
        // Runs injection so the lateinit repository is set before getFilterList reads it.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun getFilterList(): LiveData<ResultHolder<SubscriptionFilterListResponse>> {
        return alertsAndSubsRepository.getSubscriptionFilters()
    }
}
