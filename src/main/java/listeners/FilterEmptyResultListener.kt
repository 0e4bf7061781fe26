/*
 * As a fun interface, Kotlin callers can pass a lambda taking the empty flag.
 */
package listeners

/**
 * Told by a list adapter whether its list came out empty after the filters were applied.
 */
fun interface FilterEmptyResultListener {
    fun onFilterEmptyResult(isEmpty: Boolean)
}
