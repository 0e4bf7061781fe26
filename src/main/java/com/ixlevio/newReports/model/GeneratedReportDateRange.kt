/*
 * Date range serialized under the Gson keys "from" and "to"; both bounds are nullable Longs.
 */
package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneratedReportDateRange(
    @SerializedName("from")
    val startDate: Long? = null,
    @SerializedName("to")
    val endDate: Long? = null,
)
