package com.ixlevio.documents.models

import com.google.gson.annotations.SerializedName

/** Number of documents per entity type. */
data class DocumentCount(
    @SerializedName("vehicle") val vehicle: Int = 0,
    @SerializedName("company") val company: Int = 0,
    @SerializedName("driver") val driver: Int = 0,
    @SerializedName("others") val others: Int = 0,
    @SerializedName("user") val user: Int = 0
)
