package app.common

class StrippedUrl(url: String) : r2.g_2(url) {
    /**
     * Drops the query part: "a/b?x=1" becomes "a/b"; a URL without "?" is kept as is.
     */
    override fun c(): String = h().run {
        if (contains("?")) substring(0, indexOf("?")) else this
    }
}
