package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of the recent reports list.
 */
@Keep
data class RecentReportsResponse(
    @SerializedName("data")
    val data: List<RecentGeneratedReportModel>? = null,
)
