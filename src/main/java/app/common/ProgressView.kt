/*
 * Lets a screen be told to show or hide its progress indicator.
 */
package app.common

interface ProgressView {
    fun setProgressVisible(visible: Boolean)
}
