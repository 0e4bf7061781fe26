/*
 * Generic filter API response holding an optional success flag and untyped JSON data.
 */
package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class FilterResponse(
    val success: Boolean? = null,
    val data: JsonElement? = null,
)
