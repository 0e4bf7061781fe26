/*
 * Keeps an in-memory set of driver models in step with a local store and a remote service, and
 * posts DriverManagerNotifier events over EventBus when that set changes. onInit launches one
 * coroutine on the injected IO dispatcher: it shows cached drivers first, then saves and applies a
 * server fetch. Later changes arrive as DataManagerEvent messages. Each one is applied in memory,
 * announced, and written back to DataManager. destroyManager clears the shared instance, so the
 * next getInstance builds and injects a fresh one.
 */
package com.ixlevio.common.manager.data

import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.ExpiringDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.DriverManagerNotifier
import drivers2.DriverManager
import app.di.AppComponentHolder
import org.greenrobot.eventbus.EventBus
import permissions.PermissionsManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriversDataManager private constructor() : ExpiringDataManager<DriverModel>() {
    private var job: Job? = null

    @Inject
    lateinit var driversHttpApiService: DriverManager

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    init {
        // Injection runs in the constructor, so driversHttpApiService and ioDispatcher are set
        // before onInit or any handler can use them.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {

        @Volatile
        private var instance: DriversDataManager? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second null check
         * inside the lock stops two threads that both saw null from each building a manager.
         */
        fun getInstance(): DriversDataManager =
            instance ?: synchronized(DriversDataManager::class.java) {
                instance ?: DriversDataManager().also { instance = it }
            }
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus runs this on a background thread when the event is
     * posted from the main thread, and on the posting thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(dataManagerEvent: DataManagerEvent) {
        when (dataManagerEvent.message) {
            "data_single_driver_updated_success" -> {
                // A null payload passes the nullable cast and reaches updateData and deleteDriver
                // as null; a payload of another type throws ClassCastException.
                with(dataManagerEvent.getObject() as DriverModel?) {
                    updateData(this)
                    EventBus.getDefault().post(
                        DriverManagerNotifier(
                            "notify_single_driver_updated_success",
                            dataManagerEvent.getObject()
                        )
                    )
                    DataManager.getInstance().deleteDriver(this)
                }
            }

            "data_driver_batch_updated_success" -> {
                with(dataManagerEvent.getObject() as ArrayList<DriverModel>) {
                    updateData(this)
                    EventBus.getDefault()
                        .post(DriverManagerNotifier("notify_driver_batch_updated_success"))
                    DataManager.getInstance().updateDrivers(this)
                }
                onDataFetched()
            }

            "data_driver_manager_refreshed_success" -> {
                with(dataManagerEvent.getObject() as ArrayList<DriverModel>) {
                    // The notice is posted after updateData and before the store is replaced.
                    updateData(this@with)
                    notifyRefreshedSuccess()
                    DataManager.getInstance().replaceDrivers(this@with)
                }
            }

            "data_driver_manager_refreshed_failure" -> {
                EventBus.getDefault()
                    .post(DriverManagerNotifier("notify_driver_manager_refreshed_failure"))
            }
        }
    }

    override fun onInit(): Boolean {
        // A null permissions object counts the same as an unreadable one: nothing is launched and
        // true is returned, while a started load returns false.
        if (PermissionsManager.getDriversPermissions()?.isReadable != true) {
            return true
        }

        job = CoroutineScope(ioDispatcher).launch {
            var isDataUpdated = false
            // Show cached drivers first, then refresh them from the server
            val cachedData = DataManager.getInstance().drivers
            // The cache is applied only before first initialisation; after that, only the server
            // result is used.
            if (!isInitialised() && cachedData.isNotEmpty()) {
                isDataUpdated = true
                updateAndNotify(cachedData)
            }
            try {
                val fetchedData = driversHttpApiService.getDrivers()
                DataManager.getInstance().saveDrivers(fetchedData)
                // Once initialised, fetched drivers are merged with updateData and announced as a
                // refresh; before that, updateAllData applies them and they are announced as
                // initialisation.
                if (isInitialised()) {
                    updateData(ArrayList(fetchedData))
                    notifyRefreshedSuccess()
                } else {
                    updateAndNotify(fetchedData)
                }
                isDataUpdated = true
            } catch (ignored: Exception) {
                // a failed refresh keeps whatever data is already loaded
            }
            // Cases: with 5 cached drivers and a failed fetch this is true, because the cache was
            // shown; with an empty cache and a failed fetch it is false; any successful fetch
            // gives true.
            setInitialised(isDataUpdated)
        }
        return false
    }

    private fun updateAndNotify(list: List<DriverModel>) {
        updateAllData(list)
        EventBus.getDefault().post(DriverManagerNotifier("notify_driver_data_initialised"))
    }

    private fun notifyRefreshedSuccess() {
        EventBus.getDefault()
            .post(DriverManagerNotifier("notify_driver_manager_refreshed_success"))
    }

    override fun postRefreshedUpdate() {
        EventBus.getDefault().post(DriverManagerNotifier("update_driver_ui"))
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return ArrayList()
    }

    override fun destroyManager() {
        unRegisterEventBus()
        job?.cancel()
        instance = null
    }

    override fun getAndFetch(uniqueId: String): DriverModel? {
        // A non-numeric id makes toLong throw NumberFormatException; the result is the locally
        // held driver looked up after the call, not a value read from fetchDriver.
        driversHttpApiService.fetchDriver(uniqueId.toLong())
        return getDriverById(uniqueId.toLong())
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent(
            "driver_manager_initialised",
            this@DriversDataManager
        )
    }

    fun getDriverById(id: Long): DriverModel? {
        return getDataObject(id.toString())
    }

    fun getDataList(): List<DriverModel> {
        return ArrayList(allData)
    }

    override suspend fun makeFetchFreshDataCall(collection: Collection<String>) {
        driversHttpApiService.batchUpdateDrivers(collection?.let { getIdInLong(it) })
    }
}
