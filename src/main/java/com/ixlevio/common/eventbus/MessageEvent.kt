/*
 * Bus event carrying a message, optionally with an attached payload object.
 */
package com.ixlevio.common.eventbus

class MessageEvent : BusEvent {
    constructor(message: String) : super(message)
    constructor(message: String, obj: Any?) : super(message, obj)

    companion object
}
