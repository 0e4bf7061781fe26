/*
 * A fun interface, so Kotlin callers may pass a plain lambda.
 */
package app.common

/**
 * Told when a request went through; failures are not reported.
 */
fun interface ViewExtensions {
    fun onSuccess()
}
