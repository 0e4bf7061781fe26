package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * A rating the user gives the app, with the review text and the device it came from.
 */
data class RatingPostReqModel(
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("review") val review: String?,
    @SerializedName("rating") val rating: Int
)
