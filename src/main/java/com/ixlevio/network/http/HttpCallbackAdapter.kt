package com.ixlevio.network.http

import retrofit2.Call
import constants.ResponseCodes
import retrofit2.Response
import app.ui.AttachmentPartFactory

/**
 * A generic HTTP callback adapter for handling Retrofit responses.
 *
 * This abstract class handles both success and failure responses from network calls,
 * and delegates success handling to the [handleSuccess] method.
 *
 * @param T The expected response body type.
 */
abstract class HttpCallbackAdapter<T> : ServiceCallback<T>() {

    /**
     * Called when a response is received from the server.
     *
     * @param call The [Call] instance associated with the request.
     * @param response The [Response] containing HTTP status code, headers, and body.
     */
    override fun onResponse(call: Call<T?>, response: Response<T?>) {
        val responseCode = response.code()

        // Only the two success codes reach handleSuccess; every other status, including other 2xx
        // codes, goes to handleFailure.
        if (responseCode == ResponseCodes.SUCCESS_CODE || responseCode == ResponseCodes.SUCCESS_CODE_ALT) {
            handleSuccess(call, response)
        } else {
            if (responseCode == ResponseCodes.ERROR_CODE || responseCode == ResponseCodes.ERROR_CODE_ALT) {
                // The error body is read once as a string here, so it must not be read again later
                // in this call.
                val errorBodyStr = response.errorBody()?.string()
                val loginError = parseLoginErrorResponse(errorBodyStr)
                val errorMsg = loginError?.dataBody?.errorMessage
                // If the body is null or has no error message, the Throwable is built with a null
                // message.
                handleFailure(call, Throwable(errorMsg))
            } else {
                // This passes toString() of the error body object, not its contents, so the text
                // never comes from the server body.
                handleFailure(call, Throwable(AttachmentPartFactory.createMessage(response.errorBody()?.toString())))
            }
        }
    }
}
