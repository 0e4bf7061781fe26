/*
 * Iterates a cursor from its current position, passing the same Cursor object for every row.
 */
package app.ui

import android.database.Cursor
import app.callbacks.ResultCallback
import javax.inject.Inject

/**
 * Hands each row of a query's cursor to the callback (the cursor positioned on that row), then closes it.
 */
class CursorMapper @Inject constructor() {

    fun readCursor(cursor: Cursor, callback: ResultCallback<Cursor>) {
        cursor.use {
            // use closes the cursor even when the callback throws, so a callback must not keep the
            // cursor after it returns.
            while (it.moveToNext()) callback.onResponse(it)
        }
    }
}
