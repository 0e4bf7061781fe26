/*
 * Being a fun interface, it accepts a Kotlin lambda that receives isEmpty.
 */
package listeners

/**
 * Told by a list adapter whether its filtered list came out empty, so the host can show its
 * empty or loading view.
 */
fun interface LoadingListener {
    fun onSearchEmptyResult(isEmpty: Boolean)
}
