/*
 * Having a single method lets Kotlin callers pass a lambda.
 */
package app.listeners

/**
 * Told which item of a list was picked and at which position.
 */
fun interface OnItemSelected<T> {
    fun onSelected(item: T, position: Int)
}
