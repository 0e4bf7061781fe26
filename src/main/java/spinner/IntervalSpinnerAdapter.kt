/*
 * Maps each DateRange to its firstParam when the adapter is built, so position i in the spinner is
 * intervals[i]; dropdown rows use the platform dropdown layout.
 */
package spinner

import android.content.Context
import android.widget.ArrayAdapter
import daterange.DateRange

/**
 * Spinner of chart intervals, showing each interval's label.
 */
class IntervalSpinnerAdapter(context: Context, intervals: List<DateRange<String, Int>>) :
    ArrayAdapter<String>(
        context,
        android.R.layout.simple_spinner_item,
        intervals.map { it.firstParam },
    ) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
