/*
 * Keeps an expiry time on each cached object and refreshes expired ones in batches. Each read
 * through getDataObject posts an EventBus event tagged with this manager's class name. The
 * background subscriber queues the id if it has expired and starts a fetch pass on the coroutine
 * scope when none is running. A pass picks up to a size-dependent number of still-expired ids,
 * waits a size-dependent delay, then hands them to makeFetchFreshDataCall. onDataFetched, which
 * subclasses call after fetching, posts an update and starts the next pass, until a pass finds no
 * expired id and clears the in-progress flag.
 */
package com.ixlevio.common.manager

import android.text.TextUtils
import listmodel.SortOptionSeventh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

abstract class ExpiringDataManager<T : SortOptionSeventh> : BaseDataManager<T>() {
    /**
     * javaClass gives the runtime subclass, so each concrete manager reacts only to events that
     * carry its own name.
     */
    private var className: String = javaClass.name
    var makeFreshCallJob = CoroutineScope(
        Dispatchers.Default
    )
    /**
     * Written from the EventBus background thread and read by coroutine passes, so the list is
     * synchronized.
     */
    private val toRefreshDataId: MutableList<String> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Blocks a second concurrent pass; it is cleared only when a pass finds nothing expired.
     */
    private var dataFetchInProgress: Boolean = false

    @Synchronized
    protected fun onDataFetched() {
        postRefreshedUpdate()
        // The flag stays set while the next pass drains what is still queued.
        dataFetchInProgress = true
        makeFreshCallJob.launch {
            makeDataFetchCall()
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReminderEventReceived(expiryCheckEvent: VehicleCacheHolder) {
        if (className == expiryCheckEvent.message) {
            checkForDataExpiry(expiryCheckEvent.`object` as String?)
        }
    }

    protected open fun postForDataCheck(dataId: String?) {
        EventBus.getDefault().post(VehicleCacheHolder(className, dataId))
    }

    protected fun isDataObjectRefreshing(dataId: String?) = toRefreshDataId.contains(dataId)

    protected abstract fun postRefreshedUpdate()

    protected abstract suspend fun makeFetchFreshDataCall(dataIds: Collection<String>)

    @Synchronized
    private fun checkForDataExpiry(dataId: String?) {
        if (TextUtils.isEmpty(dataId)) return
        // Valid ids and ids already queued are not added, so the queue holds no duplicates.
        if (!isDataValid(dataId) && !isDataObjectRefreshing(dataId!!)) toRefreshDataId.add(dataId)
        if (!dataFetchInProgress) {
            dataFetchInProgress = true
            makeFreshCallJob.launch {
                makeDataFetchCall()
            }
        }
    }

    private fun getDataExpiryTime(dataObject: T?): Long =
        System.currentTimeMillis() + (dataObject?.getExpiryDuration() ?: 0L)

    private suspend fun makeDataFetchCall() {
        val validIds = HashSet<String>()
        val invalidIds = HashSet<String>()

        synchronized(toRefreshDataId) {
            for (dataId in toRefreshDataId) {
                if (!makeFreshCallJob.isActive) {
                    break
                } else {
                    if (isDataValid(dataId)) validIds.add(dataId) else invalidIds.add(dataId)
                }
                // With 150 cached objects the limit is 20, so one fetch covers at most 20 expired
                // ids.
                if (invalidIds.size >= getDefaultFetchLimit()) break
            }
        }

        if (!makeFreshCallJob.isActive) return
        else if (invalidIds.isEmpty()) {
            // Only valid ids leave the queue; fetched ids stay until updateData renews their
            // expiry and a later pass sees them valid.
            toRefreshDataId.removeAll(validIds)
            synchronized(this) { dataFetchInProgress = false }
            return
        }

        dataFetchInProgress = true
        // With 150 cached objects this waits 500 ms before fetching.
        delay(getRequestFrequencyThreshold())
        makeFetchFreshDataCall(invalidIds)
        toRefreshDataId.removeAll(validIds)
    }

    private fun getRequestFrequencyThreshold(): Long {
        return when (allData.size) {
            in 0..99 -> 0L
            in 100..200 -> 500L
            in 201..799 -> 1500L
            in 801..1999 -> 2000L
            else -> 3000L
        }
    }

    private fun getDefaultFetchLimit(): Int {
        return when (allData.size) {
            in 0..199 -> 20
            in 201..799 -> 30
            in 801..1999 -> 40
            else -> 50
        }
    }

    override fun getDataObject(uniqueId: String): T? {
        // The check runs asynchronously, so the returned object may still be the stale one.
        postForDataCheck(uniqueId)
        return super.getDataObject(uniqueId)
    }

    private fun isDataValid(uniqueId: String?) = kotlin.run {
        // Calls super directly so that checking validity does not post another check event.
        val dataObject = if (uniqueId != null) super.getDataObject(uniqueId) else null
        dataObject?.dataExpiryTime?.let {
            System.currentTimeMillis() <= it
        } ?: true
    }

    override fun updateData(dataObject: T?) {
        super.updateData(dataObject)
        updateExpiry(dataObject)
    }


    override fun updateData(dataObjects: Collection<T>) {
        super.updateData(dataObjects)
        updateExpiry(dataObjects)
    }

    override fun destroyManager() {
        makeFreshCallJob.cancel()
        toRefreshDataId.clear()
        allData.toMutableList().clear()
    }

    private fun updateExpiry(dataObject: T?) {
        // Expiry is the current time plus the object's duration; a null duration gives 0, so the
        // object expires almost at once.
        dataObject?.dataExpiryTime = getDataExpiryTime(dataObject)
    }

    private fun updateExpiry(dataObjects: Collection<T>?) {
        dataObjects?.forEach {
            updateExpiry(it)
        }
    }

    protected fun getIdsInString(dataObjectIds: Collection<String>?): List<String> {
        // Copies into a new list, and null gives an empty one.
        return ArrayList(dataObjectIds ?: ArrayList())
    }

    protected fun getIdInLong(dataObjectIds: Collection<String>): List<Long> {
        val longIds: MutableList<Long> = ArrayList()
        for (id in dataObjectIds) {
            try {
                longIds.add(id.toLong())
            } catch (e: Exception) {
                // ids that are not numeric are skipped
            }
        }
        return longIds
    }

}
