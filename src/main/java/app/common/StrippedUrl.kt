/*
 * Glide URL whose cache key drops the query, so a/b.png?t=1 is cached as a/b.png.
 */
package app.common

class StrippedUrl(url: String) : com.bumptech.glide.load.model.GlideUrl(url) {
    override fun getCacheKey(): String = toStringUrl().run {
        if (contains("?")) substring(0, indexOf("?")) else this
    }
}
