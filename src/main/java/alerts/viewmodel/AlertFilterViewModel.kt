/*
 * Supplies the alert filter screen with its choices. It fetches the available subscription filters
 * from the injected repository as LiveData, and it builds a synthetic entry for all alert types
 * that callers can place alongside them.
 */
package alerts.viewmodel

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.getString
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFilterListResponse
import javax.inject.Inject

class AlertFilterViewModel : ViewModel() {
    var alertFilters: MutableList<SubscriptionAlertFilter>? = null

    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository

    init {
        // Injection runs during construction so the lateinit repository is set before
        // getFilterList reads it; reading it unset would throw.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }



    fun getFilterList(): LiveData<ResultHolder<SubscriptionFilterListResponse>> {
        return alertsAndSubscriptionRepository.getSubscriptionFilters()
    }

    fun createAllFilter(): SubscriptionAlertFilter {
        // The entry has id -1 and a null kind, so it names no alert kind to filter by.
        return SubscriptionAlertFilter(
            alertId = -1L,
            alertKind = null,
            alertName = getString(R.string.all_alert_types)
        )
    }


}
