/*
 * Timestamp helpers built on the wall clock and DateFormatter day bounds, plus a refresh rule and
 * a list of speed level labels. Each millis method reads the clock at call time, so values from
 * separate calls can differ.
 */
package app.time

import app.extensions.getStringResource
import app.ui.DateFormatter
import com.ixlevio.R
import java.util.Date
import java.util.concurrent.TimeUnit

class SpeedTimeUtils {
    /**
     * Wall-clock millis taken from a new Date; most of the time methods here derive from this.
     */
    fun currentTimeMillis() = Date().time
    fun startTimeMillis() = currentTimeMillis()
    fun startOfDayMillis() = DateFormatter.startOfDay(currentTimeMillis())
    fun endTimeMillis() = currentTimeMillis()
    fun endOfDayMillis() = DateFormatter.endOfDay(0, currentTimeMillis())
    fun lastUpdateMillis() = currentTimeMillis()
    fun startOfWeekMillis() = DateFormatter.startOfDay(currentTimeMillis())
    fun startOfMonthMillis() = DateFormatter.endOfDay(0, currentTimeMillis())
    fun createdTimeMillis() = currentTimeMillis()
    fun startOfYearMillis() = DateFormatter.startOfDay(currentTimeMillis())

    // Always due for FILTER_ALL; for FILTER_TODAY only once the last update is more than a day old.
    fun isRefreshDue(selectedFilterId: Int, lastUpdate: Long) =
        (selectedFilterId == FILTER_ALL) || (selectedFilterId == FILTER_TODAY && System.currentTimeMillis() - lastUpdate > TimeUnit.HOURS.toMillis(
            24
        ))

    /**
     * Labels are fetched from resources on each call, in fixed order from speed_low at index 0 to
     * speed_highest at index 4.
     */
    fun speedLevels(): List<String> {
        val result = mutableListOf<String>()
        result.add(getStringResource(R.string.speed_low))
        result.add(getStringResource(R.string.speed_mid))
        result.add(getStringResource(R.string.speed_high))
        result.add(getStringResource(R.string.speed_higher))
        result.add(getStringResource(R.string.speed_highest))
        return result
    }

    companion object {
        const val FILTER_ALL = 0
        const val FILTER_TODAY = 1
    }

}
