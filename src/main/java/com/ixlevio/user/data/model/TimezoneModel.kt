package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * The timezones the user may pick from.
 */
data class TimezoneModel(
    @SerializedName("timezones") val timezones: List<String>? = null
)
