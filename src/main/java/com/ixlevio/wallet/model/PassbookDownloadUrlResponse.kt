package com.ixlevio.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a passbook download request: the file's URL once performed is true.
 */
data class PassbookDownloadUrlResponse(
    @SerializedName("performed") val performed: Boolean? = null,
    @SerializedName("url") val url: String? = null
)
