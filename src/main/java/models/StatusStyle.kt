package models

/**
 * How an assignment status is shown: label, action text, colours, and the pending-change message
 * (null when nothing is in progress).
 */
data class StatusStyle(
    val statusText: String,
    val ctaText: String,
    val textColorRes: Int,
    val backgroundRes: Int,
    val progressMessage: String?
)
