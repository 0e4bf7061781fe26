/*
 * Looks up one subscription by id as LiveData by delegating to the injected repository, which
 * receives the fetchFromNetwork flag unchanged.
 */
package alerts.viewmodel

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionResponseDataModel
import javax.inject.Inject

class SubscriptionDataViewModel:ViewModel() {
    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository

    init {
        // Injection happens at construction, so the repository is ready before getSubscriptions
        // can be called.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }
    fun getSubscriptions(id:Int,fetchFromNetwork:Boolean): LiveData<ResultHolder<SubscriptionResponseDataModel>> {
        return alertsAndSubscriptionRepository.getSubscription(id,fetchFromNetwork)
    }
}
