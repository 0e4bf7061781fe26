/*
 * Converts epoch values to text and back, and computes day boundaries, all in the user's zone.
 * Every formatter and Calendar is built fresh for each call, so a change to USER_TIMEZONE applies
 * at once and no SimpleDateFormat is shared between threads. Inputs of any type pass through
 * toMillis, so Dates, numbers and numeric strings all work, and unreadable values give "". Most
 * public names are aliases of formatWith using one of three patterns, and the duration functions
 * all lead into the string-based formatDuration.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import preferences.PreferenceManager

/**
 * Date, time and duration texts in the user's time zone (the "USER_TIMEZONE" setting, else the
 * device's). Epoch values are taken in milliseconds unless a method says otherwise; a value below
 * 10^11 is taken as seconds.
 */
object DateFormatter {

    /** A screen counts as used when it stays resumed at least this long. */
    const val MIN_ENGAGED_TIME_MILLIS = 10_000L
    const val RECENT_THRESHOLD = 10_000L
    const val SESSION_TIME_THRESHOLD = 30_000L

    /**
     * hh is the 12-hour clock and a is the AM/PM marker, so 14:05 shows as "02:05 PM" in an
     * English locale.
     */
    private const val DATE = "dd MMM yyyy"
    private const val TIME = "hh:mm a"
    private const val DATE_TIME = "dd MMM yyyy, hh:mm a"

    @JvmStatic
    fun getUserTimeZoneId(): String =
        PreferenceManager.getInstance().getString("USER_TIMEZONE", null)?.takeIf { it.isNotEmpty() }
            ?: TimeZone.getDefault().id

    @JvmStatic
    fun getTimeZoneId(): String = getUserTimeZoneId()

    /**
     * An unknown zone id given to TimeZone.getTimeZone falls back to GMT.
     */
    private fun pattern(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(getUserTimeZoneId()) }

    /** Millis from a Date, a number or a numeric string (seconds or millis); null when there is none. */
    private fun toMillis(value: Any?): Long? {
        // A Date is used as it is and skips the seconds rule below.
        val number = when (value) {
            null -> return null
            is Date -> return value.time
            is Number -> value.toLong()
            else -> value.toString().trim().toDoubleOrNull()?.toLong() ?: return null
        }
        // Numeric text is parsed as a double and truncated, so "1700000000.9" becomes 1700000000.
        // Values from 1 up to 10^11 - 1 are then read as seconds, so 1700000000 becomes
        // 1700000000000 ms, while 0, negative values and larger values stay in milliseconds.
        return if (number in 1 until 100_000_000_000L) TimeUnit.SECONDS.toMillis(number) else number
    }

    private fun formatWith(pattern: String, value: Any?): String = toMillis(value)?.let { pattern(pattern).format(Date(it)) } ?: ""

    @JvmStatic fun format(value: Any?): String = formatWith(DATE_TIME, value)

    /** Reads a text written by format back as epoch millis; null when it does not parse. */
    @JvmStatic
    fun parse(text: String): Long? = try {
        // This relies on the same pattern and default locale that format used, since month
        // abbreviations and AM/PM are locale text; the pattern has no seconds, so a round trip
        // loses them.
        pattern(DATE_TIME).parse(text)?.time
    } catch (e: java.text.ParseException) {
        null
    }
    @JvmStatic fun format(value: Any?, context: Context?): String = format(value)
    @JvmStatic fun formatDate(value: Any?): String = formatWith(DATE, value)
    @JvmStatic fun formatMillis(value: Any?): String = formatDate(value)
    @JvmStatic fun formatDateTime(value: Any?): String = formatWith(DATE_TIME, value)
    @JvmStatic fun formatTimestamp(value: Any?): String = formatWith(DATE_TIME, value)
    @JvmStatic fun formatEpoch(value: Any?): String = formatWith(DATE_TIME, value)
    @JvmStatic fun getDateTimeFromEpoch(value: Any?): String = formatWith(DATE_TIME, value)
    @JvmStatic fun formatTime(value: Any?): String = formatWith(TIME, value)
    @JvmStatic fun formatHoursMinutes(value: Any?, context: Context?): String = formatTime(value)

    /** "1st Jan 2024". */
    @JvmStatic
    fun formatDateWithOrdinal(value: Any?): String {
        val millis = toMillis(value) ?: return ""
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(getUserTimeZoneId()))
        calendar.timeInMillis = millis
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // 11, 12 and 13 are checked first because their last digit would otherwise give "st", "nd"
        // and "rd"; for example, 22 gives "nd" and 13 gives "th".
        val suffix = if (day in 11..13) "th" else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        // The day and its suffix are built by hand because SimpleDateFormat has no ordinal field.
        return "$day$suffix " + pattern("MMM yyyy").format(Date(millis))
    }

    /**
     * A duration given in seconds as "2h 5m" (with seconds when [withSeconds]); [short] leaves out
     * the zero parts. An unparsable or zero value gives "".
     */
    @JvmStatic
    fun formatDuration(seconds: String?, withSeconds: Boolean, short: Boolean): String {
        // Fractional text is truncated, so "90.9" counts as 90 seconds.
        val total = seconds?.trim()?.toDoubleOrNull()?.toLong() ?: return ""
        if (total <= 0) return ""
        // For example, 7505 s gives 2 h, 5 m and 5 s, so the short form without seconds prints "2h
        // 5m" and the long form with seconds prints "2h 5m 5s".
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val secs = total % 60
        val parts = mutableListOf<String>()
        // The short form drops zero parts, so 3600 s gives "1h", while the long form keeps them
        // and gives "1h 0m".
        if (hours > 0 || !short) parts.add("${hours}h")
        if (minutes > 0 || !short) parts.add("${minutes}m")
        if (withSeconds && (secs > 0 || !short)) parts.add("${secs}s")
        // Reached when the short form dropped every part, as with 30 s without seconds, which
        // prints "0m".
        if (parts.isEmpty()) parts.add(if (withSeconds) "${secs}s" else "0m")
        return parts.joinToString(" ")
    }

    /** A duration given in milliseconds. */
    @JvmStatic
    fun formatDuration(millis: Long, context: Context?): String =
        formatDuration(TimeUnit.MILLISECONDS.toSeconds(millis).toString(), false, true)

    /**
     * Always the short form without seconds.
     */
    @JvmStatic
    fun formatSeconds(seconds: Long, resources: Resources?): String = formatDuration(seconds.toString(), false, true)

    /** The span between two epoch values as a duration text. */
    @JvmStatic
    fun timeDifference(start: Long?, end: Long?, resources: Resources?): String {
        // Each end goes through toMillis on its own, so a value in seconds and a value in
        // milliseconds can be mixed; a missing end means now.
        val from = toMillis(start) ?: return ""
        val to = toMillis(end) ?: System.currentTimeMillis()
        // An end before the start gives a negative difference, for which formatDuration returns
        // ""; sub-second remainders are dropped.
        return formatDuration(TimeUnit.MILLISECONDS.toSeconds(to - from).toString(), false, true)
    }

    /** "5 minutes ago" for a moment in the past. */
    @JvmStatic
    fun formatTimeAgo(value: Long, context: Context?): String =
        DateUtils.getRelativeTimeSpanString(toMillis(value) ?: value, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** How long a vehicle has been in its state, from the span in milliseconds. */
    @JvmStatic
    fun getVehicleMovementSince(diffMillis: Long, context: Context?): String =
        formatDuration(TimeUnit.MILLISECONDS.toSeconds(diffMillis).toString(), false, true)

    /**
     * The Calendar uses the user's zone, so day arithmetic follows that zone's midnights and
     * daylight-saving shifts.
     */
    private fun calendarAt(millis: Long): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(getUserTimeZoneId())).apply { timeInMillis = millis }

    /** Midnight that starts the day [dayOffset] days from the day holding [millis]. */
    @JvmStatic
    fun getDayStart(millis: Long, dayOffset: Int): Long = calendarAt(millis).apply {
        // The offset is applied before the clock fields are zeroed, so an offset of -1 gives
        // yesterday's midnight in the user's zone.
        add(Calendar.DAY_OF_YEAR, dayOffset)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The last millisecond of the day [dayOffset] days from the day holding [millis]. */
    @JvmStatic
    fun getDayEnd(millis: Long, dayOffset: Int): Long = getDayStart(millis, dayOffset + 1) - 1

    @JvmStatic fun startOfDay(millis: Long): Long = getDayStart(millis, 0)
    /**
     * endOfDay takes the offset first, the reverse order of getDayEnd; getDayEnd subtracts 1 ms
     * from the next day's start, which gives 23:59:59.999 even on a 23- or 25-hour day.
     */
    @JvmStatic fun endOfDay(dayOffset: Int, millis: Long): Long = getDayEnd(millis, dayOffset)
    /**
     * Returns the start of the shifted day, not the same moment shifted, which is what addDays
     * gives.
     */
    @JvmStatic fun offsetMillis(millis: Long, dayOffset: Int): Long = getDayStart(millis, dayOffset)
    /**
     * Midnight at the start of tomorrow in the user's zone.
     */
    @JvmStatic fun getNextDayBeginningTime(): Long = getDayStart(System.currentTimeMillis(), 1)

    /** The same moment [days] days later (earlier when negative). */
    @JvmStatic
    fun addDays(millis: Long, days: Int): Long = calendarAt(millis).apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis
}
