/*
 * getConvenienceFeeData starts the request, onConvenienceFeeEvent picks the answer off the default
 * event bus and stores it, and screens observe convenienceFeeLiveData. The instance stays
 * registered on the bus from construction until onCleared.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import dashboard.service.DashboardRepository
import events2.MessageEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Loads the payment methods and their convenience fees for the amount being paid.
 */
class SelectPaymentModeViewModel : ViewModel() {

    @Inject
    lateinit var dashboardRepository: DashboardRepository

    private val _convenienceFeeLiveData = MutableLiveData<ConvenienceFeeResponse>()
    /**
     * Read-only view; only the bus subscriber writes the mutable source.
     */
    val convenienceFeeLiveData: LiveData<ConvenienceFeeResponse> = _convenienceFeeLiveData

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        EventBus.getDefault().register(this)
    }

    fun getConvenienceFeeData(amount: Long) {
        dashboardRepository.fetchConvenienceFee(amount)
    }

    /**
     * The fee call posts its outcome on the bus; only a parsed fee response is passed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConvenienceFeeEvent(event: MessageEvent) {
        // Other messages, including any failure, leave the last value unchanged.
        if (event.message == "PG_CONVENIENCE_FEE_SUCCESS") {
            (event.`object` as? ConvenienceFeeResponse)?.let { _convenienceFeeLiveData.value = it }
        }
    }

    override fun onCleared() {
        // Without this the bus would keep the cleared view model and keep delivering to it.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
