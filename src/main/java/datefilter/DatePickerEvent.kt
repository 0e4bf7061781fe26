/*
 * Wraps a bus message, and optionally a body, with a date picker host and an index that only these
 * constructors can set.
 */
package datefilter

import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment

class DatePickerEvent : BusEvent {

    constructor(message: String, listener: DatePickerFragment.Host?) : super (message) {
        this.listener = listener
    }

    constructor (message: String, body: Any?, listener: DatePickerFragment.Host?, index: Int?) : super(message, body) {
        this.listener = listener
        this.index = index
    }

    companion object {
    }

    var listener: DatePickerFragment.Host? = null
        private set
    /**
     * Stays null when the two-argument constructor is used; a caller passes null on purpose to
     * mean no position.
     */
    var index: Int? = null
        private set
}
