package com.ixlevio.wallet.model

/**
 * A passbook filter or one of its options; code is what the server is sent, name what is shown.
 */
data class FilterModel(
    val code: String? = null,
    val name: String? = null
)
