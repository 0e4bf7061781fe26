/*
 * Bus event carrying a message and a single byte code.
 */
package com.ixlevio.common.eventbus

class ByteEvent : BusEvent {

    val bcode: Byte

    constructor(message: String, code: Byte) : super(message) {
        this.bcode = code
    }
}
