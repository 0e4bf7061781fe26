package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body that sets the user's distance unit, by the unit's value.
 */
data class UnitChangeRequest(
    @SerializedName("unit_id") val unitId: Int
)
