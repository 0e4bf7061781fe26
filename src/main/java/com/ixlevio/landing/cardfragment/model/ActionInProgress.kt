package com.ixlevio.landing.cardfragment.model

import com.google.gson.annotations.SerializedName

/**
 * An action on a card that the server is still carrying out, such as "block" or "unblock".
 */
data class ActionInProgress(
    @SerializedName("in_progress")
    val isInProgress: Boolean? = null,
    @SerializedName("action")
    val action: String? = null
)
