package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * One distance unit: its name, its abbreviation (stored as the user's unit) and the id sent when
 * it is chosen.
 */
data class UnitsItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("abbrv") val abbrv: String? = null,
    @SerializedName("value") val value: Int? = null
)
