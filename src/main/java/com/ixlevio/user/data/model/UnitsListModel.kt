package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * The distance units the user may pick from.
 */
data class UnitsListModel(
    @SerializedName("data") val data: List<UnitsItem> = emptyList()
)
