package com.ixlevio.vehicle1.model

import com.google.gson.annotations.SerializedName

/**
 * Request model for editing the display number.
 */
data class DisplayNumberEditRequestModel(
    @SerializedName("display_number")
    val displayNumber: String
)
