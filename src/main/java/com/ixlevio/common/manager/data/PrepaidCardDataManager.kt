/*
 * Keeps an in-memory set of prepaid card details in step with DataManager's fuel records and a
 * remote repository. onInit launches one coroutine on the injected IO dispatcher. It applies
 * cached records first, then fetches cards, saves them and applies them. Later batch and
 * single-card changes arrive as DataManagerEvent messages. Each one is applied in memory, written
 * to DataManager and announced with PrepaidCardManagerNotifier. The shared instance is created
 * lazily, and destroyManager drops it.
 */
package com.ixlevio.common.manager.data

import com.ixlevio.common.manager.DataManager
import com.ixlevio.common.manager.ExpiringDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import app.fuel2.CardDetails
import com.ixlevio.initlializer.notify.DataManagerEvent
import com.ixlevio.initlializer.notify.PrepaidCardManagerNotifier
import prepaid.PrepaidCardRepository
import app.di.AppComponentHolder
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrepaidCardDataManager private constructor() : ExpiringDataManager<CardDetails>() {
    private var job: Job? = null

    @Inject
    lateinit var prepaidCardHttpApiService: PrepaidCardRepository

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {

        @Volatile
        private var instance: PrepaidCardDataManager? = null

        @JvmStatic
        fun getInstance(): PrepaidCardDataManager =
            instance ?: synchronized(PrepaidCardDataManager::class.java) {
                instance ?: PrepaidCardDataManager().also { instance = it }
            }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventMainThread(dataManagerEvent: DataManagerEvent) {
        when (dataManagerEvent.message) {
            "prepaid_data_card_batch_updated_success" -> {
                with(dataManagerEvent.getObject() as List<CardDetails?>) {
                    // Nulls are dropped only for the in-memory update, and updateFuelRecords still
                    // gets the original list: with [a, null, b], memory gets [a, b] but the store
                    // gets all three entries.
                    updateData(this@with.filterNotNull())
                    notifyBatchUpdatedSuccess()
                    DataManager.getInstance().updateFuelRecords(this@with)
                }
                // Only the batch path calls onDataFetched.
                onDataFetched()
            }

            "data_single_prepaid_card_updated_success" -> {
                with(dataManagerEvent.getObject() as CardDetails?) {
                    updateData(this)
                    // The store delete happens before the notice is posted, and a null payload
                    // reaches both updateData and deleteFuelRecord as null.
                    DataManager.getInstance().deleteFuelRecord(this)
                    EventBus.getDefault()
                        .post(
                            PrepaidCardManagerNotifier(
                                "notify_single_prepaid_card_updated_success",
                                dataManagerEvent.getObject()
                            )
                        )
                }
            }
        }
    }

    override fun onInit(): Boolean {
        // The load starts with no permission check, and false is returned once it is launched.
        job = CoroutineScope(ioDispatcher).launch {
            var isDataUpdated = false
            // Show cached cards first, then refresh them from the server
            val cachedData = DataManager.getInstance().fuelRecords
            // The cache is applied only before first initialisation, so listeners get data before
            // the network call returns.
            if (!isInitialised() && cachedData.isNotEmpty()) {
                isDataUpdated = true
                updateAndNotify(cachedData)
            }
            try {
                val fetchedData = prepaidCardHttpApiService.fetchPrepaidCards()
                DataManager.getInstance().saveFuelRecords(fetchedData)
                if (isInitialised()) {
                    updateData(ArrayList(fetchedData))
                    notifyBatchUpdatedSuccess()
                } else {
                    updateAndNotify(fetchedData)
                }
                isDataUpdated = true
            } catch (ex: CancellationException) {
                throw ex
            } catch (ignored: Exception) {
                // a failed refresh keeps whatever data is already loaded
            }
            // Cases: 3 cached cards and a failed fetch give true; an empty cache and a failed
            // fetch give false; a successful fetch gives true.
            setInitialised(isDataUpdated)
        }
        return false
    }

    private fun updateAndNotify(list: List<CardDetails>) {
        updateAllData(list)
        EventBus.getDefault().post(PrepaidCardManagerNotifier("notify_prepaid_cards_initialised"))
    }

    private fun notifyBatchUpdatedSuccess() {
        EventBus.getDefault().post(PrepaidCardManagerNotifier("notify_prepaid_card_batch_updated_success"))
    }

    override fun postRefreshedUpdate() {
        EventBus.getDefault().post(PrepaidCardManagerNotifier("update_prepaid_card_ui"))
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return emptyList()
    }

    override fun destroyManager() {
        // The base teardown runs first. Then this manager stops receiving events, cancels its load
        // and clears the singleton.
        super.destroyManager()
        unRegisterEventBus()
        job?.cancel()
        instance = null
    }

    override fun getAndFetch(uniqueId: String): CardDetails? {
        // A non-numeric id makes toLong throw; the card returned is the one held locally under the
        // original string id, not a value taken from updateCard.
        prepaidCardHttpApiService.updateCard(uniqueId.toLong())
        return getDataByUniqueId(uniqueId)
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent(
            "prepaid_card_manager_initialised",
            this@PrepaidCardDataManager
        )
    }

    fun getDataById(id: Long): CardDetails? {
        return getDataObject(id.toString())
    }

    fun getDataByUniqueId(uniqueId: String?): CardDetails? {
        // A null id returns null without any lookup.
        return uniqueId?.let { getDataObject(it) }
    }

    fun getDataList(): List<CardDetails> {
        return ArrayList(allData)
    }

    override suspend fun makeFetchFreshDataCall(collection: Collection<String>) {
        prepaidCardHttpApiService.updateBatch(getIdInLong(collection))
    }
}
