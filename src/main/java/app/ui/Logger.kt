/*
 * Writes debug, info and error lines to the Android log under one tag; a null message logs as
 * empty text.
 */
package app.ui

import android.util.Log

/**
 * Log lines under one tag.
 */
object Logger {
    private const val TAG = "Loco"

    @JvmStatic fun d(message: String?) { Log.d(TAG, message ?: "") }

    @JvmStatic fun log(message: String?) { Log.i(TAG, message ?: "") }

    @JvmStatic fun logError(message: String?) { Log.e(TAG, message ?: "") }
}
