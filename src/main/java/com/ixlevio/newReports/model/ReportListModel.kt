package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * The report types available to the user.
 */
data class ReportListModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: ArrayList<ReportData>? = null
)
