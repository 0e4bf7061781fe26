/*
 * Holds the VehicleState list for all vehicles. It is seeded from DataManager's cache and then
 * refreshed from VehicleStateRepository. onInit starts a job on the injected dispatcher that
 * applies the cached states if none are applied yet, then fetches, saves the result back to the
 * cache and applies it. On a first load it posts "initialised"; on later loads it posts
 * "refreshed". Lookups by truck id or by string id read the base store, and destroyManager cancels
 * the job and drops the shared instance.
 */
package com.ixlevio.common.manager.data

import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.initlializer.notify.StateManagerNotifier
import com.ixlevio.vehicle1.model.VehicleState
import app.di.AppComponentHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.vehicle2.VehicleStateRepository
import javax.inject.Inject

class VehicleStateDataManager : BaseDataManager<VehicleState>() {

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    @Inject
    lateinit var stateRepo: VehicleStateRepository

    /**
     * Kept so destroyManager can cancel a load that is still running.
     */
    private var job: Job? = null

    companion object {
        private var instance: VehicleStateDataManager? = null

        @JvmStatic
        fun getInstance(): VehicleStateDataManager {
            return instance ?: synchronized(VehicleStateDataManager::class.java) {
                instance ?: VehicleStateDataManager().also { instance = it }
            }
        }
    }

    override fun destroyManager() {
        unRegisterEventBus()
        job?.cancel()
        instance = null
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return ArrayList()
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent(
            "state_data_manager_initialised",
            this
        )
    }

    /**
     * Returns false at once, and the job records the real outcome in isInitialised. With 5 cached
     * states and a failed fetch, the cache is applied and isInitialised becomes true. With an
     * empty cache and a failed fetch, it stays false.
     */
    override fun onInit(): Boolean {
        job = CoroutineScope(ioDispatcher).launch {
            // True once cached or fetched states have been applied, now or on an earlier load.
            var hasStates = isInitialised
            val cachedData = DataManager.getInstance().getVehicleStates()
            if (!isInitialised && cachedData.isNotEmpty()) {
                updateAndNotify(cachedData)
                hasStates = true
            }

            try {
                // A reply whose success is not true is thrown so it reaches the same catch as
                // network errors. Null data on success becomes an empty list, which is still saved
                // and applied.
                stateRepo.fetchVehicleState().let { response ->
                    val data = if (response.success == true)
                        response.data ?: emptyList()
                    else
                        throw IllegalStateException("Vehicle state request unsuccessful")

                    DataManager.getInstance().saveVehicleStates(data)

                    // isInitialised is set only at the end of the job. So when the cache was
                    // applied earlier in this same run, the fetched list also goes through
                    // updateAndNotify and the initialised notice is posted a second time.
                    if (isInitialised) {
                        updateData(ArrayList(data))
                        EventBus.getDefault().post(StateManagerNotifier("notify_state_manager_refreshed"))
                    } else
                        updateAndNotify(data)
                }
                hasStates = true
            } catch (e: Exception) {
                // A failed fetch keeps whatever states were applied before.
            }
            isInitialised = hasStates
        }
        return false
    }

        private fun updateAndNotify(data: List<VehicleState>) {
        // Replaces every stored state, unlike the updateData call used on a refresh.
        updateAllData(data)
        EventBus.getDefault().post(StateManagerNotifier("notify_state_manager_initialised"))
    }

    fun getDataList(): List<VehicleState> {
        // Returns a copy, so callers cannot change the stored list through it.
        return ArrayList(allData)
    }

    fun getVehicleStateByTruckId(truckId: Int): VehicleState? {
        // The truck id is looked up in its string form, so truck 42 is read as "42".
        return getVehicleStateById(truckId.toString())
    }

    fun getVehicleStateById(uniqueId: String): VehicleState? {
        return getDataObject(uniqueId)
    }

    override fun getAndFetch(uniqueId: String): VehicleState? {
        // Does not fetch; it only reads what is already stored.
        return getVehicleStateById(uniqueId)
    }
}
