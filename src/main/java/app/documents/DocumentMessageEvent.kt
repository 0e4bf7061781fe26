/*
 * Event bus message for document screens, optionally carrying a payload object.
 */
package app.documents

import com.ixlevio.common.eventbus.BusEvent

class DocumentMessageEvent : BusEvent {

    constructor(message: String) : super(message) {}

    constructor(message: String, o: Any?) : super(message, o) {}

    companion object
}
