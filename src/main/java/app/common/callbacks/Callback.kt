/*
 * Declares a single-method callback signalling completion, usable as a lambda.
 */
package app.common.callbacks

fun interface Callback {
    fun onComplete()
}
