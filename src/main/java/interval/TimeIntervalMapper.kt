/*
 * Turns minute counts into DateRange pairs in the same order; 15 becomes the label "15 min" with
 * value 15.
 */
package interval

import daterange.DateRange

/**
 * The chart interval choices: each a label and its length in minutes.
 */
object TimeIntervalMapper {
    fun asTimeIntervalList(minutes: List<Int>): List<DateRange<String, Int>> =
        minutes.map { DateRange("$it min", it) }
}
