package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * A report type the user can generate.
 */
data class ReportData(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val itemDescription: String? = null
)
