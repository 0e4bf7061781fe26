/*
 * Loads the alert list from a repository, fetches per-alert counts in batches for the current time
 * range, and stores the merged result. onInit asks for the list and starts collecting the
 * repository's alertsFlow. Each successful list is kept in alerts and split into count calls,
 * whose Deferreds pile up in pendingRequests. Once all of them finish, counts are copied onto
 * matching alerts, the list is handed to updateAllData and the alerts DAO, and isInitialised is
 * set. The companion holds the single instance and the shared start and end times.
 */
package alerts

import app.di.AppComponentHolder
import app.extensions.getStringResource
import app.network.Outcome
import app.network.Result
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.Alert
import com.ixlevio.alertsAndSubscriptions.model.AlertCountResponseDataModel
import com.ixlevio.alertsAndSubscriptions.model.BatchAlertCountDataRequestModel
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import database.AlertsDaoHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AlertListDataManager : BaseDataManager<Alert>() {

    @Inject
    lateinit var alertListRepository: AlertsAndSubscriptionRepository

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Holds the start_time and end_time sent with every count request; it keeps the last complete
     * pair because putTimeRange ignores a call where either bound is null.
     */
    private val timeRangeParams = hashMapOf<String, Long>()
    /**
     * Count calls not yet awaited; waitAndSetAlertCount empties it after awaiting, and
     * destroyManager cancels whatever is still queued.
     */
    private val pendingRequests = arrayListOf<Deferred<Outcome<AlertCountResponseDataModel>?>>()

    /**
     * Latest list from a successful response; count results are written onto these same objects by
     * alertId before saving.
     */
    private var alerts: List<Alert>? = null

    init {
        // Injection runs here, so the repository and dispatcher are set before onInit uses them.
        AppComponentHolder.getInstance().component.inject(this)
    }

    override fun onInit(): Boolean {
        // Reads the companion's times, so a range only applies if getInstance or the setters
        // supplied both bounds first.
        refreshCounts(startTime, endTime)
        observeAlertListResponse()
        return false
    }

    override fun getAndFetch(uniqueId: String): Alert? {
        return getDataObject(uniqueId)
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return listOf()
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("alert_data_manager_initialised", this)
    }

    override fun destroyManager() {
        // Clearing the companion reference lets the next getInstance build a fresh manager.
        AlertListDataManager.instance = null
        pendingRequests.forEach {
            it.cancel()
        }
    }

    /**
     * The list is not returned here; it arrives through the alertsFlow collector that onInit
     * starts.
     */
    fun refreshCounts(startTime: Long?, endTime: Long?) {
        putTimeRange(startTime, endTime)
        alertListRepository.getAlertsList()
    }

    private fun observeAlertListResponse() {
        // collect handles one emission at a time, so a new list waits until the previous list's
        // counts are saved.
        CoroutineScope(ioDispatcher).launch {
            alertListRepository.alertsFlow.collect {
                when (it) {
                    is Result.Success -> it.value.alertList?.let {list ->
                        alerts = list
                        requestCounts(list)
                    }
                    else -> {}
                }

                when (it) {
                    is Result.ServerFailure -> {
                        ToastUtils.showToast(it.message)
                        it.throwable
                    }
                    else -> {}
                }

                when (it) {
                    is Result.RandomFailure -> {
                        // Here the message is used as a string resource id, while a ServerFailure
                        // message is shown as text.
                        it.message?.let { it1 -> ToastUtils.showToastRes(it1) }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun putTimeRange(startTime: Long?, endTime: Long?) {
        if (startTime != null && endTime != null) {
            timeRangeParams["start_time"] = startTime
            timeRangeParams["end_time"] = endTime
        }
    }

    // Requests the counts in batches of three alerts, then waits for all of them.
    private suspend fun requestCounts(alertList: List<Alert>) {
        // Example: five alerts queue ids 1–3, the recursive call queues 4–5, and the third call
        // gets an empty list and awaits both; an empty input goes straight to waiting.
        withContext(ioDispatcher) {
            val tempList = alertList.toMutableList()
            if (tempList.isNotEmpty()) {
                val list = tempList.take(3)
                pendingRequests.add(
                    async {
                        // async is a child of this withContext scope, so withContext does not
                        // return until the batch completes.
                        alertListRepository.getAlertsCountList(buildCountRequest(list))
                    }
                )
                tempList.removeAll(list)
                requestCounts(tempList)
            } else {
                waitAndSetAlertCount()
            }
        }
    }

    private suspend fun waitAndSetAlertCount() {
        // Each outcome overwrites this in order and a success resets it to null, so only a failure
        // after the last success is shown.
        var errorMessage: String? = null
        // pendingRequests is cleared once its batches are awaited, so later refreshes wait only
        // for their own batches.
        pendingRequests.awaitAll().also { pendingRequests.clear() }.forEach {
            when(it) {
                is Outcome.Success -> {
                    // Alerts missing from the response keep their previous count.
                    it.value?.alertCountList?.forEach { alertHeader ->
                        alerts?.find { alert -> alert.alertId == alertHeader.id }?.apply { alertCount = alertHeader.count }
                    }
                    errorMessage = null
                }

                is Outcome.ServerFailure -> {
                    // Shows the JSON "message" field; an empty or unparseable body gives the
                    // generic text, and a null body leaves no message.
                    errorMessage = it.errorBody?.string()?.let { errorBody ->
                        if (errorBody.isNotEmpty()) {
                            try {
                                JSONObject(errorBody).getString("message")
                            } catch (ex: Exception) {
                                it.getStringResource(R.string.something_went_wrong)
                            }
                        } else {
                            it.getStringResource(R.string.something_went_wrong)
                        }
                    }
                }

                is Outcome.RandomFailure -> {
                    errorMessage = it.message?.let { it1 -> getStringResource(it1) }
                }
                // A null outcome is skipped and does not change errorMessage.
                null -> {}
            }
        }
        // Saving and setting isInitialised happen even when some batches failed, as long as a list
        // arrived.
        alerts?.let {
            saveAlerts(it)
            isInitialised = true
        }
        if (errorMessage.isNullOrEmpty().not()) errorMessage?.let { ToastUtils.showToast(it) }
    }

    private fun saveAlerts(alertList: List<Alert>) {
        val list = ArrayList(alertList)
        updateAllData(list)
        val alertsDao = AlertsDaoHolder.alertsDao
        // Stored alerts are replaced wholesale: all rows are deleted, then the new list is
        // inserted.
        alertsDao.deleteAllData()
        alertsDao.insertAllData(
            list
        )
    }

    companion object {
        private var instance: AlertListDataManager? = null

        private var startTime: Long? = null
        fun setStartTime(startTime: Long?) {
            AlertListDataManager.startTime = startTime
        }

        fun getStartTimeValue() = startTime

        private var endTime: Long? = null
        fun setEndTime(endTime: Long?) {
            AlertListDataManager.endTime = endTime
        }
        fun getEndTimeValue() = endTime

        fun getInstance(startTime: Long?, endTime: Long?): AlertListDataManager {
            // Double-checked locking; the times are set only when the instance is created, and
            // later calls ignore their arguments.
            return instance ?: synchronized(AlertListDataManager::class.java) {
                instance ?: AlertListDataManager().also {
                    setStartTime(startTime)
                    setEndTime(endTime)
                    instance = it
                }
            }
        }
    }

    private fun buildCountRequest(list: List<Alert>?): BatchAlertCountDataRequestModel {
        val listOfIds = arrayListOf<Long>()
        // Alerts with a null alertId are left out of the request.
        list?.forEach {
            it.alertId?.let { id -> listOfIds.add(id) }
        }
        return BatchAlertCountDataRequestModel(
            listOfIds,
            timeRangeParams
        )
    }
}
