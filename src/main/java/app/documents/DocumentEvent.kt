/*
 * Bus event that carries a message string and, optionally, a data object.
 */
package app.documents

import com.ixlevio.common.eventbus.BusEvent

class DocumentEvent : BusEvent {
    constructor(message: String) : super(message)
    constructor(message: String, data: Any?) : super(message, data)

    companion object
}
