/*
 * Keeps a single in-memory cache of vehicles keyed by unique id, filled from the local DataManager
 * store and the cards HTTP service and then kept current through EventBus events. onInit shows
 * stored vehicles first and then a server fetch. Both go through updateAndNotify, which merges
 * into myDataMap, posts a list-updated event and sends the initialised notice only the first time.
 * onDataReceivedEvents merges single, batch, index and location updates and keeps the local store
 * in step. The query helpers filter a fresh copy of allData on Dispatchers.Default and return
 * Deferred results, and destroyManager cancels pending work and clears the singleton.
 */
package app.vehicle.manager

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.di.AppComponentHolder
import app.ui.MapUtils
import cards.service.CardsHttpApiService
import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.ExpiringDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.common.manager.data.SensorDataManager
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.VehicleManagerNotifier
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.PreferenceManager

class VehicleFragmentDataManager : ExpiringDataManager<Vehicle>() {
    /**
     * Filled only by createVehicleNumberMap and keyed by vehicle number, which may be null; for a
     * duplicate number the vehicle put last wins.
     */
    var vehiclesByNumber: HashMap<String?, Vehicle?>? = HashMap()
        private set

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var mapUtils: MapUtils

    private var initJob: Job? = null
    /**
     * Holds the Retrofit Call from the latest fetchVehicles so destroyManager can cancel it.
     */
    private var pendingFetchJob: Call<*>? = null

    init {
        // The lateinit fields are set here, so every instance has its services before any method
        // runs.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        private var instance: VehicleFragmentDataManager? = null

        /**
         * The first null check avoids locking once an instance exists; the second check, inside
         * the lock, stops two threads from each building one.
         */
        fun getInstance(): VehicleFragmentDataManager {
            return instance ?: synchronized(VehicleFragmentDataManager::class.java) {
                instance ?: VehicleFragmentDataManager().also { instance = it }
            }
        }
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("vehicle_manager_initialised", this)
    }

    /**
     * Ids reach the service as longs through getIdInLong, with expanded set to false and no
     * callback.
     */
    public override suspend fun makeFetchFreshDataCall(idsToFetch: Collection<String>) {
        fetchVehicles(idsToFetch, false)
    }

    private fun fetchVehicles(idList: Collection<String>?, expanded: Boolean? = false, callback: ((List<Vehicle>) -> Unit)? = null) {
        // A null id list sends no request and leaves pendingFetchJob unchanged.
        idList?.let {
            pendingFetchJob = cardsHttpApiService.fetchVehiclesByIds(
                getIdInLong(idList),
                expanded,
                callback,
            )
            // Sensor data is requested once the vehicle call is under way.
            pendingFetchJob?.run {
                if (isExecuted) {
                    SensorDataManager.getInstance().requestSensorData(getIdInLong(idList))
                }
            }
        }
    }

    /**
     * Fetches the full list on ioDispatcher and posts it as data_vehicle_index_updated_success,
     * which onDataReceivedEvents handles; if the fetch throws, nothing is posted and the cache
     * stays as it was.
     */
    private fun fetchVehicleIndex() {
        CoroutineScope(ioDispatcher)
            .launch {
                try {
                    val vehicleList = cardsHttpApiService.fetchAllVehicles()
                    val event = DataManagerEvent(
                        "data_vehicle_index_updated_success",
                        vehicleList,
                    )
                    EventBus.getDefault().post(event)
                } catch (e: Exception) {
                }
            }
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return ArrayList()
    }

    /**
     * Returns false at once while the loading continues in initJob.
     */
    override fun onInit(): Boolean {
        initJob = CoroutineScope(ioDispatcher).launch {
            // Show cached vehicles first, then refresh them from the server
            val cachedData = DataManager.getInstance().getVehicles()
            // Stored vehicles are shown only before the first successful update, and only when the
            // first entry has a vehicleDataModel; otherwise the whole stored list is skipped.
            if (!isInitialised && cachedData.isNotEmpty()) {
                when (cachedData.first()?.vehicleDataModel) {
                    null -> {}

                    else -> {
                        updateAndNotify(cachedData)
                    }
                }
            }

            try {
                // The server list is saved to the store before the merge; a null result skips the
                // merge and the events.
                val vehicles = cardsHttpApiService.fetchAllVehicles()
                DataManager.getInstance().saveVehicles(vehicles)
                vehicles?.let { updateAndNotify(it) }
            } catch (e: Exception) {
            }

        }
        return false
    }

    /**
     * Data is merged before any event is posted, so listeners read the new state. When stored
     * vehicles are shown and the server fetch then succeeds, the first call posts the initialised
     * notice and the second posts update_vehicle_ui.
     */
    private fun updateAndNotify(vehicleList: List<Vehicle>) {
        updateAllData(vehicleList)
        postVehicleListUpdated()
        if (!isInitialised) {
            EventBus.getDefault()
                .post(VehicleManagerNotifier("notify_vehicle_manager_initialised"))
        } else {
            postRefreshedUpdate()
        }
        isInitialised = true
    }

    private fun postVehicleListUpdated() {
        EventBus.getDefault()
            .post(DataManagerEvent("VEHICLE_LIST_UPDATED"))
    }

    override fun postInit() {
        super.postInit()
        setFleetProperties()
    }

    private fun setFleetProperties() {
        CoroutineScope(Dispatchers.Default).launch {
            // The vehicle count includes vehicles without GPS, while the expired count includes
            // only vehicles with GPS.
            val superProperties = EventProperties()
                .putInt(
                    AnalyticsEvents.vehicleCountKey(),
                    getUnexpiredVehicles().await().size,
                )
                .putInt(
                    AnalyticsEvents.expiredCountKey(),
                    getExpiredVehiclesCount().await(),
                )
            AnalyticsTracker.registerSuperProperties(
                superProperties,
                AnalyticsTracker.AnalyticsService.FLURRY,
            )
            AnalyticsTracker.setUserProperties(superProperties, AnalyticsTracker.AnalyticsService.FLURRY)
        }
    }

    override fun postRefreshedUpdate() {
        EventBus.getDefault().post(
            VehicleManagerNotifier("update_vehicle_ui"),
        )
    }

    /**
     * EventBus runs this off the main thread when the event is posted from it, and otherwise on
     * the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDataReceivedEvents(dataManagerEvent: DataManagerEvent) {
        when (dataManagerEvent.message) {
            "data_single_vehicle_updated_success" -> {
                // The address is resolved before the vehicle goes into the cache, and the vehicle
                // is then removed from the local store.
                val vehicle = dataManagerEvent.`object` as Vehicle?
                resolveAddress(vehicle)
                this.updateData(vehicle)
                DataManager.getInstance().deleteVehicle(vehicle)
                EventBus.getDefault().post(
                    VehicleManagerNotifier(
                        "notify_single_vehicle_updated_success",
                        vehicle
                    )
                )
                postVehicleListUpdated()
            }

            "data_vehicle_batch_updated_success" -> {
                resolveAddresses(dataManagerEvent.`object` as List<Vehicle>?)
                updateData(dataManagerEvent.`object` as List<Vehicle>)
                DataManager.getInstance().updateVehicles(dataManagerEvent.`object` as List<Vehicle>?)
                onDataFetched()
                postVehicleListUpdated()
            }

            "data_vehicle_index_updated_success" -> {
                // Only a few fields are copied onto vehicles already cached; unknown ids are
                // ignored, and then the whole cached list is written to the store.
                updateExistingVehicles(dataManagerEvent.`object` as List<Vehicle>)
                DataManager.getInstance().updateVehicles(dataList)
                postVehicleListUpdated()
            }

            "VEHICLE_WITH_UPDATED_LOCATION" -> {
                // Posts update_vehicle_ui as well as the list event, so both kinds of listener
                // redraw.
                val vehicle = dataManagerEvent.`object` as Vehicle?
                updateData(vehicle)
                DataManager.getInstance().deleteVehicle(vehicle)
                postRefreshedUpdate()
                postVehicleListUpdated()
            }
        }
    }

    /**
     * With the last sync at 100 000 ms, a call at 125 000 gives 25 000, which is not above 30 000,
     * so nothing happens; a call at 130 001 fetches.
     */
    fun syncVehiclesIfDue() {
        val currentTime = System.currentTimeMillis()
        val vehicleSyncTime = PreferenceManager.getDefault()
            .getLong("LAST_VEH_SYNC_TIME", 0L)
        val difference = currentTime - vehicleSyncTime
        val vehicleSyncIntervalInMillis =
            TimeUnit.SECONDS.toMillis(30L)
        // With no stored sync time the default is 0, so the first call fetches; after that a fetch
        // happens only once the stored time is more than 30 000 ms old.
        if (difference > vehicleSyncIntervalInMillis) {
            fetchVehicleIndex()
            // The time is stored as soon as the fetch is launched, so a failed fetch still waits a
            // full interval before the next try.
            PreferenceManager.getDefault().putLong(
                "LAST_VEH_SYNC_TIME",
                currentTime
            )
        }
    }

    /**
     * Copies status fields onto the cached object in place, so anything already holding that
     * object sees the change, and sets dataExpiryTime to 0. An unknown id is a no-op.
     */
    private fun updateExistingVehicle(vehicle: Vehicle) {
        val existingVehicle = getVehicleById(vehicle.uniqueId)
        existingVehicle?.movementStatus = vehicle.movementStatus
        existingVehicle?.movementSince = vehicle.movementSince
        existingVehicle?.vehicleNumber = vehicle.vehicleNumber
        existingVehicle?.isGpsInstalled = vehicle.isGpsInstalled
        existingVehicle?.isExpired = vehicle.isExpired
        existingVehicle?.state = vehicle.state
        existingVehicle?.statusLastUpdated = vehicle.statusLastUpdated
        existingVehicle?.dataExpiryTime = 0
    }


    /**
     * Copies five fields and, unlike updateExistingVehicle, leaves state, statusLastUpdated and
     * dataExpiryTime untouched.
     */
    private fun updateExistingVehicles(vehicles: List<Vehicle>) {
        vehicles.forEach { vehicle ->
            val existingVehicle = getVehicleById(vehicle.uniqueId)
            existingVehicle?.movementStatus = vehicle.movementStatus
            existingVehicle?.movementSince = vehicle.movementSince
            existingVehicle?.vehicleNumber = vehicle.vehicleNumber
            existingVehicle?.isGpsInstalled = vehicle.isGpsInstalled
            existingVehicle?.isExpired = vehicle.isExpired
        }
    }

    /**
     * Serialised on this instance so two full-list merges cannot interleave.
     */
    @Synchronized
    override fun updateAllData(dataObjects: Collection<Vehicle>) {
        var expiredVehicles = 0
        var expiringVehicles = 0
        val keysToRetain = HashSet<String>()
        dataObjects.forEach { vehicle ->
            vehicle?.run {
                keysToRetain.add(vehicle.uniqueId)
                // New ids store the incoming object; for a known id the cached object is kept and
                // only its fields are updated.
                if (myDataMap[vehicle.uniqueId] == null) {
                    myDataMap[vehicle.uniqueId] = this
                } else {
                    updateExistingVehicle(this)
                }
                // Expiring vehicles are counted only as expiring, not as expired
                if (this.isGpsInstalled) {
                    if (this.isExpiring) {
                        expiringVehicles++
                    } else if (this.isExpired) {
                        expiredVehicles++
                    }
                }
            }
        }
        // Drops every cached id missing from this list, so the map matches the latest full list;
        // an empty list empties it.
        myDataMap.keys.retainAll(keysToRetain)
        // These counts are what getExpiredAndExpiringCounts reads back.
        PreferenceManager.getPreferences("Db_table_pref").run {
            putInt("expired_vehicles", expiredVehicles)
            putInt("expiring_vehicles", expiringVehicles)
        }

    }

    /**
     * A null id becomes the key "null".
     */
    fun getVehicleByLongId(id: Long?): Vehicle? {
        return getDataObject(id.toString())
    }

    /**
     * Returns (expired, expiring) from the last updateAllData, or 0 for a count that was never
     * stored.
     */
    fun getExpiredAndExpiringCounts(): Pair<Int, Int> {
        return Pair(
            PreferenceManager.getPreferences("Db_table_pref")
                .getInt("expired_vehicles", 0),
            PreferenceManager.getPreferences("Db_table_pref")
                .getInt("expiring_vehicles", 0)
        )
    }

    /**
     * Keeps only unexpired vehicles with GPS whose movementStatus equals filterCriteria.
     */
    fun getFilteredVehicles(filterCriteria: Int): Deferred<List<Vehicle>> {
        return CoroutineScope(Dispatchers.Default).async {
            val vehicles: MutableList<Vehicle> = ArrayList()
            dataList.forEach { vehicle ->
                if (vehicle != null && vehicle.movementStatus == filterCriteria && !vehicle.isExpired && vehicle.isGpsInstalled) {
                    vehicles.add(vehicle)
                }
            }
            vehicles
        }
    }

    fun getVehiclesWithNoGps(): Deferred<List<Vehicle>> {
        return CoroutineScope(Dispatchers.Default).async {
            val vehicles: MutableList<Vehicle> = ArrayList()
            dataList.forEach { vehicle ->
                if (vehicle != null && !vehicle.isGpsInstalled) {
                    vehicles.add(vehicle)
                }
            }
            vehicles
        }
    }

    fun hasAnyGpsInstalled(): Boolean {
        return dataList.any { it?.isGpsInstalled == true }
    }


    /**
     * Compares all vehicles, with or without GPS, to expired vehicles with GPS. With 3 vehicles,
     * one without GPS and two expired with GPS, 3 is not 2, so the result is false; an empty cache
     * gives 0 == 0, so it is true.
     */
    suspend fun isAllVehiclesExpired(): Deferred<Boolean> {
        return coroutineScope {
            async {
                val totalVehicles = dataList.size
                val expiredVehicles = getExpiredVehiclesCount().await()
                totalVehicles == expiredVehicles
            }
        }
    }

    fun getAllVehiclesHavingGps(): Deferred<List<Vehicle>> {
        return CoroutineScope(Dispatchers.Default).async {
            val result = ArrayList<Vehicle>()
            val vehicles = getUnexpiredVehicles().await()
            for (vehicle in vehicles) {
                if (vehicle.isGpsInstalled) {
                    result.add(vehicle)
                }
            }
            result
        }
    }

    /**
     * Counts only vehicles that have GPS and are expired.
     */
    fun getExpiredVehiclesCount(): Deferred<Int> {
        return CoroutineScope(Dispatchers.Default).async {
            var count = 0
            dataList.forEach { vehicle ->
                if (vehicle != null && vehicle.isGpsInstalled && vehicle.isExpired) {
                    count++
                }
            }
            count
        }
    }

    fun getUnexpiredVehicles(): Deferred<List<Vehicle>> {
        return CoroutineScope(Dispatchers.Default).async {
            val vehicles: MutableList<Vehicle> = ArrayList()
            dataList.forEach { vehicle ->
                if (vehicle != null && vehicle.isExpired.not()) {
                    vehicles.add(vehicle)
                }
            }
            vehicles
        }
    }

    fun getVehicleNumbers(): List<String> {
        return dataList.mapNotNull { it?.getVehicleNumber() }
    }

    /**
     * Starts a fetch and returns what is cached now without waiting for it; a non-numeric id makes
     * toLong throw NumberFormatException.
     */
    override fun getAndFetch(uniqueId: String): Vehicle? {
        cardsHttpApiService.fetchVehicle(uniqueId.toLong())
        return getVehicleByLongId(uniqueId.toLong())
    }

    /**
     * A vehicle is invalid when the id is null, it is not cached, it is expired, or it has no GPS.
     */
    fun isVehicleInvalid(vehicleId: Long?): Boolean {
        val vehicle = getVehicleByLongId(vehicleId)
        return vehicleId == null || vehicle == null || vehicle.isExpired || !vehicle.isGpsInstalled
    }

    /**
     * Also sets instance to null, so the next getInstance builds and injects a new manager.
     */
    override fun destroyManager() {
        super.destroyManager()
        pendingFetchJob?.cancel()
        unRegisterEventBus()
        initJob?.cancel()
        instance = null
    }

    fun getVehicleById(id: String): Vehicle? {
        return getDataObject(id)
    }

    fun createVehicleNumberMap() {
        // The map is rebuilt asynchronously, so reading vehiclesByNumber right after this call may
        // find it empty or only partly filled.
        CoroutineScope(Dispatchers.Default).launch {
            vehiclesByNumber?.clear()
            dataList.forEach { vehicle ->
                vehiclesByNumber?.put(vehicle?.vehicleNumber, vehicle)
            }
        }
    }

    /**
     * Each access copies allData, so callers iterate over a snapshot that later merges do not
     * change.
     */
    val dataList: List<Vehicle?>
        get() = ArrayList(allData)

    private fun resolveAddress(vehicle: Vehicle?) {
        vehicle?.location?.run {
            // The address is set only when the location has a latLng and the lookup returns a
            // non-null value.
            latLng?.let { mapUtils.getAddressFromLatLng(it, true) }?.let {
                this.setAddress(it)
                return
            }
        }
    }

    private fun resolveAddresses(vehicles: List<Vehicle>?) {
        vehicles?.forEach {
            resolveAddress(it)
        }
    }
}
