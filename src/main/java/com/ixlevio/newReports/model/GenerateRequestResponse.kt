/*
 * Gson reply to a report request, telling whether it was scheduled and carrying a token, both
 * possibly null.
 */
package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateRequestResponse(
    @SerializedName("scheduled")
    val isScheduled: Boolean? = null,
    @SerializedName("token")
    val token: String? = null,
)
