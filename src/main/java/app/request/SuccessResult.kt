/*
 * Wraps the drawable, original request and metadata of a successful request as an ImageResult and
 * returns each through a getter.
 */
package app.request

import android.graphics.drawable.Drawable

/**
 * The result of a successful request.
 *
 * @param drawable The resulting [Drawable].
 * @param request The original request.
 * @param metadata Metadata of the result.
 */

class SuccessResult(
    private val drawable: Drawable,
    private val request: FuelEvent,
    private val metadata: ImageResult.Metadata
) : ImageResult() {

    override fun getDrawable(): Drawable {
        return drawable
    }

    override fun getRequest(): FuelEvent {
        return request
    }

    fun getMetadata(): ImageResult.Metadata {
        return metadata
    }

    /**
     * Two results are equal only when the drawable, request and metadata are all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (getDrawable() != other.getDrawable()) return false
        if (getRequest() != other.getRequest()) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, so equal results hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = getDrawable().hashCode()
        result = 31 * result + getRequest().hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(drawable=${getDrawable()}, request=${getRequest()}, metadata=$metadata)"
    }
}
