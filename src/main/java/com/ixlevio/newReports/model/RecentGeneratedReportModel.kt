package com.ixlevio.newReports.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One report of the recent reports list: generated, failed or still being generated, as told by
 * reportGenerationType (a ReportGenerationType value); token names the file to download.
 */
@Keep
data class RecentGeneratedReportModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("report_id")
    val reportID: Int? = null,
    @SerializedName("report_name")
    val reportName: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("date_range")
    val dateRange: GeneratedReportDateRange? = null,
    @SerializedName("generated_date")
    val generatedDate: Long? = null,
    @SerializedName("requested_date")
    val requestedDate: Long? = null,
    @SerializedName("report_generation_type")
    val reportGenerationType: Int = 0,
)
