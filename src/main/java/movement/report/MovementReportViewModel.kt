/*
 * Loads a vehicle's movement reports for a time window and derives display values from them.
 * updateStartEndTime stores the window and, when a network is available, calls loadReports, which
 * replaces reportData with a fresh LiveData from the injected service. getDistanceText and
 * getCountResult map reportData, so they return null before the first load and must be called
 * again after each reload to follow the new source. getListAsync fills date, time and duration
 * text on the items off the main thread.
 */
package movement.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.getString
import app.dateformat.DateFormats
import app.history.MovementHistoryViewModel
import app.network.NetworkUtils
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.vehicle1.history.HistoryData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MovementReportViewModel : ViewModel() {
    @Inject
    lateinit var movementReportApiService: MovementHistoryViewModel
    private var startTs: Long = 0
    private var endTs: Long = 0
    /**
     * Must be set before loadReports, which reads it rather than taking it as a parameter.
     */
    var vehicleId: Long = 0
    private var reportData: LiveData<ResultHolder<List<MovementRequestResponse>>>? = null

    /**
     * Field injection happens here, before any method can read movementReportApiService.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private fun countResults(data: ResultHolder<List<MovementRequestResponse>>?): Int? {
        return data?.value?.size
    }

    /**
     * Mutates the passed items in place and returns that same list once the Default dispatcher
     * finishes.
     */
    fun getListAsync(movementRequestResponseList: List<MovementRequestResponse>): Deferred<List<MovementRequestResponse>> {
        return viewModelScope.async(Dispatchers.Default) {
            movementRequestResponseList.forEach { movementRequestResponse ->
                movementRequestResponse.startTime = String.format(
                    getString(R.string.str_comma_str),
                    DateFormats.dateFormat().format(Date(movementRequestResponse.tripStartTs)),
                    DateFormatter.formatTime(movementRequestResponse.tripStartTs)

                )
                movementRequestResponse.endTime = String.format(
                    getString(R.string.str_comma_str),
                    DateFormats.dateFormat().format(Date(movementRequestResponse.tripEndTs)),
                    DateFormatter.formatTime(movementRequestResponse.tripEndTs)
                )
                // Both timestamps are truncated to whole seconds before subtracting, e.g. 1500 ms
                // to 4200 ms gives 4 - 1 = 3 seconds.
                movementRequestResponse.duration = DateFormatter.formatDuration(
                    (TimeUnit.MILLISECONDS.toSeconds(movementRequestResponse.tripEndTs) -
                            TimeUnit.MILLISECONDS.toSeconds(movementRequestResponse.tripStartTs)).toString(),
                    false,
                    false
                )
            }
            movementRequestResponseList
        }
    }
    fun fetchHistory(vehicleId: Long, fromDate: Long, toDate: Long):MutableLiveData<ResultHolder<HistoryData>>{
        return movementReportApiService.fetchHistory(vehicleId,fromDate,toDate)
    }

    /**
     * Returns null for a missing holder, a missing value or an empty list rather than a zero
     * total.
     */
    private fun buildDistanceText(data: ResultHolder<List<MovementRequestResponse>>?): String? {
        if (data == null) return null
        val value = data.value ?: return null
        if (value.isEmpty()) return null

        var totalDistance = 0.0
        for (report in value) {
            // Items without a distance count as 0.0, e.g. 2.5, null and 1.0 sum to 3.5.
            totalDistance += report.distanceWithUnit?.value ?: 0.0
        }

        // The unit comes from the first item only, and is null if that item has no distance.
        return String.format(
            getString(R.string.str_s_str),
            CurrencyFormatter.format(totalDistance),
            value[0].distanceWithUnit?.unit
        )
    }

    fun getDistanceText(): LiveData<String?>? {
        return reportData?.map {
            return@map buildDistanceText(it)
        }
    }

    fun getCountResult(): LiveData<Int?>? {
        return reportData?.map {
            return@map countResults(it)
        }
    }

    fun loadReports(): LiveData<ResultHolder<List<MovementRequestResponse>>> {
        reportData = movementReportApiService.fetchMovements(vehicleId, startTs, endTs)
        return reportData!!
    }

    /**
     * Without a network the new window is still kept, and the previous reportData stays in place.
     */
    fun updateStartEndTime(startTs: Long, endTs: Long) {
        this.startTs = startTs
        this.endTs = endTs
        if (NetworkUtils.isNetworkAvailable())
            loadReports()
        else ToastUtils.showToast(R.string.no_internet)
    }
}
