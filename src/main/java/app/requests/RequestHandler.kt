/*
 * Declares a suspending handler that produces a Response from a Chain, which supplies the current
 * Request and its CachePolicy.
 */
package app.requests

import app.cache.CachePolicy
import app.request.Request
import app.request.Response

interface RequestHandler {
    suspend fun handle(chain: Chain): Response

    interface Chain {
        fun getRequest(): Request
        fun getCachePolicy(): CachePolicy
    }
}
