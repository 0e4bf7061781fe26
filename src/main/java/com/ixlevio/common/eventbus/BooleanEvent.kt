/*
 * Bus event carrying one boolean flag and an optional message.
 */
package com.ixlevio.common.eventbus

class BooleanEvent(val flag: Boolean, message: String = "") : BusEvent(message)
