package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a passbook report request: the token to fetch it with once scheduled is true, or the
 * error text otherwise.
 */
data class PassbookReportResponse(
    @SerializedName("scheduled") val scheduled: Boolean? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("errors") val errors: String? = null
)
