/*
 * Lets the delivery-address screen create or edit an address through the injected API service.
 * Each call sets showLoader to true, then returns the service's LiveData unchanged for the caller
 * to observe. updateAddress and statesAdapter are held here for the screen, but neither request
 * method writes them.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.CountryStateModel
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import javax.inject.Inject
import request.DeliveryAddressRequest

class AddDeliveryAddressViewModel : ViewModel(), LifecycleObserver {
    val showLoader: MutableLiveData<Boolean>
    val updateAddress: MutableLiveData<ResultHolder<DeliveryAddressModel>>
    var statesAdapter: ArrayAdapter<CountryStateModel>? = null

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    init {
        // Injection runs first in init because both request methods read the lateinit service,
        // which throws if it is read before being set.
        AppComponentHolder.getInstance().appComponent.inject(this)
        showLoader = MutableLiveData()
        updateAddress = MutableLiveData()
    }

    fun addAddressLiveData(deliveryAddressRequest: DeliveryAddressRequest): LiveData<ResultHolder<DeliveryAddressModel>> {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        showLoader.postValue(true)
        return taltazoHttpApiService.addAddress(deliveryAddressRequest)
    }

    fun updateAddressLiveData(
        deliveryAddressRequest: DeliveryAddressRequest,
        address_id: Int
    ): LiveData<ResultHolder<DeliveryAddressModel>> {
        showLoader.postValue(true)
        return taltazoHttpApiService.updateAddress(deliveryAddressRequest, address_id)
    }
}
