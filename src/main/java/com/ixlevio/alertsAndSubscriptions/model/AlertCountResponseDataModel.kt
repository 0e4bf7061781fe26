/*
 * Gson wrapper for a success flag and the "data" list of count entries. These default to false and
 * an empty list when the keys are absent.
 */
package com.ixlevio.alertsAndSubscriptions.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlertCountResponseDataModel(
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("data")
    val alertCountList: List<AlertCountDataModel>? = listOf()
)
