/*
 * Wraps the maintenance API behind LiveData, listener and callback entry points. Each single-item
 * method builds a fresh LiveData and ResultHolder, enqueues the call with a callback class that
 * fills the holder, and returns the LiveData before any result exists. The list methods keep the
 * last reminder and schedule calls in fields, so that a new search can cancel the one still
 * pending. The fetchAll methods instead page synchronously with execute() and invoke their
 * callback once at the end.
 */
package maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import com.ixlevio.maintenanceReminders.models.AddServiceTaskRequest
import com.ixlevio.maintenanceReminders.models.AddVendorRequest
import com.ixlevio.maintenanceReminders.models.RemindersCountModel
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call

class ServiceReminderRepository(private val httpApiService: ApiService) {

    /**
     * This is the start index for the fetchAll loops. It is declared 0, and the loops copy it into
     * locals without advancing it, so every run starts from the first page.
     */
    private var pageOffset = 0
    /**
     * Only the fetchAll loops use this. fetchReminders and fetchSchedules shadow it with their own
     * pageSize parameter.
     */
    private val pageSize = 50
    private var scheduleCall: Call<List<ServiceSchedule>>? = null
    /**
     * Holds the latest reminder list call. Every fetchReminders call replaces it, and it is
     * cancelled unless isNewSearch is false.
     */
    private var reminderCall: Call<List<ServiceReminder>>? = null

    /**
     * Returns at once. The LiveData stays empty until ServiceTaskCallback posts, and a success
     * with no body never posts at all.
     */
    fun addServiceTask(addServiceTaskRequest: AddServiceTaskRequest): LiveData<ResultHolder<ServiceTask>> {
        val liveData = MutableLiveData<ResultHolder<ServiceTask>>()
        val holder = ResultHolder<ServiceTask>()

        val call = httpApiService.createServiceTask(addServiceTaskRequest)
        call.enqueue(ServiceTaskCallback(holder, liveData))
        return liveData
    }

    /**
     * Has the same flow as addServiceTask but returns a MutableLiveData. VendorCallback likewise
     * posts nothing for an empty body.
     */
    fun addVendor(addVendorRequest: AddVendorRequest): MutableLiveData<ResultHolder<VendorModel>> {
        val liveData = MutableLiveData<ResultHolder<VendorModel>>()
        val holder = ResultHolder<VendorModel>()

        val call = httpApiService.createVendor(addVendorRequest)
        call.enqueue(VendorCallback(holder, liveData))
        return liveData

    }

    fun createSchedule(serviceSchedule: ServiceSchedule): LiveData<ResultHolder<ServiceSchedule>> {
        val liveData: MutableLiveData<ResultHolder<ServiceSchedule>> = MutableLiveData()
        val result: ResultHolder<ServiceSchedule> = ResultHolder()
        val createScheduleCall = httpApiService.createServiceSchedule(serviceSchedule)
        createScheduleCall.enqueue(CreateScheduleCallback(result, liveData))
        return liveData
    }

    /**
     * Emits true on any successful delete, because DeleteRecordCallback ignores the response body.
     */
    fun deleteRecord(id: Int): LiveData<ResultHolder<Boolean>> {
        val liveData: MutableLiveData<ResultHolder<Boolean>> = MutableLiveData()
        val result: ResultHolder<Boolean> = ResultHolder()
        val deleteRecordCall = httpApiService.deleteServiceRecord(id)
        deleteRecordCall.enqueue(DeleteRecordCallback(result, liveData))
        return liveData
    }

    /**
     * Reuses ScheduleByIdCallback, so the posted holder carries whatever schedule body the delete
     * call returns, possibly null.
     */
    fun deleteSchedule(id: Int): MutableLiveData<ResultHolder<ServiceSchedule>> {
        val liveData: MutableLiveData<ResultHolder<ServiceSchedule>> = MutableLiveData()
        val result: ResultHolder<ServiceSchedule> = ResultHolder()
        val deleteScheduleCall = httpApiService.deleteServiceSchedule(id)
        deleteScheduleCall.enqueue(ScheduleByIdCallback(result, liveData))
        return liveData
    }

    /**
     * Collects every vendor page and reports once, with the full list or an error. With pageSize
     * 50, pages of 50, 50 and 12 take three requests and give 112 vendors. If the last page holds
     * exactly 50, one more request is made and must come back shorter. Each execute() blocks the
     * calling thread, because the suspend modifier does not move the work to another thread.
     */
    suspend fun fetchAllVendors(callback: (ResultHolder<List<VendorModel>>) -> Unit) {
        val result = ResultHolder<List<VendorModel>>()
        var from = pageOffset
        var offset = from + pageSize
        val payload = arrayListOf<VendorModel>()
        try {
            // Keep requesting pages until one comes back shorter than a full page
            while (true) {
                // The second argument stays pageSize above from for the whole loop: the requests
                // are (0, 50), then (50, 100), and so on.
                val response = httpApiService.getVendors(from, offset).execute()
                if (response.isSuccessful) {
                    // The !! requires a body on every successful response; without one the call
                    // throws instead of reporting through the callback.
                    payload.addAll(response.body()!!)
                    // This page's size alone decides whether another request follows.
                    val size = response.body()?.size ?: 0
                    if (size < pageSize) {
                        break
                    }
                    from = offset
                    offset += pageSize
                } else {
                    // Pages collected so far are dropped, and only the status message is reported.
                    result.error = Throwable(response.message())
                    // On an error response the callback runs here once and the function returns.
                    callback.invoke(result)
                    return
                }
            }
            result.value = payload
            callback.invoke(result)
        } catch (e: IOException) {
            result.error = Throwable(e)
            callback.invoke(result)
        }
    }

    fun getServiceRecord(id: Int): LiveData<ResultHolder<ServiceRecordModel>> {
        val liveData: MutableLiveData<ResultHolder<ServiceRecordModel>> = MutableLiveData()
        val result: ResultHolder<ServiceRecordModel> = ResultHolder()
        val serviceRecordCall = httpApiService.getServiceRecord(id)
        serviceRecordCall.enqueue(ServiceRecordCallback(result, liveData))
        return liveData
    }

    fun getServiceReminder(id: Int): LiveData<ResultHolder<ServiceReminder>> {
        val liveData: MutableLiveData<ResultHolder<ServiceReminder>> = MutableLiveData()
        val result: ResultHolder<ServiceReminder> = ResultHolder()
        val serviceReminderCall = httpApiService.getServiceReminder(id)
        serviceReminderCall.enqueue(ServiceReminderCallback(result, liveData))
        return liveData
    }

    /**
     * Failures and empty bodies never reach reminderCountListener. The tasks list is passed before
     * the vehicles list, the reverse of this method's parameter order.
     */
    fun fetchRemindersCount(
        searchQuery: String?,
        vehiclesList: List<Int>?,
        tasksList: List<Int>?,
        reminderCountListener: (RemindersCountModel) -> Unit
    ) {
        val call = httpApiService.getServiceRemindersCount(searchQuery, tasksList, vehiclesList)
        call.enqueue(RemindersCountCallback(reminderCountListener))
    }

    /**
     * Fetches one page of reminders, by schedule when scheduleId is set and by the filters
     * otherwise. searchQuery, the two lists, ageInDays and status only reach the filtered request.
     * The result reaches reminderResponseCallback as a list, or as null on failure.
     */
    fun fetchReminders(
        pageOffset: Int,
        pageSize: Int,
        scheduleId: Int?,
        searchQuery: String?,
        vehiclesList: List<Int>?,
        tasksList: List<Int>?,
        ageInDays: Int?,
        isNewSearch: Boolean?,
        status: Int? = null,
        reminderResponseCallback: (List<ServiceReminder>?) -> Unit
    ) {
        // A null or true flag cancels the previous reminder call; false leaves it running.
        if (isNewSearch != false) {
            reminderCall?.cancel()
        }
        // Reminders of a schedule fall back to the filtered list when that call is unavailable
        val call = if (scheduleId != null) {
            httpApiService.getServiceRemindersBySchedule(scheduleId, pageOffset, pageSize)
                ?: httpApiService.getServiceReminders(
                    pageOffset,
                    pageSize,
                    searchQuery,
                    tasksList,
                    vehiclesList,
                    ageInDays,
                    status
                )
        } else httpApiService.getServiceReminders(
            pageOffset,
            pageSize,
            searchQuery,
            tasksList,
            vehiclesList,
            ageInDays,
            status
        )
        // Stored before enqueue, so the next new search can cancel it while it is still pending. A
        // null call also clears the field.
        reminderCall = call
        // If neither API method yields a call, nothing is enqueued and the callback is never
        // invoked.
        call?.enqueue(RemindersListCallback(reminderResponseCallback))
    }

    fun getScheduleDetails(id: Int): MutableLiveData<ResultHolder<ServiceSchedule>> {
        val liveData: MutableLiveData<ResultHolder<ServiceSchedule>> = MutableLiveData()
        val result: ResultHolder<ServiceSchedule> = ResultHolder()
        val scheduleDetailsCall = httpApiService.getServiceSchedule(id)
        scheduleDetailsCall.enqueue(ScheduleDetailsCallback(result, liveData))
        return liveData
    }

    /**
     * Fetches one page of schedules. When isInitialSearch is true, the previous schedule call is
     * cancelled first; when it is false, that call keeps running and its result may still arrive.
     */
    fun fetchSchedules(
        pageOffSet: Int,
        pageSize: Int,
        searchQuery: String,
        vehiclesList: List<Int>?,
        tasksList: List<Int>?,
        isInitialSearch: Boolean,
        scheduleResponseCallback: (List<ServiceSchedule>?) -> Unit
    ) {
        if (isInitialSearch) scheduleCall?.cancel()

        val call = httpApiService.getServiceSchedules(
            pageOffSet, pageSize, searchQuery, tasksList, vehiclesList
        )

        // Kept even when null, so that a later initial search cancels only this latest call.
        scheduleCall = call
        call?.enqueue(SchedulesListCallback(scheduleResponseCallback))
    }

    /**
     * Works the same way as fetchAllVendors, including the throw on a null body.
     */
    suspend fun fetchAllTasks(callback: (ResultHolder<List<ServiceTask>>) -> Unit) {
        val result = ResultHolder<List<ServiceTask>>()
        var from = pageOffset
        var offset = from + pageSize
        val payload = arrayListOf<ServiceTask>()
        try {
            // Keep requesting pages until one comes back shorter than a full page
            while (true) {
                // Pages exactly as fetchAllVendors does: with pageSize 50 the requests are (0,
                // 50), then (50, 100), until a page returns fewer than 50 tasks.
                val response = httpApiService.getServiceTasks(from, offset).execute()
                if (response.isSuccessful) {
                    payload.addAll(response.body()!!)
                    val size = response.body()?.size ?: 0
                    if (size < pageSize) {
                        break
                    }
                    from = offset
                    offset += pageSize
                } else {
                    result.error = Throwable(response.message())
                    callback.invoke(result)
                    return
                }
            }
            result.value = payload
            callback.invoke(result)
        } catch (e: IOException) {
            result.error = Throwable(e)
            callback.invoke(result)
        }
    }

    /**
     * Sends the record as a multipart request built from the partMap fields, the detail parts and
     * the attachment parts. The LiveData gets the created record, or a null value if there is no
     * body.
     */
    fun createServiceRecord(
        partMap: HashMap<String, RequestBody?>,
        serviceRecordDetails: List<MultipartBody.Part>,
        attachmentPartsList: List<MultipartBody.Part>
    ): LiveData<ResultHolder<ServiceRecordModel>> {
        val liveData = MutableLiveData<ResultHolder<ServiceRecordModel>>()
        val result = ResultHolder<ServiceRecordModel>()
        httpApiService.createServiceRecord(partMap, serviceRecordDetails, attachmentPartsList)
            .enqueue(CreateRecordCallback(result, liveData))
        return liveData
    }

    /**
     * Same flow as createServiceRecord, addressed by recordId. dropAttachmentPartsList is passed
     * to the API in the position before the new attachment parts.
     */
    fun updateServiceRecord(
        recordId: Int,
        partMap: java.util.HashMap<String, RequestBody?>,
        serviceRecordDetails: List<MultipartBody.Part>,
        dropAttachmentPartsList: List<MultipartBody.Part>,
        attachmentPartsList: List<MultipartBody.Part>
    ): LiveData<ResultHolder<ServiceRecordModel>> {
        val liveData = MutableLiveData<ResultHolder<ServiceRecordModel>>()
        val result = ResultHolder<ServiceRecordModel>()
        httpApiService.updateServiceRecord(recordId, partMap, serviceRecordDetails, dropAttachmentPartsList, attachmentPartsList)
            .enqueue(UpdateRecordCallback(result, liveData))
        return liveData
    }

    fun updateSchedule(
        scheduleId: Int,
        serviceSchedule: ServiceSchedule
    ): LiveData<ResultHolder<ServiceSchedule>> {
        val liveData: MutableLiveData<ResultHolder<ServiceSchedule>> = MutableLiveData()
        val result: ResultHolder<ServiceSchedule> = ResultHolder()
        httpApiService.updateServiceSchedule(scheduleId, serviceSchedule)
            .enqueue(UpdateScheduleCallback(result, liveData))
        return liveData
    }
}
