/*
 * Backs a screen that creates, edits and deletes vehicle service records. It holds the record
 * being edited, its attachments and the attachment keys marked for removal, along with the
 * vendors, tasks and vehicles the user can pick from. Loader state is posted to showLoaderLiveData
 * before a load starts. Results come back either as repository LiveData or, for vendors and tasks,
 * through MaintenanceReminderDataManager callbacks that fill vendorsLiveData and tasksLiveData. On
 * save, createReminderRecord turns serviceRecord, attachments and dropAttachments into multipart
 * parts and chooses update or create from screenModeLiveData.
 */
package com.ixlevio.maintenanceReminders.viewModel

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attachment.Attachment2
import app.common.ResultHolder
import app.di.AppComponentHolder
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceStore
import app.ui.AttachmentPartFactory
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.models.AddServiceTaskRequest
import com.ixlevio.maintenanceReminders.models.AddVendorRequest
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.maintenanceReminders.models.ServiceRecordScreenMode
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maintenance.MaintenanceReminderDataManager
import maintenance.ServiceReminderRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Also registered as a LifecycleObserver. Its LiveData fields are updated with postValue, so they
 * can be set from IO or Default threads.
 */
class ServiceRecordActivityViewModel : ViewModel(), LifecycleObserver {
    val vendorsLiveData: MutableLiveData<List<VendorModel>> = MutableLiveData()
    val tasksLiveData: MutableLiveData<List<ServiceTask>> = MutableLiveData()
    val screenModeLiveData: MutableLiveData<ServiceRecordScreenMode> = MutableLiveData()
    /**
     * Every form field sent on save is read from here. If it is set to null, saving sends an empty
     * field map and no task ids.
     */
    var serviceRecord: ServiceRecordModel? = ServiceRecordModel()
    /**
     * A null list or an empty list uploads nothing. Only entries whose uri is a local, non-web
     * address become upload parts.
     */
    var attachments: List<Attachment2>? = null
    val showLoaderLiveData = MutableLiveData<Boolean>()
    /**
     * Only the keys are sent to the server as attachments to drop. The values are never read in
     * this class.
     */
    var dropAttachments = HashMap<String, String?>()
    val vehicleLiveData = MutableLiveData<Vehicle>()
    var firstLoad: Boolean = true
    var editMode = false
    @Inject
    lateinit var maintenanceReminderRepository: ServiceReminderRepository

    /**
     * Injection runs during construction, so maintenanceReminderRepository and sharedPref are set
     * before any fetch or save method can be called.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }


    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>


    /**
     * Builds one form part per task id, all under the repeated name task_ids[]. For example,
     * taskIds [3, 7] gives two parts with the values "3" and "7". The result is empty when
     * serviceRecord or taskIds is null.
     */
    private suspend fun getTasksList(): List<MultipartBody.Part> {
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            mutableListOf<MultipartBody.Part>().also { list ->
                serviceRecord?.taskIds?.forEach {
                    it.apply {
                        list.add(
                            MultipartBody.Part.createFormData(
                                "task_ids[]",
                                this.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    private suspend fun getAttachmentsList(): ArrayList<MultipartBody.Part> {
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            ArrayList<MultipartBody.Part>().also { list ->
                attachments?.forEach {
                    // An attachment with a null uri is skipped without an error.
                    val url = it.uri
                    // Only local files are uploaded; entries that are already web URLs are skipped.
                    if (url != null && !Patterns.WEB_URL.matcher(url).matches()) {
                        val uri = Uri.parse(url)
                        // If createPart returns null for a uri, that attachment is left out and
                        // the rest are still sent.
                        AttachmentPartFactory.createPart(
                            "attachments[]",
                            uri
                        )?.let { attachment -> list.add(attachment) }
                    }
                }
            }
        }
    }

    /**
     * Each key becomes its own drop_attachments[] part. An empty map yields an empty list.
     */
    private suspend fun getDropAttachmentsList(): ArrayList<MultipartBody.Part> {
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            ArrayList<MultipartBody.Part>().also { attachmentList ->
                if (dropAttachments.keys.isNotEmpty()) {
                    dropAttachments.keys.forEach {
                        attachmentList.add(
                            MultipartBody.Part.createFormData(
                                "drop_attachments[]",
                                it
                            )
                        )
                    }
                }

            }
        }
    }

    /**
     * Only non-null record fields are put in the map, so a missing value is left out of the
     * request rather than sent as empty.
     */
    private suspend fun getServiceRecordMap(): HashMap<String, RequestBody?> {
        return withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
            HashMap<String, RequestBody?>().apply {
                serviceRecord?.title?.let {
                    this["title"] = it.toRequestBody()
                }
                serviceRecord?.truckId?.let {
                    this["truck_id"] = it.toString().toRequestBody()
                }
                serviceRecord?.servicedOn?.let {
                    this["serviced_on"] = it.toString().toRequestBody()
                }

                serviceRecord?.odometerReading?.let {
                    this["odometer_reading"] = it.toString().toRequestBody()
                }

                serviceRecord?.originalServiceDate?.let {
                    this["original_service_date"] = it.toString().toRequestBody()
                }

                serviceRecord?.vendorId?.let {
                    this["vendor_id"] = it.toString().toRequestBody()
                }
                // daysTaken is sent under the key time_taken.
                serviceRecord?.daysTaken?.let {
                    this["time_taken"] = it.toString().toRequestBody()
                }

                serviceRecord?.totalCost?.let {
                    this["total_cost"] = it.toString().toRequestBody()
                }

                serviceRecord?.remarks?.let {
                    this["remarks"] = it.toRequestBody()
                }

                serviceRecord?.reminderId?.let {
                    this["reminder_id"] = it.toString().toRequestBody()
                }
            }
        }
    }

    /**
     * Turns the loader on and returns the repository's LiveData. Nothing in this method turns the
     * loader off again.
     */
    fun fetchServiceReminder(id: Int): LiveData<ResultHolder<ServiceReminder>> {
        showLoaderLiveData.postValue(true)
        return maintenanceReminderRepository.getServiceReminder(id)
    }

    fun fetchServiceRecord(recordId: Int): LiveData<ResultHolder<ServiceRecordModel>>? {
        showLoaderLiveData.postValue(true)
        return maintenanceReminderRepository.getServiceRecord(recordId)

    }

    fun createServiceTask(title: String): LiveData<ResultHolder<ServiceTask>> {
        return maintenanceReminderRepository.addServiceTask(AddServiceTaskRequest(title))
    }

    fun createVendor(addVendorRequest: AddVendorRequest): LiveData<ResultHolder<VendorModel>> {
        return maintenanceReminderRepository.addVendor(addVendorRequest)
    }


    /**
     * Hides the loader and returns the vehicles already held by VehicleFragmentDataManager, with
     * null entries removed. It does not fetch anything.
     */
    fun getVehicles(): List<Vehicle> {
        showLoaderLiveData.postValue(false)
        return VehicleFragmentDataManager.getInstance().dataList.filterNotNull()
    }

    /**
     * The loader is cleared and tasks are posted only when the load callback reports success. If
     * the load fails, showLoaderLiveData stays true and tasksLiveData keeps its old value.
     */
    fun getServiceTask() {
        showLoaderLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            MaintenanceReminderDataManager.getInstance().loadServiceTasks {
                if (it) {
                    showLoaderLiveData.postValue(false)
                    tasksLiveData.postValue(MaintenanceReminderDataManager.getInstance().serviceTasks)
                }
            }
        }
    }

    /**
     * Works like getServiceTask but for vendors: vendorsLiveData is updated only when the load
     * succeeds.
     */
    fun getAllVendors() {
        showLoaderLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            MaintenanceReminderDataManager.getInstance().loadVendors {
                if (it) {
                    showLoaderLiveData.postValue(false)
                    vendorsLiveData.postValue(MaintenanceReminderDataManager.getInstance().vendors)
                }
            }
        }
    }


    /**
     * Turns the loader on and hands back the repository's delete result for the caller to observe.
     */
    fun deleteServiceRecord(serviceRecordId: Int): LiveData<ResultHolder<Boolean>> {
        showLoaderLiveData.postValue(true)
        return (maintenanceReminderRepository.deleteRecord(
            serviceRecordId
        ))
    }

    // In edit mode the existing record is updated (null if it has no id); otherwise a new record is created.
    suspend fun createReminderRecord(): LiveData<ResultHolder<ServiceRecordModel>>? {
        // The loader is posted before the mode is checked, so it is also shown when the edit
        // branch returns null.
        showLoaderLiveData.postValue(true)
        return when {
            // The mode is read from screenModeLiveData.value, so the screen must have set
            // RECORD_EDIT before saving an existing record. Any other value, including null,
            // creates a new record.
            screenModeLiveData.value == ServiceRecordScreenMode.RECORD_EDIT -> {
                // The id is converted with toInt before the update call. If the record or its id
                // is null, no request is made and null is returned.
                serviceRecord?.id?.toInt()?.let {
                    maintenanceReminderRepository.updateServiceRecord(
                        it,
                        getServiceRecordMap(),
                        getTasksList(),
                        getDropAttachmentsList(),
                        getAttachmentsList()
                    )
                }
            }
            else -> {
                // A new record sends no drop attachments, because only the update call takes that
                // list.
                maintenanceReminderRepository.createServiceRecord(
                    getServiceRecordMap(), getTasksList(), getAttachmentsList()
                )
            }
        }
    }

    companion object

}
