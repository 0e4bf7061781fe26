/*
 * onSessionRefresh carries no arguments, so implementers fetch the rebuilt dependencies
 * themselves.
 */
package app.common

/**
 * Told when the app's components have been rebuilt for new server settings, so it can take its
 * dependencies again.
 */
interface SessionListener {
    fun onSessionRefresh()
}
