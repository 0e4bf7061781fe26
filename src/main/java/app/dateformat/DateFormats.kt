/*
 * Builds SimpleDateFormat objects for fixed display patterns. Every getter and the dMMMyyyy
 * property go through createFormat, so each call returns a new instance set to the device locale
 * and the user's time zone. The aliases further down only choose among three of those getters.
 * Nothing is cached, so a caller can use or change its own instance without affecting other
 * callers, and a time zone change applies to every format created after it.
 */
package app.dateformat

import app.ui.DateFormatter
import app.ui.DeviceUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

object DateFormats {
    fun getTimeDate(): SimpleDateFormat = createFormat("hh:mm a")

    fun getTimeDayDate(): SimpleDateFormat =
        createFormat("hh:mm a, dd MMM yyyy")

    fun getDateTime(): SimpleDateFormat =
        createFormat("hh:mm a, EEEE, dd MMM yyyy")

    fun getDayMonthYearLong(): SimpleDateFormat =
        createFormat("dd MMM yyyy, hh:mm a")

    fun getDateTimeLong(): SimpleDateFormat =
        createFormat("d MMMM yyyy")

    fun getIsoDate(): SimpleDateFormat =
        createFormat("dd MMMM yyyy, hh:mm a")

    fun getDashMinuteDate(): SimpleDateFormat =
        createFormat("yyyy-MM-dd")

    fun getDateTimeCompact(): SimpleDateFormat =
        createFormat("dd-MM-yyyy")

    fun getDateTimeNewline(): SimpleDateFormat =
        createFormat("dd MMM yyyy hh:mm a")

    /**
     * The pattern contains a line break, so the output puts the date on the first line and the
     * 12-hour time with its AM/PM marker on the second.
     */
    fun getDateMonthShort(): SimpleDateFormat =
        createFormat("dd MMM yyyy\nhh:mm a")

    fun getHourMinute24(): SimpleDateFormat =
        createFormat("dd-MMM-yyyy")

    /**
     * HH is the 0 to 23 hour, so half past two in the afternoon formats as 14:30.
     */
    fun getDayMonthHour(): SimpleDateFormat =
        createFormat("HH:mm")

    /**
     * Only the 12-hour hour and the AM/PM marker follow the day and month; minutes and year are
     * left out.
     */
    fun getDateTimeSpaced(): SimpleDateFormat =
        createFormat("dd-MM hh a")

    /**
     * The output has two spaces between the date and the time.
     */
    fun getSlashDate(): SimpleDateFormat =
        createFormat("dd-MM-yyyy  hh:mm a")

    fun getDateMonthYearShort(): SimpleDateFormat =
        createFormat("dd/MM/yyyy")

    fun getTimeSecondsDate(): SimpleDateFormat =
        createFormat("dd MMM yyyy")

    fun getTimeSecondsDashDate(): SimpleDateFormat =
        createFormat("hh:mm:ss, dd-MM-yyyy")

    // The forms callers use: a date, a date with time, or a time of day.
    fun dateFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun getDateFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun reminderDateFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun getDayFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun getFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun displayFormat(): SimpleDateFormat = getTimeSecondsDate()
    fun dateTimeFormat(): SimpleDateFormat = getDayMonthYearLong()
    fun getDateTimeFormat(): SimpleDateFormat = getDayMonthYearLong()
    fun getFullDateTimeFormat(): SimpleDateFormat = getDayMonthYearLong()
    fun getDisplayDateFormat(): SimpleDateFormat = getDayMonthYearLong()
    fun getFormatter(): SimpleDateFormat = getDayMonthYearLong()
    fun timeFormat(): SimpleDateFormat = getTimeDate()
    fun getTimeFormat(): SimpleDateFormat = getTimeDate()
    fun getDisplayFormat(): SimpleDateFormat = getTimeDate()

    /** "d MMM yyyy", read as a property (SupportTicketFragment). */
    val dMMMyyyy: SimpleDateFormat
        get() = createFormat("d MMM yyyy")

    /**
     * The locale and the time zone ID are looked up on every call, so each new format follows the
     * current settings.
     */
    fun createFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, DeviceUtils.instance.getLocale()).apply {
            // The zone applies to both formatting and parsing; TimeZone.getTimeZone falls back to
            // GMT for an ID it does not recognise.
            timeZone = TimeZone.getTimeZone(DateFormatter.getUserTimeZoneId())
        }
    }
}
