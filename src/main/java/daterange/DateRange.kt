package daterange

/**
 * A pair of values, mostly a start and end time in millis.
 */
data class DateRange<F, S>(
    val firstParam: F,
    val secondParam: S
)
