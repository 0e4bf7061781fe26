/*
 * Sealed base for request targets whose hooks all default to doing nothing, so subclasses override
 * only the start, success, error or result callbacks they need.
 */
package app.memory

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.request.ErrorResult
import app.request.SuccessResult
import app.target.RequestTarget

sealed class BaseTarget {
    open fun onStart() {}

    open suspend fun runRequest(result: ErrorResult) {
    }

    open fun getResult(): RequestTarget? = null

    open fun onSuccess(drawable: Drawable?, bitmap: Bitmap?) {}

    open suspend fun runResult(result: SuccessResult) {}
}
