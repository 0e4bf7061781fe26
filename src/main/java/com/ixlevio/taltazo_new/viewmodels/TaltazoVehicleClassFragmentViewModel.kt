/*
 * Loads vehicle classes and application status through the injected API service, and shows the
 * classes in two sections, private and commercial. Each section has a title adapter and a class
 * adapter. Both class adapters share one listener that posts the tapped class to
 * selectedVehicleClassLiveData. refreshAdapter takes a class list, such as the one
 * fetchFastVehicleClassList returns, and refills all four adapters. The fetch methods only raise
 * the loader flag and hand back the service's LiveData.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.taltazo.adapter.TitleAdapter
import app.taltazo.adapter.VehicleClassAdapter
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel
import java.util.ArrayList
import javax.inject.Inject

class TaltazoVehicleClassFragmentViewModel : ViewModel() {
    /**
     * Shared by both class adapters, so a tap in either section reaches the same LiveData.
     */
    private var selectedVehicleClassListener: (NPCIClassModel) -> Unit
    val selectedVehicleClassLiveData: MutableLiveData<NPCIClassModel>
    val showLoaderLiveData: MutableLiveData<Boolean>
    val privateVehicleClassTitleAdapter: TitleAdapter
    val privateVehicleClassAdapter: VehicleClassAdapter
    val commercialVehicleClassTitleAdapter: TitleAdapter
    val commercialVehicleClassAdapter: VehicleClassAdapter
    var npciClassList: List<NPCIClassModel>? = null

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        // The lambda reads selectedVehicleClassLiveData only when it is invoked, which happens
        // after init has assigned the property, so building it before that assignment never reads
        // an unset value.
        selectedVehicleClassListener = { npciClassModel: NPCIClassModel ->
            selectedVehicleClassLiveData.postValue(npciClassModel)
        }
        selectedVehicleClassLiveData = MutableLiveData()
        showLoaderLiveData = MutableLiveData()
        // The adapters start empty and get their rows from refreshAdapter.
        privateVehicleClassTitleAdapter = TitleAdapter(emptyList())
        privateVehicleClassAdapter = VehicleClassAdapter(emptyList(), selectedVehicleClassListener)
        commercialVehicleClassTitleAdapter = TitleAdapter(emptyList())
        commercialVehicleClassAdapter = VehicleClassAdapter(emptyList(), selectedVehicleClassListener)
    }

    fun fetchFastVehicleClassList(): LiveData<ResultHolder<List<NPCIClassModel>>> {
        showLoaderLiveData.postValue(true)
        return taltazoHttpApiService.getNPCIClasses()
    }

    fun fetchTaltazoVehicleApplicationStatus(taltazoVehicleNumber: String): LiveData<ResultHolder<TaltazoVehicleApplicationStatusModel>> {
        showLoaderLiveData.postValue(true)
        return taltazoHttpApiService.getTaltazoApplicationStatus(taltazoVehicleNumber)
    }

    /**
     * Replaces the contents of all four adapters on every call: the titles are rebuilt from string
     * resources and the classes are filtered again from the given list. A later call with a new
     * list therefore replaces the old rows entirely.
     */
    fun refreshAdapter(list: List<NPCIClassModel>) {
        privateVehicleClassTitleAdapter.setData(
            getVehicleTitle(
                true
            )
        )
        commercialVehicleClassTitleAdapter.setData(getVehicleTitle(false))
        privateVehicleClassAdapter.setData(getVehicleClassList(true, list))
        commercialVehicleClassAdapter.setData(getVehicleClassList(false, list))
    }

    /**
     * Keeps, in input order, only the classes whose cost_breakup is non-null and whose is_private
     * equals the flag. Example: A (private, cost set), B (commercial, cost set) and C (private,
     * cost null) give [A] for true and [B] for false; C appears in neither list.
     */
    private fun getVehicleClassList(isPrivate: Boolean, classes: List<NPCIClassModel>): List<NPCIClassModel> {
        val list: MutableList<NPCIClassModel> = ArrayList()
        for (item in classes) {
            if (item.cost_breakup != null && item.`is_private` == isPrivate) {
                list.add(item)
            }
        }
        return list

    }

    /**
     * Returns a one-item list holding the section heading. The resources come from the application
     * instance because this ViewModel has no Context of its own.
     */
    private fun getVehicleTitle(isPrivate: Boolean): List<String> {
        val application = LocoApplication.getInstance()
        val resources: Resources = application.resources
        val al = ArrayList<String>()
        al.add(
            if (isPrivate) resources.getString(
                R.string.buy_taltazo_for_private_vehicle
            ) else resources.getString(R.string.buy_taltazo_for_commercial_vehicle)
        )
        return al
    }
}
