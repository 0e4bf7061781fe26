package app.common

/**
 * Value and error are independent; setting one does not clear the other.
 */
class ResultHolder<T> {
    private var value: T? = null
    private var error: Throwable? = null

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
