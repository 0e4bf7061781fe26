package events

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event carrying a report answer; requestId names the request it answers.
 */
class ReportEvent @JvmOverloads constructor(message: String, obj: Any? = null, val requestId: Long = 0L) :
    BusEvent(message, obj)
