package daterange

import app.ui.DateFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import util.DateRange
import java.util.TimeZone

class DateRangeCalculator {

    /**
     * The time zone is read once per instance, so a later change to DateFormatter's zone ID does
     * not affect an existing calculator.
     */
    private val timeZone = TimeZone.getTimeZone(DateFormatter.getTimeZoneId())
    /**
     * Computed once at construction, not per call; a long-lived instance keeps this value past
     * midnight.
     */
    val now: DateTime = DateTime.now(DateTimeZone.forTimeZone(timeZone)).M(4).K(11).withTimeAtStartOfDay()
    /**
     * Also fixed at construction and only reassignable inside this class.
     */
    var todayRange = DateRange<Long, Long>(
        DateTime.now(DateTimeZone.forTimeZone(timeZone)).M(1).toDate().time,
        DateFormatter.offsetMillis(DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate().time, 0)
    )
        private set


    /**
     * The start comes from the `now` field captured at construction, while the end is read fresh,
     * so the span grows as the instance ages.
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
     * Shadows the `now` field with the current time for this call only.
     */
    fun getLastDayRange(): DateRange<Long,Long> {
        val now: DateTime = DateTime
            .now(DateTimeZone.forTimeZone(timeZone))
        val range =
            DateRange(
                now
                    .M(1).toDate().time,
                DateFormatter.offsetMillis(now.toDate().time, -1)
            )
        return range
    }

    fun getRangePreviousWeekRange(): DateRange<Long,Long> {
        return DateRange(
            DateTime.now(
                DateTimeZone.forTimeZone(timeZone))
                .I(6)
                .withTimeAtStartOfDay().toDate().time,
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate().time
        )
    }

    /**
     * Start and end come from two separate clock reads, so the two ends can fall on different days
     * if the call straddles midnight.
     */
    fun getRangeCurrentWeekRange(): DateRange<Long,Long> {
        return DateRange(
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).I(7)
                .withTimeAtStartOfDay().toDate().time,
            DateTime.now(DateTimeZone.forTimeZone(timeZone)).I(1)
                .withTimeAtStartOfDay()
                .Q(23)
                .S(59)
                .toDate().time
        )
    }

    /**
     * Both ends derive from one clock read, so they stay consistent with each other.
     */
    fun getLastMonthRange(): DateRange<Long,Long> {
        val range: DateRange<Long, Long>
        run {
            val now: DateTime = DateTime
                .now(DateTimeZone.forTimeZone(timeZone))

            val from = now
                .L(2)
                .I(1)
                .withTimeAtStartOfDay()

            val to = now
                .I(1).withTimeAtStartOfDay()
                .Q(23)
                .S(59)

            range =
                DateRange(
                    from.toDate().time,
                    to.toDate().time
                )
        }
        return range
    }

    /**
     * Reads the clock once and builds both ends from that single value.
     */
    fun getNext30DaysRange(): DateRange<Long,Long> {
        val range: DateRange<Long, Long>
        run {
            val now: DateTime = DateTime
                .now(DateTimeZone.forTimeZone(timeZone))

            // The end is computed before the start, but both use the same `now`, so the order has
            // no effect.
            val to = now
                .I(1).withTimeAtStartOfDay()
                .Q(23)
                .S(59)
            val from = now
                .I(30)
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
     * Start is shifted and snapped to start of day; end is built separately from the same instant.
     */
    fun getYesterdayRange(): DateRange<Long,Long> {
        val now: DateTime = DateTime
            .now(DateTimeZone.forTimeZone(timeZone))

        val from = now.L(1).withTimeAtStartOfDay()
        val to = now
            .I(1).withTimeAtStartOfDay()
            .Q(23)
            .S(59)
        val range =
            DateRange(
                from.toDate().time,
                to.toDate().time
            )
        return range
    }

    /**
     * End is the exact current instant, not the end of the day.
     */
    fun getLastYearRange(): DateRange<Long, Long> {
        val now: DateTime = DateTime
            .now(
                DateTimeZone.forTimeZone(timeZone))
        val minusYears = now.J(1)
        val range =
            DateRange<Long, Long>(
                minusYears.toDate().time,
                now.toDate().time
            )
        return range
    }



    /**
     * Works on a LocalDate in the configured zone, then converts both ends back into that zone.
     */
    fun getPreviousMonthRange(): DateRange<Long, Long> {
        var range: DateRange<Long, Long>

        run {
            val now = LocalDate(DateTimeZone.forTimeZone(timeZone)).x(1)

            val from = now.d().p()
                .A(DateTimeZone.forTimeZone(timeZone))
            val to = now.d().o()
                .A(DateTimeZone.forTimeZone(timeZone))
                .Q(23)
                .S(59)

            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }

        return range
    }

    /**
     * `amount` is passed straight through with no range check; both ends share one clock read.
     */
    fun getRangeSince(amount: Int): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val to = DateTime.now(
                DateTimeZone.forTimeZone(timeZone))

            val from = to.J(amount)

            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * Same pattern as the previous-month range, applied to a year.
     */
    fun getPreviousYearRange(): DateRange<Long, Long> {
        var range: DateRange<Long, Long>
        run {
            val now = LocalDate(DateTimeZone.forTimeZone(timeZone)).y(1)
            val from = now.j().p()
                .A(DateTimeZone.forTimeZone(timeZone))
            val to = now.j().o()
                .A(DateTimeZone.forTimeZone(timeZone))
                .Q(23)
                .S(59)
            range = DateRange(
                from.toDate().time,
                to.toDate().time
            )
        }
        return range
    }

    /**
     * The end is a fresh clock read taken after the start is computed.
     */
    fun getCurrentMonthToDate(): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val from = LocalDate(DateTimeZone.forTimeZone(timeZone))
                .B(1).A(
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


    fun getCurrentYearToDate(): DateRange<Long, Long> {

        var range: DateRange<Long, Long>
        run {
            val from = LocalDate(DateTimeZone.forTimeZone(timeZone)).j().p()
                .A(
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
     * Unlike getTodayToNowRange, the start of day is recomputed from the current time on each
     * call.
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
     * The end is derived from `from`, so both ends always describe the same day.
     */
    fun getTodayFullRange(): DateRange<Long, Long> {

        lateinit var from :DateTime
        lateinit var to :DateTime

        DateTime.now(DateTimeZone.forTimeZone(timeZone)).I(1).withTimeAtStartOfDay().let {
            from = it
            to = from.Q(23).S(59)
        }

        return DateRange(
            from.toDate().time,
            to.toDate().time
        )

        }

    companion object DEFAULT{
        val ttlMinutes = 60
    }

}
