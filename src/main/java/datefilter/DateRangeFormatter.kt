/*
 * Turns a pair of epoch-millisecond bounds into display text for a date filter, using the
 * calculator's current time to recognise a range that starts now.
 */
package datefilter

import app.extensions.getStringRes
import app.extensions.toDisplayText
import app.ui.DateFormatter
import com.ixlevio.R
import app.dateformat.DateFormats as DateFormatterConstants
import daterange.DateRangeCalculator
import java.util.Date
import daterange.DateRange

object DateRangeFormatter {


    fun formatRange(dateRange: DateRange<Long, Long>?, dateTimeFilterManager: DateRangeCalculator): String? {
        // A null range yields null without consulting the calculator.
        return dateRange?.let { dateRange ->
            val startTime = dateRange.firstParam
            val now = dateTimeFilterManager.now
            // A start exactly equal to now.millis gets the fixed till-current-day-time text
            // instead of two formatted bounds.
            if (startTime == now.millis) {
                getStringRes(R.string.till_current_day_time)
            } else {
                // Each bound fills two format arguments in turn, start then end: its formatted
                // timestamp, then its date-format text passed through toDisplayText.
                String.format(
                    getStringRes(R.string.str_s_str_hyphen_str_s_str),
                    DateFormatter.formatTimestamp(dateRange.firstParam),
                    toDisplayText(DateFormatterConstants.getDateFormat().format(Date(dateRange.firstParam))),
                    DateFormatter.formatTimestamp(dateRange.secondParam),
                    toDisplayText(DateFormatterConstants.getDateFormat().format(Date(dateRange.secondParam)))
                )
            }
        }
    }
}
