/*
 * A mutable holder for a chosen range type with an optional label, key, start range and end range.
 */
package daterange

import daterange.DateRange

class RangeSelection(
    var rangeType: Int,
    val label: String?,
    var startRange: DateRange<Long, Long>?,
    val key: String?,
    var endRange: DateRange<Long, Long>? = null
) {
    constructor() : this(0, null, null, null, null)
}
