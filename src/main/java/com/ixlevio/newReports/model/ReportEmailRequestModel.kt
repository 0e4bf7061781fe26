package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a generated report to be mailed: the report's token, the recipients joined by commas
 * and the file format.
 */
data class ReportEmailRequestModel(
    @SerializedName("report_token") val reportToken: String?,
    @SerializedName("emails") val emails: String?,
    @SerializedName("attachment_type") val attachmentType: String?
)
