/*
 * Works out day boundaries and elapsed times in the timezone saved in preferences, falling back to
 * the device's zone.
 */
package app.ui

import android.content.Context
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import preferences.PreferenceManager

/**
 * Day arithmetic and durations in the user's chosen timezone (pref USER_TIMEZONE, saved at login).
 */
object TimeUtils {

    /**
     * The timezone id the user chose; the device's own when none was saved.
     */
    fun getUserTimezone(): String =
        PreferenceManager.getInstance().getData("USER_TIMEZONE", "").ifEmpty { TimeZone.getDefault().id }

    /**
     * Adds whole 24-hour spans, so across a daylight-saving change the wall-clock hour moves by
     * one.
     */
    fun addDays(timeMillis: Long, days: Int): Long = timeMillis + TimeUnit.DAYS.toMillis(days.toLong())

    /**
     * Millis of the coming midnight in the user's timezone.
     */
    fun getNextDayBeginningTime(): Long {
        // An unknown zone id gives GMT, as TimeZone.getTimeZone does.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(getUserTimezone()))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Today's midnight plus one day: 15:30 on 31 December becomes 00:00 on 1 January, since
        // Calendar rolls the month and year.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    /**
     * How long ago the epoch-seconds time was, as the vehicle list shows it.
     */
    fun formatDate(epochSeconds: Long, context: Context): String =
        DateFormatter.getVehicleMovementSince(
            System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(epochSeconds), context
        )
}
