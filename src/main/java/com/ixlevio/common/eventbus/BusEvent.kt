package com.ixlevio.common.eventbus

/**
 * Subclasses may reassign message and object, but only through the protected setters.
 */
abstract class BusEvent @JvmOverloads constructor(message: String, obj: Any? = null) {
    var message: String
        protected set
    var `object`: Any?
        protected set

    init {
        this.message = message
        this.`object` = obj
    }
}
