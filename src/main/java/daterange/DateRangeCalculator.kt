/*
 * Computes time windows as DateRange pairs of epoch milliseconds, all in the zone named by
 * DateFormatter.getTimeZoneId(). Most methods read the clock afresh on each call, but the now and
 * todayRange properties are fixed when the instance is built. An end point is either the current
 * instant or 23:59, set by hour and minute on a start-of-day value. The picker-named methods below
 * mostly delegate to the older helpers, so each picker name yields whatever its helper computes.
 */
package daterange

import app.ui.DateFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import daterange.DateRange
import java.util.TimeZone

class DateRangeCalculator {

    private val timeZone = TimeZone.getTimeZone(DateFormatter.getTimeZoneId())
    /**
     * This is midnight of the day the instance was constructed, and it is never refreshed. An
     * instance kept past midnight still holds the earlier day's start.
     */
    val now: DateTime = DateTime.now(DateTimeZone.forTimeZone(timeZone)).withTimeAtStartOfDay()
    /**
     * Starts at the same time of day on the day before construction. It is evaluated once, and it
     * is what getSelectedCustomTime and getSelectedCustomDate return.
     */
    var todayRange = DateRange<Long, Long>(
        DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(1).toDate().time,
        DateFormatter.offsetMillis(DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate().time, 0)
    )
        private set


    /**
     * The start comes from the construction-day midnight held in now. If the instance is used on a
     * later day, the window spans more than one day.
     */
    fun getTodayToNowRange(): DateRange<Long,Long> {
        var range: DateRange<Long, Long>
        run {
            val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
            val from: DateTime =  now
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * The start is the same time of day on the previous day, because minusDays keeps the clock
     * time. The end is the current instant passed through DateFormatter.offsetMillis with -1.
     */
    fun getLastDayRange(): DateRange<Long,Long> {
        val now: DateTime = DateTime
            .now(DateTimeZone.forTimeZone(timeZone))
        return DateRange(
            now
                .minusDays(1).toDate().time,
            DateFormatter.offsetMillis(now.toDate().time, -1)
        )
    }

    /**
     * Covers seven calendar days including today, from midnight six days back to the current
     * instant.
     */
    fun getRangePreviousWeekRange(): DateRange<Long,Long> {
        return DateRange(
            DateTime.now(
                DateTimeZone.forTimeZone(timeZone))
                .minusDays(6)
                .withTimeAtStartOfDay().toDate().time,
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate().time
        )
    }

    /**
     * Runs from midnight seven days back to 23:59:00.000 yesterday, so today is excluded.
     * withTimeAtStartOfDay zeroes seconds and millis, and the hour and minute setters leave them
     * at zero.
     */
    fun getRangeCurrentWeekRange(): DateRange<Long,Long> {
        return DateRange(
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(7)
                .withTimeAtStartOfDay().toDate().time,
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(1)
                .withTimeAtStartOfDay()
                .withHourOfDay(23)
                .withMinuteOfHour(59)
                .toDate().time
        )
    }

    /**
     * For a call on day D, from is 00:00 on D minus two months minus one day. The end is 23:59 on
     * D minus one.
     */
    fun getLastMonthRange(): DateRange<Long,Long> {
        val range: DateRange<Long, Long>
        run {
            val now: DateTime = DateTime
                .now(DateTimeZone.forTimeZone(timeZone))

            val from = now
                .minusMonths(2)
                .minusDays(1)
                .withTimeAtStartOfDay()

            val to = now
                .minusDays(1).withTimeAtStartOfDay()
                .withHourOfDay(23)
                .withMinuteOfHour(59)

            range =
                DateRange(
                    from.toDate().time,
                    to.toDate().time
                )
        }
        return range
    }

    /**
     * Both ends lie in the past, from midnight thirty days ago through 23:59 yesterday, so today
     * is excluded.
     */
    fun getNext30DaysRange(): DateRange<Long,Long> {
        val range: DateRange<Long, Long>
        run {
            val now: DateTime = DateTime
                .now(DateTimeZone.forTimeZone(timeZone))

            val to = now
                .minusDays(1).withTimeAtStartOfDay()
                .withHourOfDay(23)
                .withMinuteOfHour(59)
            val from = now
                .minusDays(30)
                .withTimeAtStartOfDay()
            range =
                DateRange(
                    from.toDate().time,
                    to.toDate().time
                )
        }
        return range
    }

    /**
     * Spans about a month rather than one day, from midnight one calendar month ago to 23:59
     * yesterday.
     */
    fun getYesterdayRange(): DateRange<Long,Long> {
        val now: DateTime = DateTime
            .now(DateTimeZone.forTimeZone(timeZone))

        val from = now.minusMonths(1).withTimeAtStartOfDay()
        val to = now
            .minusDays(1).withTimeAtStartOfDay()
            .withHourOfDay(23)
            .withMinuteOfHour(59)
        return DateRange(
            from.toDate().time,
            to.toDate().time
        )
    }

    /**
     * Runs from the same time of day one calendar year back up to now. It also supplies the bounds
     * for custom picks.
     */
    fun getLastYearRange(): DateRange<Long, Long> {
        val now: DateTime = DateTime
            .now(
                DateTimeZone.forTimeZone(timeZone))
        val minusYears = now.minusYears(1)
        return DateRange<Long, Long>(
            minusYears.toDate().time,
            now.toDate().time
        )
    }



    /**
     * Only the month of the shifted date matters, because the bounds are that month's first and
     * last days. Joda's day clamping in minusMonths therefore cannot change the result.
     */
    fun getPreviousMonthRange(): DateRange<Long, Long> {
        var range: DateRange<Long, Long>

        run {
            val now = LocalDate(DateTimeZone.forTimeZone(timeZone)).minusMonths(1)

            val from = now.dayOfMonth().withMinimumValue()
                .toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone))
            val to = now.dayOfMonth().withMaximumValue()
                .toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone))
                .withHourOfDay(23)
                .withMinuteOfHour(59)

            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }

        return range
    }

    /**
     * amount counts years back from now. Zero gives an empty range where from equals to, and a
     * negative amount puts from in the future.
     */
    fun getRangeSince(amount: Int): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val to = DateTime.now(
                DateTimeZone.forTimeZone(timeZone))

            val from = to.minusYears(amount)

            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * Runs from the first to the last day of the previous calendar year, 00:00 to 23:59, based on
     * the zone's current local date.
     */
    fun getPreviousYearRange(): DateRange<Long, Long> {
        var range: DateRange<Long, Long>
        run {
            val now = LocalDate(DateTimeZone.forTimeZone(timeZone)).minusYears(1)
            val from = now.dayOfYear().withMinimumValue()
                .toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone))
            val to = now.dayOfYear().withMaximumValue()
                .toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(timeZone))
                .withHourOfDay(23)
                .withMinuteOfHour(59)
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * Runs from the first of the current month at start of day to now. On the first day of a month
     * it covers only today so far.
     */
    fun getCurrentMonthToDate(): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val from = LocalDate(DateTimeZone.forTimeZone(timeZone))
                .withDayOfMonth(1).toDateTimeAtStartOfDay(
                DateTimeZone.forTimeZone(timeZone)
            )
            val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }

        return range
    }


    /**
     * Same shape as the month version, but starting on the first day of the current year.
     */
    fun getCurrentYearToDate(): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val from = LocalDate(DateTimeZone.forTimeZone(timeZone)).dayOfYear().withMinimumValue()
                .toDateTimeAtStartOfDay(
                    DateTimeZone.forTimeZone(timeZone)
                )
            val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }

        return range
    }

    /**
     * Unlike getTodayToNowRange, the start is recomputed from the current instant, so it stays
     * correct across midnight.
     */
    fun getTodayStartToNow(): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
            val from: DateTime = to.withTimeAtStartOfDay()
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * Covers yesterday rather than today, 00:00 to 23:59 of the day before the call.
     */
    fun getTodayFullRange(): DateRange<Long, Long> {

        lateinit var from :DateTime
        lateinit var to :DateTime

        DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusDays(1).withTimeAtStartOfDay().let {
            from = it
            to = from.withHourOfDay(23).withMinuteOfHour(59)
        }

        return DateRange(
            from.toDate().time,
            to.toDate().time
        )

        }

    // The ranges the date-range picker (datefilter.DateRangeViewModel) asks for, by its names.

    fun getLastOneHour(): DateRange<Long, Long> = getLastHours(1)

    /**
     * minusHours subtracts elapsed hours, so the window is exactly hours long even across a
     * daylight-saving change. Zero gives an empty range.
     */
    fun getLastHours(hours: Int): DateRange<Long, Long> {
        val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
        return DateRange(to.minusHours(hours).toDate().time, to.toDate().time)
    }

    fun getToday(): DateRange<Long, Long> = getTodayStartToNow()

    fun getYesterday(): DateRange<Long, Long> = getTodayFullRange()

    /** From the start of this week (Monday) to now. */
    fun getThisWeek(): DateRange<Long, Long> {
        // withDayOfWeek stays within the ISO week, which starts on Monday. On a Monday the start
        // is today's midnight, and on a Sunday it is six days back.
        val to = DateTime.now(DateTimeZone.forTimeZone(timeZone))
        return DateRange(to.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay().toDate().time, to.toDate().time)
    }

    /**
     * Seven full days before today, ending at 23:59 yesterday.
     */
    fun getLastWeek(): DateRange<Long, Long> = getRangeCurrentWeekRange()

    fun getLastSevenDays(): DateRange<Long, Long> = getRangePreviousWeekRange()

    /** Fifteen days back from the start of that day to the end of yesterday. */
    fun getLastFifteenDays(): DateRange<Long, Long> {
        val now = DateTime.now(DateTimeZone.forTimeZone(timeZone))
        return DateRange(
            now.minusDays(15).withTimeAtStartOfDay().toDate().time,
            now.minusDays(1).withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(59).toDate().time
        )
    }

    fun getThisMonth(): DateRange<Long, Long> = getCurrentMonthToDate()

    fun getLastMonth(): DateRange<Long, Long> = getPreviousMonthRange()

    /**
     * Thirty days ending at 23:59 yesterday, with today excluded.
     */
    fun getLastThirtyDays(): DateRange<Long, Long> = getNext30DaysRange()

    /** From the earliest date the app offers (the date-time picker's) to now. */
    fun getAllTime(): DateRange<Long, Long> =
        DateRange(EARLIEST_DATE_MILLIS, DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate().time)

    /** Bounds a custom time or date may be picked within: the last year. */
    fun getCustomTimeRange(): DateRange<Long, Long> = getLastYearRange()

    fun getCustomDateRange(): DateRange<Long, Long> = getLastYearRange()

    /** The range a custom pick starts on. */
    fun getSelectedCustomTime(): DateRange<Long, Long> = todayRange

    /**
     * Returns the same construction-time todayRange object as getSelectedCustomTime.
     */
    fun getSelectedCustomDate(): DateRange<Long, Long> = todayRange

    /**
     * Because the companion is named, its members can be reached as DateRangeCalculator.DEFAULT or
     * directly on the class.
     */
    companion object DEFAULT{
        val ttlMinutes = 60
        /** The earliest date the app offers, as DateTimePickerActivity's. */
        const val EARLIEST_DATE_MILLIS = 1483209000000L
    }

}
