/*
 * Wraps a network result: Success holds the value, ServerFailure the raw error body, and
 * RandomFailure a string resource id defaulting to a generic error.
 */
package app.network

import androidx.annotation.StringRes
import okhttp3.ResponseBody
import com.ixlevio.R

sealed class Outcome<out T> {
    data class Success<out R>(val value: R) : Outcome<R>()
    data class ServerFailure(val errorBody: ResponseBody?) : Outcome<Nothing>()
    data class RandomFailure(
        @StringRes
        val message: Int? = R.string.error_something_went_wrong
    ) : Outcome<Nothing>()

    companion object
}
