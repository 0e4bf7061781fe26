/*
 * A callback pair reporting that a task either finished or was cancelled.
 */
package app.listeners

interface TaskCallback {
    fun onFinished()
    fun onCancelled()
}
