package com.ixlevio.newReports.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a report email request; scheduled is true once the mail is queued.
 */
data class ReportEmailResponseModel(
    @SerializedName("scheduled") val scheduled: Boolean? = null
)
