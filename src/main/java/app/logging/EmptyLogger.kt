/*
 * Offers logging entry points whose bodies do nothing.
 */
package app.logging

import android.content.Context

object EmptyLogger {
    fun logScreen(screenName: String?) {

    }

    fun logEvent(eventId: String?) {

    }

    fun initialize(application: Context) {

    }
}
