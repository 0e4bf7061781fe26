/*
 * Gson model of one label and value pair, both held as strings.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

data class AlertData(
    @SerializedName("label")
    val alertLabel: String? = null,
    @SerializedName("value")
    val alertValue: String? = null
)
