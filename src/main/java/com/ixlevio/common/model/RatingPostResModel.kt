package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a posted rating.
 */
data class RatingPostResModel(
    @SerializedName("success") val success: Boolean? = null
)
