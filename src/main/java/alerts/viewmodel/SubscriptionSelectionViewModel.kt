/*
 * Shares the chosen subscription, the selected alert filters and a loading flag between observers.
 * Selecting a subscription uses postValue, so the new value may reach observers later. Loading
 * changes use setValue and must therefore be made on the main thread.
 */
package alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlevio.alertsAndSubscriptions.model.Subscription
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter

class SubscriptionSelectionViewModel : ViewModel() {
    private val selectedSubscription = MutableLiveData<Subscription?>()
    private val loadingState = MutableLiveData<Boolean?>()
    private val loading = MutableLiveData(true)

    val isLoading: LiveData<Boolean?>
        get() = loadingState
    val selectedFilters = ArrayList<SubscriptionAlertFilter>()

    fun getSelectedSubscription(): LiveData<Subscription?> {
        return selectedSubscription
    }

    /**
     * Replaces the contents rather than the list itself, so holders of selectedFilters see the new
     * entries. It then marks loading as true.
     */
    fun getSelectedFilters(alertFilterListById: MutableList<SubscriptionAlertFilter>) {
        selectedFilters.clear()
        selectedFilters.addAll(alertFilterListById)
        setLoading(true)
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun selectSubscription(selectedSubscription: Subscription) {
        this.selectedSubscription.postValue(selectedSubscription)
    }


}
