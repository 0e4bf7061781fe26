package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.j_2

/**
 * data is kept as a raw Gson value so the filter payload can vary in shape.
 */
@Keep
data class FilterResponse(
    val success: Boolean? = null,
    val data: j_2? = null,
)
