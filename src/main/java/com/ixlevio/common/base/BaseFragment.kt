/*
 * Watches a timestamp LiveData on a VehicleDetailViewModel shared across the activity, for
 * subclass fragments. Each timestamp is checked with VehicleFragmentDataManager, posted to the
 * view model's loadingState and passed to onTimestampChanged. setupController fetches the LiveData
 * and startObserving turns observation on, in either order, because the observing flag lets
 * setupController attach later. An EventBus ObjectMessageEvent whose message lacks getSearchQuery
 * stops observation.
 */
package com.ixlevio.common.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import app.extensions.ViewUtils
import app.landing.LandingBaseAnalytics
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicledetail.VehicleDetailViewModel
import com.ixlevio.common.eventbus.ObjectMessageEvent
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment : LandingBaseAnalytics() {
    /**
     * Scoped to the activity's ViewModelStore, so all fragments of one activity share the same
     * VehicleDetailViewModel.
     */
    private val viewModelLazy: Lazy<VehicleDetailViewModel> = createViewModelLazy(
        VehicleDetailViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private var timestampLiveData: LiveData<Long>? = null
    private var observing = false

    abstract fun getSearchQuery(): String

    override fun setupController(view: View) {
        super.setupController(view)
        timestampLiveData = getViewModel().vehicleIdLiveData
        // If startObserving ran before the LiveData was set, observeLiveData had nothing to attach
        // to, so it attaches here.
        if (observing)
            observeLiveData()
    }

    abstract fun onTimestampChanged(timestamp: Long, isInvalid: Boolean)

    override fun analyticsScreenName(): String {
        return ""
    }

    fun getViewModel(): VehicleDetailViewModel {
        return viewModelLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun reset(event: ObjectMessageEvent) {
        val query = event.message
        // The match ignores case: a message "Vehicle Search" keeps observing when getSearchQuery
        // returns "vehicle". An empty message is ignored.
        if (!TextUtils.isEmpty(query) && !query.contains(getSearchQuery(), true)) {
            stopObserving()
        }
    }

    open fun startObserving() {
        if (!observing) {
            observing = true
            observeLiveData()
        }
    }

    open fun stopObserving() {
        observing = false
        if (timestampLiveData?.hasObservers() == true) {
            timestampLiveData?.removeObservers(this)
        }
    }

    private fun observeLiveData() {
        timestampLiveData?.observe(
            this
        ) { lastConnectedTimestamp ->
            handleLiveData(lastConnectedTimestamp)
        }
    }

    private fun handleLiveData(
        timestamp: Long
    ) {

        val isLoading =
            VehicleFragmentDataManager.getInstance().isVehicleInvalid(timestamp)

        // postValue hands the value to the main thread later, so loadingState observers may see it
        // after onTimestampChanged returns.
        getViewModel().loadingState.postValue(isLoading)

        onTimestampChanged(timestamp, isLoading)

    }
}
