package com.ixlevio.vehicleFilter.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sub-user entry for autocomplete; subUserId stays null when the response omits sub_user_id.
 */
@Keep
data class SubUserValuesModel(
    @SerializedName("sub_user_id")
    val subUserId: Int? = null,
) : BaseAutoCompleteValuesModel()
