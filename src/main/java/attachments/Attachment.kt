package attachments

/**
 * A file attached to a form: [url] is a local uri until uploaded, then the server's url, which
 * comes with its [id].
 */
data class Attachment(
    val url: String? = null,
    val type: String? = null,
    val name: String? = null,
    val timestamp: Long? = null,
    val id: Int? = null
)
