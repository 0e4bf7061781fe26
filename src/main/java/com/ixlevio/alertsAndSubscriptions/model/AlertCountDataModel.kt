/*
 * Gson model of one id, name and count entry, listed by AlertCountResponseDataModel. @Keep stops
 * shrinking from renaming it.
 */
package com.ixlevio.alertsAndSubscriptions.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlertCountDataModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("count")
    val count: Long? = null
)
