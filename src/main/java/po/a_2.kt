package po

// Interface representing a function that accepts args and returns a result
interface a_2<R> {
    /**
     * Receives any number of arguments, each possibly null.
     */
    fun a(vararg args: Any?): R
}
