/*
 * Has the same shape as Outcome, but its ServerFailure carries an optional message and throwable
 * instead of a response body.
 */
package app.network

import androidx.annotation.StringRes
import com.ixlevio.R

sealed class Result<out T> {
    data class Success<out R>(val value: R) : Result<R>()
    data class ServerFailure(val message: String?, val throwable: Throwable? = null) : Result<Nothing>()
    data class RandomFailure(
        @StringRes
        val message: Int? = R.string.error_something_went_wrong
    ) : Result<Nothing>()
}
