package com.ixlevio.notification

/**
 * The meta part of a push message: its notification [type] (e.g. 19 payment success, 95 report
 * ready), null when the message has none.
 */
data class MetaData(val type: Int? = null)
