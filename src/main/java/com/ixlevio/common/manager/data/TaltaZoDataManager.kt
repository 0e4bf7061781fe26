/*
 * Keeps an in-memory, expiring set of TaltaZo entries in one shared manager and answers count and
 * lookup queries over it. The data comes first from the DataManager cache and then from the paged
 * HTTP API. onInit shows cached entries while the manager is not yet initialised, then fetches
 * every page, adds status-0 placeholders for vehicles without an entry when the permission allows,
 * saves the result back to the cache and applies it. Later changes arrive as DataManagerEvent
 * messages on the EventBus; they update the held data and the cache and are re-posted as
 * TaltazoManagerNotifier events. Placeholder ids carry the TALTAZO_ prefix and are kept out of
 * server data checks.
 */
package com.ixlevio.common.manager.data

import android.util.Log
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.ExpiringDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.fuel.TaltazoResponse
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager

/**
 * Data manager for Taltazo objects.
 */

class TaltaZoDataManager private constructor() : ExpiringDataManager<TaltaZo>() {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    companion object {
        const val TALTAZO_ = "taltazo_"
        private const val DEFAULT_TALTAZO_SERIAL_NUMBER = "XXXXXX-XXX-XXXXXXX"

        /**
         * Volatile so that a thread skipping the lock sees a fully built instance; destroyManager
         * sets it back to null.
         */
        @Volatile
        private var instance: TaltaZoDataManager? = null

        @JvmStatic
        fun getInstance(): TaltaZoDataManager {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // check inside the lock stops two racing threads from both building a manager.
            return instance ?: synchronized(TaltaZoDataManager::class.java) {
                instance ?: TaltaZoDataManager().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Holds the coroutine from the latest onInit. A new call overwrites it without cancelling an
     * earlier job, so destroyManager cancels only the latest one.
     */
    private var initJob: Job? = null


    /**
     * Injection runs here, before any lateinit field is read. Registration means events are
     * delivered to onEventMainThread from construction onward.
     */
    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        ViewUtils.registerEventBus(this)
    }

    /**
     * Adds a status-0 placeholder for every known vehicle with no tag in taltazoList. Each gets the
     * default serial number, and its id is TALTAZO_ plus the vehicle number when the vehicle is
     * found. Example: vehicles 5, 6, 7 and tags assigned to 5 and 7 give one placeholder with
     * assignedTo 6.
     */
    private suspend fun addFakeFastags(taltazoList: MutableList<TaltaZo>) {
        withContext(Dispatchers.Default) {
            // assignedTo is turned into a string so that it can be compared with the vehicle
            // uniqueId strings.
            val assignedVehicleIdList = taltazoList.map { it.assignedTo.toString() }
            val dataListIds =
                VehicleFragmentDataManager.getInstance().dataList.mapNotNull { it?.uniqueId }
                    .toMutableList()
            // What remains is the uniqueId of each vehicle that no held entry points to.
            dataListIds.removeAll(assignedVehicleIdList)
            taltazoList.addAll(dataListIds.map {
                TaltaZo().apply {
                    val vehicle =
                        VehicleFragmentDataManager.getInstance().getVehicleById(it)
                    // When the vehicle lookup fails, the placeholder keeps TaltaZo's default id.
                    if (vehicle != null)
                        this.id = TALTAZO_ + vehicle.vehicleNumber
                    status = 0
                    serialNumber = DEFAULT_TALTAZO_SERIAL_NUMBER
                    // uniqueId must parse as a number. Otherwise toLong throws, and inside onInit
                    // the generic catch takes it, so the whole fetch counts as failed.
                    assignedTo = it.toLong()
                }
            })
        }
    }

    /**
     * Each of these counts the entries whose status equals the given code exactly; null entries
     * never match.
     */
    suspend fun activeTaltazoCount() = getTaltazoCountAccToState(11)
    suspend fun dispatchedTaltazoCount() = getTaltazoCountAccToState(7)
    suspend fun rejectedTaltazoCount() = getTaltazoCountAccToState(12)

    /**
     * Status 0 includes the placeholders built by addFakeFastags, so each vehicle without a real
     * entry adds one to this count.
     */
    suspend fun openTaltazoCount() = withContext(Dispatchers.Default) {
        dataList.count {
            it?.status == 1 || it?.status == 0
        }
    }

    suspend fun appliedTaltazoCount() = withContext(Dispatchers.Default) {
        dataList.count {
            it?.status == 6 || it?.status == 3
        }
    }

    /**
     * Counts every entry outside statuses 0, 1 and 12. A null entry or null status passes all
     * three checks and is counted. Example: statuses 0, 3, 12 and 11 give 2.
     */
    suspend fun allRequestedTaltazo(): Int {
        return withContext(Dispatchers.Default) {
            dataList.count {
                it?.status != 1
                        && it?.status != 0
                        && it?.status != 12
            }
        }
    }

    /**
     * A null entry or null status is read as 0, so a list holding only placeholders gives false.
     */
    suspend fun isAnyTaltazoInitialised() = withContext(Dispatchers.Default) {
        dataList.any { (it?.status ?: 0) >= 1 }
    }

    private suspend fun getTaltazoCountAccToState(status: Int) = withContext(Dispatchers.Default) {
        dataList.count { it?.status == status }
    }

    /**
     * Gathers the vehicle number of each status-0 entry whose assignedTo resolves to a vehicle
     * with a number. Entries whose vehicle is unknown are skipped, and two entries for one vehicle
     * add its number twice.
     */
    suspend fun allVehiclesWithNoPendingTaltazoRequest() = withContext(Dispatchers.Default) {
        val vehicleStatusList = mutableListOf<String>()
        dataList.forEach {
            if (it?.status == 0 && it?.assignedTo != null)
                if (VehicleFragmentDataManager.getInstance()
                        .getVehicleByLongId(it?.assignedTo)?.vehicleNumber != null
                )
                    VehicleFragmentDataManager.getInstance()
                        .getVehicleByLongId(it?.assignedTo)?.vehicleNumber?.let { vehicleNumber ->
                            vehicleStatusList.add(vehicleNumber)
                        }
        }
        vehicleStatusList
    }

    /**
     * Gets the list of all the objects.
     */
    val dataList: List<TaltaZo?>
        get() = ArrayList(allData)

    /**
     * Function returns item in datalist using the id.
     *
     * @param id id of object.
     * @return The taltazo object.
     */

    fun getItemFromId(id: Long): TaltaZo? = getDataObject(id.toString())

    /**
     * Needed for placeholder ids such as TALTAZO_ plus a vehicle number, which have no Long form.
     */
    fun getItemFromId(id: String): TaltaZo? = getDataObject(id)

    override fun provideDependencies(): MutableList<ManagerDependency> = mutableListOf()

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent =
        TaltazoDataRefreshEvent("taltazo_manager_initialised", this)

    private fun notifyBatchUpdatedSuccess() {
        EventBus.getDefault().post(
            TaltazoManagerNotifier("notify_taltazo_batch_updated_success")
        )
    }

    /**
     * All held data is replaced before the post, so listeners of notify_fastags_initialised read
     * the new list.
     */
    private fun updateAndNotify(fasTags: List<TaltaZo>) {
        updateAllData(fasTags)
        EventBus.getDefault().post(TaltazoManagerNotifier("notify_fastags_initialised"))
    }
    /**
     * Placeholders count as entries, so this can be true with no real entry at all.
     */
    fun isTaltazoInAnyStatePresent(): Boolean {
        return dataList.isNotEmpty()
    }

    /**
     * Returns false at once. The loading runs in a coroutine on the Default dispatcher and sets
     * isInitialised itself when it ends.
     */
    override fun onInit(): Boolean {
        initJob = CoroutineScope(Dispatchers.Default).launch {
            val fasTags = DataManager.getInstance().fasTags
            var isInitSuccess = false
            // Cached entries are applied only while the manager is not initialised. Once it is,
            // this step is skipped and only the network result is applied.
            if (!isInitialised) {
                if (fasTags.isNotEmpty()) {
                    updateAndNotify(fasTags)
                    isInitSuccess = true
                }
            }
            try {
                var curLimit = 99
                val taltaZoList = mutableListOf<TaltaZo>()
                var list = taltazoHttpApiService.getAllFasTags(0, curLimit)
                // Pages are fetched until one comes back shorter than taltazoCardsPageOffset (100).
                // The first request covers 0..99, then 100..199, 200..299 and so on. A page of
                // exactly 100 items triggers one more request, which may come back empty and end
                // the loop.
                while (true) {
                    taltaZoList.addAll(list)
                    if (list.size < taltazoCardsPageOffset) {
                        if (PermissionsManager.getFastagsPermissions()?.isReadable == true) {
                            // Placeholders are added before the save below, so they are written to
                            // the DataManager cache too and come back in the cached list on a
                            // later onInit.
                            addFakeFastags(taltaZoList)
                        }
                        break
                    } else {
                        // Next page: from the index after the previous limit up to the new limit
                        list = taltazoHttpApiService.getAllFasTags(
                            curLimit + 1,
                            curLimit + taltazoCardsPageOffset
                        )
                        curLimit += taltazoCardsPageOffset
                    }
                }
                DataManager.getInstance().saveFasTags(taltaZoList)
                // An initialised manager merges the list through updateData and posts the batch
                // notice. Otherwise the list replaces all data and the initialised notice is
                // posted.
                if (isInitialised) {
                    updateData(ArrayList(taltaZoList))
                    notifyBatchUpdatedSuccess()
                } else {
                    updateAndNotify(taltaZoList)
                }
                isInitSuccess = true
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation from destroyManager ends the coroutine without
                // reaching the isInitialised assignment.
                throw ex
            } catch (ex: Exception) {
                Log.e("TaltaZoDataManager", "Failed to fetch taltazo list", ex)
            }
            // Set to true if either the cache step or the fetch succeeded in this run. If the
            // fetch fails on a manager that is already initialised, this sets it to false, since
            // the cache step did not run.
            isInitialised = isInitSuccess
        }
        return false
    }

    /**
     * Destroys the manager and cancels a running initialisation.
     */
    override fun destroyManager() {
        // Order: base teardown first, then stop receiving events, then cancel the load. Last, drop
        // the singleton so that the next getInstance builds a new manager, which injects and
        // registers again.
        super.destroyManager()
        unRegisterEventBus()
        initJob?.cancel()
        instance = null
    }

    /**
     * Returns whatever entry is held for uniqueId at call time; the result of the detail request
     * is not read here.
     */
    override fun getAndFetch(uniqueId: String): TaltaZo? {
        taltazoHttpApiService.getTaltazoInfoDetail(uniqueId)
        return getItemFromId(uniqueId)
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus calls this on a background thread, or on the posting
     * thread when that is not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(dataManagerEvent: DataManagerEvent) {
        when (dataManagerEvent.message) {
            "data_taltazo_batch_updated_success" -> {
                // Order: merge into the held data, notify listeners, then replace the cache and
                // report the fetch.
                updateData(dataManagerEvent.`object` as ArrayList<TaltaZo>)
                notifyBatchUpdatedSuccess()
                DataManager.getInstance()
                    .replaceFasTags(dataManagerEvent.`object` as? List<TaltaZo>)
                onDataFetched()
            }
            "data_single_taltazo_updated_success" -> {
                updateData(dataManagerEvent.`object` as? TaltaZo)
                EventBus.getDefault().post(
                    TaltazoManagerNotifier(
                        "notify_single_taltazo_updated_success",
                        dataManagerEvent.`object`
                    )
                )
                DataManager.getInstance()
                    .deleteTaltaZo(dataManagerEvent.`object` as? TaltaZo)
            }
            "data_single_taltazo_confirm_success" -> {
                val taltazoResponse = dataManagerEvent.`object` as? TaltazoResponse
                updateData(taltazoResponse?.taltazo)
                // The notifier carries the whole TaltazoResponse, while updateData receives only
                // its taltazo.
                EventBus.getDefault().post(
                    TaltazoManagerNotifier(
                        "notify_single_taltazo_updated_success",
                        dataManagerEvent.`object`
                    )
                )
                DataManager.getInstance()
                    .deleteTaltaZo(dataManagerEvent.`object` as? TaltaZo)
            }
            "taltazo_bulk_request_success" -> {
                // A null payload ends the handling with no event posted.
                val bulkTaltazoResponse = dataManagerEvent.`object` ?: return
                val message = (bulkTaltazoResponse as? TaltazoBulkResponse)?.message
                val success = message?.success
                if (success?.isNotEmpty() == true) {
                    // Each success entry maps a vehicle number to a server id. The placeholder
                    // with id TALTAZO_ + key is given the real id in place.
                    for ((key, value) in success) {
                        getInstance().getItemFromId(TALTAZO_ + key)?.id = value
                    }
                    EventBus.getDefault().post(
                        TaltazoManagerNotifier(
                            "bulk_request_successful",
                            dataManagerEvent.`object`
                        )
                    )
                }
                // Only a single-item bulk request posts taltazo_id_changed. The entry is looked up
                // again by its TALTAZO_ id, so the event is posted only if that id still resolves.
                if (success?.size == 1) {
                    // Example: a success map with one pair can post both bulk_request_successful
                    // and taltazo_id_changed, while a map with two pairs posts only the first.
                    val entry = success.entries.iterator().next()
                    val taltaZo = getInstance().getItemFromId((TALTAZO_ + entry.key))
                    if (taltaZo != null)
                        EventBus.getDefault().post(TaltazoManagerNotifier("taltazo_id_changed", taltaZo))
                }
            }
            "taltazo_bulk_request_failure" -> EventBus.getDefault().post(
                TaltazoManagerNotifier(
                    "bulk_request_unsuccessful",
                    dataManagerEvent.`object`
                )
            )
            else -> {

            }
        }
    }

    /**
     * getIdsInString combines the ids into one request; the response is not read in this method.
     */
    override suspend fun makeFetchFreshDataCall(idList: Collection<String>) {
        taltazoHttpApiService.getTaltazoAllItemList(getIdsInString(idList))
    }

    override fun postForDataCheck(id: String?) {
        // Ids starting with TALTAZO_ belong to local placeholders, so they are never passed on for
        // a server data check.
        if (id != null && !id.startsWith(TALTAZO_))
            // A null id is dropped as well.
            super.postForDataCheck(id)
    }

    override fun postRefreshedUpdate() {
        EventBus.getDefault().post(TaltazoManagerNotifier("update_taltazo_ui"))
    }

    /**
     * Placeholders count as entries here, so with the permission granted, known vehicles without
     * GPS and without any real entry still give true.
     */
    fun hasTaltazoButNoActiveVehicle(): Boolean {
        val hasNoActiveVehicle =
            !VehicleFragmentDataManager.getInstance().hasAnyGpsInstalled()
        val hasTaltazoAdded = isTaltazoInAnyStatePresent()
        return hasNoActiveVehicle && hasTaltazoAdded
    }

    /**
     * A non-const property, assigned in declaration order after the init block, so it holds 0
     * until the constructor reaches this line. It is read only in onInit.
     */
    private val taltazoCardsPageOffset = 100

}
