/*
 * Bus event with a message and a payload; the one-argument constructor passes null.
 */
package com.ixlevio.common.eventbus

class ObjectMessageEvent(message: String, obj: Any?) : BusEvent(message, obj) {
    constructor(message: String) : this(message, null)
}
