package app.common

/**
 * Value and error are independent; setting one does not clear the other.
 */
class ResultHolder<T> {
    // Read and written both as properties and through the functions below; the property accessors
    // get their own JVM names so the two forms do not clash.
    @get:JvmName("value") @set:JvmName("value")
    var value: T? = null
    @get:JvmName("error") @set:JvmName("error")
    var error: Throwable? = null

    /**
     * Null when unset or explicitly set to null.
     */
    fun getValue(): T ?= value

    fun getError(): Throwable ?= error

    fun setValue(value: T?) {
        this.value = value
    }

    fun setError(error: Throwable?) {
        this.error = error
    }
}
