/*
 * Gson maps the file_name and url JSON keys onto these two nullable fields.
 */
package com.ixlevio.notification.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SoundDataModel(
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
