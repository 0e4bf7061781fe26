package com.ixlevio.common.eventbus

/**
 * Subclasses may reassign message and object, but only through the protected setters.
 */
abstract class BusEvent @JvmOverloads constructor(message: String, obj: Any? = null) {
    var message: String
        protected set
    @get:JvmName("objectValue")
    var `object`: Any?
        protected set

    /** The payload, for callers that read it through the getter. */
    fun getObject(): Any? = `object`

    init {
        this.message = message
        this.`object` = obj
    }
}
