package api

/**
 * A card request kept while it is in flight: the endpoint it went to and the body or id it
 * carried, if any.
 */
data class PendingRequest(
    val endPoint: String,
    val payload: Any? = null
)
